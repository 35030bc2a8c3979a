/*
 * Contract for starting and stopping network logging, reading a session's logs, and clearing or
 * flushing them.
 */
package com.instabug.apm.handler.networklog;

import com.instabug.apm.cache.model.NetworkLogEntry;

import java.util.List;

public interface NetworkLogHandler {

    void start();

    void stop();

    List<NetworkLogEntry> getLogs(String sessionId);

    void clear();

    void flush();
}
