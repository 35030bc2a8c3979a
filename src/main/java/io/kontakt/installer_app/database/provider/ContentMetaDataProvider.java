/*
 * Maps each content URI the provider accepts to the metadata needed to serve it. A static
 * UriMatcher assigns a code to every supported path under the provider's authority, and
 * ContentMetaDataHolder.fromUri turns that code into a holder with the contract's content URI,
 * projection map, table name, default sort order, MIME type, optional item id and optional extra
 * URI to notify. AppContentProvider calls fromUri at the start of every operation, so a path must
 * be registered here and handled in the switch before the provider can serve it.
 */
package io.kontakt.installer_app.database.provider;

import android.content.UriMatcher;
import android.net.Uri;

import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.database.contract.ArbitrarySecureResponseContract;
import io.kontakt.installer_app.database.contract.CompanyContract;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.DeviceCredentialsContract;
import io.kontakt.installer_app.database.contract.FirmwareContract;
import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.database.contract.ManagerContract;
import io.kontakt.installer_app.database.contract.ProfileContract;
import io.kontakt.installer_app.database.contract.VenueContract;

import java.util.Map;

final class ContentMetaDataProvider {

    static final UriMatcher uriMatcher;

    static {
        // NO_MATCH is the code returned for unregistered paths, and fromUri's default branch turns
        // that code into an exception.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each table gets a collection path and an item path. The # wildcard matches only a
        // numeric segment, so a path such as manager/abc matches nothing. These codes must stay in
        // step with the case labels in fromUri.
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "manager", 1);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "manager/#", 2);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "company", 3);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "company/#", 4);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "device", 5);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "device/#", 6);
        // The full-text table has only a collection path, so its rows cannot be addressed by id.
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "fts_device_content", 7);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "device_credentials", 8);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "device_credentials/#", 9);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "firmware", 10);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "firmware/#", 11);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "profile", 12);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "profile/#", 13);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "venue", 14);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "venue/#", 15);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "config", 16);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "config/#", 17);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "log_event", 18);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "log_event/#", 19);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "arbitrary_secure_response", 20);
        uriMatcher.addURI("io.kontakt.installer_app.provider.data", "arbitrary_secure_response/#", 21);
    }

    /**
     * Holds the per-URI settings in final fields, each set once by the constructors.
     */
    static class ContentMetaDataHolder {

        /**
         * The contract's base content URI; for item paths this is still the collection URI, not
         * the request URI.
         */
        public final Uri uri;
        public final Map<String, String> projectionMap;
        public final String table;
        public final String sortOrder;
        public final String mimeType;
        /**
         * Parsed form of itemIdText; -1 for collection paths.
         */
        public final int itemId;
        /**
         * The digits from the item path kept as text, which AppContentProvider splices verbatim
         * into its delete and update selections.
         */
        public final String itemIdText;
        /**
         * Extra URI to notify after writes; only the device collection sets it, to the full-text
         * device content URI.
         */
        public final SDKOptional<Uri> notifyUri;

        /**
         * Resolves a request URI by its matched code. Item cases take the id from the second path
         * segment; for example, path venue/15 has segments venue and 15, giving itemIdText 15 and
         * itemId 15. Any unregistered path throws IllegalArgumentException carrying the encoded
         * path.
         */
        static ContentMetaDataHolder fromUri(Uri uri) {
            switch (uriMatcher.match(uri)) {
                case 1:
                    return new ContentMetaDataHolder(ManagerContract.contentUri, ManagerContract.projectionMap, "manager", ManagerContract.sortOrder, ManagerContract.contentType, SDKOptional.absent());
                case 2:
                    return new ContentMetaDataHolder(ManagerContract.contentUri, ManagerContract.projectionMap, "manager", ManagerContract.sortOrder, ManagerContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 3:
                    return new ContentMetaDataHolder(CompanyContract.contentUri, CompanyContract.projectionMap, "company", CompanyContract.sortOrder, CompanyContract.contentType, SDKOptional.absent());
                case 4:
                    return new ContentMetaDataHolder(CompanyContract.contentUri, CompanyContract.projectionMap, "company", CompanyContract.sortOrder, CompanyContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 5:
                    // Only writes to the device collection also notify the full-text URI; case 6,
                    // a single device, does not.
                    return new ContentMetaDataHolder(DeviceContract.contentUri, DeviceContract.projectionMap, "device", DeviceContract.sortOrder, DeviceContract.contentType, SDKOptional.of(DeviceContract.ftsContentUri));
                case 6:
                    return new ContentMetaDataHolder(DeviceContract.contentUri, DeviceContract.projectionMap, "device", DeviceContract.sortOrder, DeviceContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 7:
                    // The full-text table has its own projection map but reuses the device sort
                    // order and collection MIME type.
                    return new ContentMetaDataHolder(DeviceContract.ftsContentUri, DeviceContract.ftsProjectionMap, "fts_device_content", DeviceContract.sortOrder, DeviceContract.contentType, SDKOptional.absent());
                case 8:
                    return new ContentMetaDataHolder(DeviceCredentialsContract.contentUri, DeviceCredentialsContract.projectionMap, "device_credentials", DeviceCredentialsContract.sortOrder, DeviceCredentialsContract.contentType, SDKOptional.absent());
                case 9:
                    return new ContentMetaDataHolder(DeviceCredentialsContract.contentUri, DeviceCredentialsContract.projectionMap, "device_credentials", DeviceCredentialsContract.sortOrder, DeviceCredentialsContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 10:
                    return new ContentMetaDataHolder(FirmwareContract.contentUri, FirmwareContract.projectionMap, "firmware", FirmwareContract.sortOrder, FirmwareContract.contentType, SDKOptional.absent());
                case 11:
                    return new ContentMetaDataHolder(FirmwareContract.contentUri, FirmwareContract.projectionMap, "firmware", FirmwareContract.sortOrder, FirmwareContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 12:
                    return new ContentMetaDataHolder(ProfileContract.contentUri, ProfileContract.projectionMap, "profile", ProfileContract.sortOrder, ProfileContract.contentType, SDKOptional.absent());
                case 13:
                    return new ContentMetaDataHolder(ProfileContract.contentUri, ProfileContract.projectionMap, "profile", ProfileContract.sortOrder, ProfileContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 14:
                    return new ContentMetaDataHolder(VenueContract.contentUri, VenueContract.projectionMap, "venue", VenueContract.sortOrder, VenueContract.contentType, SDKOptional.absent());
                case 15:
                    return new ContentMetaDataHolder(VenueContract.contentUri, VenueContract.projectionMap, "venue", VenueContract.sortOrder, VenueContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 16:
                    return new ContentMetaDataHolder(ConfigContract.contentUri, ConfigContract.projectionMap, "config", ConfigContract.sortOrder, ConfigContract.contentType, SDKOptional.absent());
                case 17:
                    return new ContentMetaDataHolder(ConfigContract.contentUri, ConfigContract.projectionMap, "config", ConfigContract.sortOrder, ConfigContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 18:
                    // Log events default to the contract's descending sort order instead of a
                    // plain sortOrder.
                    return new ContentMetaDataHolder(LogEventContract.contentUri, LogEventContract.projectionMap, "log_event", LogEventContract.sortOrderDesc, LogEventContract.contentType, SDKOptional.absent());
                case 19:
                    return new ContentMetaDataHolder(LogEventContract.contentUri, LogEventContract.projectionMap, "log_event", LogEventContract.sortOrderDesc, LogEventContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                case 20:
                    return new ContentMetaDataHolder(ArbitrarySecureResponseContract.contentUri, ArbitrarySecureResponseContract.projectionMap, "arbitrary_secure_response", ArbitrarySecureResponseContract.sortOrder, ArbitrarySecureResponseContract.contentType, SDKOptional.absent());
                case 21:
                    return new ContentMetaDataHolder(ArbitrarySecureResponseContract.contentUri, ArbitrarySecureResponseContract.projectionMap, "arbitrary_secure_response", ArbitrarySecureResponseContract.sortOrder, ArbitrarySecureResponseContract.contentItemType, uri.getPathSegments().get(1), SDKOptional.absent());
                default:
                    throw new IllegalArgumentException("Cannot find type for URI: " + uri.getEncodedPath());
            }
        }

        ContentMetaDataHolder(Uri uri, Map<String, String> projectionMap, String table, String sortOrder, String mimeType, SDKOptional<Uri> notifyUri) {
            // Collection paths pass -1 as the id, so hasItemId is false for them.
            this(uri, projectionMap, table, sortOrder, mimeType, "-1", notifyUri);
        }

        ContentMetaDataHolder(
                Uri uri,
                Map<String, String> projectionMap,
                String table,
                String sortOrder,
                String mimeType,
                String itemId,
                SDKOptional<Uri> notifyUri) {
            this.uri = uri;
            this.projectionMap = projectionMap;
            this.table = table;
            this.sortOrder = sortOrder;
            this.mimeType = mimeType;
            this.itemIdText = itemId;
            this.notifyUri = notifyUri;
            // Integer.parseInt throws NumberFormatException for digits beyond int range, so an
            // item path ending in 3000000000 fails while it is being resolved.
            int parsedId = Integer.parseInt(itemId);
            this.itemId = parsedId;
        }

        boolean hasItemId() {
            // Only positive ids count. An item path of 0 yields itemId 0, so hasItemId is false
            // and the provider handles that URI like its collection.
            return itemId > 0;
        }
    }
}
