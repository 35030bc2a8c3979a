/*
 * Robolectric tests that save configs through ArbitrarySecureConfigRepositoryImpl and then read
 * the table back through the content resolver, so the check does not depend on the repository's
 * own read path. setUp installs the test provider through TestDatabase before the repository is
 * built, and tearDown resets the helper after each test.
 */
package io.kontakt.installer_app.database.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.ArbitrarySecureResponseContract;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArbitrarySecureConfigRepositoryImplTest {

    private Context context;
    private ArbitrarySecureConfigRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        repository = new ArbitrarySecureConfigRepositoryImpl(context);
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    /**
     * Queries the whole contract URI with no projection, selection or sort order, and maps each
     * row with ContentMapper; try-with-resources closes the cursor even if mapping throws.
     */
    private List<Config> stored() {
        try (Cursor cursor = context.getContentResolver().query(ArbitrarySecureResponseContract.contentUri,
                null, null, null, null)) {
            return ContentMapper.readList(cursor, ContentMapper.cursorToArbitrarySecureConfig);
        }
    }

    @Test
    public void saveKeepsOneRowPerUniqueIdWithTheLatestResponse() {
        repository.save(new Config.Builder().uniqueId("aaaa").secureResponse("first").secureResponseTime(100).build());
        repository.save(new Config.Builder().uniqueId("bbbb").secureResponse("other").secureResponseTime(150).build());
        repository.save(new Config.Builder().uniqueId("aaaa").secureResponse("second").secureResponseTime(200).build());

        // Rows come oldest response first.
        List<Config> configs = stored();

        // Three saves with two distinct ids leave two rows, because the second "aaaa" save
        // replaces the first row instead of adding one. Index 1 is "aaaa" because its latest time
        // of 200 is later than the 150 stored for "bbbb".
        assertEquals(2, configs.size());
        assertEquals("aaaa", configs.get(1).getUniqueId());
        assertEquals("second", configs.get(1).getSecureResponse());
        assertEquals(200, configs.get(1).getSecureResponseTime());
    }
}
