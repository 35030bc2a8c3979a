/*
 * A readall-based test. It passes when the reconfiguration preparer finds no mandatory changes for
 * the config read from the beam, and otherwise reports an error message. The preparer is supplied
 * through a chained setter after construction and has to be set before a config arrives.
 */
package io.kontakt.installer_app.installer.common.beam_tests;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationMandatoryChangesPreparer;
import io.kontakt.installer_app.installer.common.tests_engine.test.ReadallTest;

public class BeamConfigurationTest extends ReadallTest {

  private ReconfigurationMandatoryChangesPreparer reconfigurationPreparer;

  public BeamConfigurationTest(SecureProfileScanner scanner,
      ReadAllApplier readAllApplier) {
    super(scanner, readAllApplier);
  }

  @Override protected void onConfigRead(Config config) {
    // An empty result means nothing is left to change, which is the only passing case.
    if (reconfigurationPreparer.prepareMandatoryChanges(config).isEmpty()) {
      successAction.run();
    } else {
      String errorMessage = "We couldn't verify the correctness of the configuration. "
          + "Please, restart the flow and try again. In case it doesn't help please contact support@vendor.example";
      errorCallback.accept(errorMessage);
    }
  }

  /**
   * Returns this, so the call can be chained onto the constructor.
   */
  public BeamConfigurationTest setReconfigurationPreparer(
      ReconfigurationMandatoryChangesPreparer reconfigurationPreparer) {
    this.reconfigurationPreparer = reconfigurationPreparer;
    return this;
  }

  @Override public String getName() {
    return "Configuration Test";
  }
}
