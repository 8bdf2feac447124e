/*
 * Declares Retrofit GET calls for texts and impressum entries, each returning a list through its
 * callback.
 */
package pl.brarero.flightsafety.rest.api;

import java.util.List;

import pl.brarero.flightsafety.domain.texts.Impressum;
import pl.brarero.flightsafety.domain.texts.Texts;
import pl.brarero.flightsafety.rest.callback.Callback;

import retrofit.http.GET;
import retrofit.http.Header;

public interface TextsRestAPI {

    /**
     * TextsService supplies the stored token here and passes the received list on to its
     * attachment handling.
     */
    @GET("/api/texts")
    void getTexts(@Header(value = "Authorization") String authorization, Callback<List<Texts>> response);

    /**
     * Sends no Authorization header, so this call does not depend on a token.
     */
    @GET("/api/impressum")
    void getImpressum(Callback<List<Impressum>> response);

}
