/*
 * Serves one account type to the Android AccountManager without a login flow of its own.
 * getAuthToken only reads the token already stored on the account and hands it back with the
 * account name and type; it makes no network call and shows no screen. addAccount,
 * confirmCredentials and updateCredentials return null, hasFeatures answers false and
 * editProperties throws, so reading tokens is the only operation with an effect.
 */
package pl.brarero.flightsafety.framework.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Authenticator of the "FS_ACCOUNT" account type. The app adds its accounts itself (settings,
 * fingerprint login), so this only hands out the auth tokens stored on them.
 */
public class AccountManagerAuthenticator extends AbstractAccountAuthenticator {

    private Context context;

    public AccountManagerAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // peekAuthToken gives null when no token of this type is cached on the account, and that
        // null is then returned as the token.
        String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);

        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string is used as its own display label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Fixed at false for any feature list.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
