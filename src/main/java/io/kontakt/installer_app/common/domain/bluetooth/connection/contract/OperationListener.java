package io.kontakt.installer_app.common.domain.bluetooth.connection.contract;

/**
 * General usage listener for all operations ({@linkplain #onSuccess(Object)}) or ({@linkplain #onError(String)}).
 * Can be used if Another callbacks are not needed.
 *
 * @param <T> Returned value type in success
 */
public interface OperationListener<T> {

    /**
     * Receives the operation's result value on success.
     */
    void onSuccess(T data);

    /**
     * Receives a readable failure description built by the operation.
     */
    void onError(String reason);
}
