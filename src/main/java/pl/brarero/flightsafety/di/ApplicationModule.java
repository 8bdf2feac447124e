package pl.brarero.flightsafety.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

/**
 * Supplies the application context and the Realm. App builds it with itself.
 */
@Module
public class ApplicationModule {

    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context providesContext() {
        return application;
    }

    /**
     * Injection happens in onCreate of activities and fragments, so the default instance is taken
     * here rather than the one App holds.
     */
    @Provides
    public Realm providesRealm() {
        return Realm.getDefaultInstance();
    }
}
