/*
 * Starts saving the edited sticker by asking the screen view model to capture the photo editor
 * view. Before the capture, it makes sure the fragment observes the screenshot live data with a
 * BitmapResultHandler. Unless the action is one of three excluded ordinals, it also shows a
 * progress dialog that cannot be cancelled. The body has no suspension points, so observer setup,
 * dialog display and the capture request all happen in one pass.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;


import sticker.ly.databinding.EditorBinding;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import sticker.ly.maker.frg.ObserverWrapper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.ScreenViewModel;
import sticker.ly.maker.photoeditor.PhotoEditorView;

@DebugMetadata(c = "sticker.ly.maker.frg.EditorFragment$saveSticker$1", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveStickerScreenshot extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStickerScreenshot) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = EditorFragment.initialState;
        EditorFragment editorFragment = this.fragment;
        // Registering only when there are no observers keeps repeated saves from stacking
        // handlers. The observer is bound to the view lifecycle, so live data drops it when the
        // view is destroyed, and the next view registers a fresh one.
        if (!editorFragment.getScreenViewModel().getScreenshot().hasObservers()) {
            editorFragment.getScreenViewModel().getScreenshot().observe(editorFragment.getViewLifecycleOwner(), new ObserverWrapper(new BitmapResultHandler(editorFragment)));
        }
        // The action comes from the navigation arguments, which fromBundle guarantees to be
        // non-null.
        int ordinal = editorFragment.getArgs().action.ordinal();
        // No progress dialog is shown for the actions with these ordinals
        if (ordinal != 24 && ordinal != 25 && ordinal != 27) {
            Context context;
            // The dialog is skipped when there is no binding or no context, but the capture step
            // below still insists on a binding through checkNotNull.
            if (editorFragment.binding != null && (context = editorFragment.getContext()) != null) {
                // The dialog is built once and kept on the fragment, so later saves only show it
                // again.
                if (editorFragment.progressDialog == null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
                    Intrinsics.checkNotNullExpressionValue(inflate, "from(it).inflate(R.layout.progress_dialog, null)");
                    // setCancelable(false) keeps back presses and outside taps from dismissing it.
                    builder.setCancelable(false);
                    builder.setView(inflate);
                    // The field assignment and the window lookup happen in one expression, and the
                    // window then gets the toast_shape3 background.
                    Window window = (editorFragment.progressDialog = builder.create()).getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.toast_shape3);
                    }
                    Dialog dialog = editorFragment.progressDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        window2.clearFlags(2);
                    }
                    // The window is sized to a square that is progress_size pixels on each side.
                    int dimensionPixelSize = editorFragment.getResources().getDimensionPixelSize(R.dimen.progress_size);
                    Dialog dialog2 = editorFragment.progressDialog;
                    if (dialog2 != null) {
                        Window window3 = dialog2.getWindow();
                        if (window3 != null) {
                            window3.setLayout(dimensionPixelSize, dimensionPixelSize);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                }
                Dialog dialog3 = editorFragment.progressDialog;
                if (dialog3 != null) {
                    dialog3.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            }
        }
        ScreenViewModel screenViewModel = editorFragment.getScreenViewModel();
        EditorBinding binding = editorFragment.binding;
        Intrinsics.checkNotNull(binding);
        PhotoEditorView photoEditorView = binding.photoEditorView;
        Intrinsics.checkNotNullExpressionValue(photoEditorView, "binding.photoEditorView");
        // The capture is requested last, after the observer and the dialog are in place.
        screenViewModel.takeScreenshot(photoEditorView, editorFragment.getContext());
        return Unit.INSTANCE;
    }

    public SaveStickerScreenshot(EditorFragment editorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = editorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return (Continuation) new SaveStickerScreenshot(fragment, continuation2);
    }

}
