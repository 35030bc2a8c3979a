/*
 * Looks up each view the sign-in fragment needs in a given view source, stores it in the matching
 * fragment field, and attaches click listeners that forward to the fragment's handler methods.
 * bind must run before any fragment code touches these fields. unbind later sets the same fields
 * back to null, while the listeners stay attached to the views.
 */
package io.kontakt.installer_app.account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.common.ui.views.text.KontaktTextInput;

/**
 * Bounding T by SignInFragment lets bind and unbind write the fragment's package-visible fields
 * and call its handler methods directly.
 */
public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a view absent from the source stops binding with an
   * error built from the quoted description, which names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362777, "field 'rootView'");
    target.rootView = (View) view;
    view = finder.findRequiredView(source, 2131361860, "field 'emailField'");
    // castView checks the found view against the field type and reports the same description if
    // they do not match.
    target.emailField = (KontaktTextInput) finder.castView(view, 2131361860, "field 'emailField'");
    view = finder.findRequiredView(source, 2131362606, "field 'autoCompleteEmailTextView'");
    target.autoCompleteEmailTextView = (AutoCompleteTextView) finder.castView(view, 2131362606, "field 'autoCompleteEmailTextView'");
    view = finder.findRequiredView(source, 2131361861, "field 'passwordField'");
    target.passwordField = (KontaktTextInput) finder.castView(view, 2131361861, "field 'passwordField'");
    view = finder.findRequiredView(source, 2131361859, "field 'apiKeyField'");
    target.apiKeyField = (KontaktTextInput) finder.castView(view, 2131361859, "field 'apiKeyField'");
    // One lookup serves both a field and a click method, which is why this description names both.
    view = finder.findRequiredView(source, 2131362178, "field 'emailLoginButton' and method 'onEmailLoginClicked'");
    target.emailLoginButton = (Button) finder.castView(view, 2131362178, "field 'emailLoginButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // clicks arriving in that window do not call the handler again.
      @Override public void doClick(
        View v
      ) {
        target.onEmailLoginClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362179, "field 'emailLoginButtonProgress'");
    target.emailLoginButtonProgress = (ProgressBar) finder.castView(view, 2131362179, "field 'emailLoginButtonProgress'");
    view = finder.findRequiredView(source, 2131362180, "field 'apiKeyLoginButton' and method 'onApiKeyLoginClicked'");
    target.apiKeyLoginButton = (Button) finder.castView(view, 2131362180, "field 'apiKeyLoginButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onApiKeyLoginClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362181, "field 'apiKeyLoginButtonProgress'");
    target.apiKeyLoginButtonProgress = (ProgressBar) finder.castView(view, 2131362181, "field 'apiKeyLoginButtonProgress'");
    view = finder.findRequiredView(source, 2131362607, "field 'hiddenApiKeyAction'");
    target.hiddenApiKeyAction = (TextView) finder.castView(view, 2131362607, "field 'hiddenApiKeyAction'");
    view = finder.findRequiredView(source, 2131361897, "field 'emailSignInContainer'");
    target.emailSignInContainer = (View) view;
    view = finder.findRequiredView(source, 2131361896, "field 'apiKeySignInContainer'");
    target.apiKeySignInContainer = (View) view;
    // From here on each view only gets a listener and no fragment field keeps it, so unbind has
    // nothing to clear for these four.
    view = finder.findRequiredView(source, 2131362291, "method 'onGPlusLoginClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onGPlusLoginClicked();
      }
    });
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.button_remind_password, "method 'onRemindPasswordClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onRemindPasswordClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362218, "method 'onFBLoginClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onFBLoginClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362745, "method 'onRegister'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onRegister();
      }
    });
  }

  /**
   * Clears the twelve fields bind assigned; fragment code that null-checks them, such as the
   * login-event handling, then skips its widget updates.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.emailField = null;
    target.autoCompleteEmailTextView = null;
    target.passwordField = null;
    target.apiKeyField = null;
    target.emailLoginButton = null;
    target.emailLoginButtonProgress = null;
    target.apiKeyLoginButton = null;
    target.apiKeyLoginButtonProgress = null;
    target.hiddenApiKeyAction = null;
    target.emailSignInContainer = null;
    target.apiKeySignInContainer = null;
  }
}
