/*
 * build() copies the Builder's three identifiers into an immutable identity, and toString prints
 * null for any identifier never set.
 */
package com.zendesk.sdk.model.access;

/**
 * Stand-in for the help desk SDK's anonymous identity (the SDK is not served): the identifiers
 * the app gives, shown on the stand-in support screen.
 */
public final class AnonymousIdentity implements Identity {

    private final String externalIdentifier;
    private final String name;
    private final String email;

    private AnonymousIdentity(Builder builder) {
        this.externalIdentifier = builder.externalIdentifier;
        this.name = builder.name;
        this.email = builder.email;
    }

    @Override
    public String toString() {
        return name + " <" + email + ">, id " + externalIdentifier;
    }

    public static final class Builder {
        private String externalIdentifier;
        private String name;
        private String email;

        public Builder withExternalIdentifier(String externalIdentifier) {
            this.externalIdentifier = externalIdentifier;
            return this;
        }

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(this);
        }
    }
}
