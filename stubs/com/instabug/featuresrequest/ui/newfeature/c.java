// Stand-in for the bug-reporting SDK: presenter of the new-feature form. d() prefills it; f() sends
// POST "/feature_reqs" (title, description, email) and closes the form on success.
package com.instabug.featuresrequest.ui.newfeature;

import com.instabug.featuresrequest.settings.FeaturesSettings;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

public class c extends BasePresenter<NewFeatureView> {

    private final NetworkManager networkManager = new NetworkManager();

    public c(NewFeatureView view) {
        super(view);
    }

    /** Prefills the email and shows whether it is required. */
    public void d() {
        NewFeatureView form = viewReference.get();
        if (form == null) return;
        String email = InstabugCore.getEnteredEmail();
        if (email != null) form.setEmail(email);
        form.setEmailRequired(FeaturesSettings.getInstance().isEmailRequired());
    }

    /** Validates and sends the new feature. */
    public void f() {
        NewFeatureView form = viewReference.get();
        if (form == null) return;
        String title = form.getTitle();
        if (title == null) return;
        String email = FeaturesSettings.getInstance().isEmailRequired() ? form.getValidEmail() : form.getEmail();
        if (email == null) return;
        InstabugCore.setEnteredEmail(email);
        String summary = form.getSummary();
        String description = form.getDescription();
        Request request = new Request.Builder()
                .s("/feature_reqs")
                .w("POST")
                .o(new RequestParameter<>("title", title))
                .o(new RequestParameter<>("description", summary.isEmpty() ? description : summary + "\n" + description))
                .o(new RequestParameter<>("email", email))
                .q();
        networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                PoolProvider.postMainThreadTask(() -> {
                    NewFeatureView current = viewReference.get();
                    if (current != null) current.closeNewFeature();
                });
            }

            @Override
            public void a(Throwable error) {
                InstabugSDKLogger.d("NewFeature", "Sending the feature failed", error);
            }
        });
    }
}
