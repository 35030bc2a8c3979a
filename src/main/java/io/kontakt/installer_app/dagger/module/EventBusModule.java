/*
 * Creates one Otto Bus when the module is built and hands out that same instance on every getBus
 * call.
 */
package io.kontakt.installer_app.dagger.module;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Singleton;

public class EventBusModule {

    private final Bus bus;

    public EventBusModule() {
        bus = new Bus(ThreadEnforcer.ANY);
    }

    @Singleton
    public Bus getBus() {
        return bus;
    }

}
