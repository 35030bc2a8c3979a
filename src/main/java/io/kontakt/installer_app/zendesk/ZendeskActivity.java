/*
 * Opens the Zendesk support screen and then closes itself. onCreate sets the Zendesk SDK's shared
 * identity and custom fields from the stored account and the device, logs an analytics event,
 * shows the SDK's support activity, and finishes. The identity and fields are set on the global
 * ZendeskConfig.INSTANCE, so they must be applied before show() for the support screen to use
 * them. appController is filled in by Dagger during super.onCreate, so nothing may read it before
 * that call.
 */
package io.kontakt.installer_app.zendesk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ZendeskActivity extends DaggerAppCompatActivity {

    @Inject
    AppController appController;

    /**
     * Builds three fields keyed by the numeric ids given: the hard-coded app version,
     * "MANUFACTURER MODEL", and "SDK_INT (RELEASE)", for example "29 (10)".
     */
    private List<CustomField> buildCustomFields() {
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(25352755L, "1.0.57.1"));
        customFields.add(new CustomField(25352765L, String.format("%s %s", Build.MANUFACTURER, Build.MODEL)));
        // Locale.ENGLISH keeps the %d digits in ASCII whatever the device locale is.
        customFields.add(new CustomField(25271929L, String.format(Locale.ENGLISH, "%d (%s)", Build.VERSION.SDK_INT, Build.VERSION.RELEASE)));
        return customFields;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ZendeskActivity.class);
    }

    /**
     * Repeats the same three values as buildCustomFields, so a change to one should be made in
     * both. Example result ends with "| OS: 29 (10)".
     */
    private String buildRequestSubject() {
        return "Android App Ticket: "
                + String.format("App Version: %s", "1.0.57.1")
                + " | Device: " + String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                + " | OS: " + String.format(Locale.ENGLISH, "%d (%s)", Build.VERSION.SDK_INT, Build.VERSION.RELEASE);
    }

    private void logSupportView() {
        AnswersLogger.logEvent("support_section", "support");
    }

    private void applyCustomFields() {
        ZendeskConfig.INSTANCE.setCustomFields(buildCustomFields());
    }

    /**
     * Needs appController to be injected first. If a name part is null, String.format writes it as
     * the text "null".
     */
    private void applyIdentity() {
        String managerId = DatabaseManager.getManagerId(getContentResolver());
        PersonalData personalData = appController.getPersonalData();
        Identity identity = new AnonymousIdentity.Builder()
                .withExternalIdentifier(managerId)
                .withNameIdentifier(String.format("%s %s", personalData.getFirstName(), personalData.getLastName()))
                .withEmailIdentifier(personalData.getEmail())
                .build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zendesk);
        applyIdentity();
        applyCustomFields();
        logSupportView();
        // The SDK calls getRequestSubject when it needs the contact subject, so the subject is
        // built at that point and not here.
        SupportActivity.Builder b = new SupportActivity.Builder()
                .listCategories()
                .withContactConfiguration(new BaseZendeskFeedbackConfiguration() {
                    @Override
                    public String getRequestSubject() {
                        return buildRequestSubject();
                    }
                });
        b.show(this);
        // Runs right after show() so the transition applies to the support screen opening.
        overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_with_fade);
        // Removes this activity so Back from the support screen skips past it.
        finish();
    }
}
