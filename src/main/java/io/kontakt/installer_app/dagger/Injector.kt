/*
 * Gives static access to the dependency graph held by App.instance.
 */
package io.kontakt.installer_app.dagger

import io.kontakt.installer_app.App

object Injector {
    @JvmStatic
    val component: KontaktMainComponent get() = App.instance.component
}
