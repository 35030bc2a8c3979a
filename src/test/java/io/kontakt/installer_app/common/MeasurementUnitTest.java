/*
 * Each case sets the process-wide default locale through forCountry, and restoreLocale puts back
 * the locale captured when the test instance was made.
 */
package io.kontakt.installer_app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Locale;
import org.junit.After;
import org.junit.Test;

/** Covers MeasurementUnit.forDefaultLocale and the conversions of its Imperial and Metric units. */
public class MeasurementUnitTest {

  /**
   * JUnit builds a new instance for each test, so this holds the locale in force just before that
   * test.
   */
  private final Locale previous = Locale.getDefault();

  @After
  public void restoreLocale() {
    Locale.setDefault(previous);
  }

  private static MeasurementUnit forCountry(String country) {
    Locale.setDefault(new Locale("en", country));
    return MeasurementUnit.Companion.forDefaultLocale();
  }

  @Test
  public void imperialCountriesUseInches() {
    assertSame(Imperial.INSTANCE, forCountry("US"));
    assertSame(Imperial.INSTANCE, forCountry("GB"));
    assertSame(Imperial.INSTANCE, forCountry("LR"));
    assertSame(Imperial.INSTANCE, forCountry("MM"));
  }

  @Test
  public void otherOrMissingCountriesUseCentimetres() {
    assertSame(Metric.INSTANCE, forCountry("PL"));
    assertSame(Metric.INSTANCE, forCountry(""));
  }

  @Test
  public void imperialConvertsCentimetresToInchesAndBack() {
    // A factor of 0.3937 inches per centimetre: 10.0 cm gives 3.937, and 3.937 in gives back 10.0
    // within 1e-9.
    assertEquals(3.937, Imperial.INSTANCE.convertFromMetric(10.0), 1e-9);
    assertEquals(10.0, Imperial.INSTANCE.convertToMetric(3.937), 1e-9);
  }

  @Test
  public void metricLeavesValuesUnchanged() {
    // A zero delta demands the value back unchanged, bit for bit.
    assertEquals(12.5, Metric.INSTANCE.convertFromMetric(12.5), 0.0);
    assertEquals(12.5, Metric.INSTANCE.convertToMetric(12.5), 0.0);
  }
}
