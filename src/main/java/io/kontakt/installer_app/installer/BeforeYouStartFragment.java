/*
 * Shows the screen that comes before setup. The host activity must implement
 * BeforeYouStartListener, and pressing the ready button reports back through it. The hide checkbox
 * stores whether the user still counts as a first-time user.
 */
package io.kontakt.installer_app.installer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.InstallerPreferences;

import javax.inject.Inject;

public class BeforeYouStartFragment extends DaggerFragment {


    @Inject
    InstallerPreferences installerPreferences;

    private BeforeYouStartListener listener;

    public interface BeforeYouStartListener {

        void onSetupReady();
    }

    public static BeforeYouStartFragment newInstance() {
        return new BeforeYouStartFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that cannot receive onSetupReady fails at attach time instead of at the first
        // click.
        if (context instanceof BeforeYouStartListener) {
            listener = (BeforeYouStartListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BeforeYouStartListener");
        }
    }

    @OnCheckedChanged(R.id.textHide)
    void onCheckChanged(boolean isChecked) {
        // Stores the inverse of the box: checked saves firstTimeUser as false, and unchecked saves
        // true.
        installerPreferences.setFirstTimeUser(!isChecked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_before_you_start, container, false);
        // Binding connects textHide and buttonReady to the annotated handlers; without it neither
        // handler fires.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @OnClick(R.id.buttonReady)
    void onReadyClicked() {
        // Valid only between onAttach and onDetach, because onDetach clears listener.
        listener.onSetupReady();
    }
}
