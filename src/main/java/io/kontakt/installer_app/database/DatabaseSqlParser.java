/*
 * Reads a raw SQL resource into memory and splits it into separate statements, which
 * DatabaseHelper.onCreate then executes.
 */
package io.kontakt.installer_app.database;

import android.content.Context;

import com.kontakt.sdk.android.common.util.Closeables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseSqlParser {

    private Context context;

    public DatabaseSqlParser(Context context) {
        this.context = context;
    }

    public String[] readSqlStatements(int sqlFileId) {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources()
                        .openRawResource(sqlFileId)));
        StringBuilder statement = new StringBuilder();
        try {
            String line;
            // Lines are appended with no newline or space between them, so statement boundaries
            // come only from '#'. For example, CREATE TABLE a(x);#CREATE TABLE b(y); yields two
            // statements.
            while ((line = reader.readLine()) != null) {
                statement.append(line);
            }
            // statements in the raw file are separated by '#'
            return statement.toString().split("#");
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure becomes an unchecked error; the finally block still closes the
            // reader, also after a successful return.
            throw new IllegalStateException(getClass().getSimpleName() + ": cannot create database!");
        } finally {
            Closeables.closeQuietly(reader);
        }
    }
}
