package io.kontakt.installer_app.installer.beam.flow_strategy

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.common.model.Config
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabProvider
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.installer.common.tests_engine.test.Test

/**
 * The contract for one beam setup flow. It builds the device config and tab provider, starts the
 * flow, creates and lists its tests, supplies reconfiguration items, and saves the setup, which
 * can throw KontaktCloudException. Placement is required unless requiresPlacement is overridden.
 */
interface BeamFlowStrategy {
    fun requiresPlacement(): Boolean = true
    fun prepareConfig(): Config
    fun createTabProvider(): BeamFlowTabProvider
    @Throws(KontaktCloudException::class)
    suspend fun saveSetup()
    fun start()
    fun getTests(): List<Test>
    fun setupTests()
    fun getReconfigurationItems(): List<ReconfigurationItem>
}
