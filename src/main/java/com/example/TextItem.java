/*
 * A pair of type and text strings read by Gson from keys of the same names.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

public class TextItem {

    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
