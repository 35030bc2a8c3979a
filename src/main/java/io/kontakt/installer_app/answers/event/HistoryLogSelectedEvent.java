/*
 * Reports that an entry in the log history was opened, turning the selected LogEvent's type and
 * severity into the strings of the LogType and Severity enums. Each private helper switches over
 * the log event's own enum and maps constants one to one by name. getParameters then puts both
 * results into a new map under the keys "log type" and "severity".
 */
package io.kontakt.installer_app.answers.event;

import io.kontakt.installer_app.answers.enums.LogType;
import io.kontakt.installer_app.answers.enums.Severity;
import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.HashMap;
import java.util.Map;

public class HistoryLogSelectedEvent extends KontaktEvent {

    private final LogEvent logEvent;

    public HistoryLogSelectedEvent(LogEvent logEvent) {
        super(Type.HISTORY_LOG_SELECTED);
        this.logEvent = logEvent;
    }

    /**
     * Maps the log event's type to the LogType constant of the same name, e.g. OTA_UPDATE gives
     * "ota_update"; a type with no case gives null.
     */
    private String getLogTypeName() {
        String typeName;
        // Switching on a null type throws NullPointerException, as does a null logEvent, so the
        // selected entry must have a type.
        switch (logEvent.getType()) {
            case CONFIG:
                typeName = LogType.CONFIG.getValue();
                break;
            case SECURE_CONFIG:
                typeName = LogType.SECURE_CONFIG.getValue();
                break;
            case COMMAND:
                typeName = LogType.COMMAND.getValue();
                break;
            case CREDENTIALS:
                typeName = LogType.CREDENTIALS.getValue();
                break;
            case READING:
                typeName = LogType.READING.getValue();
                break;
            case CONNECT:
                typeName = LogType.CONNECT.getValue();
                break;
            case OTA_UPDATE:
                typeName = LogType.OTA_UPDATE.getValue();
                break;
            default:
                typeName = null;
        }
        return typeName;
    }

    /**
     * Maps severity in the same way; only INFO, WARNING and ERROR have a string, and any other
     * value gives null.
     */
    private String getSeverityName() {
        String severityName;
        switch (logEvent.getSeverity()) {
            case INFO:
                severityName = Severity.INFO.getValue();
                break;
            case WARNING:
                severityName = Severity.WARNING.getValue();
                break;
            case ERROR:
                severityName = Severity.ERROR.getValue();
                break;
            default:
                severityName = null;
        }
        return severityName;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> params = new HashMap<>();
        // HashMap allows null values, so an unmapped type or severity is kept as a null entry
        // rather than left out.
        params.put("log type", getLogTypeName());
        params.put("severity", getSeverityName());
        return params;
    }
}
