/*
 * Fetches text entries from the server with the stored token and, on success, refreshes the
 * locally stored emergency attachment files before saving the entries through TextsRealmService.
 * For each entry whose emergency attachment has a generated file name, the stored previous
 * attachment is compared by file name and length. An old file that differs is deleted, and a new
 * download starts on a background thread unless an equal file is already recorded. The Realm
 * instance is opened and closed inside updateEmergencyFiles, and the save runs on the calling
 * thread.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.texts.Texts;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.TextsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TextsService {

    public static void getTexts() {
        TextsRestAPI textsRestAPI = RestServiceGenerator.createService(TextsRestAPI.class);
        // The request is asynchronous. The entries reach updateEmergencyFiles only through
        // success; failure hands the error to the callback base class and does nothing more here.
        textsRestAPI.getTexts(PreferencesManager.getToken(), new Callback<List<Texts>>() {
            @Override
            public void success(List<Texts> texts, Response response) {
                TextsService.updateEmergencyFiles(texts);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }


    /**
     * Each received entry is compared with what is stored before the list is saved, so the
     * previous attachment must be read before addOrUpdateList overwrites it.
     */
    public static void updateEmergencyFiles(List<Texts> texts) {

        Realm realm = Realm.getDefaultInstance();
        TextsRealmService textsRealmService = new TextsRealmService(realm);

        if (texts != null) {

            for (final Texts text : texts) {

                final Attachment attachment = text.getEmergencyAttachment();

                if (attachment != null && attachment.getGeneratedFileName() != null) {

                    final Attachment previousAttachment = textsRealmService.previousAttachment(text);

                    // Both name and length must match. For example, with the same name, a stored
                    // length of 1200 and a received length of 1350 count as changed, so the old
                    // file is deleted and a new one is downloaded.
                    final boolean equalFileExists = previousAttachment != null &&
                            (text.getEmergencyAttachment().getGeneratedFileName().equals(previousAttachment.getGeneratedFileName())
                                    && text.getEmergencyAttachment().getLength().equals(previousAttachment.getLength()));

                    // The path is only used to decide whether an unchanged attachment can be
                    // skipped. If filePath returns null, even an unchanged attachment is
                    // downloaded again.
                    String path = StorageManagement.filePath(attachment.getGeneratedFileName());

                    // The old file is removed on this thread, so it is gone before the download
                    // below starts and cannot remove a new file of the same name.
                    if (!equalFileExists && previousAttachment != null) {
                        new Thread() {
                            @Override
                            public void run() {
                                StorageManagement.removePermFile(previousAttachment.getGeneratedFileName());
                            }
                        }.run();
                    }

                    // Unchanged attachment already stored locally, nothing to download
                    if (equalFileExists && path != null) {
                        continue;
                    }

                    // The download runs alongside the rest of the loop and the save below, so
                    // entries may be stored before their files are on disk. IO failures are only
                    // logged.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                StorageManagement.downloadAndSavePermFile(attachment);
                            } catch (IOException e) {
                                ExceptionUtils.log(this, "Emergency attachment download or save exception", e);
                            }
                        }
                    }.start();
                }
            }
        }
        // This runs even when texts is null, after all downloads have been started. The Realm is
        // closed right after, so no Realm object read from it may be used past this point.
        textsRealmService.addOrUpdateList(texts);
        realm.close();
    }
}
