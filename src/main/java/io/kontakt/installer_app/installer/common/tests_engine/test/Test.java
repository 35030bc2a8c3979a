/*
 * Common contract for installer tests. A runner sets the success, error and info callbacks and a
 * status holder, calls start, and later calls stop. Completion is stored in TestStatusHolder as a
 * tag equal to getName, so tests that share a name also share their completed state.
 */
package io.kontakt.installer_app.installer.common.tests_engine.test;

import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestStatusHolder;

public abstract class Test {

    /**
     * Subclasses call these callbacks without null checks, so every setter a test uses must be
     * called before start.
     */
    protected Runnable successAction;
    protected Consumer<String> errorCallback;
    protected Consumer<String> infoCallback;

    private TestStatusHolder statusHolder;

    public abstract String getName();

    public abstract void stop();

    public abstract void start();

    public abstract boolean requiresBeacon();

    public boolean isCompleted() {
        // Needs setStatusHolder first. Because the key is the name alone, every
        // ConfigurationApplicationTest subclass reports under "Configuration Test".
        return statusHolder.hasTag(getName());
    }

    public void saveStatus() {
        statusHolder.addTag(getName());
    }

    public Test setErrorCallback(Consumer<String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public Test setSuccessAction(Runnable successAction) {
        this.successAction = successAction;
        return this;
    }

    public Test setStatusHolder(TestStatusHolder statusHolder) {
        this.statusHolder = statusHolder;
        return this;
    }

    public Test setInfoCallback(Consumer<String> infoCallback) {
        this.infoCallback = infoCallback;
        return this;
    }
}
