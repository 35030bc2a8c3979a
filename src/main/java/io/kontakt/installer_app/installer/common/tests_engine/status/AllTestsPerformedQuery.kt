/*
 * Reports whether every given test is completed; an empty list counts as all done.
 */
package io.kontakt.installer_app.installer.common.tests_engine.status

import io.kontakt.installer_app.installer.common.tests_engine.test.Test

class AllTestsPerformedQuery(private val tests: List<Test>) {

    fun isAllDone():Boolean {
        return tests.all { it.isCompleted() }
    }
}
