package pl.brarero.flightsafety.executor.user.impl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Date;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.executor.MainThreadImpl;
import pl.brarero.flightsafety.executor.ThreadExecutor;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;
import pl.brarero.flightsafety.stub.BackendStandIn;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logs in through LoginInteractorImpl, Retrofit and the backend stand-in (stubs/backend/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInteractorImplTest {

    private LoginInteractorImpl loginInteractor;

    /** What the interactor reported on the main thread. */
    private Token token;
    /**
     * Null until a failure: it then holds the server's code from onFailure, or -1 from
     * onNetworkFailure.
     */
    private Integer status;

    @Before
    public void setUp() {
        BackendStandIn.startOnce();
        loginInteractor = new LoginInteractorImpl(new ThreadExecutor(), new MainThreadImpl(),
                RestServiceGenerator.createService(UserRestAPI.class));
    }

    @Test
    public void theRightPasswordGivesATokenAndTheUser() {
        login("u-anna", "Pilot#2026");

        assertNull(status);
        assertTrue(token.getToken().startsWith("tok-"));
        assertEquals("u-anna", token.getUser().get_id());
        assertEquals("anna.berger@flight.example", token.getUser().getEmail());
        assertEquals("Keller", token.getUser().getInvited_by().getLastName());
        // 2036-06-30T00:00:00.000Z, read as UTC
        assertEquals(new Date(2098396800000L), token.getUser().getExpirationDate());
    }

    @Test
    public void aWrongPasswordFailsWith403() {
        login("u-anna", "Pilot#2027");

        assertNull(token);
        // The server's 403 arrives through onFailure(int), and no token is set.
        assertEquals(Integer.valueOf(403), status);
    }

    @Test
    public void aFailureWithoutAServerResponseReachesTheCallback() {
        // The login screen runs with the user id stored.
        PreferencesManager.setUserId("u-anna");
        // Every method of the proxy treats args[1] as the Retrofit callback and fails it with an
        // unexpected error that carries no response. The proxy returns null because the result is
        // delivered through the callback.
        UserRestAPI failing = (UserRestAPI) Proxy.newProxyInstance(UserRestAPI.class.getClassLoader(), new Class<?>[]{UserRestAPI.class},
                (proxy, method, args) -> {
                    ((retrofit.Callback<?>) args[1]).failure(RetrofitError.unexpectedError("/api/user/login", new IllegalStateException()));
                    return null;
                });
        loginInteractor = new LoginInteractorImpl(new ThreadExecutor(), new MainThreadImpl(), failing);

        login("u-anna", "Pilot#2026");

        assertNull(token);
        // An error with no response reaches onNetworkFailure, not onFailure with a code.
        assertEquals(Integer.valueOf(-1), status);
    }

    private void login(String id, String password) {
        loginInteractor.execute(new LoginUserAccount(id, password), new LoginInteractor.Callback() {
            @Override
            public void onGetTokenSuccess(Token result) {
                token = result;
            }

            @Override
            public void onFailure(int code) {
                status = code;
            }

            @Override
            public void onNetworkFailure() {
                status = -1;
            }
        });
        // The request runs on worker threads; its outcome is posted to the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        // JUnit runs each test on a new instance, so token and status start null; the loop stops
        // at the first result of either kind.
        while (token == null && status == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        // The ternary passes whichever outcome arrived, or null when neither did, which fails with
        // this message.
        assertNotNull("no answer from the backend stand-in", token != null ? token : status);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared; the polling loop goes on.
            Thread.currentThread().interrupt();
        }
    }
}
