/*
 * Shows a dialog with a title, a message, an optional image or font icon, a text input and up to
 * two buttons, and hands the entered text to a listener. create copies a Dialogs.Builder's values
 * into the argument Bundle, with the listener and validator stored as Serializable objects.
 * onViewCreated binds the views and reads the arguments back, restoring the listener and validator
 * before setupButtons and setupInput, which use the validator field. On OK, the optional validator
 * runs, and when it passes the text goes to the listener and the dialog closes.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.text.KontaktTextInput;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.preview.domain.validation.Validator;

import java.io.Serializable;

public class KontaktInputDialogFragment extends BaseDialogFragment {

    @Bind(R.id.dialog_title_text) TextView titleText;
    @Bind(R.id.dialog_message_text) TextView messageText;
    @Bind(R.id.dialog_icon_text) TextView fontIcon;
    @Bind(R.id.dialog_icon_drawable) ImageView image;
    @Bind(R.id.dialog_ok) Button okButton;
    @Bind(R.id.dialog_cancel) Button cancelButton;
    @Bind(R.id.dialog_input) KontaktTextInput inputEditText;

    /**
     * Restored from the arguments in onViewCreated; while it is null, notifyConfirmed does
     * nothing.
     */
    private OnInputConfirmedListener listener;
    /**
     * When null, OK confirms any text without validation and the input gets no validator.
     */
    private Validator<String> validator;

    protected static KontaktInputDialogFragment create(Dialogs.Builder dialogBuilder) {
        return KontaktInputDialogFragment.createWithArguments(
                dialogBuilder.getTitle(),
                dialogBuilder.getMessage(),
                dialogBuilder.getImageResId(),
                dialogBuilder.getOkText(),
                dialogBuilder.getCancelText(),
                dialogBuilder.getSecondaryText(),
                dialogBuilder.getInputListener(),
                dialogBuilder.getValidator(),
                dialogBuilder.getFontIconId(),
                dialogBuilder.getFontIconColorId());
    }

    /**
     * The string keys written here are read back by the setup methods, so both sides must use the
     * same key. A key renamed on one side only makes getString return null and getInt return 0.
     * The builder's secondary text becomes the input hint.
     */
    private static KontaktInputDialogFragment createWithArguments(
            String title,
            String message,
            int imageResId,
            String okText,
            String cancelText,
            String inputHint,
            OnInputConfirmedListener inputListener,
            Validator<String> validator,
            int fontIconId,
            int fontIconColorId) {

        KontaktInputDialogFragment fragment = new KontaktInputDialogFragment();
        Bundle args = new Bundle();
        args.putString("message of dialog", message);
        args.putString("title of a dialog", title);
        args.putInt("image res id", imageResId);
        args.putString("ok button", okText);
        args.putString("cancel button", cancelText);
        args.putString("input hint", inputHint);
        args.putSerializable("input listener", inputListener);
        args.putSerializable("validator", validator);
        args.putInt("font icon id", fontIconId);
        args.putInt("font icon color id", fontIconColorId);
        fragment.setArguments(args);
        // STYLE_NO_TITLE hides the platform title bar; the title is shown in the layout's own
        // titleText instead.
        fragment.setStyle(STYLE_NO_TITLE, 0);

        return fragment;
    }

    private void setupButtons() {
        String okButtonText = getArguments().getString("ok button");
        String cancelButtonText = getArguments().getString("cancel button");

        // A button whose text is null is not labelled, not made visible here and gets no click
        // handler.
        if (okButtonText != null) {
            okButton.setText(okButtonText);
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is read before validation. With a validator set,
                    // inputEditText.validate() decides, and a failed check leaves the dialog open
                    // with the text kept.
                    String text = inputEditText.getText();
                    if (validator == null) {
                        notifyConfirmed(text);
                        return;
                    }

                    if (inputEditText.validate()) {
                        notifyConfirmed(text);
                    }
                }
            });
        }
        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    private void setupInput() {
        inputEditText.setHint(getArguments().getString("input hint"));
        if (validator != null) {
            inputEditText.setValidator(validator);
        }
        inputEditText.clearEditText();
    }

    private void setupFontIcon() {
        // A value of -1 marks no icon and hides the view. The colour id is read only when an icon
        // is shown, and is resolved as a colour resource.
        if (getArguments().getInt("font icon id") != -1) {
            ViewUtils.setIconText(getContext(), fontIcon, getArguments().getInt("font icon id"));
            fontIcon.setTextColor(getResources().getColor(getArguments().getInt("font icon color id")));
        } else {
            fontIcon.setVisibility(View.GONE);
        }
    }

    private void setupImage() {
        // A value of -1 hides the image view instead of loading a resource.
        if (getArguments().getInt("image res id") != -1) {
            image.setImageResource(getArguments().getInt("image res id"));
        } else {
            image.setVisibility(View.GONE);
        }
    }

    private void notifyConfirmed(String inputContent) {
        // Without a listener, confirming does not dismiss, so OK then leaves the dialog open.
        if (listener != null) {
            listener.onInputConfirmed(inputContent);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_kontakt_input, container);
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields before the base class tears the view down, so the fragment
        // holds no views past this point.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        titleText.setText(getArguments().getString("title of a dialog"));

        messageText.setText(getArguments().getString("message of dialog"));
        setupImage();

        setupFontIcon();

        // Must be restored before setupButtons and setupInput, since both read the validator
        // field.
        listener = (OnInputConfirmedListener) getArguments().getSerializable("input listener");
        validator = (Validator<String>) getArguments().getSerializable("validator");

        setupButtons();

        setupInput();
    }

    /**
     * Extends Serializable so that an instance can be stored in the argument Bundle with
     * putSerializable.
     */
    public interface OnInputConfirmedListener extends Serializable {
        void onInputConfirmed(String input);
    }
}
