/*
 * Shared base for the persistence services, holding the ContentProviderClient and async query
 * handler the subclasses query through. It provides the single-row check, null-tolerant cursor
 * closing, a cursor wrapper that every subclass query passes through, and batch application of
 * content provider operations.
 */
package io.kontakt.installer_app.sync.manager.persistence;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;

import java.util.ArrayList;

public abstract class PersistenceService<T> {

    final private static String logTag = PersistenceService.class.getSimpleName();
    /**
     * One shared zero-length array is returned for every failed batch.
     */
    private static final ContentProviderResult[] EMPTY_RESULTS = new ContentProviderResult[0];

    final ContentProviderClient client;
    final KontaktAsyncQueryHandler queryHandler;

    protected PersistenceService(ContentProviderClient client, KontaktAsyncQueryHandler handler) {
        this.client = client;
        this.queryHandler = handler;
    }

    /**
     * Zero rows gives false and exactly one gives true; two or more throws
     * IllegalArgumentException, which the subclass lookups catch and turn into false.
     */
    protected boolean isSingleRow(Cursor cursor) {
        final int count = cursor.getCount();
        if (count == 0) {
            return false;
        } else if (count != 1) {
            throw new IllegalArgumentException("Too many rows");
        }
        return true;
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    /**
     * Every subclass query result passes through DatabaseManager.orEmptyCursor before use.
     */
    Cursor wrapCursor(Cursor cursor) {
        return DatabaseManager.orEmptyCursor(cursor);
    }

    /**
     * Applies the batch through the client; on RemoteException or OperationApplicationException
     * the message is logged and an empty array returned, so a failed batch looks like one that
     * produced no results.
     */
    public ContentProviderResult[] applyOperations(ArrayList<ContentProviderOperation> operations) {
        try {
            return client.applyBatch(operations);
        } catch (RemoteException | OperationApplicationException e) {
            Log.e(logTag, String.valueOf(e.getMessage()));
            return EMPTY_RESULTS;
        }
    }
}
