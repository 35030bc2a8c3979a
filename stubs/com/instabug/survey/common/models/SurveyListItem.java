// Stand-in for the bug-reporting SDK: an entry of the list of surveys, known by its type.
package com.instabug.survey.common.models;

public class SurveyListItem {

    private final int type;

    public SurveyListItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
