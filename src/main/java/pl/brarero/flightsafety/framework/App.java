/*
 * Sets up process-wide state once at startup: the static context behind getContext(), the default
 * Realm configuration, the Dagger component that then injects into this instance, storage
 * initialisation, and a connectivity receiver registered at runtime. The realm field is only
 * stored and returned here and is filled only through setRealm, so getRealm() returns null until
 * something calls it.
 */
package pl.brarero.flightsafety.framework;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import pl.brarero.flightsafety.di.ApplicationComponent;
import pl.brarero.flightsafety.di.ApplicationModule;
import pl.brarero.flightsafety.di.DaggerApplicationComponent;
import pl.brarero.flightsafety.framework.web.receiver.NetworkChangeReceiver;

/**
 * The application: holds the Dagger graph and the Realm that the visible activities share.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; afterwards getContext() returns this Application instance.
     */
    private static App context;

    private ApplicationComponent applicationComponent;
    private Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // Set before the component is built, so anything created from then on can open the default
        // Realm.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);

        StorageManagement.init();

        // Connectivity changes are no longer delivered to receivers declared in the manifest.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext() {
        return context;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
