/*
 * Custom dialog with a title, a message, an optional image or font icon, and up to two buttons.
 * newInstance copies the builder's values into the arguments bundle and keeps the click listeners
 * and the cancelable flag on the instance. onCreateView inflates the layout; onViewCreated binds
 * the views, fills in the texts, then sets up the image, icon and buttons from the bundle. An
 * image or icon id of -1 hides that view, and only a non-null button text makes its button visible
 * and clickable.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.ViewUtils;

public class KontaktDialogFragment extends BaseDialogFragment {

    /**
     * These views are set by ButterKnife.bind in onViewCreated and cleared in onDestroyView, so
     * they can be used only between those two calls.
     */
    @Bind(R.id.kontakt_dialog_title)
    TextView titleText;
    @Bind(R.id.kontakt_dialog_message)
    TextView messageText;
    @Bind(R.id.kontakt_dialog_image)
    ImageView image;
    @Bind(R.id.kontakt_dialog_font_icon)
    TextView fontIcon;
    @Bind(R.id.kontakt_dialog_ok_button)
    Button okButton;
    @Bind(R.id.kontakt_dialog_cancel_button)
    Button cancelButton;

    /**
     * Package-private; create assigns these directly rather than passing them through the bundle.
     */
    DialogInterface.OnClickListener okListener;
    DialogInterface.OnClickListener cancelListener;

    private void setupFontIcon() {

        // -1 is the builder's default and means no icon was set.
        if (getArguments().getInt("font icon id") != -1) {
            ViewUtils.setIconText(getContext(), fontIcon, getArguments().getInt("font icon id"));

            // The stored color id is read only in this branch, so it needs to be a valid color
            // resource only when an icon is set.
            fontIcon.setTextColor(getResources().getColor(getArguments().getInt("font icon color id")));
        } else {
            fontIcon.setVisibility(View.GONE);
        }
    }

    private void setupImage() {
        // Uses the same -1 default as the icon; any other value is used as a drawable resource id.
        if (getArguments().getInt("image res id") != -1) {
            image.setImageResource(getArguments().getInt("image res id"));
        } else {
            image.setVisibility(View.GONE);
        }
    }

    protected static KontaktDialogFragment newInstance(Dialogs.Builder builder) {
        return create(builder.getTitle(), builder.getMessage(), builder.getImageResId(),
                builder.getOkText(), builder.getCancelText(), builder.getPositiveListener(),
                builder.getNegativeListener(), builder.isCancelable(), builder.getFontIconId(),
                builder.getFontIconColorId());
    }

    /**
     * Every value goes into the bundle except the listeners, which are kept as fields, and
     * cancelable, which is applied to the fragment directly.
     */
    private static KontaktDialogFragment create(String title,
                                                String message,
                                                int imageResId,
                                                String okText,
                                                String cancelText,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener,
                                                boolean cancelable,
                                                int fontIconId,
                                                int fontColor) {
        KontaktDialogFragment dialogFragment = new KontaktDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("message of dialog", message);
        bundle.putString("title of a dialog", title);
        bundle.putInt("image res id", imageResId);
        bundle.putString("ok button", okText);
        bundle.putString("cancel button", cancelText);
        bundle.putInt("font icon id", fontIconId);
        bundle.putInt("font icon color id", fontColor);

        dialogFragment.okListener = positiveListener;
        dialogFragment.cancelListener = negativeListener;
        dialogFragment.setArguments(bundle);
        // Passed to the fragment, which applies it to its dialog; when false, the back key does
        // not close it.
        dialogFragment.setCancelable(cancelable);
        // STYLE_NO_TITLE removes the window's own title bar because the layout has its own title
        // view; theme 0 keeps the default theme.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        return dialogFragment;
    }

    private void setupButtons() {
        String ok = getArguments().getString("ok button");
        String cancel = getArguments().getString("cancel button");

        // With a null text, the button keeps its layout state and gets no listener here.
        if (ok != null) {
            okButton.setText(ok);
            okButton.setVisibility(View.VISIBLE);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (okListener != null) {
                        // With a listener the dialog is not closed here: the listener gets the
                        // dialog and which=0, and it must dismiss the dialog itself if needed.
                        okListener.onClick(getDialog(), 0);
                    } else {
                        // Without a listener, a click just closes the dialog.
                        dismiss();
                    }
                }
            });
        }

        if (cancel != null) {
            cancelButton.setText(cancel);
            cancelButton.setVisibility(View.VISIBLE);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListener != null) {
                        cancelListener.onClick(getDialog(), 0);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_kontakt_message, container);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view hierarchy is torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every step after it uses the bound fields.
        ButterKnife.bind(this, view);

        titleText.setText(getArguments().getString("title of a dialog"));
        messageText.setText(getArguments().getString("message of dialog"));

        // The three setup steps each work on their own views, so their order does not matter once
        // binding is done.
        setupImage();
        setupFontIcon();
        setupButtons();
    }
}
