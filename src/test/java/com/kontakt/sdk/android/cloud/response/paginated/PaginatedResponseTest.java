/*
 * Checks how Gson reads paginated responses from JSON, with no server involved. Each page type
 * keeps its items under its own key ("devices", "configs", "credentials" or "firmwares") and
 * exposes searchMeta, whose nextResults link tells whether another page follows. The tests pin the
 * fallbacks: a missing searchMeta reads as a last page, and a missing item list reads as an empty
 * list, not null.
 */
package com.kontakt.sdk.android.cloud.response.paginated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class PaginatedResponseTest {

    private final Gson gson = new Gson();

    @Test
    public void readsItemsUnderTheirKeyAndTheNextPage() {
        Devices devices = gson.fromJson("{\"devices\":[{\"uniqueId\":\"a1\"},{\"uniqueId\":\"b2\"}],"
                + "\"searchMeta\":{\"nextResults\":\"https://cloud.test/device?startIndex=2\"}}", Devices.class);
        assertEquals(2, devices.getContent().size());
        assertEquals("b2", devices.getContent().get(1).getUniqueId());
        // hasNextResultsURI is true here because nextResults holds a link, and getNextResultsURI
        // returns that link unchanged.
        assertTrue(devices.getSearchMeta().hasNextResultsURI());
        assertEquals("https://cloud.test/device?startIndex=2", devices.getSearchMeta().getNextResultsURI());
    }

    @Test
    public void lastPageHasNoNextResults() {
        Configs configs = gson.fromJson("{\"configs\":[{\"uniqueId\":\"a1\",\"secureRequest\":\"req\"}],"
                + "\"searchMeta\":{\"nextResults\":null}}", Configs.class);
        assertEquals("req", configs.getContent().get(0).getSecureRequest());
        // A JSON null in nextResults counts as no next page.
        assertFalse(configs.getSearchMeta().hasNextResultsURI());
    }

    @Test
    public void missingSearchMetaReadsAsLastPage() {
        CredentialsList credentials = gson.fromJson(
                "{\"credentials\":[{\"uniqueId\":\"a1\",\"password\":\"p\",\"masterPassword\":\"m\"}]}",
                CredentialsList.class);
        assertEquals("p", credentials.getContent().get(0).getPassword());
        // getSearchMeta still returns an object when the JSON had no searchMeta, so this chained
        // call does not throw NullPointerException.
        assertFalse(credentials.getSearchMeta().hasNextResultsURI());
    }

    @Test
    public void missingItemsReadAsEmptyList() {
        assertTrue(gson.fromJson("{\"searchMeta\":{}}", Firmwares.class).getContent().isEmpty());
    }

    @Test
    public void itemsUnderAnotherKeyAreNotRead() {
        // Devices only reads items under "devices", so a list under "content" is ignored and
        // getContent is empty rather than null.
        assertTrue(gson.fromJson("{\"content\":[{\"uniqueId\":\"a1\"}]}", Devices.class).getContent().isEmpty());
    }
}
