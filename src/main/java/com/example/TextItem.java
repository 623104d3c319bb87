package com.example;

/**
 * A typed text fragment. Both fields are plain strings taken directly from JSON.
 */
public class TextItem {

    @JsonKey(name = "type")
    private String type;

    @JsonKey(name = "text")
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
