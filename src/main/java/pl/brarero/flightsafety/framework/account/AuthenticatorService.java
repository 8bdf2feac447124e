/*
 * Android service that creates one AccountManagerAuthenticator in onCreate and returns that
 * authenticator's binder to each client that binds.
 */
package pl.brarero.flightsafety.framework.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service for getting instance of Account Manager Authenticator
 */
public class AuthenticatorService extends Service {
    private AccountManagerAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        mAuthenticator = new AccountManagerAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so mAuthenticator is already set here.
        return mAuthenticator.getIBinder();
    }
}
