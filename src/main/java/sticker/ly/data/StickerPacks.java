/*
 * Gson model of one sticker pack with its metadata, tray image and stickers. The field
 * initializers act as defaults because Gson builds the object through the implicit no-argument
 * constructor. So a missing publisher falls back to the fixed string, and missing website, owner,
 * policy, license and email keys fall back to empty strings.
 */
package sticker.ly.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StickerPacks {
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    @SerializedName("publisher")
    public String publisher = "Pegatina";
    @SerializedName("publisher_website")
    public String publisher_website = "";
    @SerializedName("publisher_owner")
    public String publisher_owner = "";

    @SerializedName("privacy_policy_website")
    public String privacy_policy_website = "";
    @SerializedName("license_agreement_website")
    public String license_agreement_website = "";
    @SerializedName("image_data_version")
    public String image_data_version;
    /**
     * A primitive, so an absent key reads as false; the same holds for animated_sticker_pack.
     */
    @SerializedName("avoid_cache")
    public boolean avoid_cache;
    @SerializedName("publisher_email")
    public String publisher_email = "";
    @SerializedName("tray_image_file")
    public String tray_image_file;

    @SerializedName("stickers")
    public ArrayList<Icon> stickers;

    @SerializedName("animated_sticker_pack")
    public boolean animated_sticker_pack;

}
