/*
 * Declares how to persist a Config record.
 */
package io.kontakt.installer_app.database.repository;

import com.kontakt.sdk.android.common.model.Config;

public interface ArbitrarySecureConfigRepository {

    void save(Config config);
}
