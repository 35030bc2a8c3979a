/*
 * Drives email sign-in, social sign-in, registration and password reminders through
 * LoginApiClient. The CloudStubTests server is started with the seed before each test and stopped
 * after it, so every test can rely on the seeded account and not on anything an earlier test
 * registered. setUp calls the Dagger-generated factory proxies directly, passing an OkHttp client
 * from the same module, the app's resources and a configuration set to Environment.MOCK. Failures
 * are asserted by exception type and by the string resource that becomes the exception's message.
 */
package io.kontakt.cloudstub;

import static io.kontakt.cloudstub.CloudStubTests.API_KEY;
import static io.kontakt.cloudstub.CloudStubTests.EMAIL;
import static io.kontakt.cloudstub.CloudStubTests.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;
import io.kontakt.installer_app.configuration.model.Environment;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideLoginApiClientFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideOkHttpClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in, registration and password reminders against the stand-in, through the app's own
 * LoginApiClientImpl, built as the app's ApiModule builds it, on the MOCK environment.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStubAccountTest {

    private Context context;
    private LoginApiClient client;

    @Before
    public void setUp() throws Exception {
        CloudStubTests.start(CloudStubTests.SEED);
        context = RuntimeEnvironment.getApplication();
        AppConfigurationImpl configuration = new AppConfigurationImpl(context);
        configuration.setEnvironment(Environment.MOCK);
        ApiModule module = new ApiModule();
        // The generated proxy methods call the module's provider methods, so the client is made
        // exactly as the app graph would make it, without building the graph.
        client = ApiModule_ProvideLoginApiClientFactory.proxyProvideLoginApiClient(module,
                ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(module),
                context.getResources(), configuration);
    }

    @After
    public void tearDown() {
        CloudStubTests.stop();
    }

    private static KontaktAccount newAccount(String email) {
        return new KontaktAccount.Builder().provider(Provider.EMAIL).firstName("Grace").lastName("Hopper")
                .email(email).password("new-pass").technicalUpdatesClauseAccepted(true).build();
    }

    @Test
    public void signInWithTheRightPasswordGivesTheAccountsKeyAndManager() throws Exception {
        // The seeded email and password must give back the seeded API key and the user with the
        // company attached to that account.
        UserCredentials credentials = client.authenticate(EMAIL, PASSWORD);

        assertEquals(API_KEY, credentials.getApiKey());
        assertEquals(EMAIL, credentials.getUser().getEmail());
        assertEquals("Example Buildings", credentials.getUser().getCompany().getName());
    }

    @Test
    public void signInWithAWrongPasswordIsRefusedAsUnauthorized() {
        AuthenticationException e = assertThrows(AuthenticationException.class,
                () -> client.authenticate(EMAIL, "wrong"));

        // A wrong password is reported with the unauthorized string resource, not with a message
        // from the server.
        assertEquals(context.getString(R.string.http_unauthorized_error), e.getMessage());
    }

    @Test
    public void aNewEmailRegistersAndCanSignIn() throws Exception {
        UserCredentials created = client.createAccount(newAccount("grace@example.com"));

        assertEquals("grace@example.com", created.getUser().getEmail());
        // Signing in afterwards with the password chosen in newAccount must give the same API key
        // that registration returned, which shows the account was stored.
        assertEquals(created.getApiKey(), client.authenticate("grace@example.com", "new-pass").getApiKey());
    }

    @Test
    public void aTakenEmailIsRefusedAsAConflict() {
        RegistrationException e = assertThrows(RegistrationException.class,
                () -> client.createAccount(newAccount(EMAIL)));

        // Registering an email that already exists is refused, and the conflict string resource
        // becomes the message.
        assertEquals(context.getString(R.string.http_error_create_account_conflict), e.getMessage());
    }

    @Test
    public void aReminderToAKnownEmailIsSent() throws Exception {
        // remindPassword returns the HTTP status, which is 200 for an email the server knows.
        assertEquals(200, client.remindPassword(EMAIL));
    }

    @Test
    public void aReminderToAnUnknownEmailFails() {
        PasswordRemindException e = assertThrows(PasswordRemindException.class,
                () -> client.remindPassword("nobody@example.com"));

        // An unknown email is reported with the remind-password connection error string resource.
        assertEquals(context.getString(R.string.http_error_remind_password_connection_error), e.getMessage());
    }

    @Test
    public void aSocialSignInIsKnownByItsProviderAndToken() throws Exception {
        // A social sign-in is matched on the provider together with the token. A different token
        // for the same provider is refused with AuthenticationException.
        assertEquals(API_KEY, client.authenticateWithProvider(Provider.GOOGLE_PLUS, "google-token-ada").getApiKey());
        assertThrows(AuthenticationException.class,
                () -> client.authenticateWithProvider(Provider.GOOGLE_PLUS, "other"));
    }
}
