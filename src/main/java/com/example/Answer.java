/*
 * Gson model pairing an answer id (AnsId) with its display title (AnsTitle); either stays null
 * when its key is absent.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

public class Answer {
    @SerializedName("AnsId")
    private String id;
    @SerializedName("AnsTitle")
    private String answerTitle;

    public String getTitle() {
        return answerTitle;
    }

    public String getId() {
        return id;
    }
}
