/*
 * Reads the placeholder image URL from the stored Environment and downloads it into a permanent
 * external file named PLACEHOLDER_FILENAME. The work runs on a new thread, so the caller returns
 * at once and gets no result or completion signal. That thread opens its own default Realm,
 * because a Realm instance is bound to the thread that opened it, and closes it once the attempt
 * is done.
 */
package pl.brarero.flightsafety.domain.common;

import io.realm.Realm;

import java.io.IOException;

import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;

public class EnvironmentService {

    public static final String PLACEHOLDER_FILENAME = "fs_placeholder_image";

    /**
     * Downloads the placeholder image in a background thread and saves it as a permanent external file.
     */
    public static void savePlaceholderImage() {

        Thread thread = new Thread() {
            @Override
            public void run() {

                Realm realm = Realm.getDefaultInstance();
                EnvironmentRealmService environmentRealmService = new EnvironmentRealmService(realm);

                Environment env = environmentRealmService.getEnvironment();
                // A missing Environment, or a null or empty URL, means nothing is downloaded.
                if (env != null) {

                    String placeholderImageUrl = env.getPlaceholder_image();

                    if (placeholderImageUrl != null && !placeholderImageUrl.equals("")) {
                        try {
                            StorageManagement.downloadAndSaveExternalPermFile(placeholderImageUrl, PLACEHOLDER_FILENAME);
                        } catch (IOException e) {
                            // A failed download is only logged, and execution still reaches the
                            // Realm close below.
                            ExceptionUtils.log(EnvironmentService.class, e.getLocalizedMessage(), e);
                        }
                    }
                }

                realm.close();
            }
        };

        thread.start();
    }
}
