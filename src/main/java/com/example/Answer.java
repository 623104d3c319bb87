package com.example;

/**
 * Id and title come only from parsing; there are no setters.
 */
public class Answer {
    @JsonField(name = "AnsId")
    private String id;
    @JsonField(name = "AnsTitle")
    private String answerTitle;

    public String getTitle() {
        return answerTitle;
    }

    public String getId() {
        return id;
    }
}
