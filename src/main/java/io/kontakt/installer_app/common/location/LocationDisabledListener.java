/*
 * Callback fired when location providers are found switched off.
 */
package io.kontakt.installer_app.common.location;

public interface LocationDisabledListener {

	void onLocationDisabled();
}
