/*
 * Runs SubscriptionCheckerImpl under Robolectric against a CloudStub server loaded from a seed
 * file, with the configuration switched to the MOCK environment after the server's URL is put in
 * the installer.mock.url system property. A proxy AppController answers only getApiKey, and an
 * OkHttp EventListener on the checker's client opens a latch when a call ends, so a test can wait
 * for the fetch. Each test first stores the signed-in company in the test database, then calls
 * start; the outcome is read from isSubscribed and from the SUBSCRIPTIONS_CHANGED_ACTION local
 * broadcast. tearDown stops the checker before the server and clears the property and the
 * database.
 */
package io.kontakt.installer_app.saas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Manager;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;
import io.kontakt.installer_app.configuration.model.Environment;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.TestDatabase;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paid gate against the cloud stand-in, which reports no plan for the seed's account unless
 * the test grants one.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckerImplTest {

    /**
     * Seed data path passed to CloudStub.start.
     */
    private static final String SEED = "stubs/io/kontakt/cloudstub/seed.json";
    /**
     * Email of the stored manager; the plan grant in the last test is keyed by the same address,
     * so the two must match.
     */
    private static final String EMAIL = "installer@example.com";
    /**
     * Returned by the proxy AppController whenever getApiKey is called.
     */
    private static final String API_KEY = "sample-api-key-0001";

    private Context context;
    private SubscriptionCheckerImpl checker;
    /**
     * One count is enough because only the first finished call is awaited; OkHttp calls callEnd
     * only for a call that completes, so a failed request leaves the latch closed and the await
     * times out.
     */
    private final CountDownLatch managerFetched = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // The test content provider must be in place before anything reads or writes the database.
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        // Starts the server and publishes its URL through the system property, which tearDown
        // clears again.
        System.setProperty("installer.mock.url", CloudStub.start(SEED));
        AppConfigurationImpl configuration = new AppConfigurationImpl(context);
        configuration.setEnvironment(Environment.MOCK);
        // getApiKey returns API_KEY and every other method returns null, so a call the checker
        // made to a method with a primitive return type would throw.
        AppController appController = (AppController) Proxy.newProxyInstance(
                AppController.class.getClassLoader(), new Class<?>[]{AppController.class},
                (proxy, method, args) -> "getApiKey".equals(method.getName()) ? API_KEY : null);
        // The listener sees every call made through this client, and the checker is given this
        // client, so the latch opens once the checker's first request ends.
        OkHttpClient httpClient = new OkHttpClient.Builder().eventListener(new EventListener() {
            @Override
            public void callEnd(Call call) {
                managerFetched.countDown();
            }
        }).build();
        checker = new SubscriptionCheckerImpl(context, httpClient, appController, configuration);
    }

    @After
    public void tearDown() throws Exception {
        // The checker is stopped before the server so no check runs against a stopped server; the
        // second test has already stopped it, so stop is called twice there.
        checker.stop();
        CloudStub.stop();
        System.clearProperty("installer.mock.url");
        // Resets the database helper so the next test starts with no stored company.
        TestDatabase.resetHelper();
    }

    /** The company the app stored at sign-in, without any plan. */
    private void storeSignedInCompany() {
        // Random ids keep rows from different tests apart; no plan is set on the company, so only
        // a plan reported by the server can make the app paid.
        Company company = new Company.Builder().id(UUID.randomUUID()).name("Company").build();
        DatabaseManager.saveManagerAndCompany(context, new Manager.Builder().id(UUID.randomUUID())
                .email(EMAIL).role(Manager.Role.ADMIN).company(company).build());
    }

    @Test
    public void noStoredCompanyIsUnpaid() {
        // With no stored company and without start, the checker reports unpaid.
        assertFalse(checker.isSubscribed());
    }

    @Test
    public void accountWithoutAPlanStaysUnpaidAfterTheCheck() throws Exception {
        storeSignedInCompany();

        checker.start();

        // Waits up to 10 seconds for the checker's request to end, so the unpaid result below
        // comes after a real check, not just from the state before it.
        assertTrue(managerFetched.await(10, TimeUnit.SECONDS));
        checker.stop();
        assertFalse(checker.isSubscribed());
    }

    @Test
    public void planGrantedInTheCloudMakesTheAppPaidAndIsAnnounced() throws Exception {
        storeSignedInCompany();
        // getDeclaredMethod with setAccessible reaches the method whatever its visibility; the
        // null receiver on invoke means it is static.
        Method grant = CloudStub.class.getDeclaredMethod("grantPlansForTest", String.class, String[].class);
        grant.setAccessible(true);
        // Grants the MANAGEMENT plan to EMAIL, the address of the stored manager.
        grant.invoke(null, EMAIL, new String[]{"MANAGEMENT"});
        List<Boolean> announced = new ArrayList<>();
        // Records the is_user_subscribed extra of each announcement, or false when the extra is
        // absent.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getBooleanExtra("is_user_subscribed", false));
            }
        }, new IntentFilter(SubscriptionCheckerImpl.SUBSCRIPTIONS_CHANGED_ACTION));

        checker.start();

        // The check runs on the checker's thread; its broadcast arrives through the main looper.
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 50 ms for up to 10 seconds, idling the Robolectric main looper each round so
        // a queued broadcast is delivered to the receiver.
        while (announced.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(checker.isSubscribed());
        // Exactly one announcement, carrying true; the list is the failure message so a wrong
        // count shows what arrived.
        assertTrue(announced.toString(), announced.size() == 1 && announced.get(0));
    }
}
