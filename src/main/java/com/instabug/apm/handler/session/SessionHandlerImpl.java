/*
 * Tracks the single current APM session and persists sessions through a session database cache.
 * startSession stores a start task and runs it. The task submits work to the APM executor, which
 * creates a session record under APMPlugin.lock only if none is current and then notifies session
 * listeners with the new and previous sessions. endSession clears the pending task, measures the
 * elapsed time from the session's nano start time, drops the current session and queues the ended
 * record's write on the executor. currentSession is read and written only through synchronized
 * accessors.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.APMPlugin;
import com.instabug.apm.cache.handler.session.SessionDbCache;
import com.instabug.apm.cache.model.SessionEntry;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.InternalApmLogger;
import com.instabug.library.internal.utils.stability.execution.Executable;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.model.common.Session;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SessionHandlerImpl implements SessionHandler {

    private final APMConfigurationProvider configurationProvider;
    private final SessionDbCache sessionCache;
    private final ExceptionHandler exceptionHandler;
    private final InternalApmLogger logger;
    private final Executor executor;
    /**
     * Null means no session is running; the field is volatile and also accessed only through the
     * synchronized accessors below.
     */
    private volatile SessionEntry currentSession;
    /**
     * Set by startSession and cleared only by endSession, so every startSession call in between
     * returns early, even after the session exists.
     */
    private Runnable pendingSessionStart;

    /**
     * All dependencies come from the caller except the executor, which is taken from the service
     * locator.
     */
    public SessionHandlerImpl(APMConfigurationProvider configurationProvider, SessionDbCache sessionCache, ExceptionHandler exceptionHandler, InternalApmLogger logger) {

        this.configurationProvider = configurationProvider;
        this.sessionCache = sessionCache;
        this.exceptionHandler = exceptionHandler;
        this.logger = logger;
        this.executor = ServiceLocator.getApmExecutor();
    }

    private synchronized void setCurrentSession(SessionEntry session) {
        currentSession = session;
    }

    /**
     * Running the returned task passes an executable to exceptionHandler.a; that executable's body
     * submits the actual creation step to the APM executor.
     */
    private Runnable createStartSessionTask(Session session) {
        return new Runnable() {
            @Override
            public void run() {
                exceptionHandler.a(new com.instabug.library.internal.utils.stability.execution.Executable() {
                    @Override
                    public void execute() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Holding APMPlugin.lock makes the check and the create below one
                                // step with respect to other code that takes the same lock.
                                synchronized (APMPlugin.lock) {

                                    // Rechecked under the lock because startSession's own null
                                    // check ran earlier, outside it; a second start at this point
                                    // only logs a warning.
                                    if (getCurrentSession() == null) {

                                        setCurrentSession(sessionCache.createSession(session));
                                        //notify any listeners attached to sessions
                                        SessionEntry currentSessionEntry = getCurrentSession();
                                        // If createSession returned null, no listener is notified
                                        // and the current session stays null.
                                        if (currentSessionEntry != null) {
                                            // The previous session is looked up by the new
                                            // session's id, so listeners receive both entries.
                                            SessionEvents.notifySessionStarted(currentSessionEntry, sessionCache.getPreviousSession(currentSessionEntry.getId()));
                                        }

                                    } else {
                                        logger.warn("Attempted to start session while another session is already running. Skipping..");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public List<SessionEntry> getAllCachedSessions() {
        return sessionCache.getAllSessions();
    }

    @Override
    public SessionEntry getSessionById(String id) {
        return sessionCache.getSessionById(id);
    }

    @Override
    public void updateSessionsStatus(List<String> sessionIds, int status) {
        // Runs on the caller's thread, unlike updateSessionState, which queues its write.
        sessionCache.updateSessionsStatus(sessionIds, status);
    }

    @Override
    public void deleteSessionsWithStatus(int status) {
        sessionCache.deleteSessionsWithStatus(status);
    }

    @Override
    public void updateSessionState(final String sessionId, final long s, final int sessionStateValidUntil) {

        // The state write is queued on the background executor, so it may not be stored yet when
        // this method returns.
        ServiceLocator.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sessionCache.updateSessionState(sessionId, s, sessionStateValidUntil);
            }
        });

    }

    @Override
    public void startSession(final Session session) {
        // only start a session if the feature is enabled
        if (!configurationProvider.isApmEnabled()) {
            return;
        }

        // With a session already running, nothing is stored and no task runs.
        if (getCurrentSession() != null) {
            return;
        }

        // store the start session task unless one is already pending
        if (pendingSessionStart == null) {
            pendingSessionStart = createStartSessionTask(session);
        } else {
            return;
        }

        // run the task if the feature is enabled
        if (configurationProvider.isApmEnabled()) {
            pendingSessionStart.run();
        }
    }

    @Override
    public synchronized SessionEntry getCurrentSession() {
        return currentSession;
    }

    @Override
    public void endSession(final int status) {
        // The whole ending sequence runs as an executable passed to exceptionHandler.a.
        exceptionHandler.a(new Executable() {
            @Override
            public void execute() {
                // clear any pending session start task
                pendingSessionStart = null;

                SessionEntry endingSession = getCurrentSession();
                if (endingSession != null) {
                    // The nano clock gives the elapsed time, converted to microseconds and passed
                    // as the end time: a start of 5,000,000,000 ns with the clock at 7,500,000,000
                    // ns gives 2,500,000 µs.
                    long endTimeInMicros = 0, startTimeInNano = endingSession.getStartNanoTime();
                    endTimeInMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startTimeInNano);

                    // A new entry is built from the running session's fields plus the elapsed time
                    // and the given status, instead of changing the existing entry.
                    final SessionEntry endedSession = new SessionEntry(
                            endingSession.getId(),
                            endingSession.getCoreId(),
                            endingSession.getOs(),
                            endingSession.getAppVersion(),
                            endingSession.getUuid(),
                            endTimeInMicros,
                            endingSession.getStartTimestampMicros(),
                            endingSession.getStartNanoTime(),
                            status,
                            -1);

                    // Cleared before the database write is queued, so a new session can start
                    // while the ended one is still being saved.
                    setCurrentSession(null);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            sessionCache.updateSession(endedSession);
                        }
                    });

                    logger.info("Ending session #" + endedSession.getId());

                } else {
                    // With no current session only a warning is logged, though pendingSessionStart
                    // has already been cleared.
                    logger.warn("Attempted to end session without calling start");
                }

            }
        });
    }

}
