/*
 * Base fragment for setup steps that sends back and next navigation to its host activity and can
 * run a timeout callback. onAttach requires the host to implement InstallerNavigationListener. The
 * timeout timer lives until onDestroy disposes it.
 */
package io.kontakt.installer_app.installer.common.fragment;

import android.content.Context;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public class InstallerSetupTabFragment<P extends InstallerNavigationListener> extends DialogMaintainerFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected P navigationListener;

    protected long getTimeoutSeconds() {
        // Five minutes, which is 300 seconds; subclasses change the timeout by overriding this
        // method.
        return TimeUnit.MINUTES.toSeconds(5);
    }

    public void scheduleTimeout(Runnable timeoutDialog) {

        // Long.MAX_VALUE disables the timeout
        if (getTimeoutSeconds() != Long.MAX_VALUE) {
            disposables.add(Observable.timer(getTimeoutSeconds(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        timeoutDialog.run();
                    })
            );
        }
    }

    public void goBack() {
        // goBack and goNext only work between onAttach and onDetach, while the host is stored.
        navigationListener.goBack();
    }

    public void goNext() {
        navigationListener.goNext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof InstallerNavigationListener)) {
            throw new RuntimeException(context.toString() + " must implement InstallerNavigationListener");
        } else {
            // The cast to P is unchecked, since only InstallerNavigationListener is tested; a host
            // of a different subtype fails later, when P's own methods are used.
            navigationListener = (P) context;
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigationListener = null;
    }
}
