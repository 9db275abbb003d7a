/*
 * Gson model pairing a language code with a title; Serializable so it can be put in a Bundle.
 */
package sticker.ly.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListTitle implements Serializable {

    @SerializedName("lang")
    public String lang;
    @SerializedName("title")
    public String title;
    
}
