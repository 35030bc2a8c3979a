/*
 * Runs a device assignment request and reports the outcome through a listener while toggling a
 * loading flag. assign enqueues the listener's assign call: success delivers the body, a 409 hands
 * the listener a retry action, and other failures become onError. The retry action starts a thread
 * that executes the prerequisite call synchronously and then calls assign again. A conflict can
 * thus be resolved by first running the prerequisite and repeating the assignment.
 */
package io.kontakt.installer_app.installer.api.common_queries;

import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Message;

import io.kontakt.installer_app.common.interfaces.Consumer;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceAssigner {
    /**
     * Supplies fresh calls for each attempt, since a Retrofit Call can be executed only once; both
     * getters are called again on every retry.
     */
    public interface AssignControllerListener<T> {
        Call<Void> getPrerequisiteCall();

        Call<List<T>> getAssignCall();

        void onSuccess(List<T> devices);

        void onError(Throwable t);

        void onConflict(String message, Runnable onRetry);
    }

    private <T> void assignInBackground(AssignControllerListener<T> listener, Consumer<Boolean> onLoadingStateChanged) {
        new Thread(() -> runAssign(onLoadingStateChanged, listener)).start();
    }

    /**
     * The prerequisite response is not inspected. Only an exception thrown by execute, for example
     * an IOException, skips the assignment and ends in onError with the loading flag cleared.
     */
    private void runAssign(Consumer<Boolean> onLoadingStateChanged, AssignControllerListener listener) {
        try {
            onLoadingStateChanged.accept(true);
            Call<Void> prerequisiteCall = listener.getPrerequisiteCall();
            prerequisiteCall.execute();
            assign(listener, onLoadingStateChanged);
        } catch (Exception e) {
            onLoadingStateChanged.accept(false);
            listener.onError(e);
        }
    }

    /**
     * Each outcome clears the loading flag before notifying the listener.
     */
    public <T> void assign(AssignControllerListener<T> listener, Consumer<Boolean> onLoadingStateChanged) {
        onLoadingStateChanged.accept(true);

        listener.getAssignCall().enqueue(new Callback<List<T>>() {
                @Override
                public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                    if (response.isSuccessful()) {
                        onLoadingStateChanged.accept(false);
                        listener.onSuccess(response.body());
                    } else {
                        onLoadingStateChanged.accept(false);
                        handleErrorResponse(response);
                    }
                }

                private void handleErrorResponse(Response<List<T>> response) {
                    String message = parseMessage(response.errorBody());
                    // On a conflict the listener decides whether to run the prerequisite call and retry
                    if (response.code() == 409) {
                        listener.onConflict(message, () -> reassign(listener, onLoadingStateChanged));
                    } else {
                        // Example: a 404 whose error body parses to the message "Not found" yields
                        // an exception with the message "404 Not found".
                        listener.onError(new Exception(response.code() + " " + message));
                    }
                }

                private void reassign(AssignControllerListener listener, Consumer<Boolean> onLoadingStateChanged) {
                    assignInBackground(listener, onLoadingStateChanged);
                }

                @Override
                public void onFailure(Call<List<T>> call, Throwable t) {
                    onLoadingStateChanged.accept(false);
                    listener.onError(t);
                }
            });
        }

    /**
     * An IOException while reading the error body, or a body that is not a JSON message, yields "Unknown error".
     */
    private String parseMessage(ResponseBody responseBody) {
        // A null error body throws a NullPointerException inside the try, which is caught and also
        // yields "Unknown error".
        try {
            String json = new String(responseBody.bytes());
            Gson gson = new Gson();
            Message message = gson.fromJson(json, Message.class);
            return message != null ? message.getMessage() : "Unknown error";
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "Unknown error";
        }
    }
}
