/*
 * Holds how log events are shown: which severities to include and whether to sort by date newest
 * or oldest first. ApplicationSettingsImpl stores it as JSON, and it also passes through a Parcel
 * as an ordinal plus a serialized set. Both getters fall back to the defaults when a field is
 * null, so readers always get a sort order and a severity set.
 */
package io.kontakt.installer_app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.EnumSet;

public class LogSettings implements Parcelable {

    private static final int MAX_LOG_COUNT = 1000;

    /**
     * This one mutable instance is the default for the field initializer, the factory and the
     * getter, so copy a set obtained from this class before adding or removing severities.
     */
    public static final EnumSet<LogEvent.Severity> DEFAULT_SEVERITIES = EnumSet.of(LogEvent.Severity.INFO,
            LogEvent.Severity.WARNING, LogEvent.Severity.ERROR);

    private static final LogSortOrder DEFAULT_LOG_SORT_ORDER = LogSortOrder.DATE_DESC;

    public enum LogSortOrder {
        DATE_DESC(R.string.log_events_sort_date_desc),
        DATE_ASC(R.string.log_events_sort_date_asc);

        /**
         * Android string resource id for the option's label, not the text itself.
         */
        private int displayText;

        LogSortOrder(int displayText) {
            this.displayText = displayText;
        }

        public int getDisplayText() {
            return displayText;
        }
    }

    private EnumSet<LogEvent.Severity> logEventSeverities = DEFAULT_SEVERITIES;

    private LogSortOrder logSortOrder = DEFAULT_LOG_SORT_ORDER;

    private LogSettings(LogSortOrder logSort, EnumSet<LogEvent.Severity> logEventSeverities) {
        this.logSortOrder = logSort;
        this.logEventSeverities = logEventSeverities;
    }

    public static LogSettings defaultLogSettings() {
        return new LogSettings(DEFAULT_LOG_SORT_ORDER, DEFAULT_SEVERITIES);
    }

    public EnumSet<LogEvent.Severity> getLogEventSeverities() {
        if (logEventSeverities == null) {
            return DEFAULT_SEVERITIES;
        }
        return logEventSeverities;
    }

    public LogSortOrder getLogSortOrder() {
        if (logSortOrder == null) {
            return DEFAULT_LOG_SORT_ORDER;
        }
        return logSortOrder;
    }

    public void setLogEventSeverities(final EnumSet<LogEvent.Severity> logEventSeverities) {
        this.logEventSeverities = logEventSeverities;
    }

    public void setLogSortOrder(final LogSortOrder logSortOrder) {
        this.logSortOrder = logSortOrder;
    }

    /**
     * Fixed cap of 1000, shared by all instances rather than stored per settings object.
     */
    public static int getMaxLogCount() {
        return MAX_LOG_COUNT;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("LogSettings{")
                .append("logEventSeverities=")
                .append(logEventSeverities)
                .append(", logSortOrder=")
                .append(logSortOrder)
                .append("}")
                .toString();
    }

    private LogSettings(final Parcel in) {
        int sortOrderIndex = in.readInt();
        // -1 marks a null sort order written by writeToParcel; otherwise the ordinal indexes
        // values(), e.g. 1 gives DATE_ASC, so reordering the constants changes what a parceled
        // value means.
        logSortOrder = sortOrderIndex != -1 ? LogSortOrder.values()[sortOrderIndex] : DEFAULT_LOG_SORT_ORDER;
        EnumSet seriousnessList = (EnumSet) in.readSerializable();
        logEventSeverities = seriousnessList != null ? seriousnessList : DEFAULT_SEVERITIES;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order must match the reading constructor: the sort order int first, then the
        // severity set.
        dest.writeInt(logSortOrder == null ? -1 : logSortOrder.ordinal());
        dest.writeSerializable(logEventSeverities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogSettings> CREATOR = new Creator<LogSettings>() {
        @Override
        public LogSettings createFromParcel(final Parcel in) {
            return new LogSettings(in);
        }

        @Override
        public LogSettings[] newArray(final int size) {
            return new LogSettings[size];
        }
    };
}
