// Stand-in for the bug-reporting SDK: told when a new APM session starts.
package com.instabug.apm.handler.session;

import com.instabug.library.model.common.Session;

public interface SessionListener {
    void onNewSessionStarted(Session newSession, Session previousSession);
}
