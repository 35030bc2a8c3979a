/*
 * Tests ConfigRepositoryImpl.getByUniqueId against rows written straight into ConfigContract's
 * table through the content resolver, covering both a found row and an empty table. The provider
 * is set up before the repository is built and is reset after each test.
 */
package io.kontakt.installer_app.database.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.ConfigContract;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigRepositoryImplTest {

    private Context context;
    private ConfigRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        repository = new ConfigRepositoryImpl(context);
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    @Test
    public void pendingConfigIsFoundByItsUniqueId() {
        UUID proximity = UUID.randomUUID();
        // The row goes in through the resolver rather than the repository, so only the
        // repository's read and mapping are tested: the proximity UUID, the boxed major, the
        // shuffled flag and the secure request must all survive the round trip through
        // ContentValues.
        context.getContentResolver().insert(ConfigContract.contentUri, ContentMapper.toContentValues(
                new Config.Builder().uniqueId("aaaa").proximity(proximity).major(10).shuffled(true)
                        .secureRequest("request").build()));

        Config config = repository.getByUniqueId("aaaa");

        assertEquals(proximity, config.getProximity());
        assertEquals(Integer.valueOf(10), config.getMajor());
        assertEquals(Boolean.TRUE, config.getShuffled());
        assertEquals("request", config.getSecureRequest());
    }

    @Test
    public void noPendingConfigGivesNull() {
        // When no row has been inserted, the lookup must return null rather than throw or return
        // an empty Config.
        assertNull(repository.getByUniqueId("aaaa"));
    }
}
