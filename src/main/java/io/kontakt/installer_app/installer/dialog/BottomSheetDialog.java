/*
 * Base for dialogs that slide up from the bottom of the screen. onCreateDialog inflates a shared
 * container, inserts the subclass's layout from getLayoutId into it, and binds the ButterKnife
 * fields. It then styles the window full width at the bottom with a transparent background.
 * Subclasses set up their views in onDialogCreated, by which point the views are bound.
 */
package io.kontakt.installer_app.installer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public abstract class BottomSheetDialog extends DialogFragment {

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.root)
    LinearLayout root;

    private void applyWindowStyle(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The attributes object is changed in place, but the window applies the changes only when
        // setAttributes is called.
        dialog.getWindow().setAttributes(createLayoutParams(dialog));
    }

    private LayoutParams createLayoutParams(Dialog dialog) {
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    protected void onDialogCreated(Dialog dialog) {

    }

    @SuppressLint("InflateParams")
    private View createContentView() {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.bottom_dialog_container_layout, null);
        LinearLayout containerRoot = rootView.findViewById(R.id.root);
        // Because it is inflated without a parent, the layout_ attributes on the child layout's
        // root element are not applied from the XML.
        View childView = inflater.inflate(getLayoutId(), null);
        containerRoot.addView(childView);
        // Binding against the dialog instance makes ButterKnife use the subclass's binder, which
        // calls the base binder first, so root and the subclass fields are all filled.
        ButterKnife.bind(BottomSheetDialog.this, rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(createContentView());
        applyWindowStyle(dialog);
        // The hook runs last, so the subclass sees bound views and the final window settings.
        onDialogCreated(dialog);
        return dialog;
    }


    protected abstract int getLayoutId();
}
