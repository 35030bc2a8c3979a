/*
 * The four states a test can be in, each styled by the adapter.
 */
package io.kontakt.installer_app.installer.common.tests_engine.status

enum class TestState {
    PENDING, IN_PROGRESS, DONE, FAILED
}
