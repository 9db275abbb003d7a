/*
 * State object for MyPacksFragment.Companion.migrateMyPacks. Resuming it stores the incoming
 * result in suspendResult, sets the top bit of label, and re-enters migrateMyPacks with this
 * object. The remaining fields are storage that migrateMyPacks reads and writes across its
 * suspension points; this class itself only writes suspendResult and label.
 */
package app.callbacks;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;

import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment", f = "MyPacksFragment.kt", l = {68, 89, 133, 142, 161, 166, 177, 177, 177}, m = "migrateMyPacks")
public final class MigrateMyPacksContinuation extends ContinuationImpl {

    public final MyPacksFragment fragment;
    public int label;
    public Object result;
    public ArrayList packs;
    public StickerPack pack;
    public Iterator packIterator;
    public ArrayList stickerList;
    public Iterator stickerIterator;
    public Sticker sticker;
    public Object suspendResult;

    public MigrateMyPacksContinuation(MyPacksFragment fragment, Continuation<? super MigrateMyPacksContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        this.label |= Integer.MIN_VALUE;
        return MyPacksFragment.Companion.migrateMyPacks(this.fragment, this);
    }
}
