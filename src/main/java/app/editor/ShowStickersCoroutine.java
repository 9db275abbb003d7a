/*
 * Coroutine body that swaps the sticker screen's preview state for a sticker grid. It hides the
 * preview, info and download views, then wires the fragment's adapter into a four-column grid with
 * a spacing decoration built from the decoration_spacing dimension. Finally it submits the given
 * list and makes the grid visible. create copies the fragment and list into a fresh instance for
 * each continuation, and invoke runs that instance at once. The body never suspends, so it runs
 * straight through and returns Unit.
 */
package app.editor;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bg.Function2;
import cg.Intrinsics;
import df.CoroutineUtils;
import pf.Unit;
import eventloop.CoroutineScope;
import sticker.ly.R;
import sticker.ly.data.SpacesItemDecoration2;
import sticker.ly.maker.models.DecorationSticker;
import tf.Continuation;
import uf.CoroutineSingletons;
import vf.DebugMetadata;
import vf.SuspendLambda;
import zj.StickersBinding;

@DebugMetadata(c = "sticker.ly.maker.frg.StickersFragment$showStickers$2", f = "StickersFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowStickersCoroutine extends SuspendLambda implements Function2 {
    final StickersListFragment fragment;
    // List of DecorationSticker handed to the adapter as is. It is kept as a raw List, so the
    // element type is not checked here.
    final List stickers;

    public ShowStickersCoroutine(StickersListFragment stickersListFragment, List<DecorationSticker> common, Continuation continuation) {
        super(2, continuation);
        fragment = stickersListFragment;
        stickers = common;
    }

    @Override // bg.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShowStickersCoroutine) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return new ShowStickersCoroutine(fragment, stickers, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.J(result);
        StickersListFragment stickersListFragment = fragment;
        StickersBinding stickersBinding = stickersListFragment.binding;
        Intrinsics.c(stickersBinding);
        // These three views are made invisible rather than gone, so they still hold their layout
        // space.
        stickersBinding.previewView.setVisibility(4);
        StickersBinding stickersBinding2 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding2);
        stickersBinding2.infoView.setVisibility(4);
        StickersBinding stickersBinding3 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding3);
        stickersBinding3.downloadButton.setVisibility(4);
        stickersListFragment.p();
        StickersBinding stickersBinding4 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding4);
        RecyclerView recyclerView = stickersBinding4.stickersList;
        // Four columns per row; for example, ten stickers fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
        ListAdapter listAdapter = stickersListFragment.adapter;
        // Assigns the fragment's adapter; if that is null, the submitList call below throws
        // NullPointerException.
        recyclerView.setAdapter(listAdapter);
        StickersBinding stickersBinding5 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding5);
        stickersBinding5.stickersList.setLayoutManager(gridLayoutManager);
        // The spacing is read as whole pixels from the resource, so it follows the device's
        // density.
        int dimensionPixelSize = stickersListFragment.v().getDimensionPixelSize(R.dimen.decoration_spacing);
        StickersBinding stickersBinding6 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding6);
        stickersBinding6.stickersList.g(new SpacesItemDecoration2(dimensionPixelSize));
        // submitList lets the ListAdapter diff this list against the previous one before the rows
        // update.
        listAdapter.submitList(stickers);
        StickersBinding stickersBinding7 = stickersListFragment.binding;
        Intrinsics.c(stickersBinding7);
        // The grid is shown only after its adapter, layout manager and data are all in place.
        stickersBinding7.stickersList.setVisibility(0);
        return Unit.a;
    }
}
