/*
 * Shows a dialog of checkboxes for choosing a set of PacketType values, and writes the confirmed
 * choice back into the view-model item it was given. newInstance stores the firmware version and
 * model code in the arguments, and onCreate reads them back. The caller's setItem fills
 * availablePackets from the item's choices and selectedPackets from its current value.
 * onCreateDialog inflates and binds the layout, then onActivityCreated hides rows outside
 * availablePackets, ticks the selected ones, and applies the shuffling and EID rules, so setItem
 * must run before onActivityCreated. Checkbox handlers keep selectedPackets in step with the
 * boxes, and the OK button validates that set before storing it and calling changeCallback.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.common.utils.VersionUtils;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ChoiceAdapterItem;
import io.kontakt.installer_app.preview.common.viewmodel.PacketsViewModelItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PacketChoiceDialogFragment extends BaseEditDialogFragment {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.ibeacon_checkbox)
    CheckBox iBeaconCheckbox;

    @Bind(R.id.uid_checkbox)
    CheckBox uidCheckbox;

    @Bind(R.id.url_checkbox)
    CheckBox urlCheckbox;

    @Bind(R.id.tlm_checkbox)
    CheckBox tlmCheckbox;

    @Bind(R.id.eid_checkbox)
    CheckBox eidCheckbox;

    @Bind(R.id.etlm_checkbox)
    CheckBox etlmCheckbox;

    @Bind(R.id.kontakt_checkbox)
    CheckBox kontaktCheckbox;

    @Bind(R.id.kontakt_tlm_checkbox)
    CheckBox kontaktTlmCheckbox;

    @Bind(R.id.button_ibeacon_checkbox)
    CheckBox buttonIBeaconCheckbox;

    @Bind(R.id.kontakt_location_checkbox)
    CheckBox kontaktLocationCheckbox;

    @Bind(R.id.people_detection_checkbox)
    CheckBox peopleDetectionCheckbox;

    @Bind(R.id.ibeacon_field)
    FrameLayout ibeaconField;

    @Bind(R.id.uid_field)
    FrameLayout uidField;

    @Bind(R.id.url_field)
    FrameLayout urlField;

    @Bind(R.id.tlm_field)
    FrameLayout tlmField;

    @Bind(R.id.eid_field)
    FrameLayout eidField;

    @Bind(R.id.etlm_field)
    FrameLayout etlmField;

    @Bind(R.id.kontakt_field)
    FrameLayout kontaktField;

    @Bind(R.id.kontakt_location_field)
    FrameLayout kontaktLocationField;

    @Bind(R.id.kontakt_tlm_field)
    FrameLayout kontaktTlmField;

    @Bind(R.id.button_ibeacon_field)
    FrameLayout buttonIBeaconField;

    @Bind(R.id.people_detection_field)
    FrameLayout peopleDetectionField;

    /**
     * Packet types whose rows stay visible. Only setItem fills this set, from the item's choice
     * labels, and only hideUnavailableFields reads it. If setItem is never called, the set stays
     * empty and every row is hidden.
     */
    private final Set<PacketType> availablePackets = new HashSet<>();

    /**
     * The working selection that the checkbox handlers edit. setItem seeds it from the item's
     * value, and it is passed to the item's setValue only after OK passes validation, so closing
     * with Cancel never calls setValue.
     */
    private final Set<PacketType> selectedPackets = new HashSet<>();

    /**
     * Rebuilt from the arguments in onCreate. deviceModel decides which validation
     * confirmSelection runs, and firmwareVersion is compared with "2.3" in validateKontaktPackets.
     */
    private Model deviceModel;

    private String firmwareVersion;

    // URL and TLM packets are not offered while shuffling is enabled.
    private void hideUrlAndTlmForShuffled() {
        // This runs after restoreCheckboxes, so URL and TLM may already be ticked. Removing them
        // from selectedPackets here is what keeps them out of the saved value, since their rows
        // are then hidden and can't be clicked.
        if (shufflingEnabled) {
            title.setText(R.string.devices_device_packets_shuffled);
            selectedPackets.remove(PacketType.EDDYSTONE_TLM);
            selectedPackets.remove(PacketType.EDDYSTONE_URL);
            urlField.setVisibility(View.GONE);
            tlmField.setVisibility(View.GONE);
        }
    }

    /**
     * A validation failure shows the exception's message in a long toast and returns early,
     * leaving the dialog open with the current selection. Any exception thrown in the try takes
     * this path, including one from canTransmitBaseFrames. In the Kontakt branch, the rule that
     * KONTAKT or KONTAKT_LOCATION must be present already rules out an empty set.
     */
    private void confirmSelection(AlertDialog dialog, View button) {
        try {
            if (DeviceUtilsWrapper.canTransmitBaseFrames(deviceModel)) {
                validateKontaktPackets();
            } else {
                validateNotEmpty();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        ((PacketsViewModelItem) item).setValue(selectedPackets);
        changeCallback.onChanged();
        dialog.dismiss();
    }

    private void bindPositiveButton(final AlertDialog dialog, DialogInterface dialogInterface) {
        // getButton returns the button only after the dialog has been shown, which is why this
        // runs from the show listener. A listener set directly on the button replaces
        // AlertDialog's own handler, which would dismiss the dialog automatically; so the dialog
        // closes only when confirmSelection calls dismiss.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(b -> confirmSelection(dialog, b));
    }

    /**
     * The model is stored as its integer code and turned back into a Model with Model.fromCode in
     * onCreate. The framework keeps fragment arguments when it recreates a fragment, but it does
     * not keep the sets that setItem fills. deviceModel must be non-null, or getCode throws.
     */
    public static PacketChoiceDialogFragment newInstance(String firmwareVersion, Model deviceModel) {
        Bundle args = new Bundle();
        args.putString("device_fw", firmwareVersion);
        args.putInt("device_model", deviceModel.getCode());
        PacketChoiceDialogFragment dialogFragment = new PacketChoiceDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * This only ticks boxes and never unticks them, so a type outside selectedPackets keeps
     * whatever state the layout gave its box.
     */
    private void restoreCheckboxes() {
        for (PacketType packetType : PacketType.values()) {
            if (selectedPackets.contains(packetType)) {
                switch (packetType) {
                    case IBEACON:
                        iBeaconCheckbox.setChecked(true);
                        break;
                    case EDDYSTONE_UID:
                        uidCheckbox.setChecked(true);
                        break;
                    case EDDYSTONE_URL:
                        urlCheckbox.setChecked(true);
                        break;
                    case EDDYSTONE_TLM:
                        tlmCheckbox.setChecked(true);
                        break;
                    case EDDYSTONE_EID:
                        eidCheckbox.setChecked(true);
                        break;
                    case EDDYSTONE_ETLM:
                        etlmCheckbox.setChecked(true);
                        break;
                    case KONTAKT:
                        kontaktCheckbox.setChecked(true);
                        break;
                    case KONTAKT_LOCATION:
                        kontaktLocationCheckbox.setChecked(true);
                        break;
                    case KONTAKT_TLM:
                        kontaktTlmCheckbox.setChecked(true);
                        break;
                    case BUTTON_IBEACON:
                        buttonIBeaconCheckbox.setChecked(true);
                        break;
                    case PEOPLE_DETECTION_FRAME:
                        peopleDetectionCheckbox.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Walks every PacketType and hides the row of each one missing from availablePackets. Hiding a
     * row does not remove its type from selectedPackets, so a selected type that is not available
     * is still saved on OK.
     */
    private void hideUnavailableFields() {
        for (PacketType p : PacketType.values()) {
            if (!availablePackets.contains(p)) {
                switch (p) {
                    case IBEACON:
                        ibeaconField.setVisibility(View.GONE);
                        break;

                    case EDDYSTONE_UID:
                        uidField.setVisibility(View.GONE);
                        break;

                    case EDDYSTONE_URL:
                        urlField.setVisibility(View.GONE);
                        break;

                    case EDDYSTONE_TLM:
                        tlmField.setVisibility(View.GONE);
                        break;

                    case EDDYSTONE_EID:
                        eidField.setVisibility(View.GONE);
                        break;

                    case EDDYSTONE_ETLM:
                        etlmField.setVisibility(View.GONE);
                        break;

                    case KONTAKT:
                        kontaktField.setVisibility(View.GONE);
                        break;

                    case KONTAKT_LOCATION:
                        kontaktLocationField.setVisibility(View.GONE);
                        break;

                    case KONTAKT_TLM:
                        kontaktTlmField.setVisibility(View.GONE);
                        break;

                    case BUTTON_IBEACON:
                        buttonIBeaconField.setVisibility(View.GONE);
                        break;

                    case PEOPLE_DETECTION_FRAME:
                        peopleDetectionField.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    private void setupShowListener(AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> bindPositiveButton(dialog, dialogInterface));
    }

    private void updateSelection(CheckBox checkbox, PacketType packetType) {
        // Runs after CompoundButton has toggled the box, so isChecked is the new state. Adding a
        // type that is already in the set, or removing one that is absent, changes nothing.
        if (checkbox.isChecked()) {
            selectedPackets.add(packetType);
        } else {
            selectedPackets.remove(packetType);
        }
    }

    private void validateNotEmpty() throws Exception {
        if (selectedPackets.isEmpty()) {
            throw new Exception("Select at least one packet.");
        }
    }

    private void validateKontaktPackets() throws Exception {
        // Example: with the selection {KONTAKT_LOCATION, IBEACON}, if
        // isOlderVersion(firmwareVersion, "2.3") returns true, this throws "Select Kontakt
        // packet.". Otherwise the second check passes, because KONTAKT_LOCATION is present. The
        // second check can fail only when validationNeeded is false, since passing the first check
        // with validation needed means KONTAKT is already present.
        boolean validationNeeded = VersionUtils.isOlderVersion(firmwareVersion, "2.3");
        if (validationNeeded && !selectedPackets.contains(PacketType.KONTAKT)) {
            throw new Exception("Select Kontakt packet.");
        }
        if (!selectedPackets.contains(PacketType.KONTAKT) && !selectedPackets.contains(PacketType.KONTAKT_LOCATION)) {
            throw new Exception("Select either Kontakt or Kontakt Location packet.");
        }
    }

    // Selecting ETLM also selects EID.
    private void ensureEidForEtlm() {
        // With ETLM selected, EID can't be unticked: onEidCheckboxClick removes EID, and this call
        // adds it back and ticks the box again.
        if (selectedPackets.contains(PacketType.EDDYSTONE_ETLM) && !selectedPackets.contains(PacketType.EDDYSTONE_EID)) {
            selectedPackets.add(PacketType.EDDYSTONE_EID);
            eidCheckbox.setChecked(true);
        }
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_edit_packet_choice, null);
        // ButterKnife.bind fills the @Bind fields from the inflated view, so title and every later
        // view access depend on this line running first.
        ButterKnife.bind(this, view);
        title.setText(R.string.devices_device_packets);

        // The positive button gets a null listener here, and its real handler is attached in the
        // show listener. The empty negative listener leaves only the default dismiss.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), getTheme())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                })
                .setView(view)
                .create();

        setupShowListener(dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. restoreCheckboxes ticks boxes before hideUrlAndTlmForShuffled
        // removes URL and TLM from the set, and ensureEidForEtlm runs last so it checks the set
        // after that removal.
        hideUnavailableFields();
        restoreCheckboxes();
        hideUrlAndTlmForShuffled();
        ensureEidForEtlm();
    }

    @OnClick(R.id.button_ibeacon_checkbox)
    void onButtonIBeaconCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.BUTTON_IBEACON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns the Bundle that newInstance set. A fragment created without those
        // arguments throws here.
        firmwareVersion = getArguments().getString("device_fw");
        deviceModel = Model.fromCode(getArguments().getInt("device_model"));
    }

    @Override
    public void onDestroyView() {
        // Runs the binder's unbind, which nulls every view field before the base class tears the
        // view down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.eid_checkbox)
    void onEidCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.EDDYSTONE_EID);
        ensureEidForEtlm();
    }

    @OnClick(R.id.etlm_checkbox)
    void onEtlmCheckboxClick(CheckBox checkbox) {
        // Ticking ETLM adds it and then adds EID too. Unticking ETLM removes only ETLM and leaves
        // EID selected.
        updateSelection(checkbox, PacketType.EDDYSTONE_ETLM);
        ensureEidForEtlm();
    }

    @OnClick(R.id.ibeacon_checkbox)
    void onIBeaconCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.IBEACON);
    }

    @OnClick(R.id.kontakt_checkbox)
    void onKontaktCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.KONTAKT);
    }

    @OnClick(R.id.kontakt_location_checkbox)
    void onKontaktLocationCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.KONTAKT_LOCATION);
    }

    @OnClick(R.id.kontakt_tlm_checkbox)
    void onKontaktTlmCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.KONTAKT_TLM);
    }

    @OnClick(R.id.people_detection_checkbox)
    void onPeopleDetectionCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.PEOPLE_DETECTION_FRAME);
    }

    @OnClick(R.id.tlm_checkbox)
    void onTlmCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.EDDYSTONE_TLM);
    }

    @OnClick(R.id.uid_checkbox)
    void onUidCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.EDDYSTONE_UID);
    }

    @OnClick(R.id.url_checkbox)
    void onUrlCheckboxClick(CheckBox checkbox) {
        updateSelection(checkbox, PacketType.EDDYSTONE_URL);
    }

    @Override
    public void setItem(BaseViewModelItem<?> item, boolean shufflingEnabled) {
        // This must be called before the dialog reaches onActivityCreated. Each choice label
        // becomes a PacketType through PacketType.fromShortName. A null choice list leaves
        // availablePackets empty, so every row is hidden.
        super.setItem(item, shufflingEnabled);

        availablePackets.clear();
        List<ChoiceAdapterItem> packetChoices = item.getChoices();
        if (packetChoices != null) {
            for (ChoiceAdapterItem packetChoice : packetChoices) {
                availablePackets.add(PacketType.fromShortName(packetChoice.getLabel()));
            }
        }
        // Both sets are cleared before they are filled, so a second setItem call replaces the
        // earlier state instead of merging with it. The raw Collection cast adds the item's value
        // without a generic type check. The item must be a PacketsViewModelItem, or the cast
        // throws ClassCastException.
        selectedPackets.clear();
        selectedPackets.addAll((Collection) ((PacketsViewModelItem) item).getValue());
    }

}
