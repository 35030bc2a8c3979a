/*
 * Presents three setup options and forwards each button press to the host activity, which must
 * implement SetupChoiceListener. The fragment itself makes no decision about what each choice
 * does.
 */
package io.kontakt.installer_app.installer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.kontakt.installer_app.R;

public class InstallerSetupChoiceFragment extends Fragment {

    private SetupChoiceListener listener;

    public interface SetupChoiceListener {

        void onUseGuidelinesChosen();

        void onOmitGuidelinesChosen();

        void onInstallLaterChosen();
    }

    public static InstallerSetupChoiceFragment newInstance() {
        return new InstallerSetupChoiceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking the host here makes a wrong host fail at attach time instead of at the first
        // click.
        if (context instanceof SetupChoiceListener) {
            listener = (SetupChoiceListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SetupChoiceListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setup_choice, container, false);
        // Binds the three buttons to the @OnClick methods below; without this call they do
        // nothing.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets the activity be released. The click handlers below assume
        // the fragment is still attached, since they use listener without a null check.
        this.listener = null;
    }

    @OnClick(R.id.useGuidelinesButton)
    void onUseGuidelines() {
        listener.onUseGuidelinesChosen();
    }

    @OnClick(R.id.omitGuidelinesButton)
    void onOmitGuideLines() {
        listener.onOmitGuidelinesChosen();
    }

    @OnClick(R.id.setupLaterButton)
    void onInstallLater() {
        listener.onInstallLaterChosen();
    }
}
