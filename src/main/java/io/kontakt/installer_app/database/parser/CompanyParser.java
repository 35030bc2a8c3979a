/*
 * Converts Company objects to ContentValues for storage and reads them back from a cursor row
 * under the same column names. The subscription plans are stored as one string that
 * ContentMapperUtil produces and parses. When reading, a column missing from the cursor leaves the
 * matching builder field untouched, so a narrow projection still yields a Company.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Company;

import io.kontakt.installer_app.database.ContentMapperUtil;

import java.util.UUID;

public class CompanyParser {

  public ContentValues toContentValues(Company company) {
    ContentValues values = new ContentValues();

    // A null id is stored as SQL NULL; otherwise it is stored as the UUID's standard text form.
    final String id = company.getId() != null ? company.getId().toString() : null;
    final String subscriptionPlans = ContentMapperUtil.fromSubscriptionPlans(company.getSubscriptionPlans());

    values.put("company_id", id);
    values.put("country_code", company.getCountryCode());
    values.put("name", company.getName());
    values.put("unique_id", company.getUniqueId());
    values.put("subscription", subscriptionPlans);
    return values;
  }

  public Company parseCompany(Cursor cursor) {
    final int idColumn = cursor.getColumnIndex("company_id");
    final int countryCodeColumn = cursor.getColumnIndex("country_code");
    final int nameColumn = cursor.getColumnIndex("name");
    final int uniqueIdColumn = cursor.getColumnIndex("unique_id");
    final int subscriptionColumn = cursor.getColumnIndex("subscription");

    final Company.Builder companyBuilder = new Company.Builder();

    // A non-null id must be UUID text, or UUID.fromString throws IllegalArgumentException.
    if (idColumn != -1 && !cursor.isNull(idColumn)) {
      // A stored null id leaves the id unset.
      companyBuilder.id(UUID.fromString(cursor.getString(idColumn)));
    }
    if (countryCodeColumn != -1) {
      companyBuilder.countryCode(cursor.getString(countryCodeColumn));
    }
    if (nameColumn != -1) {
      companyBuilder.name(cursor.getString(nameColumn));
    }
    if (uniqueIdColumn != -1) {
      companyBuilder.uniqueId(cursor.getString(uniqueIdColumn));
    }
    // The raw column text, which may be null, is decoded by the ContentMapperUtil method that
    // pairs with fromSubscriptionPlans.
    if (subscriptionColumn != -1) {
      companyBuilder.subscriptionPlans(ContentMapperUtil.toSubscriptionPlans(
          cursor.getString(subscriptionColumn)));
    }

    return companyBuilder.build();
  }
}
