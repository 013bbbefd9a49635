/*
 * Declares the application-wide Dagger graph, built from AppModule and ContextModule. It does two
 * jobs. It fills the @Inject fields of the application object and of the splash and welcome
 * screens. Its provision methods let any code holding the component fetch the same
 * application-scoped instances, so all such callers share one session, one Gson and one set of
 * interactors.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Component;

import io.reactivex.rxjava3.core.Single;

@ApplicationScope
@Component(modules = {
        AppModule.class,
        ContextModule.class
})
public interface AppComponent {

    // Members injection fills the @Inject fields of the instance passed in, so it must run before
    // those fields are read.
    void inject(CarbonApp carbonApp);

    void inject(SplashScreenActivity splashScreenActivity);

    void inject(WelcomeActivity welcomeActivity);

    CarbonApp carbonApp();

    Context context();

    FrameActivityManager frameActivityManager();

    DialogManager dialogManager();

    FirestoreInteractor firestoreInteractor();

    FirebaseStorageInteractor firebaseStorageInteractor();

    FirebaseAuthInteractor firebaseAuthInteractor();

    // This hands out the Single that CarbonApp.getNetworkManager() returns. Whether subscribing
    // rebuilds the manager or reuses one depends on that Single.
    Single<CarbonNetworkManager> carbonNetworkManagerSingle();

    LinkedInAuthInteractor linkedInAuthInteractor();

    ViewerCountInteractor viewerCountInteractor();

    Gson gson();

    SessionManager sessionManager();

    // The name differs from the type; the binding comes from provideInAppBrowser in AppModule.
    OpenUriProvider inAppBrowserProvider();

    RealmInteractor realmInteractor();

    CarbonTelemetryListener carbonTelemetryListener();

    CarbonReviewManager carbonReviewManager();

    CryptoInteractor cryptoInteractor();

    AttendeeHolderInteractor attendeeHolderInteractor();

    WebexAuthInteractor webexAuthInteractor();

    SingleSignOnInteractor singleSignOnInteractor();

    UploadInteractor uploadInteractor();

}
