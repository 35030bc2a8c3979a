/*
 * Binds TrafficLineContainer to a new, unscoped instance for each request.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.image_streaming.TrafficLineContainer;

@Module
public class TrafficLineModule {

    @Provides public TrafficLineContainer createTrafficLineContainer() {
        return new TrafficLineContainer();
    }
}
