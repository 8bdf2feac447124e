/*
 * Base Retrofit callback that routes failures to the expiry strategies by HTTP status. Its success
 * does nothing, so subclasses override it to use the body.
 */
package pl.brarero.flightsafety.rest.callback;

import com.google.common.collect.Lists;

import java.util.List;

import pl.brarero.flightsafety.common.PreferencesManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class Callback<T> implements retrofit.Callback<T> {
	/**
	 * Every strategy is checked, not just the first match. Codes 421 and 401/403/423 map to
	 * different strategies, so at most one runs.
	 */
	private List<? extends StatusCodeStrategy> statusCodeStrategies = Lists.newArrayList(
			new SessionExpiredStrategy(),
			new AccountExpiredStrategy()
	);

	@Override
	public void success(final T t, final Response response) {

	}

	@Override
	public void failure(final RetrofitError error) {
		// Runs only for a logged-in user and errors that carry a server response.
		if (PreferencesManager.userExists() && error.getResponse() != null) {
			int statusCode = error.getResponse().getStatus();

			for (StatusCodeStrategy strategy : statusCodeStrategies) {
				if (strategy.isApplicable(statusCode)) {
					strategy.handleError();
				}
			}
		}
	}
}
