/*
 * Round-trips account models through their parsers. Each test writes a model with toContentValues,
 * wraps those values in a one-row cursor with cursorOf, and parses it back. The cursor's columns
 * are exactly the keys that were written, so the read side must cope with only what the write side
 * produced, including a company without an id and a manager without a company or role.
 */
package io.kontakt.installer_app.database.parser;

import static io.kontakt.installer_app.database.parser.ParserTests.cursorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company, manager and credentials parsers, each read back what it wrote. */
@RunWith(RobolectricTestRunner.class)
public class AccountParsersTest {

    @Test
    public void companyReadsBackWithItsPlans() {
        CompanyParser parser = new CompanyParser();
        UUID id = UUID.randomUUID();
        // Two plans in a set order; the list comparison below also checks that this order survives
        // storage.
        Company original = new Company.Builder().id(id).name("Acme").countryCode("PL").uniqueId("acme")
                .subscriptionPlans(Arrays.asList(SubscriptionPlan.MANAGEMENT, SubscriptionPlan.LEGACY)).build();

        Company parsed = parser.parseCompany(cursorOf(parser.toContentValues(original)));

        assertEquals(id, parsed.getId());
        assertEquals("Acme", parsed.getName());
        assertEquals("PL", parsed.getCountryCode());
        assertEquals("acme", parsed.getUniqueId());
        assertEquals(original.getSubscriptionPlans(), parsed.getSubscriptionPlans());
    }

    @Test
    public void managerReadsBackWithItsCompanyIdAndWithoutASupervisor() {
        ManagerParser parser = new ManagerParser();
        UUID id = UUID.randomUUID();
        UUID companyId = UUID.randomUUID();
        // The company carries only an id. The parsed manager is expected to rebuild a company with
        // that same id.
        Manager original = new Manager.Builder().id(id).email("a@example.com").firstName("Ann").lastName("Smith")
                .uniqueId("ann").role(Manager.Role.OPERATOR).company(new Company.Builder().id(companyId).build())
                .build();

        Manager parsed = parser.fromCursor(cursorOf(parser.toContentValues(original)));

        assertEquals(id, parsed.getId());
        assertEquals("a@example.com", parsed.getEmail());
        assertEquals("Ann", parsed.getFirstName());
        assertEquals("Smith", parsed.getLastName());
        assertEquals("ann", parsed.getUniqueId());
        assertEquals(Manager.Role.OPERATOR, parsed.getRole());
        assertEquals(companyId, parsed.getCompany().getId());
        // No supervisor id was given to the builder, so null is the expected read-back.
        assertNull(parsed.getSupervisorId());
    }

    @Test
    public void companyWithoutAnIdReadsBack() {
        CompanyParser parser = new CompanyParser();

        // A company without an id must still parse; its id reads back as null rather than causing
        // an error.
        Company parsed = parser.parseCompany(cursorOf(parser.toContentValues(
                new Company.Builder().name("Acme").build())));

        assertNull(parsed.getId());
        assertEquals("Acme", parsed.getName());
    }

    @Test
    public void managerWithoutCompanyOrRoleReadsBack() {
        ManagerParser parser = new ManagerParser();

        // No role and no company are set. Parsing must not fail on their absent values, and the
        // role comes back null.
        Manager parsed = parser.fromCursor(cursorOf(parser.toContentValues(
                new Manager.Builder().id(UUID.randomUUID()).email("a@example.com").build())));

        assertEquals("a@example.com", parsed.getEmail());
        assertNull(parsed.getRole());
    }

    @Test
    public void credentialsReadBackInPlace() {
        CredentialsParser parser = new CredentialsParser();

        // The arguments are the master password, the password and the unique id, in that order, as
        // the assertions check.
        Credentials parsed = parser.parseCredentials(cursorOf(parser.toContentValues(
                Credentials.create("master", "secret", "aaaa"))));

        assertEquals("master", parsed.getMasterPassword());
        assertEquals("secret", parsed.getPassword());
        assertEquals("aaaa", parsed.getUniqueId());
    }
}
