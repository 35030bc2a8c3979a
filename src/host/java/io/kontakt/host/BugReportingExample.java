package io.kontakt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.executiontraces.ExecutionTraceHandlerImpl;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.chat.model.ChatMessage;
import com.instabug.chat.notification.RepliesNotificationManager;
import com.instabug.featuresrequest.models.Feature2;
import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.featuredetails.FeatureDetailsFragment;
import com.instabug.featuresrequest.ui.featuresmain.FeaturesMainFragment;
import com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.AllFeaturesCache;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.model.common.Session;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.session.DefaultSessionBatcher;
import com.instabug.library.session.SessionsBatchUploader;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.survey.text.customized.CustomizedTextQuestionFragment;

import io.kontakt.bugreportstub.BugReportingServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The bug-reporting SDK's part in the app, as the SDK plays it: starts the stand-in of its server
 * ({@link BugReportingServer}), points the SDK's network layer at it, creates the first-commit
 * classes as the SDK would and drives one call of each job, printing a line per step. Runs inside
 * Robolectric's sandbox, hence a JUnit class that {@link AppHost} runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BugReportingExample {

    private final PrintStream out = System.out;
    /**
     * The sandbox's application, used as the context for the session uploader and the survey's
     * intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void example() throws Exception {
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, BugReportingServer.start());
        out.println("(bug-reporting server at " + System.getProperty(NetworkManager.BASE_URL_PROPERTY) + ")");
        // The SDK follows the app's activities from its start.
        InstabugInternalTrackingDelegate.getInstance();
        // The finally stops the server even when a step fails, whether by an SDK exception or by
        // await's AssertionError; a failure also skips every step after it.
        try {
            trace();
            sessions();
            features();
            survey();
            notification();
        } finally {
            BugReportingServer.stop();
        }
    }

    private void trace() {
        SessionHandler apm = ServiceLocator.getSessionHandler();
        // Only the fields the APM handler is given are filled here; the start time is in
        // microseconds (milliseconds × 1000), beside the monotonic nano time.
        apm.startSession(new Session() {
            public String getId() { return "core-1"; }
            public String getOs() { return "Android 15"; }
            public String getAppVersion() { return "1.0"; }
            public String getUuid() { return "user-1"; }
            public long getStartTimestampMicros() { return System.currentTimeMillis() * 1000; }
            public long getStartNanoTime() { return System.nanoTime(); }
        });
        // await polls until the handler reports a current session, idling the main looper between
        // tries, so getId below is never read from null.
        await("the APM session", () -> apm.getCurrentSession() != null);
        String session = apm.getCurrentSession().getId();
        // A trace started in the session and not ended, as the SDK stores it.
        ContentValues trace = new ContentValues();
        trace.put("id", 1L);
        trace.put("session_id", session);
        trace.put("name", "load devices");
        trace.put("start_time", System.currentTimeMillis() - 1500);
        DatabaseManager.getInstance().openDatabase().insert("apm_execution_traces_table", null, trace);
        ExecutionTraceHandlerImpl traces = new ExecutionTraceHandlerImpl();
        traces.endUnfinishedTraces();
        // get(0) expects the inserted row to be listed for the session; an empty list throws out
        // of the supplier and through await at once, without waiting.
        await("the trace's end", () -> traces.getTraces(session).get(0).getDuration() != -1);
        out.println("trace: 'load devices' left running in APM session " + session + " was ended after "
                + traces.getTraces(session).get(0).getDuration() + " ms");
    }

    private void sessions() {
        List<CoreSession> sessions = new ArrayList<>();
        // Three sessions, i = 1..3: session-i starts i minutes ago (i × 60 000 ms), gets 30 × i in
        // the field after its start time, and {"screens":i} as its last argument.
        for (int i = 1; i <= 3; i++) {
            sessions.add(new CoreSession("session-" + i, "user-1", "Android 15", "Robolectric", "1.0", "10.12.3", "app-token",
                    System.currentTimeMillis() - i * 60_000L, 30L * i, "installer@example.com", "Installer", true, false,
                    "{\"screens\":" + i + "}"));
        }
        // batchSessions is given 2 as its second argument; the line printed for each batch shows
        // how many sessions it holds and which keys it lists as common fields.
        for (SessionsBatchDTO batch : new DefaultSessionBatcher().batchSessions(sessions, 2)) {
            // A one-element array lets the anonymous callback store its outcome, because a
            // captured local cannot be reassigned. It is read right after upload returns, so it
            // prints null unless the callback ran before then.
            Object[] outcome = new Object[1];
            SessionsBatchUploader.getInstance(app).upload(batch, new Request.Callbacks<RequestResponse, Throwable>() {
                public void onSucceeded(RequestResponse response) { outcome[0] = response.getResponseBody(); }
                public void onFailed(Throwable error) { outcome[0] = error; }
            });
            out.println("sessions: batch of " + batch.getSessions().size() + " sharing " + new ArrayList<>(batch.getCommonFields().keySet())
                    + " sent, server answered " + outcome[0]);
        }
        out.println("  server holds " + BugReportingServer.holds());
    }

    private void features() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // already in the fragment manager when fragmentIn looks.
        FeaturesRequestActivity activity = Robolectric.buildActivity(FeaturesRequestActivity.class).setup().get();
        // fragmentIn returns null when no such fragment is attached, and the next call then fails
        // with a NullPointerException.
        FeaturesMainFragment main = (FeaturesMainFragment) fragmentIn(activity, FeaturesMainFragment.class);
        // A new feature request, through the form the main screen's search opens.
        main.openSearch();
        // The settle runs 300 ms of posted main-thread work, so the form that openSearch shows is
        // laid out before its fields are looked up.
        settle(300);
        // The root view of field Q is searched for the other fields and the button, so all of them
        // must be in the same window as Q.
        View form = activity.findViewById(com.instabug.featuresrequest.R.id.Q).getRootView();
        type(form, com.instabug.featuresrequest.R.id.Q, "Bulk firmware update");
        type(form, com.instabug.featuresrequest.R.id.P, "Update all beacons of a venue at once");
        type(form, com.instabug.featuresrequest.R.id.M, "installer@example.com");
        // The button is found by its label, the string resource z, because withText matches
        // visible text or content description.
        click(withText(form, activity.getString(com.instabug.featuresrequest.R.string.z)));
        // A back-stack count of 0 means the form's fragment was popped after the submit.
        await("the form to close", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        main.refreshFeatures();
        // The cache fills from the server's answer to refreshFeatures; its first entry is the one
        // printed and opened below.
        await("the features list", () -> !AllFeaturesCache.getInstance2().d().isEmpty());
        Feature2 feature = AllFeaturesCache.getInstance2().d().get(0);
        out.println("features: a request sent from the new-feature form; the list from the server shows "
                + AllFeaturesCache.getInstance2().d().size() + ": '" + feature.getTitle() + "' (" + feature.getCommentCount() + " comments)");

        // Its details, as a tap on it opens them, and a comment added there.
        activity.getSupportFragmentManager().beginTransaction()
                .add(com.instabug.featuresrequest.R.id.features_fragment_container, FeatureDetailsFragment.newInstance(feature, null))
                .addToBackStack("feature_details").commit();
        // The transaction was committed, not committed now, so this settle runs it and lays out
        // the details page before D0 is clicked.
        settle(300);
        click(activity.findViewById(com.instabug.featuresrequest.R.id.D0));
        // 500 ms here, before the comment form's fields are looked up through the root view of
        // comment_input.
        settle(500);
        View commentForm = activity.findViewById(com.instabug.featuresrequest.R.id.comment_input).getRootView();
        type(commentForm, com.instabug.featuresrequest.R.id.name_input, "Ana");
        type(commentForm, com.instabug.featuresrequest.R.id.comment_input, "Gateways too, please");
        type(commentForm, com.instabug.featuresrequest.R.id.email_input, "ana@example.com");
        click(withText(commentForm, activity.getString(com.instabug.featuresrequest.R.string.submit)));
        // The timeline list is looked up once; the await then polls its adapter, which is null or
        // empty until the server's answer fills it.
        ListView timeline = activity.findViewById(com.instabug.featuresrequest.R.id.T);
        await("the timeline", () -> timeline.getAdapter() != null && timeline.getAdapter().getCount() > 0);
        FeatureRequest entry = (FeatureRequest) timeline.getAdapter().getItem(0);
        out.println("features: a comment sent from its details; its timeline from the server shows "
                + timeline.getAdapter().getCount() + " entry: " + entry.getTitle() + " '" + entry.getDescription() + "'");
        out.println("  server holds " + BugReportingServer.holds());
    }

    private void survey() throws Exception {
        // A survey as the SDK receives it, shown on its question page and answered there.
        Survey received = new Survey(new JSONObject("{\"id\": 7, \"type\": 0, \"questions\": [{\"id\": 1, \"type\": 0,"
                + " \"title\": \"What should the installer do better?\"}]}"));
        // The survey goes in as the intent's "survey" extra; getSurvey then returns what the
        // activity holds, and the answer is read from it afterwards.
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class,
                new Intent(app, SurveyActivity.class).putExtra("survey", received)).setup().get();
        Survey survey = activity.getSurvey();
        activity.getSupportFragmentManager().beginTransaction().replace(com.instabug.survey.R.id.o,
                CustomizedTextQuestionFragment.newInstance(false, survey.getQuestions().get(0), null)).commitNow();
        // commitNow has already attached the question page; the settle lets its views lay out
        // before w is read, n is typed into and F is clicked.
        settle(300);
        View page = activity.getWindow().getDecorView();
        out.println("survey: shown '" + ((TextView) page.findViewById(com.instabug.survey.R.id.w)).getText() + "'");
        type(page, com.instabug.survey.R.id.n, "Sort the devices by battery");
        click(page.findViewById(com.instabug.survey.R.id.F));
        // The server's holds() text is polled for the stored answer; if it is missing after ten
        // seconds the test ends with an AssertionError.
        await("the survey's answers", () -> BugReportingServer.holds().contains("1 survey responses"));
        out.println("survey: answered '" + survey.getQuestions().get(0).getAnswer() + "', activity finished: " + activity.isFinishing());
        out.println("  server holds " + BugReportingServer.holds());
    }

    private void notification() {
        // The host plays the notification's sound as a device would: each sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A bare FragmentActivity serves as the screen that the notification for the single
        // ChatMessage is shown on.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RepliesNotificationManager.getInstance().onNewMessages(screen, Collections.singletonList(new ChatMessage(
                "message-1", "chat-1", "The gateway's firmware is fixed in 2.1", "Support Team", "/avatars/Support%20Team",
                System.currentTimeMillis())));
        // The notification root is looked up once, right after onNewMessages. The null check in
        // the await turns a missing view into its ten-second AssertionError instead of a
        // NullPointerException.
        View view = screen.findViewById(com.instabug.chat.R.id.notification_root);
        await("the in-app notification", () -> view != null && view.getVisibility() == View.VISIBLE);
        ImageView avatar = view.findViewById(com.instabug.chat.R.id.notification_avatar);
        out.println("notification: shown in-app with " + texts(view) + ", avatar from the server: "
                + (avatar.getDrawable() != null));
    }

    // region helpers

    private static Fragment fragmentIn(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the given type, in the manager's order, or null
        // when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        // Focus comes first, as a tap on the field gives it, and then the whole text is set at
        // once rather than key by key.
        field.requestFocus();
        field.setText(text);
        settle(300);
    }

    private static void click(View view) {
        // performClick calls the view's click listener directly; the settle then runs whatever the
        // click posted.
        view.performClick();
        settle(300);
    }

    private static View withText(View view, String text) {
        // && binds tighter than ||, so a TextView matches on its text and any view matches on its
        // content description; String.valueOf turns a missing description into "null". The search
        // is depth-first, parent before children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Shown TextViews with non-empty text are collected in depth-first order; every child of a
        // group is still visited and filtered by isShown.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the main thread for that long, as the device would. */
    private static void settle(long millis) {
        // Each step moves the looper 20 ms and sleeps 5 ms of real time so that background threads
        // can post their results. The count rounds up: settle(310) runs 16 steps, which is 320 ms.
        for (long passed = 0; passed < millis; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep(5);
        }
    }

    private static void await(String what, BooleanSupplier done) {
        // 400 tries × 25 ms of real sleep make up the ten seconds in the message. Each try also
        // moves the main looper 25 ms, so timers posted there fire while waiting.
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            sleep(25);
        }
        throw new AssertionError("Waited 10 s for " + what);
    }

    private static void sleep(long millis) {
        try {
            // An interrupt is put back on the thread rather than thrown; the loops in settle and
            // await go on regardless.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // endregion
}
