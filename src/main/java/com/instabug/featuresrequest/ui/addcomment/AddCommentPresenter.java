/*
 * Connects AddCommentView with TimelineRepository: it prefills stored values, reports whether
 * email is required, and sends comments. Reads from InstabugCore run on background threads through
 * PoolProvider, and results reach the view through posts to the main thread. Each step first
 * checks that viewReference still holds a view. Submission runs onSubmitClicked, then view.submit,
 * then submitComment, which calls repository.addComment with this presenter as the callback;
 * onSuccess and onError then hide progress and report the outcome.
 */
package com.instabug.featuresrequest.ui.addcomment;

import com.instabug.featuresrequest.models.FeatureCommentRequest;
import com.instabug.featuresrequest.network.timelinerepository.TimelineCallback;
import com.instabug.featuresrequest.network.timelinerepository.TimelineRepository;
import com.instabug.featuresrequest.settings.FeaturesSettings;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONObject;

public class AddCommentPresenter
        extends BasePresenter<AddCommentView>
        implements TimelineCallback<JSONObject> {

    private TimelineRepository repository;
    /**
     * Written by cacheAppToken on a background thread and read on the main thread, so it is
     * volatile. It stays null until that task runs.
     */
    private volatile String cachedAppToken;

    public AddCommentPresenter(AddCommentView view) {
        super(view);
        PoolProvider.postBackgroundTask(this::cacheAppToken);
        // the repository is only set up while the view is attached to a context
        if (view.getViewContext() != null && view.getViewContext().getContext() != null) {
            repository = TimelineRepository.getInstance();
        }
    }

    /**
     * The first argument goes to the comment field and the second to the email field.
     */
    private void fillFields(String comment, String email) {
        AddCommentView view = viewReference.get();
        if (view != null) {
            view.setComment(comment);
            view.setEmail(email);
        }
    }

    /**
     * Reads stored values off the main thread, then posts the view updates to it. The entered
     * username goes into the comment field and the entered email into the email field.
     */
    private void prefillFields() {
        String userEmail = getUserEmail();
        String appToken = getAppToken();
        PoolProvider.postMainThreadTask(() -> {
            fillFields(userEmail, appToken);
        });
    }

    private void cacheAppToken() {
        cachedAppToken = InstabugCore.getEnteredEmail();
    }


    public void loadUserInfo() {
        PoolProvider.postBackgroundTask(this::prefillFields);
    }

    public void refreshEmailRequirement() {
        AddCommentView view = viewReference.get();
        if (view != null) {
            view.setEmailRequired(FeaturesSettings.getInstance().isEmailRequired());
        }
    }

    @Override
    public void onError(Throwable error) {
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                AddCommentView view = viewReference.get();
                if (view != null) {
                    view.hideProgress();
                    view.showError();
                }
            }
        });
    }

    public void onSubmitClicked() {
        AddCommentView view = viewReference.get();
        if (view != null) {
            view.submit();
        }
    }

    public void onBackClicked() {
        AddCommentView view = viewReference.get();
        if (view != null) {
            view.goBack();
        }
    }

    /**
     * Saves the view's comment text as the entered username and its email text as the entered
     * email before showing progress. Without a repository, no request is sent.
     */
    public void submitComment(FeatureCommentRequest commentRequest) {
        AddCommentView view = viewReference.get();
        if (view != null) {
            InstabugCore.setEnteredUsername(view.getComment());
            InstabugCore.setEnteredEmail(view.getEmail());
            view.showProgress();
        }
        if (repository != null) {
            repository.addComment(commentRequest, this);
        }
    }

    /**
     * Posts to the main thread before touching the view, then hides progress and reports success.
     */
    @Override
    public void onSuccess(JSONObject model) {
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                AddCommentView view = viewReference.get();
                if (view != null) {
                    view.hideProgress();
                    view.onSubmitSuccess();
                }
            }
        });

    }

    /**
     * Uses the cached entered email when it is set; otherwise it reads it from InstabugCore
     * directly.
     */
    public String getAppToken() {
        if (cachedAppToken != null) {
            return cachedAppToken;
        }
        return InstabugCore.getEnteredEmail();
    }

    public String getUserEmail() {
        return InstabugCore.getEnteredUsername();
    }

    /**
     * Read fresh on each call, so watcher checks follow the current setting.
     */
    public boolean isEmailRequired() {
        return FeaturesSettings.getInstance().isEmailRequired();
    }
}
