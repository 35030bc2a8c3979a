/*
 * Shows the form for a new feature request and keeps the field styling and the submit button in
 * step with what the user types. L3 finds the title, summary, description and email fields with
 * their layouts and dividers, tints them and binds focus and text listeners. It then creates
 * newFeaturePresenter, disables submit, calls newFeaturePresenter.d() and only then stores it in
 * h_2. Focus listeners thicken and colour the dividers, while text watchers check the title and
 * email and switch submit on or off. The NewFeatureView getters read and check fields for their
 * caller, and back navigation asks for confirmation whenever any field holds text.
 */
package com.instabug.featuresrequest.ui.newfeature;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.settings.FeaturesSettings;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.d;
import com.instabug.featuresrequest.ui.custom.g;
import com.instabug.featuresrequest.utils.InputLayoutUtils;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.SimpleTextWatcher;
import com.instabug.library.view.AlertDialog;
import com.instabug.library.view.ViewUtils;

/**
 * The view fields stay null until L3 fills them, so most methods null-check them before use.
 */
@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class NewFeatureFragment extends com.instabug.featuresrequest.ui.custom.c<c> implements NewFeatureView, AlertDialog.OnAlertViewsClickListener {

    private TextInputEditText titleInput;
    private TextInputEditText summaryInput;
    private TextInputEditText emailInput;
    private TextInputEditText descriptionInput;
    private View titleDivider;
    private View summaryDivider;
    private View descriptionDivider;
    private View emailDivider;
    private TextInputLayout emailLayout;
    private TextInputLayout titleLayout;
    private TextInputLayout summaryLayout;
    private TextInputLayout descriptionLayout;
    private TextView submitButton;
    /**
     * Built once in L3 and then reused; the null check there keeps the same dialog when the view
     * is rebuilt for this fragment instance.
     */
    private AlertDialog confirmDialog;
    private TextView placeholderView;
    private RelativeLayout root;

    /**
     * Focused dividers get height ViewUtils.convertDpToPx(context, 2) and unfocused ones get 1; the
     * colour follows summaryLayout.p().
     */
    private void updateSummaryDivider(View view, boolean hasFocus) {
        if (getContext() == null) return;
        View layout = summaryDivider;
        if (layout != null) {
            if (hasFocus) {
                layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);

                // The error colour is picked while the layout's error is enabled, so a field
                // flagged by setFieldError keeps its error look when it gets focus again.
                if (summaryLayout != null && summaryLayout.isErrorEnabled()) {
                    InputLayoutUtils.setTintColor(summaryLayout, ContextCompat.getColor(getContext(), R.color.a));
                    layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a));
                } else {
                    InputLayoutUtils.setTintColor(summaryLayout, Instabug.getPrimaryColor());
                    layout.setBackgroundColor(Instabug.getPrimaryColor());
                }

            } else {
                // Losing focus always resets the tint to the primary colour and the divider to the
                // attribute colour, even while the error is still enabled.
                InputLayoutUtils.setTintColor(summaryLayout, Instabug.getPrimaryColor());
                layout.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.a));
                layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
            }
            // after changing height
            layout.requestLayout();
            summaryDivider = layout;
        }
    }

    /**
     * Gives the email divider the same 2dp focused and 1dp unfocused styling as
     * updateSummaryDivider. On focus it also turns descriptionLayout's error state on or off to
     * match emailLayout's.
     */
    private void updateEmailDivider(View view, boolean hasFocus) {
        if (getContext() == null) return;
        View divider = emailDivider;
        if (divider != null) {
            if (hasFocus) {
                divider.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);

                if (emailLayout != null && emailLayout.isErrorEnabled()) {
                    if (descriptionLayout != null) {
                        descriptionLayout.setErrorEnabled(true);
                    }
                    InputLayoutUtils.setTintColor(emailLayout, ContextCompat.getColor(getContext(), R.color.a));
                    divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a));
                } else {
                    if (descriptionLayout != null)
                        descriptionLayout.setErrorEnabled(false);

                    InputLayoutUtils.setTintColor(emailLayout, Instabug.getPrimaryColor());
                    divider.setBackgroundColor(Instabug.getPrimaryColor());
                }

            } else {
                InputLayoutUtils.setTintColor(emailLayout, Instabug.getPrimaryColor());
                divider.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.a));
                divider.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
            }
            // after changing height
            divider.requestLayout();
            emailDivider = divider;
        }
    }

    /**
     * Enabled shows white text and disabled shows darker gray. Calls do nothing until L3 assigns
     * submitButton, which happens after bindListeners.
     */
    private void setSubmitEnabled(Boolean enabled) {
        if (submitButton != null) {
            if (enabled) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                submitButton.setEnabled(false);
                submitButton.setTextColor(getResources().getColor(android.R.color.darker_gray));

            }
        }
    }

    /**
     * The listeners capture titleInput and emailInput in locals, so they keep working on the views
     * found when bindListeners ran.
     */
    private void bindListeners() {
        TextInputEditText afterFormattedUserNameInput = titleInput;
        TextInputEditText afterFormattedEmailInput = emailInput;

        if (afterFormattedUserNameInput != null) {
            afterFormattedUserNameInput.setOnFocusChangeListener((view, hasFocus) ->
                    updateTitleDivider(view, hasFocus));
            afterFormattedUserNameInput.addTextChangedListener(new SimpleTextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (afterFormattedUserNameInput != null) {
                        // Checks the trimmed text, so a title of three spaces counts as empty: it
                        // shows the R.string.y error and disables submit.
                        if (afterFormattedUserNameInput.getText() != null && afterFormattedUserNameInput.getText().toString().trim().isEmpty()) {
                            // disable the button
                            setFieldError(true, titleLayout, titleDivider, getString(R.string.y));
                            setSubmitEnabled(false);

                        } else {
                            // remove the error and enable the button
                            setFieldError(false, titleLayout, titleDivider, getString(R.string.y));
                            // When email is required, a non-blank title enables submit only if the
                            // email is non-blank and matches Patterns.EMAIL_ADDRESS. Otherwise the
                            // title alone enables it.
                            if (FeaturesSettings.getInstance().isEmailRequired()) {
                                if (afterFormattedEmailInput != null) {
                                    setSubmitEnabled((afterFormattedEmailInput.getText() != null) && !afterFormattedEmailInput.getText().toString().trim().isEmpty() &&
                                            Patterns.EMAIL_ADDRESS.matcher(afterFormattedEmailInput.getText().toString()).matches());
                                }
                            } else {
                                setSubmitEnabled(true);
                            }
                        }
                    }
                    titleInput = afterFormattedUserNameInput;
                }
            });
        }
        if (summaryInput != null) {
            summaryInput.setOnFocusChangeListener((view, hasFocus) ->
                    updateSummaryDivider(view, hasFocus));
        }

        if (descriptionInput != null) {
            // The description divider only changes thickness and colour; unlike the title, summary
            // and email dividers it has no error-colour branch.
            descriptionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @SuppressLint("STARVATION")
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (getContext() == null) return;
                    View layout = descriptionDivider;
                    if (layout != null) {
                        if (hasFocus) {
                            layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
                            layout.setBackgroundColor(Instabug.getPrimaryColor());
                        } else {
                            layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
                            layout.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.a));
                        }
                        // after changing height
                        layout.requestLayout();
                        descriptionDivider = layout;
                    }
                }
            });
        }

        if (afterFormattedEmailInput != null) {
            afterFormattedEmailInput.setOnFocusChangeListener((view, hasFocus) ->
                    updateEmailDivider(view, hasFocus));
            afterFormattedEmailInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Skips every check while h_2 is null, and L3 assigns h_2 last, so email text
                    // set earlier changes neither the button nor the placeholder.
                    if (h_2 == null) return;

                    // Text equal to InstabugCore.getEnteredEmail() leaves the button state as it is.
                    if (FeaturesSettings.getInstance().isEmailRequired() && !s.toString().equals(InstabugCore.getEnteredEmail())) {
                        // getValidEmail also sets or clears the email error and requests focus
                        // when the address fails, so each keystroke of an invalid address shows
                        // the error. A valid email with a blank title leaves submit as it was.
                        if (getValidEmail() != null) {
                            if (afterFormattedUserNameInput != null && afterFormattedUserNameInput.getText() != null
                                    && !afterFormattedUserNameInput.getText().toString().trim().isEmpty()) {
                                setSubmitEnabled(true);
                            }
                        } else {
                            setSubmitEnabled(false);

                        }
                    }
                    // This runs whether or not email is required: the placeholder is hidden while
                    // the email has any text and shown once it is empty.
                    if (placeholderView != null) {
                        if (!TextUtils.isEmpty(s.toString())) {
                            placeholderView.setVisibility(View.GONE);
                        } else {
                            placeholderView.setVisibility(View.VISIBLE);

                        }
                    }
                    emailInput = afterFormattedEmailInput;
                }
            });
        }
    }

    /**
     * Returns false if any of the four inputs is null. The text is not trimmed, so one space in
     * any field counts as input and makes back navigation ask for confirmation.
     */
    private boolean hasAnyInput() {
        return titleInput != null && summaryInput != null && descriptionInput != null && emailInput != null &&
                ((titleInput.getText() != null && !titleInput.getText().toString().isEmpty()) ||
                        (summaryInput.getText() != null && !summaryInput.getText().toString().isEmpty()) ||
                        (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty()) ||
                        (emailInput.getText() != null && !emailInput.getText().toString().isEmpty())
                );
    }

    private void showAddedToast() {
        if (getContext() == null) {
            return;
        }
        // Uses the custom placeholder text when one is set up, falling back to R.string.B, and
        // again to R.string.B if the lookup returns null.
        String toastText = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST_ADD_FEATURE_TOAST, getString(R.string.B));

        if (toastText == null) {
            toastText = getString(R.string.B);
        }
        d snackBar = d.g(root, toastText, 0);
        snackBar.w(Color.WHITE);

        // The icon goes through f on right-to-left locales and through l otherwise.
        if (LocaleHelper.isRTL(getContext())) {
            snackBar.f(R.drawable.c, 24);
        } else {
            snackBar.l(R.drawable.c, 24);
        }
        snackBar.A(3000);
        View snackBarView = snackBar.t();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.h));
        TextView textView = snackBarView.findViewById(R.id.t0);
        // B is called only when R.id.t0 is found inside the view returned by t().
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
            snackBar.B();
        }

    }

    /**
     * Passes showAddedToast to j_2.post instead of calling it directly, and does nothing while j_2
     * is null. L3 calls this only when savedInstance is null, so a recreated fragment does not
     * show the message again.
     */
    private void showToastLater() {
        if (j_2 == null) return;
        j_2.post(this::showAddedToast);
    }

    /**
     * Uses the same focus styling as the other dividers, keyed on titleLayout's error state;
     * nothing changes if titleDivider or titleLayout is null.
     */
    private void updateTitleDivider(View view, boolean hasFocus) {
        if (getContext() == null) return;
        View layout = titleDivider;
        if (layout != null) {
            TextInputLayout userNameLayout = titleLayout;
            if (userNameLayout != null) {
                if (hasFocus) {
                    layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);

                    if (titleLayout.isErrorEnabled()) {
                        InputLayoutUtils.setTintColor(titleLayout, ContextCompat.getColor(getContext(), R.color.a));
                        layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a));
                    } else {
                        InputLayoutUtils.setTintColor(titleLayout, Instabug.getPrimaryColor());
                        layout.setBackgroundColor(Instabug.getPrimaryColor());
                    }

                } else {
                    InputLayoutUtils.setTintColor(userNameLayout, Instabug.getPrimaryColor());
                    layout.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.a));
                    layout.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
                }
                // after changing height
                layout.requestLayout();
                titleDivider = layout;
            }
        }
    }

    /**
     * The error flag set here is what the divider focus handlers read later. Clearing calls
     * setError(null) before setErrorEnabled(false), and gives the divider the primary colour only
     * if the field's edit text has focus right now. Does nothing without a context or when the
     * layout or divider is null.
     */
    private void setFieldError(boolean show, TextInputLayout inputField, View divider, String errorMessage) {
        if (getContext() == null) return;
        if (inputField != null && divider != null) {
            if (show) {
                inputField.setErrorEnabled(true);
                inputField.setError(errorMessage);
                InputLayoutUtils.setTintColor(inputField, ContextCompat.getColor(getContext(), R.color.a));
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a));
            } else {
                InputLayoutUtils.setTintColor(inputField, Instabug.getPrimaryColor());
                inputField.setError(null);
                divider.setBackgroundColor(inputField.getEditText() != null && inputField.getEditText().isFocused() ? Instabug.getPrimaryColor() : AttrResolver.resolveAttributeColor(getContext(), R.attr.a));
                inputField.setErrorEnabled(false);
            }
        }
    }

    @Override
    protected int E3() {
        return R.layout.k;
    }

    @Override
    protected String F3() {
        return getString(R.string.w);
    }

    @Override
    protected g G3() {
        // The navigation icon goes through handleBackPress, so it asks for the same confirmation
        // when any field has text.
        return new g(R.drawable.c, R.string.b, new g.a() {
            @Override
            public void a() {
                handleBackPress();
            }
        }, g.b.ICON);
    }

    @Override
    protected void L3(View view, Bundle savedInstance) {
        // Building the dialog only when it is null keeps one dialog for the life of this fragment
        // instance, across rebuilt views.
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog();
            confirmDialog.u(getString(R.string.c));
            confirmDialog.v(this);
        }

        root = view.findViewById(R.id.r0);
        // get the titleLayout
        titleLayout = view.findViewById(R.id.O);
        if (titleLayout != null) {
            // The title hint always ends with an asterisk; setEmailRequired can later take the
            // email hint's asterisk away.
            titleLayout.setHint(getString(R.string.A) + "*");
        }

        // get summaryLayout
        summaryLayout = view.findViewById(R.id.N);


        // get descriptionLayout
        descriptionLayout = view.findViewById(R.id.m0);


        // get emailLayout
        emailLayout = view.findViewById(R.id.d);
        if (emailLayout != null) {
            emailLayout.setHint(getString(R.string.x) + "*");
        }

        // get titleInput
        titleInput = view.findViewById(R.id.Q);


        // get summaryInput
        summaryInput = view.findViewById(R.id.L);


        // get descriptionInput
        descriptionInput = view.findViewById(R.id.P);


        // get emailInput
        emailInput = view.findViewById(R.id.M);


        // get title divider
        titleDivider = view.findViewById(R.id.C0);


        // findViewById summary divider before setting space, color in bindListeners)
        summaryDivider = view.findViewById(R.id.c);


        // findViewById description divider before setting space, color in bindListeners)
        descriptionDivider = view.findViewById(R.id.n0);


        // findViewById email divider before setting space, color in bindListeners)
        emailDivider = view.findViewById(R.id.e);

        placeholderView = view.findViewById(R.id.E0);

        // All four layouts start with the primary tint, before any focus or error handling runs.
        InputLayoutUtils.setTintColor(titleLayout, Instabug.getPrimaryColor());
        InputLayoutUtils.setTintColor(summaryLayout, Instabug.getPrimaryColor());
        InputLayoutUtils.setTintColor(descriptionLayout, Instabug.getPrimaryColor());
        InputLayoutUtils.setTintColor(emailLayout, Instabug.getPrimaryColor());

        // start bind listeners
        c newFeaturePresenter = new c(this);

        // Listeners are bound before submitButton is looked up, so any early setSubmitEnabled
        // calls do nothing and setSubmitEnabled(false) below sets the starting state.
        bindListeners();
        if (savedInstance == null) showToastLater();

        submitButton = (TextView) Y3(R.string.z);
        setSubmitEnabled(false);
        // d() runs while h_2 may still be null, so email text set during it stops at the email
        // watcher's h_2 check instead of changing the button.
        newFeaturePresenter.d();
        h_2 = newFeaturePresenter;


    }

    @Override
    public void openFeatureList() {
        // The cast needs the host activity to be a FeaturesRequestActivity; any other host throws
        // ClassCastException here, as it does in openMyFeatures and closeNewFeature.
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).c();
        }
    }

    @Override
    public void openMyFeatures() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).d();
        }
    }

    @Override
    public String getSummary() {
        // Never returns null: a missing view or null text gives an empty string, and getEmail and
        // getDescription follow the same rule.
        if (summaryInput != null) {
            if (summaryInput.getText() == null) {
                return "";
            }
            return summaryInput.getText().toString();
        }
        return "";
    }

    @Override
    public void closeNewFeature() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).a();
        }
    }

    @Override
    public String getEmail() {
        if (emailInput != null && emailInput.getText() != null) {
            return emailInput.getText().toString();
        }
        return "";
    }

    @Override
    public String getTitle() {
        // Returns the untrimmed text when it is not blank, so "  Dark mode " comes back with its
        // spaces. A blank title shows the R.string.y error, moves focus to the field and returns
        // null, and a missing view also gives null.
        if (titleInput != null && titleDivider != null) {
            if (titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                setFieldError(false, titleLayout, titleDivider, null);
                return titleInput.getText().toString();
            } else {
                setFieldError(true, titleLayout, titleDivider, getString(R.string.y));
                titleInput.requestFocus();
            }
        }
        return null;
    }

    @Override
    public void setEmail(String email) {
        if (emailInput != null) {
            emailInput.setText(email);
        }
    }

    @Override
    public void setDescription(String description) {
        if (descriptionInput != null) {
            descriptionInput.setText(description);
        }
    }

    @Override
    public void setEmailRequired(boolean value) {
        if (emailLayout != null) {
            String hint = getString(R.string.x);
            // true restores the asterisk that L3 adds by default; false leaves the plain hint.
            emailLayout.setHint(value ? hint + "*" : hint);

        }
    }


    public void handleBackPress() {
        // Asks for confirmation when any field has text; otherwise goes straight back through
        // getActivity().
        if (hasAnyInput()) {
            showConfirmDialog();
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public String getDescription() {
        if (descriptionInput != null && descriptionInput.getText() != null) {
            return descriptionInput.getText().toString();
        }
        return "";
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public String getValidEmail() {
        // Null when a view is missing, or when the text is blank or fails Patterns.EMAIL_ADDRESS.
        // A failure marks the field with the R.string.l error and requests focus; a success clears
        // both the layout error and the edit text's own error.
        if (emailInput != null && emailLayout != null && emailDivider != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError(null);
                setFieldError(false, emailLayout, emailDivider, null);
                return emailInput.getText().toString();
            } else {
                setFieldError(true, emailLayout, emailDivider, getString(R.string.l));
                emailInput.requestFocus();
            }
        }
        return null;
    }

    @Override
    public void setProgress(int res) {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onStop() {
        // Hides the soft keyboard every time the fragment stops, as long as it is still attached
        // to an activity.
        super.onStop();
        if (getActivity() != null)
            KeyboardUtils.hide(getActivity());
    }


    public void showConfirmDialog() {
        // Nothing is shown without a dialog, an activity and a fragment manager; the dialog goes
        // on the activity's framework FragmentManager under the tag "alert".
        if (confirmDialog != null && getActivity() != null && getFragmentManager() != null) {
            confirmDialog.show(getActivity().getFragmentManager(), "alert");
            confirmDialog = confirmDialog;
        }
    }

    @Override
    protected void v() {
        // L3 looks up submitButton with the same R.string.z through Y3. Pressing this entry calls
        // h_2.f(), or does nothing while h_2 is null.
        k.add(new g(R.drawable.k, R.string.z, new g.a() {
            @Override
            public void a() {
                if (h_2 != null)
                    h_2.f();

            }
        }, g.b.TEXT));
    }

    @Override
    public void y0() {
        // Runs back navigation on the activity before dismissing the dialog; nothing happens if
        // either is missing.
        if (confirmDialog != null && getActivity() != null) {
            getActivity().onBackPressed();
            confirmDialog.dismiss();
            confirmDialog = confirmDialog;

        }
    }
}
