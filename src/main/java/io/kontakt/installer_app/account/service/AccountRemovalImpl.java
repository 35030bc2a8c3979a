/*
 * Drives account removal from the UI side. It shows an optional confirmation, stops the
 * subscription checker, shows a progress dialog and starts AccountRemovalService, then waits on
 * the Otto bus for an AccountRemoveEvent. The activity passed to confirmSignOut or removeAccount
 * is kept in a field so the event handler can hide the dialog and then open the welcome screen or
 * show an error toast. The instance registers on the bus in its constructor, unregisters when the
 * event arrives and registers again after a failure. release should be called when the owning
 * screen goes away so the dialog and activity reference are dropped.
 */
package io.kontakt.installer_app.account.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.AccountRemoveEvent;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.welcome.WelcomeActivity;

public class AccountRemovalImpl implements AccountRemoval {

    /**
     * Non-null only while a removal started with an activity is showing progress;
     * hideProgressDialog clears it again.
     */
    ProgressDialog progressDialog;
    /**
     * Activity the result is delivered to; set when removal starts and cleared by release, after
     * which incoming events are ignored.
     */
    AppCompatActivity activity;

    private final Bus bus;
    private final Context context;
    private final SubscriptionChecker subscriptionChecker;

    /**
     * Registers at once, so the instance listens for removal results from creation until a result
     * arrives or release is called.
     */
    public AccountRemovalImpl(Bus bus, Context context, SubscriptionChecker subscriptionChecker) {
        this.bus = bus;
        this.context = context;
        this.subscriptionChecker = subscriptionChecker;
        this.bus.register(this);
    }

    @Override
    public void release() {
        hideProgressDialog();
        this.activity = null;
        // Otto rejects unregistering an object that is not registered, which is the case here once
        // the removal event has already unregistered it, so that failure is swallowed.
        try {
            bus.unregister(this);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void confirmSignOut(AppCompatActivity activity) {
        new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle(context.getString(R.string.drawer_menu_sign_out))
                .setMessage(context.getString(R.string.account_sign_out_warning))
                .setImageResId(R.drawable.image_sign_in)
                .setOkText(context.getString(R.string.yes))
                .setCancelText(context.getString(R.string.cancel))
                .setPositiveListener((dialog, which) -> {
                    // The activity is captured only after the user confirms, so cancelling the
                    // dialog leaves any earlier state untouched.
                    AccountRemovalImpl.this.activity = activity;
                    AccountRemovalImpl.this.subscriptionChecker.stop();
                    AccountRemovalImpl.this.startRemoval();
                    dialog.dismiss();
                })
                .show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void removeAccount(AppCompatActivity activity) {
        this.activity = activity;
        // Same steps as a confirmed sign-out, without the prompt.
        this.subscriptionChecker.stop();
        startRemoval();
    }

    void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    void showProgressDialog() {
        // With no activity there is no window to attach the dialog to, so removal then runs
        // without one.
        if (activity == null) return;
        progressDialog = Dialogs.createProgressDialog(activity, null,
                context.getString(R.string.accounts_removing_account_data_please_wait));
        progressDialog.show();
    }

    void navigateToWelcome(AppCompatActivity activity) {

        activity.startActivity(
                WelcomeActivity.createIntentWithFlags(
                        context, Intent.FLAG_ACTIVITY_NEW_TASK
                ));

        // Result code 10 is handed back to whichever activity started this one, before it closes.
        activity.setResult(10);
        activity.finish();
    }

    void startRemoval() {
        showProgressDialog();
        AccountRemovalService.start(context);
    }

    @Subscribe
    public void onAccountRemoveEvent(final AccountRemoveEvent event) {
        // Stops listening before handling, so later events are ignored unless a failure
        // re-registers below.
        bus.unregister(this);
        if (activity == null) return;

        // The result is not assumed to arrive on the UI thread, so dialog and navigation work is
        // posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountRemovalImpl.this.hideProgressDialog();
                if (event.isSuccess()) {
                    navigateToWelcome(activity);
                } else {
                    Toast.makeText(activity, R.string.account_removal_error,
                            Toast.LENGTH_SHORT).show();
                    // Listen again so the result of a retried sign-out is received.
                    bus.register(AccountRemovalImpl.this);
                }
            }
        });

    }

}
