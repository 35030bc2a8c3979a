/*
 * Drives SignInFragment under Robolectric inside a bare AppCompatActivity host that injects the
 * fragment's dependencies by hand and shares a static Otto Bus with the tests. Email and API-key
 * logins are triggered by clicking the fragment's own views, and a started LoginService intent
 * with the credentials as extras shows that a login began. Posting a LoginEvent on the bus plays
 * the login's outcome back to the fragment. The main looper is idled after each action, so work
 * the fragment posts has run before the assertions.
 */
package io.kontakt.installer_app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.FacebookLoginScope;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;
import io.kontakt.installer_app.account.model.LoginEvent;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What SignInFragment checks before it starts a login, and how it takes a login's outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInFragmentTest {

  /**
   * Static because the injector in the static nested HostActivity reads it; each setUp replaces
   * it, so no test sees another's subscribers.
   */
  private static Bus bus;

  /**
   * The welcome screen's part: hosts the fragment, injects it through its members injector and
   * hears about a successful login.
   */
  public static class HostActivity extends AppCompatActivity
      implements SignInFragment.WelcomeDelegate, HasAndroidInjector {
    /**
     * Set only by onLoginSucceeded, so it stays false unless the fragment reports a success.
     */
    boolean loginSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // Set before super.onCreate, since AppCompat widgets need an AppCompat theme in place when
      // the activity is created.
      setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
      super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
      // Called with the fragment when it injects itself; the cast holds because only
      // SignInFragment is injected through this host.
      return instance -> {
        SignInFragment fragment = (SignInFragment) instance;
        Context context = getApplicationContext();
        SignInFragment_MembersInjector.injectGoogleApiClient(fragment, new GoogleApiClient.Builder(context)
            .addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build());
        SignInFragment_MembersInjector.injectLoginManager(fragment, LoginManager.getInstance());
        SignInFragment_MembersInjector.injectFacebookLoginScope(fragment,
            new FacebookLoginScope(Collections.singletonList("email")));
        SignInFragment_MembersInjector.injectGooglePlusLoginScope(fragment, new GooglePlusLoginScope("email"));
        SignInFragment_MembersInjector.injectFacebookProfileDataScope(fragment, new FacebookUserProfileDataScope());
        SignInFragment_MembersInjector.injectPermissionChecker(fragment, new PermissionChecker());
        // The same bus the tests post LoginEvents to, so those events reach the fragment's
        // subscriber.
        SignInFragment_MembersInjector.injectBus(fragment, bus);
        SignInFragment_MembersInjector.injectResources(fragment, getResources());
        SignInFragment_MembersInjector.injectAppConfiguration(fragment, new AppConfigurationImpl(context));
        SignInFragment_MembersInjector.injectInstallerPreferences(fragment, new InstallerPreferences(context));
      };
    }

    @Override
    public void onRegisterRequested() {
    }

    @Override
    public void onLoginSucceeded() {
      loginSucceeded = true;
    }
  }

  private HostActivity host;
  private SignInFragment fragment;

  @Before
  public void showFragment() {
    bus = new Bus(ThreadEnforcer.ANY);
    // Done before the host is built, so LoginManager.getInstance() in the injector runs against an
    // initialized Facebook SDK.
    FacebookSdk.setApplicationId("1234567890");
    FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    host = Robolectric.buildActivity(HostActivity.class).setup().get();
    fragment = SignInFragment.newInstance(null);
    // commitNow attaches the fragment at once, so its views and fields exist when the tests touch
    // them.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commitNow();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next start of LoginService; other services (Google Play's) are passed over. */
  private static Intent nextLoginStart() {
    Intent started;
    // getNextStartedService hands out each started intent once, in start order, so this loop
    // consumes the starts it skips and a later call sees only newer ones; null means no
    // LoginService start is left.
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if (started.getComponent() != null
          && LoginService.class.getName().equals(started.getComponent().getClassName())) {
        return started;
      }
    }
    return null;
  }

  private void clickEmailLogin(String email, String password) {
    fragment.emailField.setText(email);
    fragment.passwordField.setText(password);
    fragment.emailLoginButton.performClick();
    idle();
  }

  @Test
  public void invalidEmailStartsNoLogin() {
    clickEmailLogin("not an e-mail", "Secret123");

    // The email error is set, no login service was started, and the button stays enabled so the
    // user can correct the address.
    assertNotNull(fragment.emailField.getError());
    assertNull(nextLoginStart());
    assertTrue(fragment.emailLoginButton.isEnabled());
  }

  @Test
  public void emptyPasswordStartsNoLogin() {
    clickEmailLogin("ada@example.com", "");

    // The email error being null shows that the address passed and only the empty password stopped
    // the login.
    assertEquals("Password cannot be empty", fragment.passwordField.getError());
    assertNull(fragment.emailField.getError());
    assertNull(nextLoginStart());
  }

  @Test
  public void validCredentialsStartTheEmailLoginOnce() {
    clickEmailLogin("ada@example.com", "Secret123");

    Intent login = nextLoginStart();
    assertEquals("ada@example.com", login.getStringExtra("email"));
    assertEquals("Secret123", login.getStringExtra("password"));
    // After a valid click the button is disabled and its progress shown while the login runs.
    assertFalse(fragment.emailLoginButton.isEnabled());
    assertEquals(View.VISIBLE, fragment.emailLoginButtonProgress.getVisibility());

    // The first start was already consumed above, so any start found after this second click would
    // be a duplicate login.
    fragment.emailLoginButton.performClick();
    idle();
    assertNull(nextLoginStart());
  }

  @Test
  public void withoutNetworkNoLoginStarts() {
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the fragment see no connection, so a valid form must still start
    // nothing.
    shadowOf(connectivity).setActiveNetworkInfo(null);

    clickEmailLogin("ada@example.com", "Secret123");

    assertNull(nextLoginStart());
    assertTrue(fragment.emailLoginButton.isEnabled());
  }

  @Test
  public void failedLoginEnablesTheLoginAgain() {
    clickEmailLogin("ada@example.com", "Secret123");

    // Plays a failed result from the login service; the fragment must undo the busy state so the
    // user can try again.
    bus.post(new LoginEvent(false, "Wrong e-mail, password or API key"));
    idle();

    assertTrue(fragment.emailLoginButton.isEnabled());
    assertEquals(View.GONE, fragment.emailLoginButtonProgress.getVisibility());
    assertFalse(host.loginSucceeded);
  }

  @Test
  public void successfulLoginTellsTheHost() {
    clickEmailLogin("ada@example.com", "Secret123");

    bus.post(new LoginEvent(true, null));
    idle();

    assertTrue(host.loginSucceeded);
  }

  @Test
  public void socialLoginResultWithoutAnAccountClosesTheProgressDialog() {
    // Result code OK but a null account extra; the fragment must still close the progress dialog
    // it showed for the social login.
    fragment.handleActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("account", (Parcelable) null));
    idle();

    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  private void longPressHiddenAction() {
    long now = SystemClock.uptimeMillis();
    fragment.hiddenApiKeyAction.dispatchTouchEvent(
        MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
    // Advancing the main looper clock by seven seconds lets delayed work from the held press, such
    // as a long-press callback, run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
  }

  @Test
  public void longPressOnTheHiddenActionSwitchesToApiKeyLogin() {
    longPressHiddenAction();

    assertEquals(View.VISIBLE, fragment.apiKeySignInContainer.getVisibility());
    assertEquals(View.GONE, fragment.emailSignInContainer.getVisibility());
  }

  @Test
  public void emptyApiKeyStartsNoLoginAndAKeyStartsOne() {
    longPressHiddenAction();

    // With the API-key form shown but empty, the click must set the field error and start no
    // login.
    fragment.apiKeyLoginButton.performClick();
    idle();
    assertEquals("Api Key cannot be empty", fragment.apiKeyField.getError());
    assertNull(nextLoginStart());

    fragment.apiKeyField.setText("key-123");
    fragment.apiKeyLoginButton.performClick();
    idle();
    // The key is sent to LoginService under the api_key extra, and the button is disabled against
    // a second start.
    assertEquals("key-123", nextLoginStart().getStringExtra("api_key"));
    assertFalse(fragment.apiKeyLoginButton.isEnabled());
  }
}
