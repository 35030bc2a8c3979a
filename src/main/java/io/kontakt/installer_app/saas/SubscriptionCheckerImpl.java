/*
 * Keeps the company's subscription plans in the local database in step with the server and
 * announces when the app's paid status changes. start runs a background task that fetches the
 * current manager from the API's manager/me endpoint and compares its company's plans with the
 * locally stored company. When the plan sets differ, the task saves the new manager and company.
 * It sends a local broadcast only when the presence of a paid plan changes. isSubscribed answers
 * from the local database alone, without a network call.
 */
package io.kontakt.installer_app.saas;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.database.DatabaseManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SubscriptionCheckerImpl implements SubscriptionChecker {
    private static final String TAG = SubscriptionCheckerImpl.class.getSimpleName();
    /**
     * Formatted with Locale.ENGLISH so the version number 10 is written with ASCII digits whatever
     * the device locale.
     */
    private static final String ACCEPT_HEADER =
            String.format(Locale.ENGLISH, "application/vnd.com.kontakt+json; version=%d", 10);

    /**
     * Receivers match this action and read the boolean extra is_user_subscribed.
     */
    public static final String SUBSCRIPTIONS_CHANGED_ACTION = TAG + ".USER_SUBSCRIPTIONS_CHANGED";

    private final Context context;
    private final ContentResolver contentResolver;
    private final OkHttpClient httpClient;
    private final AppController appController;
    private final AppConfiguration appConfiguration;
    private final Gson gson;

    /**
     * Runs on the executor thread. A failed fetch or a missing company, remote or local, skips
     * this round and waits for the next one.
     */
    private final Runnable subscriptionCheckTask = new Runnable() {
        @Override
        public void run() {
            Manager manager = fetchManager();
            if (manager == null) {
                return;
            }

            Company remoteCompany = manager.getCompany();
            Company localCompany = DatabaseManager.getCompany(contentResolver);

            if (remoteCompany == null || localCompany == null) {
                return;
            }

            List<SubscriptionPlan> newSubscriptions = remoteCompany.getSubscriptionPlans();
            List<SubscriptionPlan> oldSubscriptions = localCompany.getSubscriptionPlans();
            // Any plan difference is saved, but a broadcast follows only when paid status changes.
            // For example, old [MANAGEMENT] and new [MANAGEMENT, LOCATION_ENGINE] is saved without
            // a broadcast.
            if (plansDiffer(oldSubscriptions, newSubscriptions)) {
                DatabaseManager.saveManagerAndCompany(context, manager);
                broadcastIfPlanChanged(oldSubscriptions, newSubscriptions);
            }
        }
    };

    /**
     * Null whenever the checker is stopped. start and stop rely on this to avoid creating a second
     * executor.
     */
    private ScheduledExecutorService executor;

    public SubscriptionCheckerImpl(Context context,
                                   OkHttpClient httpClient,
                                   AppController appController,
                                   AppConfiguration appConfiguration) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.httpClient = httpClient;
        this.appController = appController;
        this.appConfiguration = appConfiguration;
        gson = new Gson();
    }

    private String getBaseUrl() {
        return appConfiguration.getApiUrl();
    }

    /**
     * A plan list counts as paid if it holds at least one of LOCATION_ENGINE, MANAGEMENT or
     * LEGACY. Any other plans alone count as unpaid.
     */
    private boolean hasPaidPlan(List<SubscriptionPlan> plans) {
        return plans.contains(SubscriptionPlan.LOCATION_ENGINE) ||
                plans.contains(SubscriptionPlan.MANAGEMENT) ||
                plans.contains(SubscriptionPlan.LEGACY);
    }

    /**
     * A blocking request made on the executor thread. It returns null for any status other than
     * 200, for an absent body, or for an I/O failure, which is logged.
     */
    private Manager fetchManager() {
        Request request = new Request.Builder()
                .tag("manager")
                .header("Accept", ACCEPT_HEADER)
                .header("Api-key", appController.getApiKey())
                .url(String.format("%s/manager/me", getBaseUrl()))
                .get()
                .build();

        try {
            Response response = httpClient.newCall(request).execute();

            if (response.code() == 200 && response.body() != null) {
                return gson.fromJson(response.body().string(), Manager.class);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    private void broadcastIfPlanChanged(List<SubscriptionPlan> oldPlans, List<SubscriptionPlan> newPlans) {
        if (!hasPaidPlan(oldPlans) && hasPaidPlan(newPlans)) {
            broadcastSubscriptionChange(true);
        } else if (hasPaidPlan(oldPlans) && !hasPaidPlan(newPlans)) {
            broadcastSubscriptionChange(false);
        }
    }

    /**
     * Compares in both directions with containsAll, so order and duplicates are ignored: [A, A, B]
     * and [B, A] count as equal.
     */
    private boolean plansDiffer(List<SubscriptionPlan> oldPlans, List<SubscriptionPlan> newPlans) {
        return !oldPlans.containsAll(newPlans) || !newPlans.containsAll(oldPlans);
    }

    /**
     *
     * @param subscribed true if user has at least {@link SubscriptionPlan#MANAGEMENT}
     *                   or {@link SubscriptionPlan#LOCATION_ENGINE} or {@link SubscriptionPlan#LEGACY},
     *                   else false
     */
    private void broadcastSubscriptionChange(boolean subscribed) {
        Intent intent = new Intent(SUBSCRIPTIONS_CHANGED_ACTION);
        intent.putExtra("is_user_subscribed", subscribed);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        Log.d(TAG, "notifyUserSubscriptionsChanged: " + (subscribed ? "USER_SUBSCRIBED" : "USER_UNSUBSCRIBED"));
    }

    /**
     * Checking if user has subscription to app.
     *
     * @return true if user has at least {@link SubscriptionPlan#MANAGEMENT}
     * or {@link SubscriptionPlan#LOCATION_ENGINE} or {@link SubscriptionPlan#LEGACY},
     * else false
     */

    @Override
    public boolean isSubscribed() {
        Company company = DatabaseManager.getCompany(contentResolver);
        // Returns false until a company has been saved locally.
        if (company == null) {
            return false;
        }

        List<SubscriptionPlan> subscriptions = company.getSubscriptionPlans();
        return hasPaidPlan(subscriptions);
    }

    @Override
    public void start() {
        // Calling start again while running does nothing. The first check runs at once, and each
        // later one starts 30 s after the previous one finishes, so a slow request pushes later
        // checks back.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(subscriptionCheckTask, 0, 30, TimeUnit.SECONDS);
        }
    }

    @Override
    public void stop() {
        if (executor != null) {
            // shutdownNow also interrupts a check in progress. Clearing the field lets a later
            // start create a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}
