/*
 * Shows a form with name, email and comment fields for adding a comment to one feature request,
 * checks the fields as the user types, and hands submission to AddCommentPresenter. onCreate
 * builds the presenter and reads the feature id. initViews then finds the views, attaches focus
 * and text listeners, asks the presenter to prefill fields and set the email hint, and starts with
 * the toolbar submit action disabled. Submit goes from the toolbar through
 * presenter.onSubmitClicked back to submit(), which validates and builds a FeatureCommentRequest.
 * The presenter then calls showProgress, hideProgress, showError and onSubmitSuccess, while each
 * field's underline view changes color and height with focus and error state.
 */
package com.instabug.featuresrequest.ui.addcomment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.models.FeatureCommentRequest;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.BaseFeatureFragment;
import com.instabug.featuresrequest.ui.custom.ToolbarAction;
import com.instabug.featuresrequest.utils.InputLayoutUtils;
import com.instabug.library.Instabug;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.SimpleTextWatcher;
import com.instabug.library.view.ViewUtils;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class AddCommentFragment
        extends BaseFeatureFragment<AddCommentPresenter>
        implements AddCommentView {

    /**
     * Created in onCreate. initViews and both toolbar listeners call it without a null check, so
     * onCreate must run before the views are built or the actions are clicked.
     */
    private AddCommentPresenter presenter;

    private TextView submitButton;

    /**
     * Read from the "featureId" argument in onCreate; it stays 0 when the fragment has no
     * arguments.
     */
    private long featureId;

    /**
     * Built on the first showProgress call and reused for each later submission.
     */
    private ProgressDialog progressDialog;

    private TextInputLayout nameLayout;
    private TextInputEditText nameInput;
    private TextInputLayout commentLayout;
    private TextInputEditText commentInput;
    private TextInputLayout emailLayout;
    private TextInputEditText emailInput;
    /**
     * Visible only while the email field is empty, as set by the email text watcher.
     */
    private TextView hintView;
    private View nameUnderline;
    private View emailUnderline;
    private View commentUnderline;

    /**
     * A null submitButton, meaning no toolbar view was found for the submit action, makes this a
     * no-op. The text color marks the state: white for enabled, darker gray for disabled.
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
     * Listeners are attached in order and the method returns at the first null input, so if
     * commentInput is missing, no email listener is attached. Focus wiring is crossed by name:
     * commentInput's focus restyles the email underline, and emailInput's focus restyles the
     * comment underline and tints the email layout.
     */
    private void attachListeners() {
        if (nameInput == null) {
            return;
        }
        nameInput.setOnFocusChangeListener(this::onNameFocusChanged);

        if (commentInput == null) {
            return;
        }
        commentInput.setOnFocusChangeListener(this::onEmailFocusChanged);

        if (emailInput == null) {
            return;
        }
        emailInput.setOnFocusChangeListener(this::onCommentFocusChanged);

        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (presenter == null) {
                    return;
                }
                AppCompatEditText tempNameInput = nameInput;
                // the submit state is only re-evaluated when the text differs from the stored value
                if (presenter.isEmailRequired() && !editable.toString().equals(presenter.getAppToken())) {
                    // validateEmail also shows the invalid-email error and moves focus to
                    // emailInput when it fails. A valid email enables submit only when the name is
                    // non-blank; with a blank name, the submit state is left as it was.
                    if (validateEmail()) {
                        if (tempNameInput != null && (tempNameInput.getText() != null && !tempNameInput.getText().toString().trim().isEmpty())) {
                            setSubmitEnabled(true);
                        }

                    } else {
                        setSubmitEnabled(false);
                    }

                }

                // The hint toggling runs whether or not email is required.
                if (hintView == null) {

                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {

                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Re-evaluates the submit state after each name edit and shows or clears the name error.
        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                View tempNameUnderline = nameUnderline;
                TextInputEditText tempEmailInput = emailInput;
                TextInputLayout tempNameLayout = nameLayout;
                if (tempNameUnderline == null) {
                    return;
                }
                // A whitespace-only name such as "   " counts as blank here and disables submit.
                if (nameInput.getText() != null && nameInput.getText().toString().trim().isEmpty()) {
                    setFieldError(true, tempNameLayout, tempNameUnderline, getLocalizedString(R.string.name_empty_error));
                    setSubmitEnabled(false);
                } else {
                    setFieldError(false, tempNameLayout, tempNameUnderline, getLocalizedString(R.string.name_empty_error));

                    if ((tempEmailInput != null && presenter.isEmailRequired())) {
                        Editable emailText = tempEmailInput.getText();
                        setSubmitEnabled(!(emailText == null || emailText.toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailText.toString()).matches()));
                    } else {
                        setSubmitEnabled(true);
                    }
                }
                emailInput = tempEmailInput;
                nameLayout = tempNameLayout;
            }
        });
    }


    /**
     * Returns false when the context or views are missing. It uses TextUtils.isEmpty, so "   "
     * passes here even though the name watcher flags it. A null Editable falls into the else
     * branch and counts as valid.
     */
    private boolean validateName() {
        View tempNameUnderline = nameUnderline;
        if (getContext() == null || nameInput == null || tempNameUnderline == null) {

            return false;
        }
        if ((nameInput.getText() != null && TextUtils.isEmpty(nameInput.getText().toString()))) {
            setFieldError(true, nameLayout, tempNameUnderline, getLocalizedString(R.string.name_empty_error));
            if (nameLayout != null) {

                nameLayout.requestFocus();
            }
            // Recolors the underline even when nameLayout is null, a case in which setFieldError
            // does nothing.
            tempNameUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_color));
            return false;
        } else {
            setFieldError(false, nameLayout, tempNameUnderline, null);
            nameUnderline = tempNameUnderline;
            return true;
        }
    }

    /**
     * Uses commentUnderline as the underline of the email field, matching the focus handler
     * attached to emailInput. It returns false without showing an error when emailInput or its
     * text is null.
     */
    private boolean validateEmail() {
        if (emailLayout == null || commentUnderline == null) {
            return false;
        }

        if (emailInput != null && emailInput.getText() != null) {
            if (!(TextUtils.isEmpty(emailInput.getText().toString()))
                    && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                setFieldError(false, emailLayout, commentUnderline, null);

                return true;
            } else {
                setFieldError(true, emailLayout, commentUnderline, getLocalizedString(R.string.invalid_email_error));
                emailInput.requestFocus();
            }

        }
        return false;
    }

    /**
     * The "featureId" key must match the key onCreate reads back.
     */
    public static AddCommentFragment newInstance(long featureId) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putLong("featureId", featureId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When focused, the underline is 2dp and red if the layout already shows an error, otherwise
     * the primary color. When unfocused, it goes back to 1dp with the theme underline color, and
     * the tint resets to primary even while an error is shown.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        View tempNameUnderline = nameUnderline;
        TextInputLayout tempNameLayout = nameLayout;
        if (getContext() == null || tempNameUnderline == null) {

            return;
        }
        if (hasFocus) {

            tempNameUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            if (tempNameLayout != null && tempNameLayout.isErrorEnabled()) {
                InputLayoutUtils.setTintColor(tempNameLayout, ContextCompat.getColor(getContext(), R.color.error_color));
                tempNameUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_color));
            } else {
                InputLayoutUtils.setTintColor(tempNameLayout, Instabug.getPrimaryColor());
                tempNameUnderline.setBackgroundColor(Instabug.getPrimaryColor());
            }
        } else {

            InputLayoutUtils.setTintColor(tempNameLayout, Instabug.getPrimaryColor());
            tempNameUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.underline_color));
            tempNameUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        // The height was changed in the existing LayoutParams object, so a layout pass is needed
        // for the new height to appear.
        tempNameUnderline.requestLayout();
        nameUnderline = tempNameUnderline;
        nameLayout = tempNameLayout;
    }

    /**
     * Works for any field despite its parameter names. A null layout makes the call do nothing,
     * and when the layout is non-null the underline must also be non-null. Clearing the error
     * colors the underline primary only if the field's EditText has focus, then turns error mode
     * off so the error space collapses.
     */
    private void setFieldError(boolean error, TextInputLayout tempNameLayout, View tempNameUnderline, String errorMsg) {
        if (getContext() == null) {

            return;
        }
        if (tempNameLayout != null) {
            if (error) {

                tempNameLayout.setErrorEnabled(true);
                tempNameLayout.setError(errorMsg);
                InputLayoutUtils.setTintColor(tempNameLayout, ContextCompat.getColor(getContext(), R.color.error_color));
                tempNameUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_color));
            } else {

                InputLayoutUtils.setTintColor(tempNameLayout, Instabug.getPrimaryColor());
                tempNameLayout.setError(null);
                if (tempNameLayout.getEditText() != null && tempNameLayout.getEditText().isFocused()) {
                    tempNameUnderline.setBackgroundColor(Instabug.getPrimaryColor());
                } else {
                    tempNameUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.underline_color));
                }
                tempNameLayout.setErrorEnabled(false);
            }

        }

    }

    /**
     * Changes only emailUnderline and is attached to commentInput.
     */
    private void onEmailFocusChanged(View v, boolean hasFocus) {
        View tempEmailUnderline = emailUnderline;
        if (getContext() == null || tempEmailUnderline == null) {

            return;
        }

        if (hasFocus) {
            tempEmailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            tempEmailUnderline.setBackgroundColor(Instabug.getPrimaryColor());
        } else {
            tempEmailUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.underline_color));
            tempEmailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        tempEmailUnderline.requestLayout();
        emailUnderline = tempEmailUnderline;
    }

    /**
     * Attached to emailInput. It needs all four views and does nothing if any is missing.
     */
    private void onCommentFocusChanged(View v, boolean hasFocus) {
        View tempCommentUnderline = commentUnderline;
        TextInputLayout tempEmailLayout = emailLayout;
        TextInputLayout tempCommentLayout = commentLayout;
        if (getContext() == null || tempCommentUnderline == null || tempEmailLayout == null || tempCommentLayout == null) {
            return;
        }


        if (hasFocus) {
            tempCommentUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            // The error state of emailLayout is copied into commentLayout's error-enabled flag,
            // and emailLayout is tinted red or primary to match.
            if (emailLayout.isErrorEnabled()) {
                tempCommentLayout.setErrorEnabled(true);
                InputLayoutUtils.setTintColor(tempEmailLayout, ContextCompat.getColor(getContext(), R.color.error_color));
                tempCommentUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_color));
            } else {
                tempCommentLayout.setErrorEnabled(false);
                InputLayoutUtils.setTintColor(tempEmailLayout, Instabug.getPrimaryColor());
                tempCommentUnderline.setBackgroundColor(Instabug.getPrimaryColor());
            }
        } else {
            InputLayoutUtils.setTintColor(tempEmailLayout, Instabug.getPrimaryColor());
            tempCommentUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(getContext(), R.attr.underline_color));
            tempCommentUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        tempCommentUnderline.requestLayout();
        commentUnderline = tempCommentUnderline;
    }

    /**
     * Returns "" rather than null when the view or its text is missing, so the presenter always
     * gets a string.
     */
    @Override
    public String getEmail() {
        if (emailInput != null && emailInput.getText() != null) {
            return emailInput.getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_comment_fragment;
    }

    @Override
    protected String getTitle() {
        return getLocalizedString(R.string.add_comment_title);
    }

    /**
     * The back icon goes through presenter.onBackClicked to goBack, which triggers the host
     * activity's back press.
     */
    @Override
    protected ToolbarAction createToolbarAction() {
        return new ToolbarAction(R.drawable.ic_back, R.string.back, new ToolbarAction.ToolbarActionListener() {
            @Override
            public void onActionClicked() {

                presenter.onBackClicked();
            }
        }, ToolbarAction.ActionType.ICON);
    }

    /**
     * The submit action has icon id -1 and is a text action. initViews later finds its view by the
     * same R.string.submit id through findToolbarActionView, so the two must stay in step.
     */
    @Override
    protected void addMenuItems() {
        toolbarActions.add(new ToolbarAction(-1, R.string.submit, new ToolbarAction.ToolbarActionListener() {
            @Override
            public void onActionClicked() {
                presenter.onSubmitClicked();
            }
        }, ToolbarAction.ActionType.TEXT));
    }

    /**
     * Validation runs in order: name, then email only when the presenter says it is required, then
     * null views. The request always carries the email text, which may be empty when email is
     * optional.
     */
    @Override
    public void submit() {
        if (!validateName()) {
            return;
        }
        if (presenter.isEmailRequired() && !validateEmail()) {
            return;
        }

        if (nameInput == null || commentInput == null || emailInput == null) {
            return;
        }

        if (nameInput.getText() != null && commentInput.getText() != null && emailInput.getText() != null) {
            presenter.submitComment(new FeatureCommentRequest(featureId, nameInput.getText().toString(), commentInput.getText().toString(), emailInput.getText().toString()));
        } else {
            // Reached only when one of the three Editables is null; nothing is submitted in that
            // case.
            InstabugSDKLogger.error(this, "comment text is null");
        }

    }

    /**
     * Listeners are attached before loadUserInfo. The prefilled text arrives later, through a
     * background task and then a main-thread post, so setText fires the watchers, which can then
     * enable submit. The "*" suffix marks the name as required.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        nameLayout = view.findViewById(R.id.name_layout);
        commentLayout = (TextInputLayout) view.findViewById(R.id.comment_layout);

        emailLayout = view.findViewById(R.id.email_layout);
        nameInput = view.findViewById(R.id.name_input);
        if (nameLayout != null) {
            nameLayout.setHint(getLocalizedString(R.string.name_hint) + "*");
        }

        commentInput = view.findViewById(R.id.comment_input);

        emailInput = view.findViewById(R.id.email_input);

        nameUnderline = view.findViewById(R.id.name_underline);
        emailUnderline = view.findViewById(R.id.email_underline);
        commentUnderline = view.findViewById(R.id.comment_underline);

        hintView = view.findViewById(R.id.hint_text);

        InputLayoutUtils.setTintColor(nameLayout, Instabug.getPrimaryColor());
        InputLayoutUtils.setTintColor(commentLayout, Instabug.getPrimaryColor());
        InputLayoutUtils.setTintColor(emailLayout, Instabug.getPrimaryColor());

        attachListeners();
        presenter.loadUserInfo();
        presenter.refreshEmailRequirement();
        // Looked up after the listeners are attached. Watcher runs before this point would find a
        // null button and do nothing.
        submitButton = (TextView) findToolbarActionView(R.string.submit);
        // Sets the initial disabled state. Later edits or prefilled text re-evaluate it through
        // the watchers.
        setSubmitEnabled(false);

    }

    /**
     * Dismisses the dialog only when it was created and is currently showing.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null  && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        if (getHostActivity() == null) {
            return;
        }
        Toast.makeText(getHostActivity(), R.string.comment_submit_error, Toast.LENGTH_LONG).show();
    }

    /**
     * setText fires the email watcher, so the hint and submit state update as well.
     */
    @Override
    public void setEmail(String email) {
        if (emailInput != null) {
            emailInput.setText(email);
        }
    }

    @Override
    public void goBack() {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().onBackPressed();
    }

    @Override
    public String getComment() {
        if (commentInput != null && commentInput.getText() != null) {
            return commentInput.getText().toString();
        }
        return "";
    }

    @Override
    public void setComment(String comment) {
        if (commentInput != null) {
            commentInput.setText(comment);
        }
    }

    /**
     * Appends "*" to the email hint when email is required, matching the name hint's marker.
     */
    @Override
    public void setEmailRequired(boolean required) {
        if (emailLayout == null)
            return;
        emailLayout.setHint(required ? getLocalizedString(R.string.email_hint) + "*" : getLocalizedString(R.string.email_hint));
    }

    /**
     * Only a FeaturesRequestActivity host gets onCommentAdded and a back press. With any other
     * host activity, nothing happens.
     */
    @Override
    public void onSubmitSuccess() {
        if (getHostActivity() == null) {
            return;
        }
        if (getHostActivity() instanceof FeaturesRequestActivity) {
            ((FeaturesRequestActivity) getHostActivity()).onCommentAdded();
            getHostActivity().onBackPressed();
        }
    }

    /**
     * Builds the dialog once: it cannot be cancelled and its spinner is tinted with the primary
     * color. A call while it is showing returns early, and a dismissed dialog is shown again.
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    public void showProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        } else {
            if (getHostActivity() == null) {
                return;
            }
            progressDialog = new ProgressDialog(getHostActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getLocalizedString(R.string.sending_comment));
            ProgressBar progressBar = new ProgressBar(getHostActivity(), null, android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(Instabug.getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
            progressDialog.setIndeterminateDrawable(progressBar.getIndeterminateDrawable());
        }

        progressDialog.show();
    }

    /**
     * The presenter must exist before initViews runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddCommentPresenter(this);
        if (getArguments() != null) {
            featureId = getArguments().getLong("featureId");
        }
    }

    /**
     * Hides the soft keyboard when the fragment stops, if a host activity is still attached.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (getHostActivity() != null) {
            KeyboardUtils.hide(getHostActivity());
        }
    }


}
