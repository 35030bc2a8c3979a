/*
 * Base for tests that push a device configuration through DeviceConfigurationApplier. start checks
 * the network, then gives the applier a listener that supplies the subclass's config and the
 * stored unique id. The listener relays the applier's status, error and success events to the
 * test's callbacks. Subclasses only decide the config through createConfig, and stop stops the
 * applier.
 */
package io.kontakt.installer_app.installer.common.tests_engine.test;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;

public abstract class ConfigurationApplicationTest extends Test {

    private final Context context;
    private final DeviceConfigurationApplier applier;
    /**
     * Null until setUniqueId is called, and it is handed to the applier as it stands.
     */
    private String uniqueId;

    public ConfigurationApplicationTest(Context context, DeviceConfigurationApplier applier) {
        this.context = context;
        this.applier = applier;
    }

    /**
     * getConfig builds a fresh config through createConfig on every call, and getUniqueId reads
     * the field at call time, so a later setUniqueId is seen by later calls.
     */
    private DeviceConfigurationApplier.Listener createListener() {
        return new DeviceConfigurationApplier.Listener() {
            @Override
            public Config getConfig() {
                return createConfig();
            }

            @Override
            public String getUniqueId() {
                return uniqueId;
            }

            @Override
            public void onStatus(String status) {
                infoCallback.accept(status);
            }

            @Override
            public void onError(String message) {
                errorCallback.accept(message);
            }

            @Override
            public void onSuccess() {
                successAction.run();
            }
        };
    }

    protected abstract Config createConfig();

    @Override
    public void stop() {
        applier.stop();
    }

    @Override
    public void start() {
        // Without a network the applier is never started, and only the error callback fires.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            errorCallback.accept("You should have the internet turned on for this test.");
        } else {
            applier.start(createListener());
        }
    }

    public ConfigurationApplicationTest setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    @Override
    public String getName() {
        return "Configuration Test";
    }

    @Override
    public boolean requiresBeacon() {
        return true;
    }
}
