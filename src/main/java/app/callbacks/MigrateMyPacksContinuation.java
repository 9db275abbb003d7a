package app.callbacks;

import java.util.ArrayList;
import java.util.Iterator;

import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;

@vf.e_2(c = "sticker.ly.frg.MyPacksFragment", f = "MyPacksFragment.kt", l = {68, 89, 133, 142, 161, 166, 177, 177, 177}, m = "migrateMyPacks")
public final class MigrateMyPacksContinuation extends vf.c_2 {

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

    public MigrateMyPacksContinuation(MyPacksFragment fragment, tf.d_2<? super MigrateMyPacksContinuation> continuation) {
        super((tf.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        this.label |= Integer.MIN_VALUE;
        return MyPacksFragment.migrateMyPacks(this.fragment, this);
    }
}
