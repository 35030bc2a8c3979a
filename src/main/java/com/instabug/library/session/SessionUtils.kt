/*
 * Static helpers: opening preferences stored under the "instabug" name, building a new c on every
 * call, and posting a runnable to the shared background pool.
 */
package com.instabug.library.session

import android.content.Context
import com.instabug.library.internal.utils.PreferencesUtils
import com.instabug.library.util.threading.PoolProvider

object SessionUtils {

    @JvmStatic
    fun getPreferences(context: Context): PreferencesUtils {
        return PreferencesUtils(context, "instabug")
    }

    @JvmStatic
    fun createSessionHelper(): c {
        return c()
    }

    @JvmStatic
    fun executeOnPool(runnable: Runnable): Void? {
        PoolProvider.postBackgroundTask(runnable)
        // The Void? return is always null and carries no result.
        return null
    }
}
