/*
 * Constants and selection builders for the log_event table. Besides the URI, MIME types and
 * projection, it offers ascending and descending orders on date_time. Table assembles WHERE text
 * for a severity set, optionally with a device id substring, and an ascending order with a row
 * limit. Every builder inlines its values into the SQL text instead of using argument
 * placeholders.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;
import android.provider.BaseColumns;

import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LogEventContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "log_event"));
    public static final String contentType = String.format("%s.logevents", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.logevent", BaseContract.mimeTypeItem);
    /**
     * Newest events first; sortOrder below gives oldest first.
     */
    public static final String sortOrderDesc = String.format("%s DESC", "date_time");
    public static final String sortOrder = String.format("%s ASC", "date_time");
    /**
     * Private template whose {count} is replaced by sortOrderWithLimit, so the LIMIT clause
     * travels inside the sort-order string.
     */
    private static final String sortOrderLimit = String.format("%s ASC LIMIT {count}", "date_time");
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("type", "type");
        put("date_time", "date_time");
        put("severity", "severity");
        put("device_unique_id", "device_unique_id");
        put("extras", "extras");
        put("extras_type", "extras_type");
    }});

    public static final class Table implements BaseColumns
    {
        /**
         * Combines the severity IN list with a substring LIKE on device_unique_id. For example, id
         * ab gives device_unique_id LIKE '%ab%'. A null id throws NullPointerException from the
         * replace call.
         */
        public static String severityAndDeviceSelection(Set<LogEvent.Severity> severityLevels, String deviceUniqueId)
        {
            // quotes are doubled so the id cannot break out of the SQL string literal
            return "severity IN ({arg0}) AND device_unique_id LIKE '%{arg1}%'".replace("{arg0}", joinSeverities(severityLevels)).replace("{arg1}", deviceUniqueId.replace("'", "''"));
        }

        /**
         * Same IN list without the device filter. An empty set produces severity IN ().
         */
        public static String severitySelection(Set<LogEvent.Severity> severityLevels)
        {
            return String.format("severity IN (%s)", joinSeverities(severityLevels));
        }

        /**
         * For example, 20 gives date_time ASC LIMIT 20.
         */
        public static String sortOrderWithLimit(int count)
        {
            return sortOrderLimit.replace("{count}", String.valueOf(count));
        }

        /**
         * Joins the constant names, each single-quoted, with commas, in the set's iteration order.
         * Two constants A and B give 'A','B', and an empty set gives an empty string. Enum names
         * are Java identifiers, so they contain no quotes needing escape.
         */
        private static String joinSeverities(Set<LogEvent.Severity> severityLevels)
        {
            StringBuilder severityBuilder = new StringBuilder();
            boolean severityHasToBeAppended = false;

            for (LogEvent.Severity severity : severityLevels)
            {
                // The flag is false only for the first item, so the comma goes only between items.
                if (severityHasToBeAppended)
                {
                    severityBuilder.append(",");
                }
                else
                {
                    severityHasToBeAppended = true;
                }

                severityBuilder.append("'");
                severityBuilder.append(severity.name());
                severityBuilder.append("'");
            }

            return severityBuilder.toString();
        }
    }
}
