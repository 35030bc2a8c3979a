/*
 * Entry point for showing dialogs. A Builder gathers texts, icons, listeners, flags and a Type.
 * Builder.show turns it into the DialogFragment class matching the Type and adds it to a
 * FragmentManager under the given tag. Each fragment class reads only the builder fields it uses.
 * Progress dialogs skip the builder and are created directly as styled ProgressDialog objects.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.domain.validation.Validator;

public final class Dialogs {
    private static DialogFragment createFragment(Builder builder) {
        // Each of the four Type constants returns its own fragment; a null type throws
        // NullPointerException at the switch.
        switch (builder.type) {
            case ALERT: {
                return AlertDialogFragment.newInstance(builder);
            }
            case CHOICE:
                return ChoiceDialogFragment.newInstance(builder);
            case KONTAKT_INPUT: {
                return KontaktInputDialogFragment.create(builder);
            }
            case KONTAKT_MESSAGE: {
                return KontaktDialogFragment.newInstance(builder);
            }
        }
        return null;
    }


    public static ProgressDialog createProgressDialog(Context context, String title, String message) {
        ProgressDialog dialog =
                new ProgressDialog(new ContextThemeWrapper(context, R.style.KontaktProgressDialog));
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    private static DialogFragment showFragment(Builder builder, FragmentManager fm,
                                               String tag, boolean commitAllowingStateLoss){
        DialogFragment dialog = createFragment(builder);
        // With no fragment or no manager, nothing is shown and null is returned, so callers must
        // check the result.
        if (dialog != null && fm != null) {
            // commitAllowingStateLoss still commits after the host has saved its state, where
            // commit would throw IllegalStateException; a dialog added this way may not come back
            // after the host is restored.
            if (commitAllowingStateLoss) {
                fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().add(dialog, tag).commit();
            }
            return dialog;
        }
        return null;
    }

    /**
     * Shown at once and returned, so the caller can update or dismiss it later.
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        ProgressDialog dialog = createProgressDialog(context, title, message);
        dialog.show();
        return dialog;
    }

    public static class Builder {
        /**
         * -1 means unset. KontaktDialogFragment hides its icon view on this value, and hides its
         * image view when imageResId is -1.
         */
        private int fontIconId = -1;
        private int fontIconColorId = -1;
        private int imageResId = -1;
        private String title;
        private String message;
        private String okText;
        private String cancelText;
        private String secondaryText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Drawable icon;
        /**
         * False unless set. KontaktDialogFragment passes it to setCancelable; ChoiceDialogFragment
         * does not read it.
         */
        private boolean cancelable;
        private Type type;
        private Validator<String> validator;
        private KontaktInputDialogFragment.OnInputConfirmedListener inputListener;

        /**
         * The type is fixed at construction and decides which fragment show creates.
         */
        public Builder(Type type) {
            this.type = type;
        }

        public Builder setValidator(Validator<String> validator) {
            this.validator = validator;
            return this;
        }

        public DialogFragment show(FragmentManager fm, String tag) {
            // This path always commits allowing state loss; no plain-commit variant is exposed.
            return showFragment(this, fm, tag, true);
        }

        public String getCancelText() {
            return cancelText;
        }

        public int getFontIconId() {
            return fontIconId;
        }

        public int getFontIconColorId() {
            return fontIconColorId;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getImageResId() {
            return imageResId;
        }

        public String getSecondaryText() {
            return secondaryText;
        }

        public String getMessage() {
            return message;
        }

        public DialogInterface.OnClickListener getNegativeListener() {
            return negativeListener;
        }

        public String getOkText() {
            return okText;
        }

        public KontaktInputDialogFragment.OnInputConfirmedListener getInputListener() {
            return inputListener;
        }

        public DialogInterface.OnClickListener getPositiveListener() {
            return positiveListener;
        }

        public String getTitle() {
            return title;
        }

        public Validator<String> getValidator() {
            return validator;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set together because KontaktDialogFragment reads the color id, as a color resource, only
         * when the icon id is not -1.
         */
        public Builder setFontIcon(int fontIconId, int fontIconColorId) {
            this.fontIconId = fontIconId;
            this.fontIconColorId = fontIconColorId;
            return this;
        }

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setInputListener(KontaktInputDialogFragment.OnInputConfirmedListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Kinds of dialog fragment that createFragment can build, one fragment class per constant.
     */
    public enum Type {
        ALERT,
        CHOICE,
        KONTAKT_MESSAGE,
        KONTAKT_INPUT
    }
}
