/*
 * Tests SurveyEligibilityChecker's three decisions. The display rule depends on frequency type,
 * interval and last event. Readiness depends on when a survey was shown, its response count and
 * its flags. shouldShowSurvey chooses between the two based on the legacy_mode preference. Surveys
 * are built from JSON text, and timestamps come from secondsAgo so they sit just past a whole
 * number of days.
 */
package com.instabug.survey.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.instabug.survey.models.Survey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveyEligibilityCheckerTest {

    private final SurveyEligibilityChecker checker = new SurveyEligibilityChecker();

    /**
     * Returns Unix seconds for the given number of days ago, plus another 60 seconds. The extra
     * minute keeps the elapsed time just above the whole number of days, so time passing during
     * the test cannot drop the count.
     */
    private static long secondsAgo(long days) {
        return (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)) / 1000L - 60;
    }

    private static Survey survey(String json) throws Exception {
        return new Survey(new JSONObject(json));
    }

    /**
     * Builds a survey with only last_event_at and the frequency target set, so the display rule
     * sees nothing else.
     */
    private static Survey frequency(int type, int interval, long lastEventAt) throws Exception {
        return survey("{\"last_event_at\":" + lastEventAt + ",\"target\":{\"frequency\":{\"frequency_type\":"
                + type + ",\"showing_interval\":" + interval + "}}}");
    }

    /**
     * Writes the flag that shouldShowSurvey reads to choose its path, in the "instabug_survey"
     * preferences file.
     */
    private static void setLegacy(boolean legacy) {
        RuntimeEnvironment.getApplication().getSharedPreferences("instabug_survey", Context.MODE_PRIVATE)
                .edit().putBoolean("legacy_mode", legacy).commit();
    }

    @Test
    public void elapsedDaysTruncatesTowardZero() {
        long h36 = TimeUnit.HOURS.toMillis(36);
        // 36 hours is 1.5 days: forwards it gives 1 and backwards it gives -1, not -2, so the
        // result is truncated toward zero rather than floored.
        assertEquals(1, checker.elapsedDays(0, h36));
        assertEquals(-1, checker.elapsedDays(h36, 0));
    }

    @Test
    public void frequencyTypeOneEligibleUntilAnyTerminalEvent() throws Exception {
        // Type 1 with no terminal flag is eligible regardless of interval or last event. Each of
        // the four flags on its own makes it ineligible.
        assertTrue(checker.isEligibleByDisplayRule(frequency(1, 0, 0)));
        for (String flag : new String[]{"dismissed", "answered", "cancelled", "skipped"}) {
            assertFalse(flag, checker.isEligibleByDisplayRule(
                    survey("{\"" + flag + "\":true,\"target\":{\"frequency\":{\"frequency_type\":1}}}")));
        }
    }

    @Test
    public void frequencyTypeZeroRequiresIntervalSinceLastEvent() throws Exception {
        // An interval of 5 days is met by an event 5 days and a minute ago but not by one 4 days
        // and a minute ago.
        assertTrue(checker.isEligibleByDisplayRule(frequency(0, 5, secondsAgo(5))));
        assertFalse(checker.isEligibleByDisplayRule(frequency(0, 5, secondsAgo(4))));
    }

    @Test
    public void unknownFrequencyTypeNeverEligible() throws Exception {
        // Type 2 stays ineligible even after 100 days, so only types 0 and 1 can pass.
        assertFalse(checker.isEligibleByDisplayRule(frequency(2, 0, secondsAgo(100))));
    }

    @Test
    public void neverShownSurveyIsReadyUnlessAnsweredOrSuppressed() throws Exception {
        // shown_at 0 counts as never shown, so such a survey is ready unless it is answered or
        // should_show is false.
        assertTrue(checker.isReadyToShow(survey("{\"shown_at\":0}")));
        assertFalse(checker.isReadyToShow(survey("{\"shown_at\":0,\"answered\":true}")));
        assertFalse(checker.isReadyToShow(survey("{\"shown_at\":0,\"should_show\":false}")));
    }

    @Test
    public void shownSurveyNeedsBothCountLimitAndDaysInterval() throws Exception {
        // defaults: count limit 2, days interval 30
        assertTrue(checker.isReadyToShow(survey("{\"shown_at\":" + secondsAgo(30) + ",\"response_count\":2}")));
        assertFalse(checker.isReadyToShow(survey("{\"shown_at\":" + secondsAgo(30) + ",\"response_count\":1}")));
        assertFalse(checker.isReadyToShow(survey("{\"shown_at\":" + secondsAgo(29) + ",\"response_count\":2}")));
    }

    @Test
    public void legacyModeUsesSettingsLimitsOtherwiseDisplayRule() throws Exception {
        // never shown, but frequency type 2 is never eligible by display rule
        Survey s = survey("{\"shown_at\":0,\"target\":{\"frequency\":{\"frequency_type\":2}}}");
        // Without legacy mode the display rule decides, and type 2 fails it. With legacy mode the
        // settings limits decide, and a never-shown survey passes them.
        setLegacy(false);
        assertFalse(checker.shouldShowSurvey(s));
        setLegacy(true);
        assertTrue(checker.shouldShowSurvey(s));
    }
}
