/*
 * Looks up each view a SignUpActivity needs from the given source, casts it to the type of the
 * matching activity field and stores it there. It then attaches a debounced click listener that
 * calls the activity's onRegisterButtonClick. bind has to run before the activity reads any of
 * those fields, and unbind reverses it by clearing the same fields. The activity calls
 * ButterKnife.bind(this) in onCreate, and the library reaches this class through that call.
 */
package io.kontakt.installer_app.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which throws with the quoted description when no
   * view carries the id, so a layout missing any of these views stops binding at that point;
   * castView then converts the view to the field's declared type and also reports the description
   * on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361869, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, 2131361869, "field 'rootLayout'");
    view = finder.findRequiredView(source, 2131361870, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131361870, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131362692, "field 'personalDataBlock'");
    // personalDataBlock and requiredInfoBlock are declared as plain View in the activity, so the
    // found view is stored directly without castView.
    target.personalDataBlock = view;
    view = finder.findRequiredView(source, 2131363048, "field 'userImageView'");
    target.userImageView = finder.castView(view, 2131363048, "field 'userImageView'");
    view = finder.findRequiredView(source, 2131363049, "field 'usernameLabel'");
    target.usernameLabel = finder.castView(view, 2131363049, "field 'usernameLabel'");
    view = finder.findRequiredView(source, 2131362177, "field 'emailLabel'");
    target.emailLabel = finder.castView(view, 2131362177, "field 'emailLabel'");
    view = finder.findRequiredView(source, 2131362749, "field 'requiredInfoBlock'");
    target.requiredInfoBlock = view;
    view = finder.findRequiredView(source, 2131361864, "field 'emailField'");
    target.emailField = finder.castView(view, 2131361864, "field 'emailField'");
    view = finder.findRequiredView(source, 2131361866, "field 'firstNameField'");
    target.firstNameField = finder.castView(view, 2131361866, "field 'firstNameField'");
    view = finder.findRequiredView(source, 2131361865, "field 'lastNameField'");
    target.lastNameField = finder.castView(view, 2131361865, "field 'lastNameField'");
    view = finder.findRequiredView(source, 2131361867, "field 'passwordField'");
    target.passwordField = finder.castView(view, 2131361867, "field 'passwordField'");
    view = finder.findRequiredView(source, 2131361868, "field 'requiredInfoHeader'");
    target.requiredInfoHeader = finder.castView(view, 2131361868, "field 'requiredInfoHeader'");
    view = finder.findRequiredView(source, 2131361863, "field 'companyNameField'");
    target.companyNameField = finder.castView(view, 2131361863, "field 'companyNameField'");
    view = finder.findRequiredView(source, 2131362086, "field 'dataProcessingCheckBox'");
    target.dataProcessingCheckBox = finder.castView(view, 2131362086, "field 'dataProcessingCheckBox'");
    view = finder.findRequiredView(source, 2131362088, "field 'dataProcessingClauseText'");
    target.dataProcessingClauseText = finder.castView(view, 2131362088, "field 'dataProcessingClauseText'");
    view = finder.findRequiredView(source, 2131362928, "field 'technicalUpdatesCheckBox'");
    target.technicalUpdatesCheckBox = finder.castView(view, 2131362928, "field 'technicalUpdatesCheckBox'");
    view = finder.findRequiredView(source, 2131362930, "field 'technicalUpdatesClauseText'");
    target.technicalUpdatesClauseText = finder.castView(view, 2131362930, "field 'technicalUpdatesClauseText'");
    view = finder.findRequiredView(source, 2131362617, "field 'marketingPurposesCheckbox'");
    target.marketingPurposesCheckbox = finder.castView(view, 2131362617, "field 'marketingPurposesCheckbox'");
    view = finder.findRequiredView(source, 2131362619, "field 'marketingPurposesClauseText'");
    target.marketingPurposesClauseText = finder.castView(view, 2131362619, "field 'marketingPurposesClauseText'");
    // This view is looked up only to attach the listener; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131362745, "method 'onRegisterButtonClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after,
    // so a fast double tap runs onRegisterButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onRegisterButtonClick();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.toolbar = null;
    target.personalDataBlock = null;
    target.userImageView = null;
    target.usernameLabel = null;
    target.emailLabel = null;
    target.requiredInfoBlock = null;
    target.emailField = null;
    target.firstNameField = null;
    target.lastNameField = null;
    target.passwordField = null;
    target.requiredInfoHeader = null;
    target.companyNameField = null;
    target.dataProcessingCheckBox = null;
    target.dataProcessingClauseText = null;
    target.technicalUpdatesCheckBox = null;
    target.technicalUpdatesClauseText = null;
    target.marketingPurposesCheckbox = null;
    target.marketingPurposesClauseText = null;
  }
}
