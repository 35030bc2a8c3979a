/*
 * Holds one SQLiteOpenHelper for the app database file. getOrCreate makes it and getInstance reads
 * it back. On first creation it injects its survey manager and SQL parser, runs each statement
 * from the bundled raw SQL resource, then lets the survey manager upgrade the fresh schema to the
 * current version. On an upgrade or a downgrade it injects again and passes the version pair to
 * the survey manager's migrate.
 */
package io.kontakt.installer_app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.survey.SurveyManager;

import javax.inject.Inject;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String tag = DatabaseHelper.class.getSimpleName();

    /**
     * SQLiteOpenHelper receives this number, so raising it sends an existing database through
     * onUpgrade with the old and new numbers.
     */
    private static final int databaseVersion = 18;

    private static DatabaseHelper instance;

    @Inject SurveyManager surveyManager;
    @Inject DatabaseSqlParser sqlParser;

    private DatabaseHelper(Context context) {
        super(context, "kontakt_io_database.db", null, databaseVersion);
    }

    public static DatabaseHelper getInstance() {
        // Fails when getOrCreate has not yet run; only getOrCreate assigns the instance.
        SDKPreconditions.checkNotNull(instance, "DatabaseHelper not initialized!");
        return instance;
    }

    public static synchronized DatabaseHelper getOrCreate(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Must run before the parser and survey manager are used below, because only this
        // injection fills those fields.
        Injector.getComponent().inject(this);

        String[] createSql = sqlParser.readSqlStatements(R.raw.kontakt_io_database);
        for (String sql : createSql) {
            db.execSQL(sql.trim());
        }
        surveyManager.upgrade(db, databaseVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Sends downgrades through the same migration, so migrate may receive an oldVersion larger
        // than newVersion.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An existing database reaches onUpgrade without onCreate, so the injection runs here too.
        Injector.getComponent().inject(this);
        Log.d(tag, "onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        surveyManager.migrate(db, oldVersion, newVersion);
    }
}
