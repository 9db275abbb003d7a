/*
 * Holds the typed arguments of the add-to-pack screen and converts them to and from a Bundle.
 * toBundle writes each value with putParcelable or putSerializable, picked by which interface its
 * class implements. fromBundle reads the same keys back, filling absent optional values with null
 * and rejecting a missing action. equals, hashCode and toString cover all five fields.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions
import androidx.navigation.NavArgs

class AddStickerToPackFragmentArgs @JvmOverloads constructor(
  val action: Actions,
  val pack: StickerPack?,
  val sticker: Sticker?,
  val stickerUri: Uri?,
  val stickersUris: Array<Uri>? = null
) : NavArgs {

  /**
   * Uses the same five keys that fromBundle reads, so the two must change together; the sticker
   * goes under "st", not "sticker".
   */
  fun toBundle() = Bundle().apply {
    if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
      putParcelable("pack", pack as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
      putSerializable("pack", pack as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
      putParcelable("st", sticker as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
      putSerializable("st", sticker as Serializable?)
    }
    when {
      // Unlike the nullable fields, action must be storable: if Actions implements neither
      // interface, building the bundle throws UnsupportedOperationException.
      Parcelable::class.java.isAssignableFrom(Actions::class.java) -> {
        putParcelable("action", action as Parcelable)
      }
      Serializable::class.java.isAssignableFrom(Actions::class.java) -> {
        putSerializable("action", action as Serializable)
      }
      else -> throw UnsupportedOperationException(
        Actions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    when {
      Parcelable::class.java.isAssignableFrom(Uri::class.java) -> {
        putParcelable("stickerUri", stickerUri as Parcelable?)
      }
      Serializable::class.java.isAssignableFrom(Uri::class.java) -> {
        putSerializable("stickerUri", stickerUri as Serializable?)
      }
    }
    // A null array is stored as a null entry, which fromBundle then sees as present and turns back
    // into null through getParcelableArray's null result.
    putParcelableArray("stickersUris", stickersUris)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddStickerToPackFragmentArgs) return false
    if (action != other.action) return false
    if (pack != other.pack) return false
    if (sticker != other.sticker) return false
    if (stickerUri != other.stickerUri) return false
    if (stickersUris != other.stickersUris) return false
    return true
  }

  override fun hashCode(): Int {
    var result = action.hashCode()
    result = 31 * result + (pack?.hashCode() ?: 0)
    result = 31 * result + (sticker?.hashCode() ?: 0)
    result = 31 * result + (stickerUri?.hashCode() ?: 0)
    // Arrays.hashCode mixes the element hashes, so two arrays with the same Uris hash alike; with
    // every nullable field null the result is 31^4 × action.hashCode(), that is 923521 × that
    // hash, wrapping on Int overflow.
    result = 31 * result + (stickersUris?.let { java.util.Arrays.hashCode(it) } ?: 0)
    return result
  }

  override fun toString() = "AddStickerToPackFragmentArgs(action=" +
      "$action, pack=$pack, st=$sticker, stickerUri=" +
      "$stickerUri, stickersUris=${java.util.Arrays.toString(stickersUris)})"

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): AddStickerToPackFragmentArgs {
      return AddStickerToPackFragmentArgs(
        pack = if (BundleUtil.containsArgument(bundle, "bundle", AddStickerToPackFragmentArgs::class.java, "pack")) {
          when {
            Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                Serializable::class.java.isAssignableFrom(StickerPack::class.java) -> {
              // The entry is cast to StickerPack?, so a stored null yields null and a value of
              // another type throws ClassCastException.
              bundle["pack"] as StickerPack?
            }
            else -> throw UnsupportedOperationException(
              StickerPack::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
            )
          }
        } else {
          null
        },
        sticker = (if (bundle.containsKey("st")) {
          when {
            Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
                Serializable::class.java.isAssignableFrom(Sticker::class.java) -> {
              bundle["st"] as Sticker?
            }
            else -> throw UnsupportedOperationException(
              Sticker::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
            )
          }
        } else {
          null
        }),
        action = if (bundle.containsKey("action")) {
          when {
            Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
                Serializable::class.java.isAssignableFrom(Actions::class.java) -> {
              (bundle["action"] as Actions?)
                  ?: throw IllegalArgumentException("Argument \"action\" is marked" +
                      " as non-null but was passed a null value.")
            }
            else -> throw UnsupportedOperationException(
              Actions::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
            )
          }
        } else {
          throw IllegalArgumentException("Required argument \"action\"" +
              " is missing and does not have an android:defaultValue")
        },
        stickerUri = if (bundle.containsKey("stickerUri")) {
          when {
            Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                Serializable::class.java.isAssignableFrom(Uri::class.java) -> {
              bundle["stickerUri"] as Uri?
            }
            else -> throw UnsupportedOperationException(
              Uri::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
            )
          }
        } else {
          null
        },
        stickersUris = if (bundle.containsKey("stickersUris")) {
          // Each element is cast to Uri while copying into a new Array<Uri>; a non-Uri element
          // throws ClassCastException, and an empty stored array gives an empty array.
          bundle.getParcelableArray("stickersUris")?.let {
            Array(it.size) { index ->
              it[index] as Uri
            }
          }
        } else {
          null
        }
      )
    }
  }
}
