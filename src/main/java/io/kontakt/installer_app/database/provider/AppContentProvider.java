/*
 * Serves the app's SQLite tables through the ContentProvider interface. Every call first resolves
 * its URI with ContentMetaDataHolder.fromUri to get the table, projection map, default sort order,
 * MIME type and optional item id, then works on the database from DatabaseHelper. Writes notify
 * observers of the request URI and of any extra notify URI in the metadata, and update requests a
 * network sync when a row is marked as needing one. The provider also listens for account changes
 * and starts AccountRemovalService once no account of the app's type remains.
 */
package io.kontakt.installer_app.database.provider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.common.util.SDKOptional;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.account.service.AccountRemovalService;
import io.kontakt.installer_app.database.DatabaseHelper;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.ArrayList;

public class AppContentProvider extends ContentProvider implements OnAccountsUpdateListener {

    private static final String logTag = AppContentProvider.class.getSimpleName();

    /**
     * Set in onCreate; bulkInsert reads this field, so it is only usable after onCreate has run.
     */
    private Context context;

    /**
     * Runs every operation inside one transaction. Each operation receives the results gathered so
     * far, so it can refer back to earlier results by index, and operations call back into this
     * provider's insert, update and delete. If any operation throws, setTransactionSuccessful is
     * skipped, endTransaction rolls everything back and the exception propagates.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentProviderResult[] results = null;
        db.beginTransaction();
        try {
            final int operationCount = operations.size();
            results = new ContentProviderResult[operationCount];
            for (int i = 0; i < operationCount; i++) {
                ContentProviderOperation operation = operations.get(i);
                results[i] = operation.apply(this, results, i);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }

    /**
     * Inserts all rows in one transaction and returns values.length only after every row succeeds;
     * insertOrThrow turns a failed row into an exception that rolls back the whole batch. An empty
     * array commits nothing, still notifies and returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        ContentMetaDataProvider.ContentMetaDataHolder metadata = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        int numInserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues contentValue : values) {
                db.insertOrThrow(metadata.table, null, contentValue);
            }
            db.setTransactionSuccessful();
            // The two-argument notifyChange also requests a network sync, unlike the explicit
            // false in insert and delete, and the metadata's extra notify URI is not signalled
            // here.
            context.getContentResolver().notifyChange(uri, null);
            numInserted = values.length;
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result;
        final ContentMetaDataProvider.ContentMetaDataHolder metaData = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        // For an item URI the id from the path is ANDed with the caller's selection, so the
        // caller's clause can only narrow the single-row match. For example, path device/42 with
        // selection name = ? becomes _id = 42 followed by AND ( name = ? ).
        if (metaData.hasItemId()) {
            String extraSelection = "";
            if (!TextUtils.isEmpty(selection)) {
                extraSelection = " AND ( " + selection + " )";
            }
            String finalSelection = BaseColumns._ID + " = " + metaData.itemIdText + " " + extraSelection;
            result = DatabaseHelper.getInstance().getWritableDatabase().delete(metaData.table, finalSelection, selectionArgs);
        } else {
            result = DatabaseHelper.getInstance().getWritableDatabase().delete(metaData.table, selection, selectionArgs);
        }
        // Observers are notified even when no row was deleted, and false means a delete never
        // requests a network sync.
        final ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(uri, null, false);
        SDKOptional<Uri> notifyUri = metaData.notifyUri;
        if (notifyUri.isPresent()) {
            contentResolver.notifyChange(notifyUri.get(), null, false);
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // An unregistered URI makes fromUri throw IllegalArgumentException rather than return a
        // null type.
        final ContentMetaDataProvider.ContentMetaDataHolder metaData = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        return metaData.mimeType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SDKPreconditions.checkNotNull(values, "Inserting null content values");
        final ContentMetaDataProvider.ContentMetaDataHolder metaData = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        final long insertedId = DatabaseHelper.getInstance().getWritableDatabase().insertOrThrow(metaData.table, null, values);
        final ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(uri, null, false);
        SDKOptional<Uri> notifyUri = metaData.notifyUri;
        if (notifyUri.isPresent()) {
            contentResolver.notifyChange(notifyUri.get(), null, false);
        }
        // The new row id is appended to the request URI; for example, inserting into the device
        // collection and getting row 7 returns device/7.
        return ContentUris.withAppendedId(uri, insertedId);
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // Starts as true so that an empty account array counts as the account being gone; it turns
        // false at the first account of the app's type.
        boolean isKontaktAccountDeleted = true;
        for (Account account : accounts) {
            if ("io.kontakt.installer.account".equals(account.type)) {
                isKontaktAccountDeleted = false;
                break;
            }
        }
        Log.d(logTag, "onAccountsUpdated isKontaktAccountDeleted = " + isKontaktAccountDeleted);
        if (isKontaktAccountDeleted) {
            AccountRemovalService.start(getContext());
        }
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        DatabaseHelper.getOrCreate(context);
        AccountManager accountManager = AccountManager.get(context);
        // The Handler is bound to the thread running onCreate, so callbacks are delivered there.
        // Passing false means no callback fires for the accounts present at registration, only for
        // later changes.
        accountManager.addOnAccountsUpdatedListener(this, new Handler(), false);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        final ContentMetaDataProvider.ContentMetaDataHolder metaData = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        qb.setTables(metaData.table);
        qb.setProjectionMap(metaData.projectionMap);
        if (metaData.hasItemId()) {
            // Item URIs restrict the query to the row whose _ID equals the second path segment,
            // which holds the same digits the metadata keeps as itemIdText.
            String where = String.format("%s = %s", BaseColumns._ID, uri.getPathSegments().get(1));
            qb.appendWhere(where);
        }

        String orderBy = TextUtils.isEmpty(sortOrder) ? metaData.sortOrder : sortOrder;
        Cursor result = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

        try {
            result = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
            // Registering the request URI lets cursor observers requery when the write methods
            // call notifyChange on that URI.
            result.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception e) {
            Log.e(logTag, "query failed for " + uri, e);
            result = DatabaseManager.orEmptyCursor(result);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result;
        final ContentMetaDataProvider.ContentMetaDataHolder metaData = ContentMetaDataProvider.ContentMetaDataHolder.fromUri(uri);
        if (metaData.hasItemId()) {
            String extraSelection = "";
            if (!TextUtils.isEmpty(selection)) {
                extraSelection = " AND (" + selection + " )";
            }
            String finalSelection = BaseColumns._ID + " = " + metaData.itemIdText + " " + extraSelection;
            result = DatabaseHelper.getInstance().getWritableDatabase().update(metaData.table, values, finalSelection, selectionArgs);
        } else {
            result = DatabaseHelper.getInstance().getWritableDatabase().update(metaData.table, values, selection, selectionArgs);
        }
        // Only a sync_status present in the update values is inspected. When it maps to
        // SYNC_NEEDED, the notification on the request URI sets syncToNetwork, which asks the sync
        // framework to push the change; the extra notify URI is always signalled without a sync
        // request.
        final Integer syncStatus = values.getAsInteger("sync_status");
        boolean syncToNetwork = false;
        if (syncStatus != null) {

            final RestSyncStatus status = RestSyncStatus.fromValue(syncStatus);
            if (RestSyncStatus.SYNC_NEEDED == status) {
                syncToNetwork = true;
            }
        }
        final ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(uri, null, syncToNetwork);
        final SDKOptional<Uri> notifyUri = metaData.notifyUri;
        if (notifyUri.isPresent()) {
            contentResolver.notifyChange(notifyUri.get(), null, false);
        }
        return result;
    }
}
