/*
 * Runs the account sign-up screen in one of two modes: in email mode the user types a name, email
 * and password, which are validated; in social mode the identity comes from the profile in the
 * AuthorizeEvent passed in the starting intent. In both modes the data-processing checkbox must be
 * ticked, after which a confirmation dialog starts account creation through LoginService and shows
 * a progress dialog. The outcome arrives as a CreateAccountEvent on the Otto bus, which the
 * activity listens to only between onResume and onPause; on success the created account is
 * returned to the caller and the screen finishes.
 */
package io.kontakt.installer_app.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.AuthorizeEvent;
import io.kontakt.installer_app.account.model.CreateAccountEvent;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.browser.CustomTabActivityHelper;
import io.kontakt.installer_app.browser.WebViewFallback;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.ui.views.text.KontaktTextInput;
import io.kontakt.installer_app.main.CircleTransform;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import javax.inject.Inject;

public class SignUpActivity extends DaggerAppCompatActivity {

    /**
     * Otto bus that delivers CreateAccountEvent; registered in onResume and unregistered in
     * onPause.
     */
    @Inject
    Bus eventBus;

    /**
     * Used to build the validation messages in setupValidators.
     */
    @Inject
    Resources resources;

    @Bind(R.id.rootLayout)
    RelativeLayout rootLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.personal_data_block)
    View personalDataBlock;

    @Bind(R.id.image)
    ImageView userImageView;

    @Bind(R.id.username)
    TextView usernameLabel;

    @Bind(R.id.user_email_label)
    TextView emailLabel;

    @Bind(R.id.required_info_block)
    View requiredInfoBlock;

    @Bind(R.id.input_email)
    KontaktTextInput emailField;

    @Bind(R.id.input_first_name)
    KontaktTextInput firstNameField;

    @Bind(R.id.input_last_name)
    KontaktTextInput lastNameField;

    @Bind(R.id.input_password)
    KontaktTextInput passwordField;

    @Bind(R.id.required_info)
    TextView requiredInfoHeader;

    @Bind(R.id.input_company)
    KontaktTextInput companyNameField;

    @Bind(R.id.data_processing_checkBox)
    CheckBox dataProcessingCheckBox;

    @Bind(R.id.data_processing_clause_text)
    TextView dataProcessingClauseText;

    @Bind(R.id.technical_updates_checkbox)
    CheckBox technicalUpdatesCheckBox;

    @Bind(R.id.technical_updates_clause_text)
    TextView technicalUpdatesClauseText;

    @Bind(R.id.marketing_purposes_checkbox)
    CheckBox marketingPurposesCheckbox;

    @Bind(R.id.marketing_purposes_clause_text)
    TextView marketingPurposesClauseText;

    /**
     * Both are read from the starting intent in onCreate; in social mode the event also supplies
     * the provider, access token and profile.
     */
    private AuthorizeEvent authorizeEvent;
    private Mode mode;
    /**
     * Set only when the creation request is started, and dismissed when the result arrives or the
     * activity is destroyed.
     */
    private ProgressDialog progressDialog;

    /**
     * Chooses which form block is shown and how onRegisterButtonClick builds the account.
     */
    public enum Mode {
        EMAIL_CREATE,
        SOCIAL_CREATE
    }

    /**
     * The extra keys here must match those read in onCreate; the event is read back with
     * getParcelable, so it must travel as a Parcelable.
     */
    public static Intent createIntent(Context context, Mode mode,
                                      AuthorizeEvent authorizeEvent) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("extra_mode", mode);
        intent.putExtra("authorize_event", authorizeEvent);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so the slide animations replace
        // the default closing transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left_with_fade, R.anim.slide_out_right_fast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // getExtras is null when the intent carries no extras, so the activity must be started
        // with an intent shaped like the one from createIntent; the mode must be known before
        // setupFormForMode picks the visible blocks.
        Bundle extras = getIntent().getExtras();
        mode = (Mode) extras.get("extra_mode");
        authorizeEvent = (AuthorizeEvent) extras.getParcelable("authorize_event");
        setupFormForMode();
        setupToolbar();
    }

    @Subscribe
    public void onCreateAccountEvent(final CreateAccountEvent event) {
        // The event may be posted from another thread, so the dialog and view work is moved onto
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expects the progress dialog opened by showProgressDialog, since this event
                // answers the request started together with it.
                progressDialog.dismiss();
                if (event.isSuccess()) {
                    Intent intent = new Intent();
                    // The caller reads the created account from the "account" extra together with
                    // RESULT_OK.
                    intent.putExtra("account", event.getAccount());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // On failure the form stays open for another attempt; a null message shows
                    // nothing.
                    String message = event.getMessage();
                    if (message != null) {
                        Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window; nulling it marks
        // it gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in setupToolbar; routing it through
        // onBackPressed finishes with the same animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Result events posted while the screen is paused do not reach this activity.
        eventBus.unregister(this);
    }

    @OnClick(R.id.confirm_button)
    public void onRegisterButtonClick() {

        KontaktAccount account = null;

        // Example: in email mode with an empty last name and the box unticked, the field and the
        // clause are both flagged and the method returns; with all four fields valid but the box
        // unticked, only the clause turns red, after the switch.
        switch (mode) {

            case EMAIL_CREATE:
                if (!areRequiredFieldsValid()) {
                    // Consent is checked here as well so its error appears together with the field
                    // errors before returning.
                    validateDataProcessingConsent();
                    return;
                } else {
                    account = buildAccountFromForm();
                }
                break;

            case SOCIAL_CREATE:
                if (authorizeEvent.getPersonalData() == null) {
                    // Without the provider's profile there are no names to create the account with.
                    Snackbar.make(rootLayout, R.string.social_login_failure, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                account = buildSocialAccount();
                break;
        }

        // Data-processing consent gates both modes; the account built above is dropped when it is
        // missing.
        if (!isDataProcessingChecked()) {
            showConsentError();
        } else {
            showRegisterConfirmation(account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause.
        eventBus.register(this);

        if (Mode.SOCIAL_CREATE == mode) {
            // Refilled on every resume from the same event, so the labels and image keep showing
            // the provider's data.
            populateSocialProfile();
        }

    }

    /**
     * Runs clearEditText on all five inputs, whichever block is visible.
     */
    private void clearFieldErrors() {
        emailField.clearEditText();
        firstNameField.clearEditText();
        lastNameField.clearEditText();
        passwordField.clearEditText();
        companyNameField.clearEditText();
    }

    /**
     * Each clause gets its links rebuilt by setHtmlClauseText.
     */
    private void initClauses() {
        initDataProcessingClause();
        initTechnicalUpdatesClause();
        initMarketingClause();
    }

    private void initDataProcessingClause() {
        setHtmlClauseText(dataProcessingClauseText,
                "*I hereby declare that I have familiarized myself with <a href='https://company.example/privacy-policy/'>EXAMPLE CORP\u2019S PRIVACY POLICY</a> and <a href='https://company.example/panel-information-clause/'>EXAMPLE CORP\u2019S INFORMATION CLAUSE</a>. I give consent to my personal data processing and storage by Example Corp for current and future purposes of creation of a new account and to be contacted by phone or email. I understand that I have the right to withdraw my consent at any time.");
    }

    private void initMarketingClause() {
        setHtmlClauseText(marketingPurposesClauseText,
                "Yes, I want to receive a <a href='https://company.example/marketing-information-clause/'>MONTHLY NEWSLETTER</a> and occasional emails about new products, special offers, and selected, personalized content. I understand I have the right to withdraw my consent completely or for specific types of emails at any time.");
    }

    private void initTechnicalUpdatesClause() {
        setHtmlClauseText(technicalUpdatesClauseText,
                "Yes, I agree to be notified about <a href='https://company.example/technical-updates-information-clause/'>IMPORTANT UPDATES</a> on products I\u2019m using, including bugs, hotfixes, subscription and feature updates, maintenance issues, and information related to product delivery. I understand I have the right to withdraw my consent at any time.");
    }

    private boolean areRequiredFieldsValid() {
        // Every field is validated so that all errors are shown at once
        boolean isFirstNameValid = firstNameField.validate();
        boolean isLastNameValid = lastNameField.validate();
        boolean isEmailValid = emailField.validate();
        boolean isPasswordValid = passwordField.validate();
        // The company name is not validated, so it may be empty.
        return isFirstNameValid && isLastNameValid &&
                isEmailValid && isPasswordValid;
    }

    /**
     * Email sign-up: the identity and password come from the inputs and the provider is fixed to
     * EMAIL; the two optional consents travel as flags, while data-processing consent is only
     * checked, not stored in the account.
     */
    private KontaktAccount buildAccountFromForm() {
        return new KontaktAccount.Builder()
                .email(emailField.getText())
                .firstName(firstNameField.getText())
                .lastName(lastNameField.getText())
                .password(passwordField.getText())
                .provider(Provider.EMAIL)
                .companyName(companyNameField.getText())
                .technicalUpdatesClauseAccepted(technicalUpdatesCheckBox.isChecked())
                .marketingClauseAccepted(marketingPurposesCheckbox.isChecked())
                .build();
    }

    /**
     * Social sign-up: email, names and image come from the provider profile, and the account is
     * tied to the event's provider and access token instead of a password; company and optional
     * consents still come from the form. Called only after onRegisterButtonClick has checked that
     * the profile is non-null.
     */
    private KontaktAccount buildSocialAccount() {
        PersonalData data = authorizeEvent.getPersonalData();
        return new KontaktAccount.Builder()
                .email(data.getEmail())
                .firstName(data.getFirstName())
                .lastName(data.getLastName())
                .imageUrl(data.getImageUrl())
                .accessToken(authorizeEvent.getAccessToken())
                .provider(authorizeEvent.getProvider())
                .companyName(companyNameField.getText())
                .technicalUpdatesClauseAccepted(technicalUpdatesCheckBox.isChecked())
                .marketingClauseAccepted(marketingPurposesCheckbox.isChecked())
                .build();

    }

    private boolean isDataProcessingChecked() {
        return dataProcessingCheckBox.isChecked();
    }

    private void populateSocialProfile() {
        final PersonalData data = authorizeEvent.getPersonalData();
        if (data == null) {
            return;
        }
        // Glide shows the placeholder drawable until the image loads and passes the loaded image
        // through CircleTransform.
        Glide.with(this)
                .load(data.getImageUrl())
                .placeholder(R.drawable.kontakt_io)
                .transform(new CircleTransform())
                .into(userImageView);
        usernameLabel.setText(data.getFullName());
        emailLabel.setText(data.getEmail());
    }

    // Replaces a plain link span with one that opens the link in a custom tab
    private void replaceUrlSpan(final SpannableStringBuilder ssb, final URLSpan span) {
        // Start, end and flags are read before removeSpan, because a removed span no longer
        // reports its range; reusing them makes the new span cover exactly the same text.
        int spanStart = ssb.getSpanStart(span);
        int spanEnd = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is taken from the old span, which this listener keeps hold of after the
                // span is removed.
                openUrlInCustomTab(span.getURL());
            }
        };
        ssb.setSpan(clickableSpan, spanStart, spanEnd, flags);
        ssb.removeSpan(span);
    }

    private void showConsentError() {
        // The only consent error is turning the clause text red; no message is shown.
        dataProcessingClauseText.setTextColor(Color.RED);
    }

    private void setupFormForMode() {
        // Social mode hides the manual-entry block and shows the provider profile; validators are
        // installed only in email mode, the only mode that calls areRequiredFieldsValid.
        if (mode == Mode.SOCIAL_CREATE) {
            requiredInfoHeader.setVisibility(View.GONE);
            requiredInfoBlock.setVisibility(View.GONE);
            personalDataBlock.setVisibility(View.VISIBLE);
        } else {
            personalDataBlock.setVisibility(View.GONE);
            requiredInfoHeader.setVisibility(View.VISIBLE);
            requiredInfoBlock.setVisibility(View.VISIBLE);
            setupValidators();
        }
        clearFieldErrors();
        initClauses();
    }

    private void setupToolbar() {
        setTitle(R.string.account_sign_in_create_account);
        setSupportActionBar(toolbar);
        // getSupportActionBar is null-checked before use because it can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupValidators() {
        firstNameField.setValidator(ValidatorsFactory.createNonEmptyTextValidator(
                resources.getString(R.string.account_validation_text_non_empty, "First Name"), true));
        lastNameField.setValidator(ValidatorsFactory.createNonEmptyTextValidator(
                resources.getString(R.string.account_validation_text_non_empty, "Last Name"), true));
        emailField.setValidator(ValidatorsFactory.createEmailValidator());
        passwordField.setValidator(ValidatorsFactory.createPasswordValidator());
        if (mode == Mode.SOCIAL_CREATE) {
            passwordField.setVisibility(View.GONE);
        }
    }

    private void setHtmlClauseText(TextView textView, String text) {
        // Html.fromHtml turns each anchor tag into a URLSpan that holds its href.
        CharSequence sequence = Html.fromHtml(text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sequence);

        // getSpans returns an array snapshot, so replacing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] urls = ssb.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceUrlSpan(ssb, span);
        }

        textView.setText(ssb);
        // LinkMovementMethod routes taps on the text to the clickable spans; without it the links
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openUrlInCustomTab(String url) {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // The start animations play when the tab opens, and the exit animations play when the user
        // comes back here.
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.theme_green));
        builder.setShowTitle(true);
        builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabActivityHelper.openCustomTab(this, builder.build(), Uri.parse(url),
                new WebViewFallback());
    }

    private void showProgressDialog() {
        // Keeps the returned dialog so that onCreateAccountEvent and onDestroy can dismiss it.
        progressDialog = Dialogs.showProgressDialog(this, null, getString(R.string.
                account_progress_please_wait));
    }

    /**
     * Nothing is sent until the user accepts the choice dialog; otherwise the form is left as it
     * was.
     */
    private void showRegisterConfirmation(final KontaktAccount account) {
        Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.CHOICE);
        builder.setMessage(getString(R.string.account_register_confirmation));
        builder.setTitle(getString(R.string.account_sign_in_create_account));
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is stored before the request starts, so the result handler
                // can always find it.
                showProgressDialog();
                LoginService.startCreateAccount(getApplicationContext(), account);
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Used only on the invalid-fields path; the valid path checks consent after the switch in
     * onRegisterButtonClick.
     */
    private void validateDataProcessingConsent() {
        if (!isDataProcessingChecked()) {
            showConsentError();
        }
    }

}
