package io.kontakt.cloudstub;

import static io.kontakt.cloudstub.CloudStubTests.ACCEPT;
import static io.kontakt.cloudstub.CloudStubTests.EMAIL;
import static io.kontakt.cloudstub.CloudStubTests.PASSWORD;
import static io.kontakt.cloudstub.CloudStubTests.call;
import static org.junit.Assert.assertEquals;

import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.account.model.UserCredentialsImpl;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sign-in, registration and password reminders against the stand-in. LoginApiClientImpl is left
 * out of the build for now (its R.string messages are missing), so the requests here are built
 * exactly as it builds them, and answers are read with the app's UserCredentialsImpl.
 */
public class CloudStubAccountTest {

    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        apiUrl = CloudStubTests.start(CloudStubTests.SEED);
    }

    @After
    public void tearDown() {
        CloudStubTests.stop();
    }

    private CloudStubTests.Answer authenticate(String email, String password) throws Exception {
        RequestBody body = new FormBody.Builder().add("email", email).add("password", password).build();
        return call(new Request.Builder().header("Accept", ACCEPT)
                .url(String.format("%s/manager/authenticate", apiUrl)).post(body).build());
    }

    private CloudStubTests.Answer register(String email) throws Exception {
        RequestBody body = new FormBody.Builder()
                .add("firstName", "Grace").add("lastName", "Hopper").add("password", "new-pass")
                .add("email", email).add("technicalUpdates", "true").add("marketingPurposes", "false")
                .build();
        return call(new Request.Builder().url(String.format("%s/account/create", apiUrl)).post(body)
                .addHeader("Accept", ACCEPT).build());
    }

    private int remind(String email) throws Exception {
        return call(new Request.Builder()
                .url(String.format("%s/manager/remind/%s", apiUrl, URLEncoder.encode(email, StandardCharsets.UTF_8)))
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""))
                .addHeader("Accept", ACCEPT).build()).code();
    }

    @Test
    public void signInWithTheRightPasswordGivesTheAccountsKeyAndManager() throws Exception {
        CloudStubTests.Answer answer = authenticate(EMAIL, PASSWORD);

        assertEquals(200, answer.code());
        UserCredentials credentials = UserCredentialsImpl.from(answer.body());
        assertEquals(CloudStubTests.API_KEY, credentials.getApiKey());
        assertEquals(EMAIL, credentials.getUser().getEmail());
        assertEquals("Example Buildings", credentials.getUser().getCompany().getName());
    }

    @Test
    public void signInWithAWrongPasswordIsUnauthorized() throws Exception {
        assertEquals(401, authenticate(EMAIL, "wrong").code());
    }

    @Test
    public void aNewEmailRegistersAndCanSignIn() throws Exception {
        CloudStubTests.Answer answer = register("grace@example.com");

        assertEquals(201, answer.code());
        String apiKey = UserCredentialsImpl.from(answer.body()).getApiKey();
        assertEquals(apiKey, UserCredentialsImpl.from(authenticate("grace@example.com", "new-pass").body()).getApiKey());
    }

    @Test
    public void aTakenEmailIsAConflict() throws Exception {
        assertEquals(409, register(EMAIL).code());
    }

    @Test
    public void aSocialSignInIsKnownByItsProviderAndToken() throws Exception {
        RequestBody known = new FormBody.Builder().add("provider", "Google").add("token", "google-token-ada").build();
        RequestBody unknown = new FormBody.Builder().add("provider", "Google").add("token", "other").build();

        CloudStubTests.Answer answer = call(new Request.Builder().header("Accept", ACCEPT)
                .url(String.format("%s/manager/authenticate", apiUrl)).post(known).build());

        assertEquals(CloudStubTests.API_KEY, UserCredentialsImpl.from(answer.body()).getApiKey());
        assertEquals(401, call(new Request.Builder().header("Accept", ACCEPT)
                .url(String.format("%s/manager/authenticate", apiUrl)).post(unknown).build()).code());
    }

    @Test
    public void aReminderGoesToAKnownEmailOnly() throws Exception {
        assertEquals(200, remind(EMAIL));
        assertEquals(404, remind("nobody@example.com"));
    }
}
