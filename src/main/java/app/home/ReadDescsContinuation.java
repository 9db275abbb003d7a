package app.home;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickersCollectionFile;

/**
 * Holds the state of HomeActivity's readDecs across its three suspension points. invokeSuspend
 * re-enters fetchStickersCollections with 0 and this object.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity", f = "HomeActivity.kt", l = {771, 775, 782}, m = "readDecs")
public final class ReadDescsContinuation extends vf.c_2 {
    public HomeActivity activity;
    public StickersCollectionFile collectionFile;
    public Object current;
    public int index;
    public int labelBits;

    public final HomeActivity activityRef;

    public ReadDescsContinuation(HomeActivity activityRef, tf.d_2<? super ReadDescsContinuation> completion) {
        super((tf.d_2) completion);

        this.activityRef = activityRef;
    }

    @Override
    public final Object invokeSuspend(Object current) {
        this.current = current;
        // The sign bit marks a resumption, and the lower bits keep the step to continue from.
        labelBits |= Integer.MIN_VALUE;
        return HomeActivity.fetchStickersCollections(activityRef, 0, this);
    }
}
