/*
 * Declares a login request that takes account credentials and reports a token, an HTTP failure
 * status, or a network failure through Callback.
 */
package pl.brarero.flightsafety.executor.user;

import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;

public interface LoginInteractor {
    void execute(LoginUserAccount loginUserAccount, Callback callback);

    interface Callback{
        void onGetTokenSuccess(Token token);

        void onFailure(int status);

        void onNetworkFailure();
    }
}
