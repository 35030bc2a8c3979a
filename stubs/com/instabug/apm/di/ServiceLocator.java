// Stand-in for the bug-reporting SDK: APM's service locator, handing out one instance of each cache,
// the configuration, the session handler and the executors.
package com.instabug.apm.di;

import com.instabug.apm.cache.handler.applaunch.AppLaunchCache;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceDbCache;
import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.handler.session.SessionDbCache;
import com.instabug.apm.cache.handler.uitrace.UiTraceCache;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.handler.session.SessionHandlerImpl;
import com.instabug.apm.handler.session.SessionListenerRegistry;
import com.instabug.apm.handler.session.SessionListenerRegistryImpl;
import com.instabug.apm.handler.uitrace.ActivityWindowListener;
import com.instabug.apm.handler.uitrace.automatictraces.AutomaticUiTrace;
import com.instabug.apm.logger.internal.InternalApmLogger;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.Executor;

public class ServiceLocator {

    private static AppLaunchCache appLaunchCache;
    private static SessionDbCache sessionCache;
    private static APMConfigurationProvider configurationProvider;
    private static ExecutionTraceCache executionTraceCache;
    private static ExecutionTraceDbCache executionTraceDbCache;
    private static InternalApmLogger logger;
    private static SessionHandler sessionHandler;
    private static SessionListenerRegistry sessionListenerRegistry;
    private static UiTraceCache uiTraceCache;

    public static synchronized AppLaunchCache getAppLaunchCache() {
        if (appLaunchCache == null) appLaunchCache = new AppLaunchCache();
        return appLaunchCache;
    }

    public static synchronized SessionCache getSessionCache() {
        return getSessionDbCache();
    }

    private static synchronized SessionDbCache getSessionDbCache() {
        if (sessionCache == null) sessionCache = new SessionDbCache();
        return sessionCache;
    }

    public static synchronized APMConfigurationProvider getApmConfigurationProvider() {
        if (configurationProvider == null) configurationProvider = new APMConfigurationProvider();
        return configurationProvider;
    }

    public static synchronized ExecutionTraceCache getExecutionTraceCache() {
        if (executionTraceCache == null) executionTraceCache = new ExecutionTraceCache();
        return executionTraceCache;
    }

    public static synchronized ExecutionTraceDbCache getExecutionTraceDbCache() {
        if (executionTraceDbCache == null) executionTraceDbCache = new ExecutionTraceDbCache();
        return executionTraceDbCache;
    }

    public static synchronized InternalApmLogger getApmLogger() {
        if (logger == null) logger = new InternalApmLogger();
        return logger;
    }

    public static synchronized SessionHandler getSessionHandler() {
        if (sessionHandler == null) {
            sessionHandler = new SessionHandlerImpl(getApmConfigurationProvider(), getSessionDbCache(),
                    new ExceptionHandler(), getApmLogger());
        }
        return sessionHandler;
    }

    public static synchronized SessionListenerRegistry getSessionListenerRegistry() {
        if (sessionListenerRegistry == null) sessionListenerRegistry = new SessionListenerRegistryImpl();
        return sessionListenerRegistry;
    }

    public static Executor getNamedExecutor(String name) {
        return PoolProvider.getNamedExecutor(name);
    }

    /** The single-thread executor APM session work runs on. */
    public static Executor getApmExecutor() {
        return PoolProvider.getNamedExecutor("apm_executor");
    }

    public static Executor getBackgroundExecutor() {
        return PoolProvider::postBackgroundTask;
    }

    /** The stand-in has no window listener. */
    public static ActivityWindowListener getActivityWindowListener() {
        return null;
    }

    public static synchronized UiTraceCache getUiTraceCache() {
        if (uiTraceCache == null) uiTraceCache = new UiTraceCache();
        return uiTraceCache;
    }

    /** A new trace on each call. */
    public static AutomaticUiTrace getAutomaticUiTrace() {
        return new AutomaticUiTrace();
    }
}
