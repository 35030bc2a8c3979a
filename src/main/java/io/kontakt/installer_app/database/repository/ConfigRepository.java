/*
 * Looks up one Config by its unique id.
 */
package io.kontakt.installer_app.database.repository;

import com.kontakt.sdk.android.common.model.Config;

public interface ConfigRepository {

    Config getByUniqueId(String configUniqueId);
}
