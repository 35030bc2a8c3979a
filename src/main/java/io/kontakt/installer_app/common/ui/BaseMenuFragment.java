/*
 * A contract fragment that must also report a string tag identifying it.
 */
package io.kontakt.installer_app.common.ui;

public abstract class BaseMenuFragment<T> extends ContractFragment<T> {

    public abstract String getFragmentTag();

}
