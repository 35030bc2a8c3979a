package com.instabug.library.networkv2.service.userattributes;

import android.content.Context;

import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.InstabugSDKLogger;

/**
 *                  Class AttributesSyncManager
 *
 *           ------------Description-------------
 * This class is responsible for doing the actual syncing logic of user attributes
 *
 *           -----------Operation---------------
 * the only functionality that this class provides is synchronizing user attributes
 * it checks if the SDK has identified a user or not, if this feature is available or not
 * And it starts sync operation if the above two are true
 *
 *             -----------Members---------------
 * -repository: the repository that will be used for syncing
 *
 *            -----------Methods---------------
 * - create : responsible for creating a sync manager
 * - isUserIdentified: check is the current user is identified not
 * - isSyncFeatureEnabled: check if Attributes sync is allowed by the SDK
 * - sync(): initiate sync operation
 *
 */
public class AttributesSyncManager {


    /**
     * Stays null only if the constructor is given null; sync() checks for that.
     */
    private AttributesRepository repository = null;

    AttributesSyncManager(AttributesRepository repository) {
        this.repository = repository;
    }


    /**
     * Wires a NetworkManager and the "instabug" preferences into the api, then combines the api
     * with a cache store into the repository.
     */
    public static AttributesSyncManager create(Context context) {
        NetworkManager manager = new NetworkManager();
        PreferencesUtils utils = new PreferencesUtils(context, "instabug");
        c api = new c(manager, utils);
        AttributesCacheStore cacheStore = new AttributesCacheStore();
        AttributesRepository repository = new AttributesRepository(api, cacheStore);

        return new AttributesSyncManager(repository);
    }


    boolean isUserIdentified() {
        return com.instabug.library.user.b.s();

    }


    /**
     * Syncs only when a user is identified and BE_USER_ATTRIBUTES is enabled. Each failed check is
     * logged and ends the call.
     */
    public void sync() {
        if (!isUserIdentified()) {
            InstabugSDKLogger.l("AttributesSyncManager", "current user is not identified");
            return;
        }
        if (!isSyncFeatureEnabled()) {
            InstabugSDKLogger.l("AttributesSyncManager", "sync feature is not available");
            return;
        }

        // User id and email are read at call time and passed through to the repository.
        String userId = com.instabug.library.user.b.p();
        String userEmail = com.instabug.library.user.b.l();

        // With no repository the call does nothing.
        if (repository != null) {
            repository.syncAttributes(userId, userEmail);
        }
    }

    boolean isSyncFeatureEnabled() {
        return InstabugCore.isFeatureEnabled(Feature.BE_USER_ATTRIBUTES);
    }
}
