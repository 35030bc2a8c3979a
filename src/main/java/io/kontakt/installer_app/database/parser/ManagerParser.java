/*
 * Converts Manager objects to and from rows of the manager table: toContentValues flattens the
 * object into column values, and fromCursor rebuilds one from the cursor's current row. UUIDs are
 * stored as their string form and the role as its enum constant name, so these fields round-trip
 * through UUID.fromString and Manager.Role.valueOf.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Manager;

import java.util.UUID;

public class ManagerParser {

    /**
     * A null id, a missing company or a company without an id, and a null role are each written as
     * SQL NULL rather than left out, so every column key is always present in the returned values.
     */
    public ContentValues toContentValues(Manager manager) {
        ContentValues cv = new ContentValues();
        cv.put("manager_id", manager.getId() != null ? manager.getId().toString() : null);
        final Company company = manager.getCompany();
        cv.put("company_id", company != null && company.getId() != null ? company.getId().toString() : null);
        cv.put("role", manager.getRole() != null ? manager.getRole().name() : null);
        cv.put("supervisor_id", manager.getSupervisorId() != null ? manager.getSupervisorId().toString() : null);
        cv.put("email", manager.getEmail());
        cv.put("first_name", manager.getFirstName());
        cv.put("last_name", manager.getLastName());
        cv.put("unique_id", manager.getUniqueId());
        return cv;
    }

    /**
     * Reads the row the cursor is currently positioned on. A column absent from the cursor has
     * index -1 and leaves that builder field unset. A malformed UUID string or a role name with no
     * matching enum constant throws IllegalArgumentException.
     */
    public Manager fromCursor(Cursor cursor) {
        final int id = cursor.getColumnIndex("manager_id");
        final int email = cursor.getColumnIndex("email");
        final int firstName = cursor.getColumnIndex("first_name");
        final int lastName = cursor.getColumnIndex("last_name");
        final int uniqueId = cursor.getColumnIndex("unique_id");
        final int companyId = cursor.getColumnIndex("company_id");
        final int supervisorId = cursor.getColumnIndex("supervisor_id");
        final int role = cursor.getColumnIndex("role");

        Manager.Builder builder = new Manager.Builder();

        if (id != -1 && !cursor.isNull(id)) {
            builder.id(UUID.fromString(cursor.getString(id)));
        }
        if (email != -1) {
            builder.email(cursor.getString(email));
        }
        if (firstName != -1) {
            builder.firstName(cursor.getString(firstName));
        }
        if (lastName != -1) {
            builder.lastName(cursor.getString(lastName));
        }
        if (uniqueId != -1) {
            builder.uniqueId(cursor.getString(uniqueId));
        }
        // The company is rebuilt with only its id, because company_id is the only company column
        // the row holds.
        if (companyId != -1 && !cursor.isNull(companyId)) {
            String raw = cursor.getString(companyId);
            UUID uuid = UUID.fromString(raw);
            Company company = new Company.Builder().id(uuid).build();
            builder.company(company);
        }
        if (supervisorId != -1) {
            String supervisorIdRaw = cursor.getString(supervisorId);
            if (supervisorIdRaw != null) {
                UUID supervisorUuid = UUID.fromString(supervisorIdRaw);
                builder.supervisorId(supervisorUuid);
            }
        }
        if (role != -1 && !cursor.isNull(role)) {
            builder.role(Manager.Role.valueOf(cursor.getString(role)));
        }

        return builder.build();
    }
}
