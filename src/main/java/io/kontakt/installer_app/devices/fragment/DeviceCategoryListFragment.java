/*
 * Hosts one device category's screen, holding a nearby-devices list and a stored-devices list as
 * child fragments and acting as the Contract for both. The category comes from the arguments set
 * by newInstance. getDeviceQuery turns it into an SQL clause over the model column, and
 * shouldRefresh asks the parent whether the category is active. The search view in the options
 * menu sends each text change to both children, and activity and permission results are passed on
 * to the nearby list. Calls from the parent reach a child only when it is found by id in the child
 * fragment manager.
 */
package io.kontakt.installer_app.devices.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.BaseFragmentContract;
import io.kontakt.installer_app.common.ui.ContractFragment;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.devices.DeviceCategory;
import io.kontakt.installer_app.installer.dialog.InstallerSetupChoiceDialog;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class DeviceCategoryListFragment extends ContractFragment<DeviceCategoryListFragment.Contract> implements
  NearbyDevicesFragment.Contract, SearchView.OnQueryTextListener, ApiDevicesListFragment.Contract {

    public static final String logTag = DeviceCategoryListFragment.class.getSimpleName();

    @Bind(R.id.main_action_button)
    Button installerMainActionButton;

    /**
     * Saved in onPause and put back in onResume, so the text typed before pausing is shown again
     * after resuming.
     */
    private CharSequence savedQuery;

    private SearchView searchView;

    private DeviceCategory category;

    private void onActionButtonClick(View v) {
        showSetupDialog();
    }

    /**
     * Builds the placeholder list for an SQL IN clause. Amount 3 gives "(?" then ",?" twice then
     * ")", which is "(?,?,?)"; amount 1 gives "(?)". The initial capacity is only a size hint, and
     * the builder grows as needed.
     */
    private String buildPlaceholders(int amount) {
        StringBuilder sb = new StringBuilder(amount * 2 - 1);
        sb.append("(?");
        for (int i = 1; i < amount; i++) {
            sb.append(",?");
        }
        sb.append(")");
        return sb.toString();
    }

    public DeviceCategoryListFragment() {
    }

    /**
     * The category is passed by enum name under "CATEGORY" and read back in onCreate with valueOf.
     */
    public static DeviceCategoryListFragment newInstance(DeviceCategory category) {
        DeviceCategoryListFragment fragment = new DeviceCategoryListFragment();
        Bundle args = new Bundle();
        args.putString("CATEGORY", category.name());
        fragment.setArguments(args);
        return fragment;
    }

    private void showSetupDialog() {
        InstallerSetupChoiceDialog dialog = InstallerSetupChoiceDialog.newInstance();
        dialog.show(getChildFragmentManager(), logTag);
    }

    /**
     * The child is looked up on each call; when it is not in the child fragment manager, the
     * action is skipped silently.
     */
    private void withApiFragment(ApiFragmentAction fragmentAction) {
        ApiDevicesListFragment fragment = (ApiDevicesListFragment) getChildFragmentManager()
                .findFragmentById(R.id.apiDevicesFragment);
        if (fragment != null) {
            fragmentAction.apply(fragment);
        }
    }

    private interface ApiFragmentAction {
        void apply(ApiDevicesListFragment fragment);
    }

    private void withNearbyFragment(NearbyFragmentAction fragmentAction) {
        NearbyDevicesFragment fragment = (NearbyDevicesFragment) getChildFragmentManager()
                .findFragmentById(R.id.nearbyDevicesFragment);
        if (fragment != null) {
            fragmentAction.apply(fragment);
        }
    }

    private interface NearbyFragmentAction {
        void apply(NearbyDevicesFragment fragment);

    }

    private void setupActionButton() {
        installerMainActionButton.setOnClickListener(v -> onActionButtonClick(v));
    }

    /**
     * Gives a one-based position in enum order, so the first constant gives 1. The same number
     * serves as the location request code and as the position sent to onCategorySelected.
     */
    private int computeCategoryPosition() {
        return category.ordinal() + 1;
    }

    void refreshNearbyList() {
        withNearbyFragment(NearbyDevicesFragment::resetScanUi);
    }

    /**
     * Losing focus collapses the search item and clears its text; clearing passes "" to
     * onQueryTextChange, which resets both lists' filters.
     */
    private void onSearchFocusChanged(MenuItem menuItem, View view, boolean hasFocus) {
        if (!hasFocus) {
            if (searchView != null) {
                menuItem.collapseActionView();
                searchView.setQuery("", false);
            }
        }
    }

    void refreshAllLists() {
        withNearbyFragment(NearbyDevicesFragment::scheduleInitialLoad);
        withApiFragment(ApiDevicesListFragment::refreshDevices);
    }

    @Override
    public void onDeviceSelected(ScannedDevice scannedDevice) {
        if (getContract() != null) {
            getContract().onDeviceSelected(scannedDevice);
        }
    }

    @Override
    public int getLocationRequestCode() {
        return computeCategoryPosition();
    }

    @Override
    public void openBluetoothSettings() {
        if (getContract() != null) {
            getContract().onCategorySelected(computeCategoryPosition());
        }
    }

    void resetAllLists() {
        withNearbyFragment(NearbyDevicesFragment::resetAdapterState);
        withApiFragment(ApiDevicesListFragment::resetAdapter);
    }

    /**
     * Collects model names for the category: GATEWAY takes gateway models, BEACON takes all
     * others, and any other category takes none. For example, with two gateway models the clause
     * is "model in (?,?)" with those two enum names as arguments.
     */
    @Override
    public Pair<String, String[]> getDeviceQuery() {
        ArrayList<String> modelsArray = new ArrayList<>();
        for (Model model : Model.values()) {
            if (category == DeviceCategory.GATEWAY) {
                if (DeviceUtils.isGateway(model)) {
                    modelsArray.add(model.name());
                }
            }
            if (category == DeviceCategory.BEACON) {
                if (!DeviceUtils.isGateway(model)) {
                    modelsArray.add(model.name());
                }
            }
        }
        String clause = "model in " + buildPlaceholders(modelsArray.size());
        String[] clauseArgs = modelsArray.toArray(new String[0]);
        return new Pair<>(clause, clauseArgs);
    }

    /**
     * Called by the stored-devices list before reloading on resume and after a sync, so only an
     * active category reloads.
     */
    @Override
    public boolean shouldRefresh() {
        return getContract().isCategoryActive(category);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        withNearbyFragment((fragment) -> fragment.onActivityResult(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Throws if the arguments lack a valid category name, so the fragment must be created
        // through newInstance.
        category = DeviceCategory.valueOf(getArguments().getString("CATEGORY"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_category_devices_list, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(menuItem, view, hasFocus));

        // The search view's text field is found by an id from the Zendesk SDK resources, and text
        // selection is turned off in it.
        EditText searchSrcText = (EditText) searchView.findViewById(com.zendesk.sdk.R.id.search_src_text);
        ViewUtils.disableTextSelection(searchSrcText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_category_list, container, false);
        ButterKnife.bind(this, view);
        setupActionButton();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchView = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyOptionsMenu() {
        // The query is cleared while the listener is still set, so both children receive an empty
        // filter before the search view is released.
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.setOnQueryTextListener(null);
            searchView.setOnQueryTextFocusChangeListener(null);
            searchView = null;
        }
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onPause() {
        if (searchView != null) {
            savedQuery = searchView.getQuery();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to the nearby list only while the parent reports this
        // category as active.
        if (contract.isCategoryActive(category)) {
            withNearbyFragment((fragment) -> fragment.onRequestPermissionsResult(requestCode, permissions, grantResults));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is cleared before the saved text is restored; passing false restores the text
        // without submitting it.
        if (searchView != null) {
            searchView.clearFocus();
            searchView.setQuery(savedQuery, false);
        }
    }

    @Override
    public void refreshContract(Context context) {
        // As with the child lists, the contract is the parent fragment, which must implement
        // Contract.
        contract = (Contract) getParentFragment();
    }

    /**
     * Every change of the query text goes to both child lists, and true is returned.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        withNearbyFragment((fragment) -> fragment.setFilter(query));
        withApiFragment((fragment -> fragment.setQuery(query)));
        return true;
    }

    /**
     * Submitting adds nothing, since the lists already follow the text as it changes; false leaves
     * the submit to the search view.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    /**
     * Implemented by the parent fragment, which receives selected devices and category positions
     * and reports which category is active.
     */
    public interface Contract extends BaseFragmentContract {

        void onCategorySelected(int position);

        void onDeviceSelected(ScannedDevice scannedDevice);

        boolean isCategoryActive(DeviceCategory category);
    }

}
