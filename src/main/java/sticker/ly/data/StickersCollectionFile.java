/*
 * Gson model of a collection file: a version number read from the key version, and its list of
 * collection items.
 */
package sticker.ly.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sticker.ly.maker.models.StickersCollection2;

public class StickersCollectionFile {
    public int version;
    @SerializedName("items")
    public List<StickersCollection2> items;
}
