/*
 * Declares how edited preview items become a device Config, and how a Config is turned
 * asynchronously into a secure one. Results of the secure step come back through the nested
 * callback rather than as a return value.
 */
package io.kontakt.installer_app.preview.domain.config;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;

import java.util.List;

public interface ConfigCreator {

    /**
     * Builds a Config from the view-model items; the flag decides, together with the shuffling
     * item, whether namespace and proximity are written.
     */
    Config createConfig(final Model model, final boolean isTlmConfigurable,
                        final List<BaseViewModelItem> items);

    void prepareSecureConfig(String model, Config config, SecureConfigAvailableCallback callback);

    /**
     * Exactly one of the two methods is expected per prepareSecureConfig request.
     */
    interface SecureConfigAvailableCallback {

        void onConfigReady(Config config);

        void onConfigError(final DetailsState detailsState, final KontaktCloudException error);
    }
}
