package io.kontakt.installer_app.installer.common.tests_engine.status

/**
 * One row of the tests list: the text shown for a test (its name, or a status message while it
 * runs) and the state that decides its icon and colour.
 */
class TestItem(val name: String, val state: TestState) {
    override fun toString(): String = "TestItem(name=$name, state=$state)"
}
