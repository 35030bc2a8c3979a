/*
 * Reports a scroll to a welcome page, identified by its number.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class WelcomePageScrolledEvent extends KontaktEvent {

    private final int pageNumber;

    public WelcomePageScrolledEvent(int pageNumber) {
        super(Type.WELCOME_PAGE_SCROLLED);
        this.pageNumber = pageNumber;
    }

    @Override
    public Map<String, String> getParameters() {
        // The int is sent as decimal text under the key "page number", e.g. 2 becomes "2".
        return Collections.singletonMap("page number", String.valueOf(pageNumber));
    }
}
