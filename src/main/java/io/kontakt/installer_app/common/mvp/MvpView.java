/*
 * Marker interface with no methods that bounds the view type a BasePresenter accepts.
 */
package io.kontakt.installer_app.common.mvp;

public interface MvpView {
}
