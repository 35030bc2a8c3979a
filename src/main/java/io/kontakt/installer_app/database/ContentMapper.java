/*
 * Converts between Android database rows and model objects through a set of shared parser
 * instances. Each parser method is exposed as an SDKThrowableFunction field. The functions that
 * produce ContentValues are also registered in a map keyed by entity class, so toContentValues can
 * pick one from an object's runtime type. The cursor readers are passed to readList or readSingle,
 * which walk the cursor, apply the function per row and rethrow parse failures as unchecked
 * exceptions.
 */
package io.kontakt.installer_app.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.interfaces.SDKThrowableFunction;
import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.model.Venue;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.parser.ArbitrarySecureConfigParser;
import io.kontakt.installer_app.database.parser.CompanyParser;
import io.kontakt.installer_app.database.parser.ConfigParser;
import io.kontakt.installer_app.database.parser.CredentialsParser;
import io.kontakt.installer_app.database.parser.DeviceParser;
import io.kontakt.installer_app.database.parser.DeviceWrapperParser;
import io.kontakt.installer_app.database.parser.FirmwareParser;
import io.kontakt.installer_app.database.parser.LogEventParser;
import io.kontakt.installer_app.database.parser.ManagerParser;
import io.kontakt.installer_app.database.parser.VenueParser;
import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class ContentMapper {

    /**
     * Created once at class load. The method references below bind to these instances, so the
     * parsers must exist before those fields are initialized, which the declaration order
     * guarantees.
     */
    private static final DeviceParser deviceParser = new DeviceParser();
    private static final CredentialsParser credentialsParser = new CredentialsParser();
    private static final FirmwareParser firmwareParser = new FirmwareParser();
    private static final CompanyParser companyParser = new CompanyParser();
    private static final ManagerParser managerParser = new ManagerParser();
    private static final ConfigParser configParser = new ConfigParser();
    private static final DeviceWrapperParser deviceWrapperParser = new DeviceWrapperParser();
    private static final LogEventParser logEventParser = new LogEventParser();
    private static final VenueParser venueParser = new VenueParser();
    private static final ArbitrarySecureConfigParser arbitrarySecureConfigParser = new ArbitrarySecureConfigParser();

    /**
     * Each field is a method reference bound to one parser. The cursor-to-entity ones can be
     * passed straight to readList or readSingle.
     */
    public static final SDKThrowableFunction<Credentials, ContentValues, Exception> credentialsToContentValues = credentialsParser::toContentValues;
    public static final SDKThrowableFunction<Company, ContentValues, Exception> companyToContentValues = companyParser::toContentValues;
    public static final SDKThrowableFunction<Cursor, Company, Exception> cursorToCompany = companyParser::parseCompany;
    public static final SDKThrowableFunction<Device, ContentValues, Exception> deviceToContentValues = deviceParser::toContentValues;
    public static final SDKThrowableFunction<Manager, ContentValues, Exception> managerToContentValues = managerParser::toContentValues;
    public static final SDKThrowableFunction<Cursor, Config, Exception> cursorToConfig = configParser::parseConfig;
    public static final SDKThrowableFunction<Cursor, Manager, Exception> cursorToManager = managerParser::fromCursor;
    public static final SDKThrowableFunction<Cursor, DeviceWrapper, Exception> cursorToDeviceWrapper = deviceWrapperParser::parseDeviceWrapper;
    public static SDKThrowableFunction<Cursor, Credentials, Exception> cursorToCredentials = credentialsParser::parseCredentials;
    public static SDKThrowableFunction<Config, ContentValues, Exception> configToContentValues = configParser::toContentValues;
    public static SDKThrowableFunction<DeviceWrapper, ContentValues, Exception> deviceWrapperToContentValues = deviceWrapperParser::toContentValues;
    public static SDKThrowableFunction<LogEvent, ContentValues, Exception> logEventToContentValues = logEventParser::toContentValues;
    public static final SDKThrowableFunction<Cursor, LogEvent, Exception> cursorToLogEvent = logEventParser::parseLogEvent;
    public static final SDKThrowableFunction<Firmware, ContentValues, Exception> firmwareToContentValues = firmwareParser::toContentValues;
    public static final SDKThrowableFunction<Cursor, Firmware, Exception> cursorToFirmware = firmwareParser::parseFirmware;
    public static final SDKThrowableFunction<Venue, ContentValues, Exception> venueToContentValues = venueParser::toContentValues;
    public static final SDKThrowableFunction<Cursor, Config, Exception> cursorToArbitrarySecureConfig = arbitrarySecureConfigParser::parseConfig;

    /**
     * Keyed by exact class, so only entities whose runtime class is one of the nine registered
     * below can be converted; the cursor readers are not in this map.
     */
    @SuppressWarnings("rawtypes")
    private static final Map<Class<?>, SDKThrowableFunction<?, ContentValues, Exception>> converterByEntityClass = new HashMap<>();

    static {
        // Runs after the function fields above are initialized, because static initializers
        // execute in textual order; placed above them, this block would store nulls.
        converterByEntityClass.put(Device.class, deviceToContentValues);
        converterByEntityClass.put(Manager.class, managerToContentValues);
        converterByEntityClass.put(Company.class, companyToContentValues);
        converterByEntityClass.put(Firmware.class, firmwareToContentValues);
        converterByEntityClass.put(Config.class, configToContentValues);
        converterByEntityClass.put(Credentials.class, credentialsToContentValues);
        converterByEntityClass.put(DeviceWrapper.class, deviceWrapperToContentValues);
        converterByEntityClass.put(LogEvent.class, logEventToContentValues);
        converterByEntityClass.put(Venue.class, venueToContentValues);
    }

    public static Config readConfig(Cursor cursor) {
        return readSingle(cursor, cursorToConfig);
    }

    @SuppressWarnings("unchecked")
    public static <T> ContentValues toContentValues(T entity) {
        // Because of getClass(), a subclass of a registered type finds no entry, and a null entity
        // throws NullPointerException here before the precondition runs.
        SDKThrowableFunction<T, ContentValues, Exception> function = (SDKThrowableFunction<T, ContentValues, Exception>) converterByEntityClass.get(entity.getClass());
        SDKPreconditions.checkNotNull(function, "Convert function for given entity does not exist");
        try {
            return function.apply(entity);
        } catch (Exception e) {
            // The parser's checked exception is kept as the cause, unlike the read helpers below,
            // which keep only its message.
            throw new IllegalStateException(e);
        }
    }

    public static DeviceWrapper readDeviceWrapper(Cursor cursor) {
        return readSingle(cursor, cursorToDeviceWrapper);
    }

    /**
     * Returns the rows from first to last as a list in cursor order. For an empty cursor,
     * moveToFirst returns false and the result is an empty list. The cursor is left after its last
     * row and is not closed here.
     */
    public static <T> List<T> readList(Cursor cursor, SDKThrowableFunction<Cursor, T, Exception> parser) {
        List<T> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            // Paging until cursor is after last
            while (!cursor.isAfterLast()) {
                try {
                    // For a three-row cursor the parser runs three times, each time with the
                    // cursor on the next row, giving a three-element list.
                    list.add(parser.apply(cursor));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The first failing row aborts the whole read. Only the message is carried
                    // into the new exception, so the stack trace is printed first to keep the
                    // original cause visible in the log.
                    throw new RuntimeException("Unexpected error: " + e.getMessage());
                }
                // Advancing is what lets isAfterLast eventually turn true; without it the loop
                // would parse the first row forever.
                cursor.moveToNext();
            }
        }

        return list;
    }

    private static LogEvent readSingleLogEvent(Cursor cursor) {
        return readSingle(cursor, cursorToLogEvent);
    }

    /**
     * With single false, readSingle requires the cursor to hold exactly one row. With single true,
     * the parser reads whichever row the cursor is already on, with no count check and no
     * repositioning.
     */
    public static LogEvent readLogEvent(Cursor cursor, boolean single) {
        if (!single) {
            return readSingleLogEvent(cursor);
        }

        try {
            return cursorToLogEvent.apply(cursor);
        } catch (Exception e) {
            throw new RuntimeException("Unexpected error: " + e.getMessage());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static <T> T readSingle(Cursor cursor, SDKThrowableFunction<Cursor, T, Exception> converter) {
        // Exactly one row is required: a count of 0 or 2 fails the check with "Cursor size: 0" or
        // "Cursor size: 2" in the message.
        final int count = cursor.getCount();

        SDKPreconditions.checkArgument(count == 1, "Cannot convert to single instance. Cursor size: " + count);

        if (cursor.moveToFirst()) {
            try {
                return converter.apply(cursor);
            } catch (Exception e) {
                throw new RuntimeException("Unexpected error: " + e.getMessage());
            }
        }

        // Only reached if moveToFirst fails despite a count of one.
        return null;
    }
}
