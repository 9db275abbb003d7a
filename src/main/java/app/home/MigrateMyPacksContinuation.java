/*
 * Holds state for HomeActivity.migrateMyPacks. While that method is suspended, its locals (pack
 * lists, iterators, the current pack and sticker) sit in these fields. On resume, invokeSuspend
 * hands this same object back to the method.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.ArrayList;
import java.util.Iterator;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.activities.HomeActivity", f = "HomeActivity.kt", l = {918, 933, 954, 998, 1007, 1026, 1031,
        1042, 1042, 1042}, m = "migrateMyPacks")
public final class MigrateMyPacksContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    // Locals kept across suspension points
    public Object spilledValue;
    public ArrayList myPacks;
    public Iterator packIterator;
    public ArrayList resultPacks;
    public Iterator iterator;
    public StickerPack pack;
    public Sticker sticker;

    public final HomeActivity activity;

    public MigrateMyPacksContinuation(HomeActivity activity, Continuation<? super MigrateMyPacksContinuation> completion) {
        super((Continuation) completion);

        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit and keeps the lower bits of labelBits. It then re-enters
        // migrateMyPacks with this object rather than a new one.
        labelBits |= Integer.MIN_VALUE;
        return activity.migrateMyPacks(this);
    }
}
