/*
 * Bottom dialog for choosing a location level by level. An owning screen pushes the list adapter,
 * route and title through a shared updater view model. The dialog reports step changes, back steps
 * and a dismissal without a pick through a shared listener view model. Both view models come from
 * the parent fragment or, when there is none, the activity, so the owner must use the same scope
 * to receive the same instances. The search box filters the current adapter, and currentStep
 * starts from the newInstance argument and controls whether the back button shows.
 */
package io.kontakt.installer_app.installer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zendesk.sdk.R;

import io.kontakt.installer_app.installer.common.location.location_choice_dialog.InstallerLocationChoiceAdapter;

public class InstallerLocationChoiceDialog extends BottomSheetDialog {

    @SuppressLint("NonConstantResourceId")
    @Bind(io.kontakt.installer_app.R.id.recyclerView)
    RecyclerView recyclerView;


    @SuppressLint("NonConstantResourceId")
    @Bind(io.kontakt.installer_app.R.id.search_view)
    SearchView searchView;

    @SuppressLint("NonConstantResourceId")
    @Bind(io.kontakt.installer_app.R.id.back_button)
    Button backButton;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.title)
    TextView title;

    @SuppressLint("NonConstantResourceId")
    @Bind(io.kontakt.installer_app.R.id.route)
    TextView route;

    @SuppressLint("NonConstantResourceId")
    @Bind(io.kontakt.installer_app.R.id.progress_bar)
    ProgressBar progressBar;

    private InstallerLocationChoiceAdapter adapter;
    /**
     * Assigned in onDialogCreated; incrementStep, onBackClicked and onDismiss all use it, so they
     * must not run before then.
     */
    private InstallerLocationChoiceListenerViewModel listenerViewModel;

    /**
     * 0 is the first level, where the back button is hidden; the value is restored from the
     * arguments.
     */
    private int currentStep = 0;

    private void updateBackButton() {
        if (currentStep == 0) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    private ViewModelStoreOwner getViewModelOwner() {
        ViewModelStoreOwner parentFragment = getParentFragment();
        if (parentFragment == null){
            return requireActivity();
        } else {
            return parentFragment;
        }
    }

    private void setRoute(String route) {
        this.route.setText(route);
    }


    private void setTitle(String route) {
        this.title.setText(route);
    }

    public static InstallerLocationChoiceDialog newInstance(int currentStep) {
        InstallerLocationChoiceDialog dialog = new InstallerLocationChoiceDialog();
        Bundle arguments = new Bundle();
        // Kept in the arguments so Android restores it when it recreates the dialog;
        // onDialogCreated reads it back.
        arguments.putInt("CURRENT_STEP_KEY", currentStep);
        dialog.setArguments(arguments);

        return dialog;
    }

    private void bindAdapter(InstallerLocationChoiceAdapter adapter) {
        this.adapter = adapter;
        // Clearing the click flag means onDismiss judges only clicks made after this adapter was
        // bound.
        this.adapter.resetClicked();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters whichever adapter is bound at the time; returning false leaves
                // SearchView's own handling in place.
                adapter.filter(s);
                return false;
            }
        });
    }

    private void observeUpdaterModel(){
        InstallerLocationChoiceUpdaterViewModel model = new ViewModelProvider(getViewModelOwner()).get((InstallerLocationChoiceUpdaterViewModel.class));
        // LiveData delivers the latest value when an observer becomes active, so a recreated
        // dialog gets the current adapter, route and title again. Observing with this removes the
        // observers along with the dialog's lifecycle.
        model.adapterData.observe(this, this::bindAdapter);
        model.routeData.observe(this, this::setRoute);
        model.titleData.observe(this, this::setTitle);
    }

    /**
     * Called by the owner after a pick moves one level deeper. For example, going from step 1
     * posts 2 on stepChangeData.
     */
    public void incrementStep() {
        currentStep++;
        backButton.setVisibility(View.VISIBLE);
        listenerViewModel.stepChangeData.setValue(currentStep);
    }

    @OnClick(io.kontakt.installer_app.R.id.back_button)
    @SuppressLint("NonConstantResourceId")
    void onBackClicked() {
        currentStep--;

        if (currentStep == 0) {
            backButton.setVisibility(View.INVISIBLE);
        }
        // backStepData is posted before stepChangeData. For example, going back from step 1 posts
        // 0 to both and hides the button.
        listenerViewModel.backStepData
                .setValue(currentStep);
        listenerViewModel.stepChangeData
                .setValue(currentStep);
    }


    @OnClick(io.kontakt.installer_app.R.id.cancel_button)
    @SuppressLint("NonConstantResourceId")
    void onCancel() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A false isClicked means the dialog closed without a choice; the null value on
        // dismissData only signals that event.
        if (!adapter.isClicked()) {
            listenerViewModel.dismissData
                    .setValue(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Replaces the default 0 with the step passed to newInstance.
        currentStep = requireArguments().getInt("CURRENT_STEP_KEY");

        setupRecyclerView();
        setupSearchView();
        observeUpdaterModel();
        // Must be resolved here, because every later step or dismiss event posts through it.
        listenerViewModel = new ViewModelProvider(getViewModelOwner()).get(InstallerLocationChoiceListenerViewModel.class);
        updateBackButton();
    }

    @Override
    protected int getLayoutId() {
        return io.kontakt.installer_app.R.layout.installer_location_choice_dialog_layout;
    }

    public static class InstallerLocationChoiceListenerViewModel extends ViewModel {
        public final MutableLiveData<Integer> backStepData = new MutableLiveData<>();
        public final MutableLiveData<Integer> stepChangeData = new MutableLiveData<>();
        /**
         * Void carries no data; setValue(null) is used only as a signal.
         */
        public final MutableLiveData<Void> dismissData  = new MutableLiveData<>();
    }

    public static class InstallerLocationChoiceUpdaterViewModel extends ViewModel {
        public final MutableLiveData<String> routeData = new MutableLiveData<>();
        public final MutableLiveData<String> titleData = new MutableLiveData<>();
        public final MutableLiveData<InstallerLocationChoiceAdapter> adapterData = new MutableLiveData<>();
    }
}
