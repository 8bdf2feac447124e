package pl.brarero.flightsafety.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.ConfigProperties;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Creates the Retrofit services of rest.api against the backend. Dates travel as ISO-8601 UTC
 * ("2017-03-01T12:00:00.000Z") both ways.
 */
public class RestServiceGenerator {

    /**
     * backend.baseUrl of application.properties, without a trailing slash: file URLs are built as
     * API_URL + "/" + name. The system property backend.baseUrl replaces it when set (the backend
     * stand-in sets it when it had to take another port).
     */
    public static String API_URL = System.getProperty("backend.baseUrl") != null
            ? System.getProperty("backend.baseUrl")
            : new ConfigProperties(App.getContext()).getBackendUrl();

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new IsoDateAdapter().nullSafe())
            .create();

    public static <S> S createService(Class<S> serviceClass) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(API_URL)
                .setConverter(new GsonConverter(GSON))
                .build();

        return restAdapter.create(serviceClass);
    }

    private static class IsoDateAdapter extends TypeAdapter<Date> {

        private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            out.value(format(PATTERNS[0]).format(date));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            String text = in.nextString();
            for (String pattern : PATTERNS) {
                try {
                    return format(pattern).parse(text);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
            throw new JsonSyntaxException("Not an ISO-8601 UTC date: " + text);
        }

        private static SimpleDateFormat format(String pattern) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            return format;
        }
    }
}
