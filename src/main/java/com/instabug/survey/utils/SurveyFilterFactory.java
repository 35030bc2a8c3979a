/*
 * Builds a filter that returns a new list holding, in their original order, only the items whose
 * type SurveyVisibilityUtils accepts. The input list is left unchanged.
 */
package com.instabug.survey.utils;

import com.instabug.library.util.filters.Filter;
import com.instabug.survey.common.models.SurveyListItem;

import java.util.ArrayList;

public final class SurveyFilterFactory {

    public static Filter<ArrayList<SurveyListItem>> createSurveyFilter() {
        return new Filter<ArrayList<SurveyListItem>>() {
            @Override
            public ArrayList<SurveyListItem> apply(ArrayList<SurveyListItem> items) {
                // A fresh list is filled rather than removing from the input; empty input gives an
                // empty list.
                ArrayList<SurveyListItem> itemsCloned = new ArrayList<>();
                for (SurveyListItem item : items) {
                    if (isSurveyVisible(item)) {
                        itemsCloned.add(item);
                    }
                }
                return itemsCloned;
            }

            private boolean isSurveyVisible(SurveyListItem item) {
                return SurveyVisibilityUtils.isVisible(item.getType());
            }
        };
    }
}
