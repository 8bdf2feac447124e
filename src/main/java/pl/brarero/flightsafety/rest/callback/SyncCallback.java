/*
 * Callback for BasicResponse bodies that passes each successful body, with the default Realm
 * instance, to the synchronisation service. Failures go through the base status handling.
 */
package pl.brarero.flightsafety.rest.callback;

import io.realm.Realm;

import pl.brarero.flightsafety.common.SynchronisationService;
import pl.brarero.flightsafety.rest.model.BasicResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SyncCallback<T extends BasicResponse> extends Callback<T> {
	@Override
	public void success(final T basicResponse, final Response response) {
		SynchronisationService.update(Realm.getDefaultInstance(), basicResponse);
	}

	@Override
	public void failure(final RetrofitError error) {
		super.failure(error);
	}
}
