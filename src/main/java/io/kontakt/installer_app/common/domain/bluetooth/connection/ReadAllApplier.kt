package io.kontakt.installer_app.common.domain.bluetooth.connection

import android.content.Context
import com.kontakt.sdk.android.ble.connection.ErrorCause
import com.kontakt.sdk.android.ble.connection.WriteListener
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ReadAllApplier
    (private val context: Context, private val kontaktCloud: KontaktCloud) {

    // At most one open device connection; writeSecureRequest replaces it and clearConnection nulls
    // it.
    private var deviceConnection: DeviceConnection? = null
    // Holds both cloud subscriptions so close can cancel them; once disposed, any subscription
    // added later is disposed immediately.
    private val disposables = CompositeDisposable()
    private lateinit var listener: Listener
    // Kept so the decrypt step sends the same ids as the read step.
    private lateinit var uniqueId: String

    interface Listener {
        fun onSuccess(config: Config)
        fun onError(message: String)
    }

    fun close() {
        clearConnection()
        disposables.dispose()
    }

    fun start(device: RemoteBluetoothDevice, uniqueId: String, listener: Listener) {
        this.uniqueId = uniqueId
        this.listener = listener
        // Fetches the device's secure request from the cloud on the IO scheduler, then writes it
        // to the device over Bluetooth. The device's reply goes back to the cloud for decryption,
        // and the listener receives the decrypted Config or an error message on the main thread.
        // start must run before any callback, because listener and uniqueId are lateinit. close
        // drops the connection and cancels pending cloud calls.
        disposables.add(
            Observable.fromCallable {
                // Uses only the first config returned. A null response or request throws the
                // explicit exception, and an empty content list throws from get(0); both reach the
                // error handler below.
                kontaktCloud.configs().readAll().withIds(uniqueId)
                    .execute()?.content?.get(0)?.secureRequest
                    ?: throw Exception("Received an empty secure request!")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { secureRequest -> writeSecureRequest(device, secureRequest) },
                    { throwable ->
                        listener.onError(
                            throwable.message
                                ?: "UNKNOWN ERROR"
                        )
                    }
                )
        )
    }

    private fun writeSecureRequest(device: RemoteBluetoothDevice, secureRequest: String) {
        // Closes any earlier connection first, so a repeated start does not leave two connections
        // open.
        deviceConnection?.close()
        deviceConnection = DeviceConnection(context, DeviceConnectionCallback(this)).apply {
            write(device, secureRequest, object : WriteListener {
                override fun onWriteFailure(errorCause: ErrorCause) {
                    listener.onError(
                        "Error writing secure request: ${errorCause}. Try to restart Bluetooth and/or your mobile device, and try again. In case it doesn't help please contact support@vendor.example"
                    )
                    clearConnection()
                }

                override fun onWriteSuccess(writeResponse: WriteListener.WriteResponse) {
                    // Reads the response into a new cloud call before the connection is closed on
                    // the next line.
                    processSecureResponse(writeResponse)
                    clearConnection()
                }
            })
        }
    }

    private fun clearConnection() {
        deviceConnection?.close()
        deviceConnection = null
    }

    private fun processSecureResponse(response: WriteListener.WriteResponse) {
        disposables.add(
            Observable.fromCallable {
                // Sends the device's reply, taken from response.extra, for decryption and takes
                // the first returned config.
                kontaktCloud.devices().decryptResponses()
                    .forSecureResponse(response.extra)
                    .withIds(uniqueId)
                    .execute()?.content?.get(0)?.config
                    ?: throw Exception("Received an empty decrypt response!")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    listener.onSuccess(config)
                }, { error ->
                    listener.onError(error.message?.let { "The state is incorrect. You can correct the configuration using the Settings screen of your Beacon. Message: $it" } ?: "UNKNOWN ERROR")
                })
        )
    }

}
