/*
 * Turns Retrofit responses into callbacks and checks whether a network connection exists.
 * handleResponse sends a successful body to one accepter. Otherwise buildException and
 * parseErrorMessage combine the HTTP status, reason phrase and error body into a
 * KontaktCloudException for the error accepter.
 */
package io.kontakt.installer_app.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Message;

import java.io.IOException;

import retrofit2.Response;

public class NetworkUtils {

  /**
   * Calls exactly one accepter. Success follows Retrofit's isSuccessful, meaning a 2xx status
   * code.
   */
  public static <T> void handleResponse(@NonNull Response<T> response, @NonNull ResponseAccepter<T> responseAction,
                                        @NonNull ResponseAccepter<Throwable> errorAction) {
    if (isSuccessful(response)) {
      responseAction.accept(response.body());
      return;
    }
    errorAction.accept(buildException(response));
  }

  /**
   * Returns false when the connectivity service or an active network is missing. A network that is
   * still connecting counts as available.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnectedOrConnecting();
  }

  private static <T> boolean isSuccessful(@NonNull Response<T> response) {
    return response.isSuccessful();
  }

  /**
   * Example: code 404, reason "Not Found", error body parsed to "x" gives "code - 404, message -
   * Not Found; x". With an empty reason no "; " is added. Without an error body only the reason is
   * used.
   */
  @NonNull
  private static <T> KontaktCloudException buildException(@NonNull Response<T> response) {
    okhttp3.Response raw = response.raw();
    String message = raw.message();
    if (response.errorBody() != null) {
      message = message + (TextUtils.isEmpty(message) ? "" : "; ");
      message += parseErrorMessage(response);
    }
    return new KontaktCloudException("code - " + response.code() + ", message - " + message, response.code());
  }

  /**
   * Single-method callback, so lambdas or method references can supply it.
   */
  public interface ResponseAccepter<T> {
    void accept(T ar);
  }

  /**
   * string() consumes the error body, so it can be read only once. JSON that parses into a Message
   * yields that message. Non-JSON text is returned as-is, and an IOException yields an empty
   * string.
   */
  private static <T> String parseErrorMessage(@NonNull Response<T> response) {
    try {
      String errorResponse = response.errorBody().string();
      Log.d(RequestExecutor.class.getSimpleName(), "Parsing error message " + errorResponse);
      try {
        Message parsed = new Gson().fromJson(errorResponse, Message.class);
        if (parsed != null) {
          errorResponse = parsed.getMessage();
        }
      } catch (JsonSyntaxException e) {
        // not json, leave as is
      }
      return errorResponse;
    } catch (IOException e) {
      return "";
    }
  }

}
