/*
 * Keeps stored log events within LogSettings.getMaxLogCount(): trimLogs counts events through
 * DatabaseManager, works out the excess, fetches that many and deletes them by database id in one
 * batch through the given ContentProviderClient, returning the number of operation results.
 */
package io.kontakt.installer_app.logviewer.domain;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.contentvalues.LogEventContentValues;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.settings.LogSettings;

import java.util.ArrayList;
import java.util.List;

public class LogLimiterImpl implements LogLimiter {
    private static final String TAG = "LogLimiterImpl";

    DatabaseManager databaseManager;


    public LogLimiterImpl(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    @Override
    public int trimLogs(Context context, ContentProviderClient client) {
        Log.d(TAG, "check ");

        int logEventsCount = databaseManager.getLogEventCount(context);
        // Negative means over the limit: with a maximum of 100 and 130 stored, 100 - 130 = -30,
        // and Math.abs below turns that into 30 events to remove.
        int logsToRemoveCount = LogSettings.getMaxLogCount() - logEventsCount;

        // A count exactly at the maximum gives 0, which takes the removal branch with zero events
        // requested.
        if (logsToRemoveCount > 0) {
            Log.d(TAG, "check no need to remove logs");
            return 0;
        } else {
            logsToRemoveCount = Math.abs(logsToRemoveCount);
            Log.d(TAG, "check should remove " + logsToRemoveCount);

            List<LogEvent> logEvents = (databaseManager.getLogEvents(context, logsToRemoveCount));

            ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();

            for (LogEvent logEvent :
                    logEvents) {
                LogEventContentValues contentValuesFromEvent = LogEventContentValues.fromLogEvent(logEvent);
                // Only the database id drives the delete; the content values serve to build the
                // operation.
                ContentProviderOperation operation = contentValuesFromEvent.buildDeleteOperation(logEvent.getDatabaseId());
                contentProviderOperations.add(operation);
            }

            try {
                // applyBatch returns one result per operation; on a remote or batch failure the
                // error is printed and 0 is reported.
                return client.applyBatch(contentProviderOperations).length;
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

}
