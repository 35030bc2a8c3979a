/*
 * Supplies the objects used for Facebook and Google sign-in: the permission and field lists
 * requested from each provider, the Facebook LoginManager, and a GoogleApiClient set up for Google
 * sign-in with email. Only the Facebook profile field list and the GoogleApiClient are marked
 * @Singleton; the other bindings are rebuilt for each injection.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.account.model.FacebookLoginScope;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Module
public class SocialSignInModule {
    @Provides public FacebookLoginScope createFacebookLoginScope() {
        // A fresh list is made on every call and holds only the email permission.
        List<String> permissions = new ArrayList<>();
        permissions.add("email");
        return new FacebookLoginScope(permissions);
    }

    @Provides public GooglePlusLoginScope createGooglePlusLoginScope() {
        return new GooglePlusLoginScope("oauth2:email profile");
    }

    @Provides @Singleton public FacebookUserProfileDataScope createFacebookUserProfileDataScope() {
        // Five profile fields are added through chained withField calls; being @Singleton, this
        // list is built once per component.
        return new FacebookUserProfileDataScope()
                .withField("id")
                .withField("first_name")
                .withField("last_name")
                .withField("picture.type(normal)")
                .withField("email");
    }

    @Provides public LoginManager createLoginManager() {
        return LoginManager.getInstance();
    }

    @Provides @Singleton public GoogleApiClient createGoogleApiClient(Context context) {
        // DEFAULT_SIGN_IN together with requestEmail asks Google for the basic profile plus the
        // email address.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is only built here, not connected.
        return new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }
}
