/*
 * Carries a sticker's file name and pack id between Android components as a Parcelable; the Parcel
 * constructor reads the two strings in the same order that writeToParcel writes them, so the two
 * must stay matched.
 */
package sticker.ly.data

import android.os.Parcel
import android.os.Parcelable

data class StickerPass(
    var fileName: String,
    var packId: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(packId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StickerPass> {
        override fun createFromParcel(parcel: Parcel): StickerPass = StickerPass(parcel)

        override fun newArray(size: Int): Array<StickerPass?> = arrayOfNulls(size)
    }
}
