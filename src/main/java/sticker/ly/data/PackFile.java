/*
 * Gson model of a whole pack file: its list of sticker packs plus two store links; sticker_packs
 * stays null if the key is absent.
 */
package sticker.ly.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackFile {

    @SerializedName("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;

    @SerializedName("android_play_store_link")
    public String android_play_store_link;

    @SerializedName("ios_app_store_link")
    public String ios_app_store_link;

}
