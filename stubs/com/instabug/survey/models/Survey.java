// Stand-in for the bug-reporting SDK: a survey and its state (JSON keys: id, type (0 custom,
// 1 NPS-like, 2 store rating), questions, dismissible, thanks_title, thanks_subtitle, shown_at and
// last_event_at (s), response_count, dismissed, answered, cancelled, skipped, should_show,
// target.frequency {frequency_type, showing_interval}).
package com.instabug.survey.models;

import com.instabug.survey.common.models.SurveyDisplayRule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Survey implements Serializable {

    /** Whom and how often the survey targets. */
    public static class Target implements Serializable {
        private final SurveyDisplayRule frequency;

        Target(JSONObject json) {
            JSONObject frequencyJson = json == null ? null : json.optJSONObject("frequency");
            frequency = new SurveyDisplayRule(frequencyJson == null ? new JSONObject() : frequencyJson);
        }

        public SurveyDisplayRule getFrequency() {
            return frequency;
        }
    }

    private final long id;
    private final int type;
    private final ArrayList<Question> questions = new ArrayList<>();
    private final boolean dismissible;
    private final String thanksTitle;
    private final String thanksSubtitle;
    private final long shownAt;
    private final long lastEventAt;
    private final int responseCount;
    private boolean dismissed;
    private boolean answered;
    private final boolean cancelled;
    private final boolean skipped;
    private final boolean shouldShow;
    private final Target target;

    public Survey(JSONObject json) {
        id = json.optLong("id");
        type = json.optInt("type");
        JSONArray array = json.optJSONArray("questions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject question = array.optJSONObject(i);
            if (question != null) questions.add(new Question(question));
        }
        dismissible = json.optBoolean("dismissible", true);
        thanksTitle = json.optString("thanks_title", null);
        thanksSubtitle = json.optString("thanks_subtitle", null);
        shownAt = json.optLong("shown_at");
        lastEventAt = json.optLong("last_event_at");
        responseCount = json.optInt("response_count");
        dismissed = json.optBoolean("dismissed");
        answered = json.optBoolean("answered");
        cancelled = json.optBoolean("cancelled");
        skipped = json.optBoolean("skipped");
        shouldShow = json.optBoolean("should_show", true);
        target = new Target(json.optJSONObject("target"));
    }

    public long getId() { return id; }

    public int getType() { return type; }

    public ArrayList<Question> getQuestions() { return questions; }

    /** A store-rating survey (type 2). */
    public boolean isAppStoreRating() { return type == 2; }

    public boolean isDismissible() { return dismissible; }

    /** Whether any question has a non-empty answer. */
    public boolean hasAnswer() {
        for (Question question : questions) {
            if (question.getAnswer() != null && !question.getAnswer().isEmpty()) return true;
        }
        return false;
    }

    public boolean shouldShow() { return shouldShow; }

    public String getThanksTitle() { return thanksTitle; }

    public String getThanksSubtitle() { return thanksSubtitle; }

    public long getShownAt() { return shownAt; }

    public long getLastEventAt() { return lastEventAt; }

    public int getResponseCount() { return responseCount; }

    public Target getTarget() { return target; }

    public boolean isDismissed() { return dismissed; }

    public void setDismissed(boolean dismissed) { this.dismissed = dismissed; }

    public boolean isAnswered() { return answered; }

    public void setAnswered(boolean answered) { this.answered = answered; }

    public boolean isCancelled() { return cancelled; }

    public boolean isSkipped() { return skipped; }
}
