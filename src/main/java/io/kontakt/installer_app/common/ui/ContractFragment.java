/*
 * Fragment base that, on attach, logs its class and takes the attaching context as its contract of
 * type T, which subclasses reach through getContract. The contract is cleared on detach, so it is
 * null whenever the fragment is not attached.
 */
package io.kontakt.installer_app.common.ui;

import android.content.Context;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.common.utils.AppUtils;

public abstract class ContractFragment<T> extends DaggerFragment {

    protected T contract;

    public final T getContract() {
        return contract;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppUtils.logClass(this.getClass());
        refreshContract(context);
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so that no reference to the departing host outlives the
        // attachment.
        contract = null;
        super.onDetach();
    }

    /**
     * Public so the contract can be rebound to another context without waiting for a new attach.
     */
    public void refreshContract(Context context) {
        try {
            contract = (T) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    String.format("Activity %s does not implement %s's contract interface", context.getClass(),
                            this.getClass().getSimpleName()));
        }
    }
}
