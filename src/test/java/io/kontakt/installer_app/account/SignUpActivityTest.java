/*
 * Runs SignUpActivity under Robolectric with a test Application that injects it by hand, then
 * checks its field validation and the data-processing consent before registration goes on. Going
 * on shows up as a ChoiceDialogFragment under the "dialog" tag. A null fragment from clickRegister
 * means the activity stopped before that point. In social mode the profile block replaces the
 * required fields and only the consent is still needed.
 */
package io.kontakt.installer_app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.AuthorizeEvent;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.common.ui.dialogs.ChoiceDialogFragment;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What SignUpActivity checks before it asks to create an account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignUpActivityTest.TestApp.class)
public class SignUpActivityTest {

  /** Injects SignUpActivity through its members injector, as the app's component does. */
  public static class TestApp extends Application implements HasAndroidInjector {
    /**
     * Dagger's Android injection asks the Application for its injector when the activity injects
     * itself, so this method stands where the app's component would.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
      return instance -> {
        // The cast holds because only SignUpActivity is injected through the application; the
        // dialog goes through the activity's own injector set below.
        SignUpActivity activity = (SignUpActivity) instance;
        // The confirmation dialog asks the activity for its (empty) injection.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> factories =
            Collections.singletonMap(ChoiceDialogFragment.class,
                () -> (AndroidInjector.Factory<ChoiceDialogFragment>) dialog -> fragment -> { });
        // One factory for ChoiceDialogFragment whose injector does nothing; without a bound
        // factory the dialog's self-injection would fail when the confirmation is shown.
        DispatchingAndroidInjector<Object> dialogs =
            DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dialogs);
        // A new bus for each injection; these tests never post on it.
        SignUpActivity_MembersInjector.injectEventBus(activity, new Bus(ThreadEnforcer.ANY));
        SignUpActivity_MembersInjector.injectResources(activity, getResources());
      };
    }
  }

  /**
   * setup() takes the activity through create, start and resume, so its views are ready when the
   * test gets it.
   */
  private static SignUpActivity start(SignUpActivity.Mode mode, AuthorizeEvent event) {
    return Robolectric.buildActivity(SignUpActivity.class,
        SignUpActivity.createIntent(
            RuntimeEnvironment.getApplication(), mode, event))
        .setup().get();
  }

  private static void fillRequiredFields(SignUpActivity activity) {
    activity.firstNameField.setText("Ada");
    activity.lastNameField.setText("Lovelace");
    activity.emailField.setText("ada@example.com");
    // "Engine1843" passes the password check, where "lowercase1" fails it in
    // weakPasswordIsRejected.
    activity.passwordField.setText("Engine1843");
  }

  private static Fragment clickRegister(SignUpActivity activity) {
    activity.findViewById(R.id.confirm_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Null when validation or the missing consent stopped the registration before the confirmation
    // dialog.
    return activity.getSupportFragmentManager().findFragmentByTag("dialog");
  }

  @Test
  public void emptyFormShowsEveryRequiredFieldsErrorAndTheConsentError() {
    SignUpActivity activity = start(SignUpActivity.Mode.EMAIL_CREATE, null);

    Fragment dialog = clickRegister(activity);

    assertNull(dialog);
    // Every required field gets its own error in one click, not only the first invalid one.
    assertEquals("First Name cannot be empty", activity.firstNameField.getError());
    assertEquals("Last Name cannot be empty", activity.lastNameField.getError());
    assertTrue(activity.emailField.getError() != null);
    assertEquals("Password cannot be empty", activity.passwordField.getError());
    // Without the consent ticked, the clause text is turned red as the consent error.
    assertEquals(Color.RED, activity.dataProcessingClauseText.getCurrentTextColor());
  }

  @Test
  public void weakPasswordIsRejected() {
    SignUpActivity activity = start(SignUpActivity.Mode.EMAIL_CREATE, null);
    fillRequiredFields(activity);
    activity.passwordField.setText("lowercase1");
    activity.dataProcessingCheckBox.setChecked(true);

    assertNull(clickRegister(activity));
    assertTrue(activity.passwordField.getError() != null);
    // Only the password is faulted; the other filled fields pass.
    assertNull(activity.firstNameField.getError());
  }

  @Test
  public void validFieldsWithoutTheConsentAreNotSubmitted() {
    SignUpActivity activity = start(SignUpActivity.Mode.EMAIL_CREATE, null);
    fillRequiredFields(activity);

    assertNull(clickRegister(activity));
    // The fields pass, so only the unticked consent keeps the dialog from showing.
    assertNull(activity.emailField.getError());
    assertEquals(Color.RED, activity.dataProcessingClauseText.getCurrentTextColor());
  }

  @Test
  public void validFieldsWithTheConsentAskForConfirmation() {
    SignUpActivity activity = start(SignUpActivity.Mode.EMAIL_CREATE, null);
    fillRequiredFields(activity);
    activity.dataProcessingCheckBox.setChecked(true);

    assertTrue(clickRegister(activity) instanceof ChoiceDialogFragment);
    // With the consent ticked the clause is not red, and the confirmation dialog is shown.
    assertNotEquals(Color.RED, activity.dataProcessingClauseText.getCurrentTextColor());
  }

  @Test
  public void socialAccountShowsTheProfileAndNeedsOnlyTheConsent() {
    PersonalData data = new PersonalData.Builder()
        .provider(Provider.FACEBOOK).fullName("Ada Lovelace").email("ada@example.com").build();
    SignUpActivity activity = start(SignUpActivity.Mode.SOCIAL_CREATE,
        new AuthorizeEvent(Provider.FACEBOOK, false, data, "token"));

    // In social mode the required-field block is hidden and the profile from the AuthorizeEvent is
    // shown instead.
    assertEquals(View.GONE, activity.requiredInfoBlock.getVisibility());
    assertEquals(View.VISIBLE, activity.personalDataBlock.getVisibility());
    assertEquals("ada@example.com", activity.emailLabel.getText().toString());

    // Without the consent the first click shows no dialog; ticking it is enough for the second
    // click to reach the confirmation.
    assertNull(clickRegister(activity));
    activity.dataProcessingCheckBox.setChecked(true);
    assertTrue(clickRegister(activity) instanceof ChoiceDialogFragment);
  }
}
