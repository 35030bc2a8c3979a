/*
 * Keeps a set of string tags; adding the same tag twice has no further effect.
 */
package io.kontakt.installer_app.installer.common.tests_engine.status

class TestStatusHolder {
    private val tags = HashSet<String>()
    fun hasTag(tag: String): Boolean {
        return tags.contains(tag);
    }
    fun addTag(tag: String) {
        tags.add(tag);
    }
}
