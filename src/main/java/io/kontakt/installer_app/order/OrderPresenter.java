package io.kontakt.installer_app.order;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.order.data.OrderApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up an order through OrderApi and assigns it to the account whose API key AppController
 * holds. The order found last is the one assignOrder assigns. Results arrive on the main thread
 * and reach the view only while one is attached.
 */
@Singleton
public class OrderPresenter extends BasePresenter<OrderView> {

    private final AppController appController;
    private final AppConfiguration appConfiguration;
    private final OrderApi orderApi;

    private Call<?> pendingCall;
    private String orderId;
    private List<String> deviceIds = new ArrayList<>();

    @Inject
    public OrderPresenter(AppController appController, AppConfiguration appConfiguration, OrderApi orderApi) {
        this.appController = appController;
        this.appConfiguration = appConfiguration;
        this.orderApi = orderApi;
    }

    /**
     * The media type of the configured API version, e.g. "application/vnd.com.kontakt+json;
     * version=10".
     */
    String acceptHeader() {
        return String.format(Locale.ENGLISH, "application/vnd.com.kontakt+json; version=%d",
                appConfiguration.getApiVersion());
    }

    /**
     * Forgets any order found before and asks for this one. A request still running is cancelled.
     */
    public void findOrder(String orderId) {
        cancelPendingCall();
        this.orderId = null;
        this.deviceIds = new ArrayList<>();
        final String requestedId = orderId.trim();
        showProgress(true);
        Call<List<String>> call = orderApi.getOrder(requestedId, appController.getApiKey(), acceptHeader());
        pendingCall = call;
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                pendingCall = null;
                showProgress(false);
                if (!response.isSuccessful()) {
                    showError(errorMessageFor(response.code()));
                    return;
                }
                List<String> body = response.body();
                OrderPresenter.this.orderId = requestedId;
                OrderPresenter.this.deviceIds = body == null ? new ArrayList<>() : new ArrayList<>(body);
                if (view == null) {
                    return;
                }
                if (deviceIds.isEmpty()) {
                    view.showEmptyOrder(requestedId);
                } else {
                    view.showOrderDevices(requestedId, deviceIds);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                handleFailure(call);
            }
        });
    }

    /**
     * Assigns the order found last. Without a found order with devices this does nothing.
     */
    @SuppressWarnings("unchecked")
    public void assignOrder() {
        if (orderId == null || deviceIds.isEmpty()) {
            return;
        }
        cancelPendingCall();
        final int deviceCount = deviceIds.size();
        showProgress(true);
        Call<Object> call = orderApi.assignOrder(orderId, appController.getApiKey(), acceptHeader());
        pendingCall = call;
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                pendingCall = null;
                showProgress(false);
                if (!response.isSuccessful()) {
                    showError(errorMessageFor(response.code()));
                    return;
                }
                orderId = null;
                deviceIds = new ArrayList<>();
                // The assigned devices reach the local database with the next sync.
                appController.requestImmediateSync();
                if (view != null) {
                    view.showOrderAssigned(deviceCount);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                handleFailure(call);
            }
        });
    }

    String getOrderId() {
        return orderId;
    }

    List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * The message for an unsuccessful HTTP status.
     */
    static int errorMessageFor(int httpCode) {
        switch (httpCode) {
            case 400:
            case 404:
                return R.string.order_error_not_found;
            case 401:
            case 403:
                return R.string.order_error_unauthorized;
            case 409:
                return R.string.order_error_already_assigned;
            default:
                return R.string.order_error_unexpected;
        }
    }

    private void handleFailure(Call<?> call) {
        // A cancelled call was replaced or dropped on purpose; nothing is shown for it.
        if (call.isCanceled()) {
            return;
        }
        pendingCall = null;
        showProgress(false);
        showError(R.string.order_error_connection);
    }

    private void showProgress(boolean visible) {
        if (view != null) {
            view.showProgress(visible);
        }
    }

    private void showError(int messageRes) {
        if (view != null) {
            view.showError(messageRes);
        }
    }

    private void cancelPendingCall() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Also cancels a request still running, since its result would have no screen to go to.
     */
    @Override
    public void detachView() {
        cancelPendingCall();
        super.detachView();
    }
}
