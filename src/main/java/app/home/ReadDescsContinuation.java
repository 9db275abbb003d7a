/*
 * Holds state for a suspended HomeActivity.fetchStickersCollections call. The fields carry its
 * working values across suspension, and invokeSuspend resumes the call with this same object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickersCollectionFile;

@DebugMetadata(c = "sticker.ly.activities.HomeActivity", f = "HomeActivity.kt", l = {771, 775, 782}, m = "readDecs")
public final class ReadDescsContinuation extends ContinuationImpl {
    public HomeActivity activity;
    public StickersCollectionFile collectionFile;
    public Object current;
    public int index;
    public int labelBits;

    public final HomeActivity activityRef;

    public ReadDescsContinuation(HomeActivity activityRef, Continuation<? super ReadDescsContinuation> completion) {
        super((Continuation) completion);

        this.activityRef = activityRef;
    }

    @Override
    public final Object invokeSuspend(Object current) {
        this.current = current;
        // Records the resumed value and sets the sign bit of labelBits. It then calls
        // fetchStickersCollections with 0 as the first argument and this object as the
        // continuation.
        labelBits |= Integer.MIN_VALUE;
        return activityRef.fetchStickersCollections(0, this);
    }
}
