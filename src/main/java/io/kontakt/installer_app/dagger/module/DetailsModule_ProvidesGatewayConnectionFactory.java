/*
 * Builds the GatewayConnection for injection by handing the Context and ApiClient to
 * DetailsModule.createGatewayConnection, and throws a NullPointerException with the quoted message
 * if the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;

public final class DetailsModule_ProvidesGatewayConnectionFactory {
  public static GatewayConnection createGatewayConnection(
      DetailsModule detailsModule, Context context, ApiClient apiClient) {
    return Preconditions.checkNotNull(detailsModule.createGatewayConnection(context, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
