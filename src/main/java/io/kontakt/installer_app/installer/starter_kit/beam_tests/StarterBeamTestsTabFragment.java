/*
 * Shows the Portal Beam's unique id and room, hosts the tests engine in a child container, and on
 * Next runs a chain of asynchronous steps: beam room assignment, Portal Light unique id lookup by
 * MAC address, Portal Light room assignment, then navigation onward. Each step starts only from
 * the previous step's success callback, and an error at any step ends the chain with an OK dialog.
 * Callbacks go through runOnUiThread wrappers before touching views or dialogs. One dialog at a
 * time is tracked in messageDialog, and each new dialog first dismisses the tracked one.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.interfaces.Producer;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.queries.AssignerListener;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.dialog.DeleteAndAssignDevicePromptDialogFactory;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Runs the beam tests. On Next it assigns the Portal Beam to a room, then fetches and assigns the
 * Portal Light, and moves on once both succeed.
 */
public class StarterBeamTestsTabFragment extends InstallerSetupTabFragment<StarterBeamTestsControllerProvider> {
    /**
     * Used as the log tag and as the fragment tag for every dialog shown here.
     */
    private static final String TAG = StarterBeamTestsTabFragment.class.getSimpleName();

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.starter_beams_test_progress_bar)
    ProgressBar progressBar;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.starter_beam_test_unique_id)
    TextView beamUniqueId;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.starter_beam_test_room)
    TextView beamRoom;

    @Inject
    BeaconRoomAssigner beaconRoomAssigner;

    @Inject
    PortalLightRoomAssigner portalLightRoomAssigner;

    @Inject
    PortalLightUniqueIdFetcher portalLightUniqueIdFetcher;

    /**
     * The dialog last shown through showDialog, or null when none has been shown or it has been
     * dismissed here.
     */
    private MessageDialogKt messageDialog;

    /**
     * Created in onAttach, before any view exists, and passed to every dialog this fragment
     * builds.
     */
    private MessageDialogViewModel messageDialogViewModel;

    public static StarterBeamTestsTabFragment newInstance() {
        return new StarterBeamTestsTabFragment();
    }

    @Override
    public void goNext() {
        // Nothing is assigned until the tests engine reports that all tests passed.
        if (navigationListener.getController().isAllPassed()) {
            assignBeamToRoom();
        } else {
            showErrorDialog("You have to perform all of the tests before you can proceed!");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so each dialog built later gets the same view model instance.
        messageDialogViewModel = new ViewModelProvider(this).get(MessageDialogViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_starter_beam_tests, container, false);
        // Fills the @Bind fields through the generated view binder; populateBeamInfo and
        // setLoadingState depend on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    // Permission results are handled by the embedded tests engine fragment
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Uses the same container id as setupTestsEngine, so it finds the engine fragment attached
        // there and forwards the permission result to it.
        TestsEngineFragment fragment = (TestsEngineFragment) getChildFragmentManager().findFragmentById(2131362937);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Beam info is filled in before the tests engine starts. Next stays enabled until a
        // loading state turns it off.
        populateBeamInfo();
        navigationListener.setNextEnabled(true);
        setupTestsEngine();
    }

    private void setupTestsEngine() {
        // Attaches the engine in the child container with a view model scoped to this fragment;
        // navigationListener is passed because it is also a TestsEngineControllerProvider.
        TestsEngineFragment.attach(
                new ViewModelProvider(this).get(TestsEngineFragment.TestsPhaseViewModel.class),
                this,
                getChildFragmentManager(),
                2131362937,
                navigationListener
        );
    }

    private void assignBeamToRoom() {
        // The lambda receives loading changes from the assigner and mirrors them on the UI thread;
        // success continues through the listener's onAssigned.
        beaconRoomAssigner.assign(createBeamAssignerListener(), isLoading -> setLoadingStateOnUiThread(isLoading));
    }

    private void fetchPortalLightUniqueId() {
        StarterBeamTestsController controller = navigationListener.getController();
        // Loading is switched on by hand because the fetcher takes no loading callback; both
        // outcomes switch it off before going on.
        setLoadingStateOnUiThread(true);
        portalLightUniqueIdFetcher.fetchUniqueId(controller.getMacAddress(), new PortalLightUniqueIdFetcher.UniqueIdListener() {
            @Override
            public void onUniqueId(String uniqueId) {
                setLoadingStateOnUiThread(false);
                // The unique id is captured by the Portal Light listener for both getRoomId and
                // getItem.
                assignPortalLight(uniqueId);
            }

            @Override
            public void onError(String message) {
                setLoadingStateOnUiThread(false);
                showErrorDialog("Error assigning your Portal Light to the location: " + message);
            }
        });
    }

    /**
     * The controller is read once, when the listener is built, and getRoomId and getItem both use
     * it.
     */
    private AssignerListener<Sensor> createBeamAssignerListener() {
        StarterBeamTestsController controller = navigationListener.getController();
        return new AssignerListener<Sensor>() {
            @Override
            public void onError(Throwable e) {
                showErrorDialog("Cannot assign your Portal Beam to the selected room: " + e.getMessage());
            }

            @Override
            public void onAssigned(List<Sensor> items) {
                Toast.makeText(getContext(), "Success assigning your Portal Beam to the room", Toast.LENGTH_SHORT).show();
                // The Portal Light step starts only after the beam is assigned, so a beam failure
                // never reaches it.
                fetchPortalLightUniqueId();
            }

            @Override
            public String getRoomId() {
                return controller.getModel();
            }

            @Override
            public void showPrompt(String message, Runnable onConfirmed) {
                // onConfirmed goes to the delete-and-assign dialog, which is shown through
                // showDialog and so replaces any open dialog.
                showDialog(() -> createDialog(message, onConfirmed));
            }

            private MessageDialogKt createDialog(String message, Runnable onConfirmed) {
                String errorMessage = "Error assigning your Portal Beam to the location: " + message;
                return DeleteAndAssignDevicePromptDialogFactory.Companion.createDialog(errorMessage, StarterBeamTestsTabFragment.this, messageDialogViewModel, onConfirmed);
            }

            @Override
            public Sensor getItem() {
                return controller.getSensor();
            }
        };
    }

    /**
     * Last step: assigns the gateway found for the fetched unique id and, on success, tells the
     * navigation listener to advance.
     */
    private void assignPortalLight(final String uniqueId) {
        StarterBeamTestsController controller = navigationListener.getController();
        portalLightRoomAssigner.assign(new AssignerListener<Gateway>() {
            @Override
            public void onError(Throwable e) {
                showErrorDialog("Error assigning your Portal Light to the location: " + e.getMessage());
            }

            @Override
            public void onAssigned(List<Gateway> items) {
                navigationListener.goNext();
            }

            @Override
            public String getRoomId() {
                // Here the fetched unique id is the room id, whereas the beam step takes its room
                // id from getModel.
                return uniqueId;
            }

            @Override
            public void showPrompt(String message, Runnable onConfirmed) {
                showDialog(() -> createDialog(message, onConfirmed));
            }

            private MessageDialogKt createDialog(String message, Runnable onConfirmed) {
                String errorMessage = "Error assigning your Portal Light to the location: " + message;
                return DeleteAndAssignDevicePromptDialogFactory.Companion.createDialog(errorMessage, StarterBeamTestsTabFragment.this, messageDialogViewModel, onConfirmed);
            }

            @Override
            public Gateway getItem() {
                return controller.findGateway(uniqueId);
            }
        }, isLoading -> setLoadingStateOnUiThread(isLoading));
    }

    private void populateBeamInfo() {
        StarterBeamTestsController controller = navigationListener.getController();
        // Needs the bound views, so it must run after ButterKnife.bind; onViewCreated gives that
        // order.
        beamUniqueId.setText(controller.getUniqueId());
        beamRoom.setText(controller.getRoomName());
    }

    private void dismissMessageDialog() {
        // With no tracked dialog, calling dismiss on null throws, and the catch logs a warning and
        // leaves messageDialog as it was.
        try {
            messageDialog.dismiss();
            messageDialog = null;
        } catch (NullPointerException e) {
            Log.w(TAG, "Tried to close message dialog, but it was already dismissed");
        }
    }

    private void showMessageDialog(Producer<MessageDialogKt> messageDialogProducer) {
        // The producer runs here, inside the UI thread task, so the dialog is also created on the
        // UI thread.
        messageDialog = messageDialogProducer.produce();
        messageDialog.show(getChildFragmentManager(), TAG);
    }

    private MessageDialogKt createErrorDialog(String message) {
        return MessageDialogKt.Companion.createOkDialog("Error", message, StarterBeamTestsTabFragment.this, messageDialogViewModel);
    }

    private void setLoadingState(boolean loading) {
        // Next is disabled while a request is in flight and re-enabled when it ends.
        navigationListener.setNextEnabled(!loading);
        // GONE rather than hidden, so the bar takes no space when idle.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void dismissMessageDialogOnUiThread() {
        requireActivity().runOnUiThread(() -> dismissMessageDialog());
    }

    private void showMessageDialogOnUiThread(Producer<MessageDialogKt> messageDialogProducer) {
        requireActivity().runOnUiThread(() -> showMessageDialog(messageDialogProducer));
    }

    private void showDialog(Producer<MessageDialogKt> messageDialogProducer) {
        // runOnUiThread runs a task at once on the UI thread or posts it otherwise, and both cases
        // keep this order, so the old dialog is dismissed before the new one is created and shown.
        dismissMessageDialogOnUiThread();
        showMessageDialogOnUiThread(messageDialogProducer);
    }

    /**
     * Both the test gate message and every failed step end up in an OK dialog titled Error.
     */
    private void showErrorDialog(String message) {
        showDialog(() -> createErrorDialog(message));
    }

    private void setLoadingStateOnUiThread(boolean state) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // a callback arrives.
        requireActivity().runOnUiThread(() -> setLoadingState(state));
    }
}
