// Stand-in for the bug-reporting SDK: one recorded app launch (type, screen, start in ms, duration).
package com.instabug.apm.cache.model;

public class AppLaunchEntry {

    private final String type;
    private final String screenName;
    private final long startTime;
    private final long duration;

    public AppLaunchEntry(String type, String screenName, long startTime, long duration) {
        this.type = type;
        this.screenName = screenName;
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public String getScreenName() {
        return screenName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
}
