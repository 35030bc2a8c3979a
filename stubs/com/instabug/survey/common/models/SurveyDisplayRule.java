// Stand-in for the bug-reporting SDK: when a survey may show again (frequency type 0: every
// showing_interval days; 1: until answered or dismissed).
package com.instabug.survey.common.models;

import org.json.JSONObject;

import java.io.Serializable;

public class SurveyDisplayRule implements Serializable {

    private final int frequencyType;
    private final int showingInterval;

    public SurveyDisplayRule(JSONObject json) {
        frequencyType = json.optInt("frequency_type", 1);
        showingInterval = json.optInt("showing_interval", 0);
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public int getShowingInterval() {
        return showingInterval;
    }
}
