/*
 * Holds the five navigation arguments for a pack details screen. fromBundle reads them back and
 * fills in defaults for every argument except pack, while toBundle writes all five keys, so
 * reading a bundle from toBundle never falls back to a default. equals and hashCode use all five
 * fields.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import sticker.ly.data.StickerPack;
import sticker.ly.util.Actions;

public final class MyPackDetailsFragmentArgs implements androidx.navigation.NavArgs {

  public static final MyPackDetailsFragmentArgs fromBundle(Bundle bundle) {
    // Points the bundle at this class's loader before any read, so the StickerPack and Actions
    // values can be resolved when it is unparceled.
    bundle.setClassLoader(MyPackDetailsFragmentArgs.class.getClassLoader());
    StickerPack pack;
    if (bundle.containsKey("pack")) {
      // Checked only when the key is present; a StickerPack type that is neither Parcelable nor
      // Serializable fails here with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
        throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      pack = (StickerPack) bundle.get("pack");
      // pack is required: a key mapped to null is rejected just like a missing key.
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
    }

    boolean animateFirstItem;
    // When their keys are absent, the optional arguments fall back to animateFirstItem false,
    // newItems 0, action Actions.SELECT and addToWA false.
    if (bundle.containsKey("animateFirstItem")) {
      animateFirstItem = bundle.getBoolean("animateFirstItem");
    } else {
      animateFirstItem = false;
    }

    int newItems;
    if (bundle.containsKey("newItems")) {
      newItems = bundle.getInt("newItems");
    } else {
      newItems = 0;
    }

    Actions action;
    if (bundle.containsKey("action")) {
      if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
        throw new UnsupportedOperationException(Actions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      action = (Actions) bundle.get("action");
      // action may be absent, but a present key holding null throws IllegalArgumentException.
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
    } else {
      action = Actions.SELECT;
    }

    boolean addToWA;
    if (bundle.containsKey("addToWA")) {
      addToWA = bundle.getBoolean("addToWA");
    } else {
      addToWA = false;
    }

    return new MyPackDetailsFragmentArgs(pack, animateFirstItem, newItems, action, addToWA);
  }

  @Override
  public final int hashCode() {
    // Each field is folded in with multiplier 31 under wrapping int arithmetic, with booleans
    // counted as 1 or 0; e.g. pack hash 10, animateFirstItem true, newItems 2, action hash 5 and
    // addToWA false give 311, 9643, 298938 and then 9267078.
    return 31 * (31 * (31 * (31 * pack.hashCode() + (animateFirstItem ? 1 : 0)) + newItems) + action.hashCode()) + (addToWA ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "MyPackDetailsFragmentArgs(pack=" + pack + ", animateFirstItem=" + animateFirstItem + ", newItems=" + newItems + ", action=" + action + ", addToWA=" + addToWA + ")";
  }


  public final android.os.Bundle toBundle() {
    android.os.Bundle bundle = new android.os.Bundle();
    // pack and action are written with putSerializable, so both must be Serializable at run time,
    // even though fromBundle would also accept a Parcelable type.
    bundle.putSerializable("pack", pack);
    bundle.putBoolean("animateFirstItem", animateFirstItem);
    bundle.putInt("newItems", newItems);
    bundle.putSerializable("action", action);
    bundle.putBoolean("addToWA", addToWA);
    return bundle;
  }

  public final StickerPack pack;
  public final boolean animateFirstItem;
  public final int newItems;
  public final Actions action;
  public final boolean addToWA;

  public MyPackDetailsFragmentArgs(StickerPack pack, boolean animateFirstItem,
          int newItems, Actions action, boolean addToWA) {
    this.pack = pack;
    this.animateFirstItem = animateFirstItem;
    this.newItems = newItems;
    this.action = action;
    this.addToWA = addToWA;
  }


  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof MyPackDetailsFragmentArgs))
      return false;
    MyPackDetailsFragmentArgs that = (MyPackDetailsFragmentArgs) o;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(pack, that.pack))
      return false;
    if (animateFirstItem != that.animateFirstItem)
      return false;
    if (newItems != that.newItems)
      return false;
    // action is compared by reference, while pack uses a null-safe equals.
    if (action != that.action)
      return false;
    return addToWA == that.addToWA;
  }
}
