/*
 * Decides whether a survey may be shown. In legacy mode a survey qualifies if it was never shown,
 * or if both the response count limit and the day interval since it was shown are reached, and it
 * is unanswered and shouldShow is true. Otherwise its frequency rule decides: type 1 shows until
 * the survey is dismissed, answered, cancelled or skipped, type 0 shows once the showing interval
 * in days has passed since the last event, and any other type never shows.
 */
package com.instabug.survey.utils;

import com.instabug.library.util.TimeUtils;
import com.instabug.survey.common.models.SurveyDisplayRule;
import com.instabug.survey.models.Survey;
import com.instabug.survey.settings.SurveySettings;

import java.util.concurrent.TimeUnit;

public class SurveyEligibilityChecker {
    SurveyEligibilityChecker() {
    }

    /**
     * Both values are milliseconds; the result is truncated, so 36 hours gives 1, and it is
     * negative when the second time is earlier.
     */
    int elapsedDays(long firstTimeStamp, long secondTimeStamp) {
        return (int) TimeUnit.DAYS.convert(secondTimeStamp - firstTimeStamp, TimeUnit.MILLISECONDS);
    }

    /**
     * @deprecated  use {@link #isEligibleByDisplayRule(Survey)} instead
     */
    @Deprecated
    boolean isDaysIntervalReached(Survey survey) {
        // shownAt holds seconds, so it is scaled by 1000L; shown 3 days ago with an interval of 2
        // gives true. Missing settings give false.
        int elapsedDays = elapsedDays(survey.getShownAt() * 1000L, TimeUtils.currentTimeMillis());
        SurveySettings surveySettings = SurveySettings.getInstance();
        if (surveySettings == null) return false;
        return elapsedDays >= SurveySettings.getInstance().getDaysInterval();
    }

    boolean isEligibleByDisplayRule(Survey survey) {
        SurveyDisplayRule displayRule = survey.getTarget().getFrequency();

        if (displayRule.getFrequencyType() == 1) {
            return !survey.isDismissed() && !survey.isAnswered() && !survey.isCancelled() && !survey.isSkipped();
        }

        int days = displayRule.getShowingInterval();
        int elapsedDays = elapsedDays(survey.getLastEventAt() * 1000L, TimeUtils.currentTimeMillis());
        // A type other than 0 or 1 always yields false; with an interval of 7 and a last event 6.9
        // days ago, elapsed is 6 and the result is false.
        return displayRule.getFrequencyType() == 0 && elapsedDays >= days;
    }

    /**
     * A survey never shown (shownAt 0) qualifies without checking either limit.
     */
    boolean isReadyToShow(Survey survey) {
        return (survey.getShownAt() == 0 || isLimitReached(survey)) && !survey.isAnswered() && survey.shouldShow();
    }


    boolean isLimitReached(Survey survey) {
        return isCountLimitReached(survey) && isDaysIntervalReached(survey);
    }


    /**
     * Missing settings give false, which also makes isLimitReached false.
     */
    boolean isCountLimitReached(Survey survey) {
        int surveyResponseCount = survey.getResponseCount();
        SurveySettings surveySettings = SurveySettings.getInstance();
        if (surveySettings == null) return false;
        return surveyResponseCount >= SurveySettings.getInstance().getCountLimit();
    }


    boolean shouldShowSurvey(Survey surveyForShowing) {

        // When settings are missing, the display-rule path is used.
        if (SurveySettings.getInstance() != null && SurveySettings.getInstance().isLegacyMode()) {
            return isReadyToShow(surveyForShowing);
        }

        return isEligibleByDisplayRule(surveyForShowing);
    }
}
