/*
 * Checks that the server's /manager/me answer reports no paid subscription plan even when the
 * seed's first account names MANAGEMENT and LEGACY. The request and the paid-plan test mirror the
 * app's subscription check: Accept and Api-key headers, a Gson parse into the SDK's Manager, and a
 * test for any of three plans. A changed copy of the sample seed is written to a temp file and the
 * server is started on it; tearDown stops it.
 */
package io.kontakt.cloudstub;

import static io.kontakt.cloudstub.CloudStubTests.ACCEPT;
import static io.kontakt.cloudstub.CloudStubTests.API_KEY;
import static io.kontakt.cloudstub.CloudStubTests.EMAIL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import okhttp3.Request;

import org.junit.After;
import org.junit.Test;

/**
 * The subscription check. SubscriptionCheckerImpl is left out of the build for now (it waits for
 * DatabaseManager), so the request is built exactly as its fetchManager builds it and the answer is
 * read and judged as it does (Gson into Manager; any of the three plans is paid).
 */
public class CloudStubSubscriptionTest {

    @After
    public void tearDown() {
        CloudStubTests.stop();
    }

    /**
     * Status 200 is asserted before parsing, so an error body never reaches Gson and a failure
     * points at the HTTP call.
     */
    private static List<SubscriptionPlan> fetchPlans(String apiUrl) throws Exception {
        Request request = new Request.Builder().tag("manager").header("Accept", ACCEPT).header("Api-key", API_KEY)
                .url(String.format("%s/manager/me", apiUrl)).get().build();
        CloudStubTests.Answer answer = CloudStubTests.call(request);
        assertEquals(200, answer.code());
        return new Gson().fromJson(answer.body(), Manager.class).getCompany().getSubscriptionPlans();
    }

    /**
     * True when the list holds at least one of the three plans; an empty list gives false.
     */
    private static boolean hasPaidPlan(List<SubscriptionPlan> plans) {
        return plans.contains(SubscriptionPlan.LOCATION_ENGINE) || plans.contains(SubscriptionPlan.MANAGEMENT)
                || plans.contains(SubscriptionPlan.LEGACY);
    }

    @Test
    public void noPaidPlanIsReportedEvenWhenTheSeedNamesOne() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(CloudStubTests.SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray plans = new JsonArray();
        plans.add("MANAGEMENT");
        plans.add("LEGACY");
        // Adds subscriptionPlans on the first account's company, replacing any list the seed
        // already had there.
        seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("company").add("subscriptionPlans", plans);
        File file = File.createTempFile("paid-seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));

        // start returns the URL for the changed seed, so the request goes to the server started on
        // that file and not on the sample seed.
        assertFalse(hasPaidPlan(fetchPlans(CloudStubTests.start(file.getPath()))));
    }
}
