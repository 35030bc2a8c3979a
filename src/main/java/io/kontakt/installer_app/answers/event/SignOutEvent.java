/*
 * Reports a sign-out together with the name of the login provider.
 */
package io.kontakt.installer_app.answers.event;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.account.model.Provider;

import java.util.Collections;
import java.util.Map;

public class SignOutEvent extends KontaktEvent {

    private Provider provider;

    public SignOutEvent(Provider provider) {
        super(Type.SIGN_OUT);
        // The provider goes through SDKPreconditions.checkNotNull when the event is built, and
        // getParameters later calls getProviderName on it without a null check.
        this.provider = SDKPreconditions.checkNotNull(provider);
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.singletonMap("provider", provider.getProviderName());
    }
}
