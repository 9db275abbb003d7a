package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import callbacks.Invalidatable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import databinding.CropAdjustBinding;

import drawables.TransformDrawable;

import drawee.DraweeHierarchy;

import guidelistener.GuideListener;

import installations.TokenResult;

import java.io.InputStream;
import java.util.List;

import app.callbacks.ActionBrowseFragmentToCropFragment;

import preferences.PreferenceStore;

import reflection.PropertyRef;

import runtime.Intrinsics;

import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.BrowseFragment;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.models.ScreenViewModel;
import sticker.ly.maker.photoeditor.CustomPath;
import sticker.ly.maker.views.AdjustCroppingView;
import sticker.ly.maker.views.DrawImageDraweeView;

import app.util2.AppHelper;

public final class r implements com.applovin.exoplayer2.l.p.a_2,
    SuccessContinuation, GuideListener, androidx.activity.result.b_2,
    Invalidatable {

  public final Object c;

  @Override
  public void onInvalidated() {
    CropAdjustFragment this$0 = (CropAdjustFragment) this.c;
    int noValue = CropAdjustFragment.NO_VALUE;
    Intrinsics.f(this$0, "this$0");
    try {
      RectF maskRect = new RectF();
      CropAdjustBinding binding = this$0.binding;
      Intrinsics.c(binding);
      DrawImageDraweeView drawImageDraweeView = (DrawImageDraweeView) binding.imgPhotoEditorSticker;
      DraweeHierarchy hierarchy = (DraweeHierarchy) drawImageDraweeView.getHierarchy();
      TransformDrawable drawable = hierarchy.actualImage;
      Matrix matrix = TransformDrawable.TEMP_TRANSFORM;
      drawable.getTransform(matrix);
      maskRect.set(drawable.getBounds());
      matrix.mapRect(maskRect);
      CropAdjustBinding binding2 = this$0.binding;
      Intrinsics.c(binding2);
      AdjustCroppingView adjustCroppingView = (AdjustCroppingView) binding2.adjustCroppingView;
      adjustCroppingView.setMaskRect(maskRect);
      Uri args = this$0.getArgs().maskUri;
      if (args != null) {
        InputStream openInputStream = this$0.b0().getContentResolver().openInputStream(args);
        Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
        openInputStream.close();
        CropAdjustBinding binding3 = this$0.binding;
        Intrinsics.c(binding3);
        AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) binding3.adjustCroppingView;
        Intrinsics.e(decodeStream, "maskBmp");
        adjustCroppingView2.setInitMask(decodeStream);
      }
      CropAdjustBinding binding4 = this$0.binding;
      Intrinsics.c(binding4);
      ((AdjustCroppingView) binding4.adjustCroppingView).setBrushDrawingMode(true);
      CustomPath customPath = this$0.getArgs().customPath;
      if (customPath != null) {
        CropAdjustBinding binding5 = this$0.binding;
        Intrinsics.c(binding5);
        ((AdjustCroppingView) binding5.adjustCroppingView).setInitPath(customPath);
      }
      ScreenViewModel screenViewModel = (ScreenViewModel) this$0.screenViewModel.getValue();
      CropAdjustBinding binding6 = this$0.binding;
      Intrinsics.c(binding6);
      DrawImageDraweeView drawImageDraweeView2 = (DrawImageDraweeView) binding6.imgPhotoEditorSticker;
      Intrinsics.e(drawImageDraweeView2, "binding.imgPhotoEditorSticker");
      screenViewModel.takeScreenshot(drawImageDraweeView2, this$0.p());
    } catch (Exception unused) {
    }
  }

  @Override
  public void b(Object obj) {
    BrowseFragment this$0 = (BrowseFragment) this.c;
    List<Uri> list = (List<Uri>) obj;
    int i = BrowseFragment.DEFAULT_CODE;
    Intrinsics.f(this$0, "this$0");
    if (list != null) {
      for (Uri imageUri : list) {
        Intrinsics.f(imageUri, "imageUri");
        ActionBrowseFragmentToCropFragment actionBrowseFragmentToCropFragment =
            new ActionBrowseFragmentToCropFragment(imageUri, null);
        androidx.activity.p.m(this$0).o(actionBrowseFragmentToCropFragment);
        imageUri.toString();
      }
    }
  }

  @Override
  public void onDismiss(View view) {
    HomeActivity this$0 = (HomeActivity) this.c;
    int i = HomeActivity.initialIndex;
    Intrinsics.f(this$0, "this$0");
    PropertyRef<Object>[] properties = AppHelper.properties;
    try {
      PreferenceStore.getPreferences(this$0).edit().putBoolean("vIsAddToWhatsAppGuideShown", true).apply();
    } catch (Exception unused) {
    }
  }

  @Override
  public Task then(Object obj) {
    com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse =
        (com.google.firebase.remoteconfig.internal.a_2.a_3) this.c;
    TokenResult tokenResult = (TokenResult) obj;
    int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
    return Tasks.forResult(fetchResponse);
  }

  public r(Object o) {
    c = o;
  }

  @Override
  public void invoke(Object obj) {
    a_2.I((b_2.a_2) this.c, (b_2) obj);
  }
}
