package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.internal.storage.cache.db.userAttribute.UserAttributeCacheManager;
import com.instabug.library.internal.storage.cache.db.userAttribute.UserAttributesDbHelper;
import com.instabug.library.model.h;

import java.util.List;

/**
 * The attributes cache store is responsible for caching user attributes in the local db
 *      Operations:
 *          -saveAttributes(List<h> attributes): save attributes into local db
 *          -void clearCache( ): clear the cached attributes
 */

class AttributesCacheStore {


    /**
     * Clears with argument 1, the same state value AttributesRepository assigns to freshly synced
     * attributes.
     */
    public void clearCache() {
        UserAttributeCacheManager.a(1);
    }

    /**
     * Writes the given attributes to the local db.
     */
    public void saveAttributes(List<h> userAttributes) {
        UserAttributesDbHelper.h(userAttributes);
    }
}
