/*
 * Binds the order screen's views to OrderPresenter. The find button validates the typed id and
 * checks the network before asking the presenter to look the order up. The assign button checks
 * only the network before asking it to assign. The presenter answers through the OrderView
 * methods, switching the screen between progress, found devices, an empty order, an error and
 * done. The presenter gets this view at the end of onCreate and loses it in onDestroy.
 */
package io.kontakt.installer_app.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.text.KontaktTextInput;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.common.utils.UiUtils;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * "Add devices" screen: the user types an order number, sees the devices of that order and adds
 * them to the account. The work is done by OrderPresenter.
 */
public class OrderActivity extends DaggerAppCompatActivity implements OrderView {

    /**
     * Set during super.onCreate by DaggerAppCompatActivity, so it can be used only after that
     * call.
     */
    @Inject
    OrderPresenter orderPresenter;

    private View rootView;
    private KontaktTextInput orderIdInput;
    private Button findButton;
    private ProgressBar progressBar;
    private TextView summaryText;
    private ListView devicesList;
    private Button assignButton;
    private ArrayAdapter<String> devicesAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitle(R.string.order_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootView = findViewById(R.id.order_root);
        orderIdInput = findViewById(R.id.order_id_input);
        findButton = findViewById(R.id.order_find_button);
        progressBar = findViewById(R.id.order_progress);
        summaryText = findViewById(R.id.order_summary);
        devicesList = findViewById(R.id.order_devices_list);
        assignButton = findViewById(R.id.order_assign_button);

        // Starts empty; the show methods clear or refill this adapter in place, and the list view
        // follows it without being reset.
        devicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        devicesList.setAdapter(devicesAdapter);
        // An empty id fails validation with the order_validation_empty_id message, which stops
        // onFindClicked before any request is made.
        orderIdInput.setValidator(ValidatorsFactory.createNonEmptyTextValidator(
                getString(R.string.order_validation_empty_id), true));
        findButton.setOnClickListener(v -> onFindClicked());
        assignButton.setOnClickListener(v -> onAssignClicked());

        // Done last so that anything the presenter calls back finds every view already looked up.
        orderPresenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy also cancels a request still running in the presenter.
        orderPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the back handling, so both close the screen with the same slide
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish() to replace the default exit animation.
        overridePendingTransition(R.anim.slide_in_left_with_fade, R.anim.slide_out_right_fast);
    }

    void onFindClicked() {
        // The keyboard is hidden first, even when validation or the network check then stops the
        // lookup.
        UiUtils.hideKeyboard(this, getCurrentFocus());
        if (!orderIdInput.validate()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(rootView, R.string.internet_not_available, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The raw text is passed on; the presenter trims it, so " 123 " looks up "123".
        orderPresenter.findOrder(orderIdInput.getText());
    }

    void onAssignClicked() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(rootView, R.string.internet_not_available, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // No id is passed: the presenter assigns the order it found last and ignores the tap when
        // there is none or the order has no devices.
        orderPresenter.assignOrder();
    }

    @Override
    public void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Both buttons stay disabled while a request runs and are enabled again when the progress
        // is hidden.
        findButton.setEnabled(!visible);
        assignButton.setEnabled(!visible);
    }

    @Override
    public void showOrderDevices(String orderId, List<String> deviceIds) {
        // For example, three ids for order "42" format order_devices_found with 3 and "42".
        summaryText.setText(getString(R.string.order_devices_found, deviceIds.size(), orderId));
        summaryText.setVisibility(View.VISIBLE);
        devicesAdapter.clear();
        devicesAdapter.addAll(deviceIds);
        // The assign button appears only when the order has devices.
        assignButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyOrder(String orderId) {
        summaryText.setText(getString(R.string.order_empty, orderId));
        summaryText.setVisibility(View.VISIBLE);
        devicesAdapter.clear();
        assignButton.setVisibility(View.GONE);
    }

    @Override
    public void showError(int messageRes) {
        // Hides the previous result and the assign button after a failed lookup or a failed
        // assignment alike.
        summaryText.setVisibility(View.GONE);
        devicesAdapter.clear();
        assignButton.setVisibility(View.GONE);
        Snackbar.make(rootView, messageRes, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showOrderAssigned(int deviceCount) {
        Toast.makeText(this, getString(R.string.order_assigned, deviceCount), Toast.LENGTH_LONG).show();
        // The screen closes once the order is assigned; the toast is shown first and outlives the
        // activity.
        finish();
    }
}
