/*
 * Signs a user in by e-mail and password, by API key, or through Facebook or Google accounts, and
 * reports the outcome to the host activity through WelcomeDelegate. onViewCreated reads the
 * optional account argument, prefills and validates the fields, prepares the Facebook callback,
 * connects the Google client and arms a delayed press that switches between the e-mail and API key
 * forms. Button handlers hand credentials to LoginService, while the results handled here arrive
 * as LoginEvent and RemindPasswordEvent on the Otto bus, received only between onStart and onStop
 * and replayed on the UI thread. Activity results are routed by request code to Google, social
 * sign-up or Facebook handling, and one shared progress dialog covers the social and
 * password-reminder flows.
 */
package io.kontakt.installer_app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.model.AuthorizeEvent;
import io.kontakt.installer_app.account.model.FacebookLoginScope;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.LoginEvent;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.RemindPasswordEvent;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.ui.DelayedPressActionDetector;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.ui.views.text.KontaktTextInput;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.common.utils.UiUtils;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Google client connection failures reach onConnectionFailed, which only logs them.
 */
public class SignInFragment extends DaggerFragment implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Serves as the log tag and as the fragment tag of the account verification dialog.
     */
    private static final String TAG = SignInFragment.class.getSimpleName();
    /**
     * Connected in onViewCreated; the Google button refuses to start sign-in until this client
     * reports connected.
     */
    @Inject
    GoogleApiClient googleApiClient;
    /**
     * Receives the Facebook callback in setupFacebookLogin and is logged out before each Facebook
     * login.
     */
    @Inject
    LoginManager loginManager;
    @Inject
    FacebookLoginScope facebookLoginScope;
    @Inject
    GooglePlusLoginScope googlePlusLoginScope;
    @Inject
    FacebookUserProfileDataScope facebookProfileDataScope;
    @Inject
    PermissionChecker permissionChecker;
    /**
     * Anchor view for every Snackbar this fragment shows.
     */
    @Bind(R.id.root_layout)
    View rootView;
    /**
     * Validated as an e-mail both on login and on password reminder, and prefilled from the
     * account argument or from the configured credentials.
     */
    @Bind(R.id.et_email)
    KontaktTextInput emailField;
    /**
     * Gets the last logged e-mail as its only suggestion, when one is stored.
     */
    @Bind(R.id.et_autocomplete_email)
    AutoCompleteTextView autoCompleteEmailTextView;
    @Bind(R.id.et_password)
    KontaktTextInput passwordField;
    @Bind(R.id.et_api_key)
    KontaktTextInput apiKeyField;
    @Bind(R.id.button_login)
    Button emailLoginButton;
    /**
     * Shown while an e-mail login is running and hidden again when a failed LoginEvent arrives.
     */
    @Bind(R.id.go_button_progress)
    ProgressBar emailLoginButtonProgress;
    @Bind(R.id.button_api_key_login)
    Button apiKeyLoginButton;
    @Bind(R.id.api_key_login_progress_bar)
    ProgressBar apiKeyLoginButtonProgress;
    @Bind(R.id.hidden_api_key_action)
    TextView hiddenApiKeyAction;
    /**
     * toggleLoginMode makes exactly one of this container and apiKeySignInContainer visible and
     * sets the other to GONE.
     */
    @Bind(R.id.email_sign_in_container)
    View emailSignInContainer;
    @Bind(R.id.api_key_sign_in_container)
    View apiKeySignInContainer;
    @Inject
    Authenticator authenticator;
    /**
     * Registered in onStart and unregistered in onStop, so events posted while the fragment is
     * stopped are not received here.
     */
    @Inject
    Bus bus;
    @Inject
    Resources resources;
    @Inject
    AppConfiguration appConfiguration;
    @Inject
    InstallerPreferences installerPreferences;
    /**
     * Shared by the Facebook, Google, social sign-up and password-reminder flows; it is null until
     * showProgressDialog first runs and is set back to null only in onDestroy. The Facebook
     * onCancel and handleRemindPasswordResult dismiss it directly, so they rely on a dialog having
     * been shown first.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in setupFacebookLogin; handleActivityResult passes it every request code it does not
     * handle itself, so it must exist before any activity result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Set once a social sign-up result is accepted. Saved under "authorizing" in
     * onSaveInstanceState and restored in onViewCreated, where it defaults to false without saved
     * state.
     */
    private boolean authorizing;
    /**
     * Read from the "account" argument; when present, its e-mail replaces the configured
     * credentials and the verification dialog is shown.
     */
    private KontaktAccount account;
    /**
     * The host activity, cast in onAttach; it receives login success and register requests.
     */
    private WelcomeDelegate welcomeDelegate;
    /**
     * Main-thread handler passed to the delayed press detector; onDestroy drops whatever is still
     * queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts in e-mail mode; only toggleLoginMode changes it.
     */
    private LoginMode loginMode = LoginMode.EMAIL;

    private enum LoginMode {
        EMAIL, API_KEY
    }

    /**
     * Sends the raw field texts to LoginService with the application context rather than the
     * activity.
     */
    private void loginWithEmail() {
        String email = emailField.getText();
        String password = passwordField.getText();
        LoginService.startEmailLogin(getActivity().getApplicationContext(), email, password);
    }

    /**
     * Passes only the application context; no Facebook token or profile data is handed over here.
     */
    private void loginWithFacebook() {
        LoginService.startFacebookLogin(getActivity().getApplicationContext());
    }

    private void loginWithGooglePlus(String name, String email, String imageUrl) {
        LoginService.startGoogleLogin(getActivity().getApplicationContext(), name, email, imageUrl);
    }

    /**
     * With an account argument only the e-mail is filled and the password field is left untouched.
     * Otherwise the configured pair fills both fields, first as e-mail and second as password.
     */
    private void fillLoginFields() {
        if (account != null) {
            emailField.setText(account.getEmail());
            // Runs on every view creation while the argument is present, so recreating the view
            // shows the dialog again.
            showAccountVerificationDialog();
        } else {
            Pair<String, String> credentials = appConfiguration.getCredentials();
            String email = credentials.first;
            String password = credentials.second;
            emailField.setText(email);
            passwordField.setText(password);
        }
    }

    private void connectGoogleClient() {
        googleApiClient.connect();
    }

    /**
     * Builds the callback registered with loginManager: cancel and error close the progress
     * dialog, while a non-null success starts the service-side Facebook login with the dialog
     * still shown.
     */
    private FacebookCallback<LoginResult> createFacebookCallback() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "Facebook login failed", error);
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult != null) {
                    loginWithFacebook();
                }
            }
        };
    }

    /**
     * Null-safe dismiss; the field keeps its reference to the closed dialog.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * If result.isSuccess(), name, e-mail and image URL go to the Google login. Otherwise the status
     * code string is logged and any showing progress dialog is hidden.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount signInAccount = result.getSignInAccount();
            // A success without an account is treated as a failure: the dialog is hidden and no
            // login starts.
            if (signInAccount == null) {
                Log.d(TAG, "NULL account");
                hideProgressDialog();
                return;
            }
            String message = "You are logged as: " + signInAccount.getDisplayName();
            Log.d(TAG, message);
            // The photo URL is optional, so null is passed on when the account has none.
            String imageUrlOrNull = signInAccount.getPhotoUrl() != null ? signInAccount.getPhotoUrl().toString() : null;
            loginWithGooglePlus(signInAccount.getDisplayName(), signInAccount.getEmail(), imageUrlOrNull);
        } else {
            String statusString = GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode());
            Log.d(TAG, "Failure to sign in with Google");
            Log.d(TAG, "Status code string = " + statusString);
            if (progressDialog != null && progressDialog.isShowing()) {
                hideProgressDialog();
            }
        }
    }

    /**
     * Without a stored e-mail no adapter is set and no suggestions appear. With one, threshold 1
     * makes that single suggestion appear after the first typed character.
     */
    private void setupEmailSuggestions() {
        String lastLoggedEmail = installerPreferences.getLastLoggedEmail();
        if (lastLoggedEmail != null) {
            ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(
                    getActivity(),
                    android.R.layout.select_dialog_item,
                    new String[]{lastLoggedEmail}
            );
            autoCompleteEmailTextView.setThreshold(1);
            autoCompleteEmailTextView.setAdapter(emailAdapter);
        }
    }

    /**
     * Without arguments the account stays null, which sends fillLoginFields to the configured
     * credentials.
     */
    private void readAccountArgument() {
        if (getArguments() == null)
            return;

        account = getArguments().getParcelable("account");
    }

    /**
     * The SDK is initialized before the CallbackManager is created. Registering the manager on
     * loginManager lets Facebook results reach createFacebookCallback once handleActivityResult
     * forwards them.
     */
    private void setupFacebookLogin() {
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        loginManager.registerCallback(callbackManager, createFacebookCallback());
    }

    /**
     * Validators are attached before fillLoginFields writes the fields, and focus goes to the
     * e-mail field last. Password and API key both use a non-empty check that differs only in the
     * label shown in the message and in the validator's boolean flag.
     */
    private void setupViews() {
        setupEmailSuggestions();
        emailField.setValidator(ValidatorsFactory.createEmailValidator());
        passwordField.setValidator(ValidatorsFactory.createNonEmptyTextValidator(getString(
                R.string.account_validation_text_non_empty, "Password"), false));
        apiKeyField.setValidator(ValidatorsFactory.createNonEmptyTextValidator(resources.getString(
                R.string.account_validation_text_non_empty, "Api Key"), true));
        fillLoginFields();
        emailField.requestInputFocus();
    }

    /**
     * Success hands over to the host. Failure re-enables both login buttons and hides their
     * spinners, null-guarded because the bound fields may have been cleared, and shows the message
     * only when one is given.
     */
    private void handleLoginEvent(LoginEvent event) {
        if (event.isSuccess()) {
            welcomeDelegate.onLoginSucceeded();
        } else {
            if (emailLoginButton != null) {
                emailLoginButton.setEnabled(true);
                emailLoginButtonProgress.setVisibility(View.GONE);
            }
            if (apiKeyLoginButton != null) {
                apiKeyLoginButton.setEnabled(true);
                apiKeyLoginButtonProgress.setVisibility(View.GONE);
            }
            if (event.getMessage() != null) {
                Snackbar.make(rootView, event.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private void handlePasswordRemindEvent(RemindPasswordEvent event) {
        handleRemindPasswordResult(event);
    }

    // A delayed press on the hidden view switches between e-mail and API key login.
    @SuppressLint("ClickableViewAccessibility")
    private void setupHiddenApiKeyAction() {
        hiddenApiKeyAction.setOnTouchListener(new DelayedPressActionDetector(() -> toggleLoginMode(), handler));
    }

    /**
     * Stores the account under the same "account" key that readAccountArgument reads; a null
     * account is read back as null and leads to the configured-credentials path.
     */
    public static SignInFragment newInstance(KontaktAccount account) {
        Bundle args = new Bundle();
        args.putParcelable("account", account);
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses the dialog shown by onRemindPasswordClicked before reporting; a failure without a
     * message shows nothing.
     */
    private void handleRemindPasswordResult(RemindPasswordEvent event) {
        progressDialog.dismiss();
        if (event.isSuccess()) {
            showPasswordSentDialog();
        } else if (event.getMessage() != null) {
            Snackbar.make(rootView, event.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the result of the social sign-up screen opened from onAuthorizeEvent. Any result
     * code except RESULT_CANCELED proceeds, and the returned intent must carry extras, since
     * requireNonNull throws otherwise.
     */
    private void handleSocialLoginResult(int resultCode, Intent data) {
        hideProgressDialog();
        if (resultCode != Activity.RESULT_CANCELED) {
            authorizing = true;
            showProgressDialog();
            Bundle extras = data.getExtras();
            // The "account" extra decides the provider; a missing account ends the flow with a
            // failure Snackbar.
            KontaktAccount account = (KontaktAccount) Objects.requireNonNull(extras).get("account");
            if (account == null) {
                hideProgressDialog();
                Snackbar.make(rootView, R.string.social_login_failure,
                        Snackbar.LENGTH_SHORT).show();
                return;
            }
            Provider authProvider = account.getProvider();
            // Only FACEBOOK and GOOGLE_PLUS start a login; any other provider starts none.
            switch (authProvider) {
                case FACEBOOK:
                    loginWithFacebook();
                    break;
                case GOOGLE_PLUS:
                    // The Google login takes one display name, so first and last names are joined
                    // with a space; for example, "A" and "B" give "A B".
                    String name = account.getFirstName() + " " + account.getLastName();
                    loginWithGooglePlus(name, account.getEmail(), account.getImageUrl());
                    break;
            }
        }
    }

    /**
     * Handling moves to the UI thread because it touches views, which requires the fragment to
     * still have an activity.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        getActivity().runOnUiThread(() -> handleLoginEvent(loginEvent));
    }

    @Subscribe
    public void onPasswordRemindEvent(RemindPasswordEvent remindPasswordEvent) {
        getActivity().runOnUiThread(() -> handlePasswordRemindEvent(remindPasswordEvent));
    }

    /**
     * An authorized event becomes a successful LoginEvent and is handled like a login reply.
     * Otherwise SignUpActivity opens in SOCIAL_CREATE mode under request code 100, whose result
     * returns through handleActivityResult to handleSocialLoginResult.
     */
    @Subscribe
    public void onAuthorizeEvent(AuthorizeEvent authorizeEvent) {
        if (authorizeEvent.isAuthorized()) {
            onLoginEvent(new LoginEvent(true, null));
        } else {
            startActivityForResult(
                    SignUpActivity.createIntent(
                            getActivity(),
                            SignUpActivity.Mode.SOCIAL_CREATE,
                            authorizeEvent
                    ), 100);
        }
    }

    private void showPasswordSentDialog() {
        new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle(getString(R.string.account_sign_in_password_sent))
                .setMessage(getString(R.string.account_email_was_sent))
                .setOkText(getString(R.string.ok))
                .setImageResId(R.drawable.image_paper_plane)
                .show(getFragmentManager(), "dialog");
    }

    /**
     * Each call replaces the stored reference, so hideProgressDialog and onDestroy act only on the
     * latest dialog.
     */
    private void showProgressDialog() {
        progressDialog = Dialogs.showProgressDialog(
                getActivity(),
                null,
                getString(R.string.account_progress_dialog_signing_in)
        );
    }

    private void showAccountVerificationDialog() {
        new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle(getString(R.string.account_creation_verification))
                .setMessage(getString(R.string.account_creation_account_confirmation_info))
                .setImageResId(R.drawable.image_account_verification)
                .setOkText(getString(R.string.ok))
                .show(getFragmentManager(), TAG);
    }

    /**
     * Flips the mode and shows the matching container; for example, going from EMAIL to API_KEY
     * makes the API key container VISIBLE and the e-mail one GONE.
     */
    private void toggleLoginMode() {
        loginMode = loginMode == LoginMode.EMAIL ? LoginMode.API_KEY : LoginMode.EMAIL;
        apiKeySignInContainer.setVisibility(loginMode == LoginMode.API_KEY ? View.VISIBLE : View.GONE);
        emailSignInContainer.setVisibility(loginMode == LoginMode.EMAIL ? View.VISIBLE : View.GONE);
    }

    private void loginWithApiKey() {
        String apiKey = apiKeyField.getText();
        LoginService.startApiKeyLogin(getActivity().getApplicationContext(), apiKey);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed: " + connectionResult);
    }

    // 9007: Google sign-in, 100: social sign-up.
    public boolean handleActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        // Other codes are passed to callbackManager.onActivityResult and its result is returned.
        if (9007 == requestCode) {
            // The result is parsed straight from the returned intent; resultCode is not consulted
            // for Google sign-in.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
            return true;
        } else if (100 == requestCode) {
            handleSocialLoginResult(resultCode, data);
            return true;
        }
        // Returns whether the Facebook SDK consumed the result; this needs the callbackManager set
        // by setupFacebookLogin.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment's own starts (Google sign-in, Facebook login, social sign-up) report back
        // here under their request codes.
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard, then requires network and a valid API key. The enabled check stops a
     * second login while one is running, because the button is disabled here and re-enabled only
     * by a failed LoginEvent.
     */
    @OnClick(R.id.button_api_key_login)
    void onApiKeyLoginClicked() {
        UiUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, R.string.internet_not_available,
                    Snackbar.LENGTH_SHORT).show();
        } else {
            boolean validApiKey = apiKeyField.validate();
            if (validApiKey && apiKeyLoginButton.isEnabled()) {
                apiKeyLoginButton.setEnabled(false);
                apiKeyLoginButtonProgress.setVisibility(View.VISIBLE);
                loginWithApiKey();
            }
        }
    }

    /**
     * The host must implement WelcomeDelegate; otherwise the cast failure is rethrown with the
     * host named in the message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            welcomeDelegate = (WelcomeDelegate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onViewSelected");
        }
    }

    /**
     * Binding here fills the view fields before onViewCreated sets them up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Dismisses any dialog still shown, and removeCallbacksAndMessages(null) drops every message
     * queued on the handler, since a null token matches all of them.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Both validators run before the check, so an invalid e-mail and an empty password each show
     * their own error after one press. The enabled check blocks a second login until a failed
     * LoginEvent re-enables the button.
     */
    @OnClick(R.id.button_login)
    void onEmailLoginClicked() {
        UiUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, R.string.internet_not_available, Snackbar.LENGTH_SHORT).show();
        } else {
            boolean validEmail = emailField.validate();
            boolean validPassword = passwordField.validate();
            if (validEmail && validPassword && emailLoginButton.isEnabled()) {
                emailLoginButton.setEnabled(false);
                emailLoginButtonProgress.setVisibility(View.VISIBLE);
                loginWithEmail();
            }
        }
    }

    @OnClick(R.id.button_remind_password)
    void onRemindPasswordClicked() {
        // Sends a reminder to the e-mail typed above; the reply dismisses the progress dialog.
        if (emailField.validate()) {
            showProgressDialog();
            LoginService.startRemindPassword(getActivity().getApplicationContext(), emailField.getText());
        }
    }

    @OnClick(R.id.login_button_fb)
    void onFBLoginClicked() {
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            Snackbar.make(rootView, R.string.internet_not_available, Snackbar.LENGTH_SHORT).show();
        } else {
            // Shown before login starts; the Facebook callback's onCancel() dismisses it.
            showProgressDialog();
            // Ending any current Facebook session first makes each press run a fresh login with
            // the requested read permissions.
            loginManager.logOut();
            // The outcome returns through onActivityResult to callbackManager and then to the
            // callback built by createFacebookCallback.
            loginManager.logInWithReadPermissions(
                    this,
                    facebookLoginScope.getPermissions()
            );
        }
    }

    @OnClick(R.id.button_google_plus)
    void onGPlusLoginClicked() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar
                    .make(rootView, R.string.internet_not_available, Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            // Google sign-in needs the ACCOUNT permission type; the checker's callback fires
            // either at once or after onRequestPermissionsResult forwards the system's answer.
            permissionChecker.checkPermissions(getActivity(), PermissionChecker.Type.ACCOUNT, new PermissionChecker.Callback() {
                @Override
                public void onGranted(PermissionChecker.Type type) {
                    showProgressDialog();
                    // Sign-in is refused until the connection started in onViewCreated completes:
                    // the dialog just shown is closed and a long Snackbar explains why.
                    if (!googleApiClient.isConnected()) {
                        int message = R.string.google_api_client_not_yet_connected;
                        hideProgressDialog();
                        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    // Signs out any previous Google account first; that result is only logged, and
                    // sign-in starts without waiting for it.
                    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback((Status status) -> {
                        Log.d(TAG, "Sign out status = " + status);
                    });
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    // Request code 9007 is matched in handleActivityResult, which parses the
                    // result and calls handleGoogleSignInResult.
                    startActivityForResult(signInIntent, 9007);
                }

                @Override
                public void onDenied(PermissionChecker.Type type) {
                    Snackbar
                            .make(rootView, R.string.account_request_rejected, Snackbar.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    /**
     * Public and bound to the sign-up button; the host decides how registration is shown.
     */
    @OnClick(R.id.sign_up_button)
    public void onRegister() {
        welcomeDelegate.onRegisterRequested();
    }

    /**
     * Forwarding lets permissionChecker complete the pending check started by onGPlusLoginClicked.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Persists authorizing under the key that onViewCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("authorizing", authorizing);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "On sign in start");
        bus.register(this);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "On sign in stop");
        bus.unregister(this);
        super.onStop();
    }

    /**
     * The order matters here. The account argument must be read before setupViews fills the
     * fields, and Facebook setup must come before any activity result arrives. The Google client
     * is connected early so it can be ready when the button is pressed.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        authorizing = savedInstanceState != null &&
                savedInstanceState.getBoolean("authorizing", false);

        readAccountArgument();
        setupViews();
        setupFacebookLogin();
        connectGoogleClient();
        setupHiddenApiKeyAction();
    }

    /**
     * Implemented by the host activity, as onAttach enforces.
     */
    public interface WelcomeDelegate {
        void onRegisterRequested();

        void onLoginSucceeded();
    }
}
