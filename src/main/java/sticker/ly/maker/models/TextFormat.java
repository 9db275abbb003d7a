/*
 * Styling for a block of text: the text or a Spannable, font resource, size, border width and
 * color, text color, alignment, shadow and emboss flags, a gradient ColorModel, a TextType and a
 * random UUID id. It passes through a Parcel as eight fields, which writeToParcel writes and the
 * Parcel constructor reads back in the same order. The color model, type and flags are not in the
 * parcel and come back as defaults, and spannable comes back null.
 */
package sticker.ly.maker.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.Gravity;

import java.util.List;
import java.util.UUID;

import sticker.ly.R;
import sticker.ly.data.RecyclerItem;

public class TextFormat implements RecyclerItem, Parcelable {
    public String text;
    public int textFont;

    public float borderWidth;
    public float textSize;
    public Boolean hasShadow;
    public Boolean hasEmboss;
    public int borderColor, textColor;
    public int align;
    public ColorModel color;
    private String id;
    public TextType textType;
    public Spannable spannable;


    /**
     * The gradient holds four stops, two of one color and then two of another, while textColor
     * starts as blue rather than the first stop; setColor is what brings the two into line.
     */
    public TextFormat() {
        this.color = new ColorModel(ColorType.GRADIENT_X_AND_Y,
                new int[]{Color.parseColor("#DA70D6"),
                        Color.parseColor("#DA70D6"),
                        Color.parseColor("#4169E1"),
                        Color.parseColor("#4169E1")});
        this.textType = TextType.OUTLINE;
        this.textColor = Color.BLUE;
        this.borderColor = Color.WHITE;
        this.textSize = 40;
        this.borderWidth = 3;
        this.hasShadow = false;
        this.hasEmboss = false;
        this.id = UUID.randomUUID().toString();
        this.align = Gravity.CENTER;
        this.textFont = R.font.luck;
        this.text = "";
    }


    /**
     * The read order must match writeToParcel exactly: text, font, border width, size, border
     * color, text color, align, id. Reordering either side shifts every later value into the wrong
     * field.
     */
    public TextFormat(Parcel parcel) {
        this.color = new ColorModel(ColorType.GRADIENT_X_AND_Y,
                new int[]{Color.parseColor("#DA70D6"),
                        Color.parseColor("#DA70D6"),
                        Color.parseColor("#4169E1"),
                        Color.parseColor("#4169E1")});
        this.textType = TextType.OUTLINE;
        this.hasShadow = false;
        this.hasEmboss = false;
        this.text = parcel.readString();
        this.textFont = parcel.readInt();
        this.borderWidth = parcel.readFloat();
        this.textSize = parcel.readFloat();
        this.borderColor = parcel.readInt();
        this.textColor = parcel.readInt();
        this.align = parcel.readInt();
        this.id = parcel.readString();

    }

    public Spannable getSpannableString() {
        return spannable;
    }

    public Boolean isEmboss() {
        return hasEmboss;
    }

    public void setEmboss(Boolean hasEmboss) {
        this.hasEmboss = hasEmboss;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public ColorModel getColor() {
        return color;
    }

    public void setColor(ColorModel color) {
        this.color = color;
        // Copies the first gradient stop into textColor, so color must be non-null with at least
        // one entry.
        this.textColor = color.colors[0];
    }


    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public int getTextFont() {
        return textFont;
    }

    public CharSequence getText() {
        // A set spannable wins over the plain text, so changing text alone has no visible effect
        // until spannable is null.
        return spannable == null ? text : spannable;
    }


    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeInt(this.textFont);
        parcel.writeFloat(this.borderWidth);
        parcel.writeFloat(this.textSize);
        parcel.writeInt(this.borderColor);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.align);
        parcel.writeString(this.id);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TextFormat> CREATOR =
            new Parcelable.Creator<TextFormat>() {
                public TextFormat createFromParcel(Parcel in) {
                    return new TextFormat(in);
                }

                public TextFormat[] newArray(int size) {
                    return new TextFormat[size];
                }
            };
}
