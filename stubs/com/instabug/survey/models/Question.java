// Stand-in for the bug-reporting SDK: a survey question (JSON keys: id, type, title, answer).
package com.instabug.survey.models;

import org.json.JSONObject;

import java.io.Serializable;

public class Question implements Serializable {

    private final long id;
    private final int type;
    private final String title;
    private String answer;

    public Question(JSONObject json) {
        id = json.optLong("id");
        type = json.optInt("type");
        title = json.optString("title", null);
        answer = json.optString("answer", null);
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
