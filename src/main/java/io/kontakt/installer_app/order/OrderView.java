package io.kontakt.installer_app.order;

import io.kontakt.installer_app.common.mvp.MvpView;

import java.util.List;

/**
 * Screen that looks up an order by its id and adds the order's devices to the user's account.
 */
public interface OrderView extends MvpView {

    void showProgress(boolean visible);

    /**
     * The order was found; deviceIds are the unique ids of its devices, never empty.
     */
    void showOrderDevices(String orderId, List<String> deviceIds);

    /**
     * The order was found but holds no devices.
     */
    void showEmptyOrder(String orderId);

    void showError(int messageRes);

    /**
     * The order's devices now belong to the account; a sync has been requested to fetch them.
     */
    void showOrderAssigned(int deviceCount);
}
