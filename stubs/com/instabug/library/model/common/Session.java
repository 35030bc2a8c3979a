// Stand-in for the bug-reporting SDK: what a session tells about itself.
package com.instabug.library.model.common;

public interface Session {

    String getId();

    String getOs();

    String getAppVersion();

    String getUuid();

    long getStartTimestampMicros();

    long getStartNanoTime();
}
