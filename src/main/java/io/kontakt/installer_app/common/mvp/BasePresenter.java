/*
 * Base presenter that holds one view. setView attaches it and detachView sets it back to null.
 * runSafely runs an action and prints, rather than throws, a NullPointerException, such as one
 * from touching a detached view.
 */
package io.kontakt.installer_app.common.mvp;

public class BasePresenter<View extends MvpView> {
    protected View view;

    public BasePresenter() {
    }

    public void setView(View view) {
        this.view = view;
    }

    protected void runSafely(Runnable action) {
        try {
            action.run();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public void detachView() {
        view = null;
    }

}
