/*
 * Gson model of one sticker: its image file name plus emojis, which stay an empty list when the
 * JSON leaves them out.
 */
package sticker.ly.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Icon {
    @SerializedName("image_file")
    public String image_file;
    @SerializedName("emojis")
    public ArrayList<String> emojis = new ArrayList<>();
}
