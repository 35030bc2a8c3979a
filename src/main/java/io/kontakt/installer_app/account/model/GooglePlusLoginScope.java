/*
 * Holds a single scope string, passed in at construction and read back unchanged.
 */
package io.kontakt.installer_app.account.model;

public class GooglePlusLoginScope {

    private String scope;

    public GooglePlusLoginScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

}
