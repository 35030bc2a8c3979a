/*
 * Wraps a collection of permission strings, kept as passed and not copied, so later changes to it
 * show through.
 */
package io.kontakt.installer_app.account.model;

import java.util.Collection;

public class FacebookLoginScope {

    private final Collection<String> permissions;

    public FacebookLoginScope(Collection<String> permissions) {
        this.permissions = permissions;
    }

    public Collection<String> getPermissions() {
        return permissions;
    }

}
