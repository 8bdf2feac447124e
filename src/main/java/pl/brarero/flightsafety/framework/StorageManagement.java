/*
 * Keeps the app's downloaded files on external storage in three subfolders (cache, temp and perm)
 * under one base directory, and works out their paths, URIs and sizes. Attachments are read from
 * the API URL fully into memory and written to disk. Files at most half the space usage limit go
 * to cache, which is then trimmed back under the limit. Larger files go to temp. The limit is
 * stored in shared preferences and shown on a seek bar. Lookups search cache, then temp, then
 * perm. JPEG frames are kept next to cached files, and files can be shared through a chooser
 * intent.
 */
package pl.brarero.flightsafety.framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.Progressable;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;

public class StorageManagement {
    /**
     * Each seek bar step is one eighth of a mebibyte.
     */
    public static final int SEEK_BAR_STEP_TO_MEBIBYTE = 8;
    public static final int CACHE_SIZE_MIN_MEBIBYTES = 5;
    public static final int CACHE_SIZE_MAX_MEBIBYTES = 50;
    public static final int CACHE_SIZE_CHANGE_RANGE = CACHE_SIZE_MAX_MEBIBYTES - CACHE_SIZE_MIN_MEBIBYTES;
    /**
     * 45 MiB range × 8 = 360 steps, covering 5 to 50 MiB.
     */
    public static final int NUMBER_OF_STEPS = (CACHE_SIZE_CHANGE_RANGE * SEEK_BAR_STEP_TO_MEBIBYTE);
    public static final long MEBIBYTE = 1048576;
    /**
     * 5 × 1048576 = 5242880 bytes; MEBIBYTE is long, so the product is computed in long.
     */
    public static final long CACHE_SIZE_MIN = CACHE_SIZE_MIN_MEBIBYTES * MEBIBYTE;
    /**
     * 5 × 8 = 40, the seek bar value for the minimum size when counted from zero.
     */
    public static final long SEEK_BAR_MIN = CACHE_SIZE_MIN_MEBIBYTES * SEEK_BAR_STEP_TO_MEBIBYTE;
    /**
     * 1048576 / 8 = 131072 bytes per step.
     */
    public static final long SEEK_BAR_STEP_BYTES = MEBIBYTE / SEEK_BAR_STEP_TO_MEBIBYTE;
    /**
     * Four times the minimum, 20 MiB (20971520 bytes), used when no limit has been saved.
     */
    private static final long DEFAULT_STORAGE_LIMIT = CACHE_SIZE_MIN * 4;
    /**
     * With the default limit, files over 10485760 bytes are saved to temp instead of cache.
     */
    private static final double MAX_CACHED_FILE_SIZE_COEFFICIENT = 0.5;

    private static final String APP_DIRECTORY = "/Android/data/pl.brarero.flightsafety";
    public static final String APP_CACHE_DIR = APP_DIRECTORY + "/cache";
    private static final String CACHE = "/cache/";
    private static final String TEMP = "/temp/";
    private static final String PERM = "/perm/";
    private static final String FILE_PREFIX = "file://";
    private static final int READ_FILE_BUFFER_SIZE = 256;
    private static final String FRAME_FORMAT = ".jpeg";

    private static final String SP_SPACE_USAGE_LIMIT = "spaceUsageLimit";

    /**
     * Computed once when the class loads; every path is DIR + folder + name, and each folder
     * constant carries its own leading and trailing slash.
     */
    private static final String DIR = Environment.getExternalStorageDirectory().toString() + APP_CACHE_DIR;

    /**
     * Creates the cache, temp and perm folders before anything is saved into them.
     */
    public static void init() {
        createDir(CACHE);
        createDir(TEMP);
        createDir(PERM);
    }

    /**
     * mkdirs also creates missing parent directories; its result is ignored.
     */
    private static void createDir(String name) {
        File dir = new File(DIR + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * progress counts steps above the minimum, e.g. 4 → 5242880 + 4 × 131072 = 5767168 bytes →
     * "5.5". Progress 0 gives "5", because "#.#" drops a zero fraction. The decimal separator
     * follows the default locale.
     */
    public static String getProgressAsMegabyte(int progress) {
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format((CACHE_SIZE_MIN + progress * SEEK_BAR_STEP_BYTES) / (double)(MEBIBYTE));
    }

    /**
     * The limit is in bytes; it falls back to 20 MiB until setSpaceUsageLimit has stored a value.
     */
    public static long getSpaceUsageLimit() {
        return ResourcesUtils.getSharedPreferences().getLong(SP_SPACE_USAGE_LIMIT, DEFAULT_STORAGE_LIMIT);
    }

    /**
     * commit writes the preference synchronously before returning.
     */
    public static void setSpaceUsageLimit(long spaceUsageLimit) {
        ResourcesUtils.getSharedPreferences().edit().putLong(SP_SPACE_USAGE_LIMIT, spaceUsageLimit).commit();
    }

    /**
     * Only the mounted state counts; a read-only mount returns false and blocks eviction.
     */
    private static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void downloadAndSavePermFile(Attachment attachment) throws IOException {
        downloadAndSaveFile(attachment, PERM);
    }

    /**
     * The stream is closed even when saving throws. An existing perm file with the same name is
     * kept and the download is not read.
     */
    public static void downloadAndSaveExternalPermFile(String fileUrl, String fileName) throws IOException {
        try (InputStream downloadedStream = downloadExternalFile(fileUrl)) {
            saveExternalPermFile(downloadedStream, fileName, null);
        }
    }

    private static void downloadAndSaveFile(Attachment attachment, String folder) throws IOException {
        try (InputStream downloadedStream = downloadFile(attachment.getGeneratedFileName())) {
            saveFile(downloadedStream, folder, attachment);
        }
    }

    /**
     * Resolves the canonical path and rejects names that leave the folder: "../x" resolves outside
     * the base path and throws IOException. A name that resolves to the folder itself is rejected
     * too.
     */
    private static File fileInFolder(String folder, String fileName) throws IOException {
        File base = new File(DIR + folder).getCanonicalFile();
        File file = new File(DIR + folder + fileName);
        if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * The file is rewritten only when it is missing or its length differs from the attachment's
     * recorded length. Otherwise the stream is left unread. The whole download is held in memory
     * before being written.
     */
    private static void saveFile(final InputStream downloadedStream, String folder, Attachment attachment, Progressable<Integer> progressable) throws IOException {
        createDir(folder);
        File file = fileInFolder(folder, attachment.getGeneratedFileName());
        // E.g. a record of 1000 bytes with a 600-byte file left by an interrupted write leads to a
        // fresh download that overwrites it.
        if (!file.exists() || !attachment.getLength().equals(file.length())) {
            // createNewFile returns false for an existing file, but the FileOutputStream below
            // truncates it anyway.
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                byte[] fileArray;
                if (progressable == null) {
                    fileArray = readBytes(downloadedStream);
                } else {
                    fileArray = readBytes(downloadedStream, progressable);
                }
                fOut.write(fileArray);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                fOut.close();
                file.delete();
                throw e;
            }
        }
    }

    /**
     * Unlike saveFile, this never overwrites an existing file whatever its size, and it does not
     * create the perm folder.
     */
    private static void saveExternalPermFile(final InputStream downloadedStream, String fileName, Progressable<Integer> progressable) throws IOException {
        File file = fileInFolder(PERM, fileName);
        if (!file.exists()) {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                byte[] fileArray;
                if (progressable == null) {
                    fileArray = readBytes(downloadedStream);
                } else {
                    fileArray = readBytes(downloadedStream, progressable);
                }
                fOut.write(fileArray);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                fOut.close();
                file.delete();
                throw e;
            }
        }
    }

    private static void saveFile(InputStream downloadedStream, String folder, Attachment attachment) throws IOException {
        saveFile(downloadedStream, folder, attachment, null);
    }

    private static byte[] readBytes(InputStream inputStream) throws IOException {
        return readBytes(inputStream, null);
    }

    /**
     * Reads 256-byte chunks. progressable receives the running byte total after each chunk, not a
     * percentage. A 600-byte stream reports 256, 512, then 600.
     */
    private static byte[] readBytes(InputStream inputStream, Progressable<Integer> progressable) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[READ_FILE_BUFFER_SIZE];
        int len;
        int sizeOfSaved = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
            if (progressable != null) {
                sizeOfSaved += len;
                progressable.notifyProgress(sizeOfSaved);
            }
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Builds the URI without checking that the file exists; it points only at cache or temp, never
     * perm.
     */
    public static Uri fileAddressUri(String fileName, boolean isCache) {
        return Uri.parse(FILE_PREFIX + DIR + (isCache ? CACHE : TEMP) + fileName);
    }

    /**
     * Returns null when the name is found in none of the three folders.
     */
    public static Uri fileAddressUri(String generatedFileName) {
        String filePath = filePath(generatedFileName);
        return filePath != null ? Uri.parse(FILE_PREFIX + filePath) : null;
    }

    /**
     * Removes every occurrence of "file:" and leaves the slashes that followed it.
     */
    public static String removeFilePrefix(String filePath) {
        return filePath.replace("file:", "");
    }

    /**
     * The first match wins, so a name present in both cache and perm resolves to the cache copy.
     */
    public static String filePath(String fileName) {
        String filePath = DIR + CACHE + fileName;
        if (new File(filePath).exists()) {
            return filePath;
        }

        filePath = DIR + TEMP + fileName;
        if (new File(filePath).exists()) {
            return filePath;
        }

        filePath = DIR + PERM + fileName;
        if (new File(filePath).exists()) {
            return filePath;
        }

        return null;
    }

    public static boolean fileExists(String fileName) {
        return fileExists(fileName, CACHE) || fileExists(fileName, TEMP) || fileExists(fileName, PERM);
    }
    /**
     * Counts a file only when its size equals length exactly; length must be non-null whenever a
     * file with that name exists.
     */
    public static boolean fileExists(String fileName, Long length) {
        return fileExists(fileName, length, CACHE) || fileExists(fileName, length, TEMP) || fileExists(fileName, length, PERM);
    }

    private static boolean fileExists(String fileName, String folder) {
        return new File(DIR + folder + fileName).exists();
    }
    private static boolean fileExists(String fileName, Long length, String folder) {
        File file = new File(DIR + folder + fileName);
        return file.exists() && length.equals(file.length());
    }

    /**
     * A null isCache searches all three folders through filePath, and the stream extra may then be
     * null. A non-null value points straight at cache or temp.
     */
    public static void openFile(String generatedFileName, String contentType, Activity activity, Boolean isCache) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType(contentType);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Intent.EXTRA_STREAM, isCache != null ? fileAddressUri(generatedFileName, isCache) : fileAddressUri(generatedFileName));
        activity.startActivity(Intent.createChooser(i, ResourcesUtils.getStringFromResources(R.string.choose_app_to_open)));
    }

    /**
     * Checks only cache and temp, unlike fileExists, which also checks perm.
     */
    public static boolean exists(String generatedFileName) {
        return new File(DIR + CACHE + generatedFileName).exists() || new File(DIR + TEMP + generatedFileName).exists();
    }

    /**
     * Uses the text before the first dot plus ".jpeg": "abc.mp4" → cache/abc.jpeg, and "a.b.mp4" →
     * cache/a.jpeg, so names sharing that prefix share one frame.
     */
    private static String framePath(String generatedFileName) {
        return DIR + CACHE + generatedFileName.split("\\.")[0] + FRAME_FORMAT;
    }

    public static File frameFile(String generatedFileName) {
        return new File(framePath(generatedFileName));
    }

    public static boolean frameExists(String generatedFileName) {
        return frameFile(generatedFileName).exists();
    }

    /**
     * Writes the frame only if it is missing, at JPEG quality 100. Failures are logged, not
     * thrown. Frames sit in the cache folder, so they count toward currentSpaceUsage and are
     * removed by clearCache.
     */
    public static void frameSave(Bitmap bitmap, String generatedFileName) {
        File file = frameFile(generatedFileName);
        if (!file.exists()) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                ExceptionUtils.log(StorageManagement.class, "Output stream exception", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ExceptionUtils.log(StorageManagement.class, "FileOutputStream could not be closed", e);
                    }
                }
            }
        }
    }

    /**
     * Opens the default Realm only for this call, looks up the attachment by name, and closes the
     * Realm in finally once saving ends.
     */
    public static boolean saveFileToCacheOrTemp(final InputStream downloadedStream, String generatedFileName,
                                                                      Progressable<Integer> progressable)
            throws IOException {
        Realm realm = Realm.getDefaultInstance();
        AttachmentRealmService attachmentRealmService = new AttachmentRealmService(realm);
        Attachment attachment = attachmentRealmService.findAttachment(generatedFileName);
        try {
            return saveFileToCacheOrTemp(attachmentRealmService, downloadedStream, attachment, progressable);
        } finally {
            realm.close();
        }
    }

    // Files larger than half of the space usage limit go to the temp folder instead of the cache.
    public static boolean saveFileToCacheOrTemp(final AttachmentRealmService attachmentRealmService,
                                                final InputStream downloadedStream, Attachment attachment,
                                                Progressable<Integer> progressable) throws IOException {
        boolean isCached;

        // E.g. with the default 20 MiB limit, a 12 MiB attachment goes to temp and returns false,
        // while a 3 MiB one goes to cache and returns true.
        if (attachment.getLength() > getSpaceUsageLimit() * MAX_CACHED_FILE_SIZE_COEFFICIENT) {
            if (progressable == null) {
                saveFile(downloadedStream, TEMP, attachment);
            } else {
                saveFile(downloadedStream, TEMP, attachment, progressable);
            }
            isCached = false;
        } else {
            if (progressable == null) {
                saveFile(downloadedStream, CACHE, attachment);
            } else {
                saveFile(downloadedStream, CACHE, attachment, progressable);
            }
            // These run only on the cache branch, after the write, so the usage measured by
            // eviction already includes the new file. Files saved to temp never trigger eviction.
            attachmentRealmService.touch(attachment);
            removeFilesExceedingSpaceUsageLimit(attachmentRealmService);
            isCached = true;
        }
        return isCached;
    }

    /**
     * Download and save failures are logged and reported as false. The Realm is closed in finally
     * whether the save succeeds or fails.
     */
    public static boolean saveFile(String generatedFileName) {
        Realm realm = Realm.getDefaultInstance();
        AttachmentRealmService attachmentRealmService = new AttachmentRealmService(realm);
        Attachment attachment = attachmentRealmService.findAttachment(generatedFileName);

        try (InputStream downloadedStream = downloadFile(attachment.getGeneratedFileName())) {
            saveFileToCacheOrTemp(attachmentRealmService, downloadedStream, attachment);
            return true;
        } catch (IOException e) {
            ExceptionUtils.log(StorageManagement.class, e);
            return false;
        } finally {
            realm.close();
        }
    }

    public static boolean saveFileToCacheOrTemp(AttachmentRealmService attachmentRealmService,
                                                final InputStream downloadedStream, Attachment attachment)
            throws IOException {
        return saveFileToCacheOrTemp(attachmentRealmService, downloadedStream, attachment, null);
    }

    /**
     * Produces the same address that downloadFile opens.
     */
    public static String urlAsString(String generatedFileName) {
        return RestServiceGenerator.API_URL + "/" + generatedFileName;
    }

    public static Uri basicUri(String generatedFileName) {
        return Uri.parse(RestServiceGenerator.API_URL + "/" + generatedFileName);
    }

    /**
     * The caller owns the returned stream and must close it, as the try-with-resources callers do.
     */
    public static InputStream downloadFile(String generatedFileName) throws IOException {
        URL url = new URL(RestServiceGenerator.API_URL + "/" + generatedFileName);
        return url.openStream();
    }

    public static InputStream downloadExternalFile(String urlPath) throws IOException {
        URL url = new URL(urlPath);
        return url.openStream();
    }

    /**
     * Usage is measured from the file sizes actually in the cache folder, not from the Realm
     * records.
     */
    public static void removeFilesExceedingSpaceUsageLimit(AttachmentRealmService attachmentRealmService) {
        removeFilesExceedingSpaceUsageLimit(attachmentRealmService, currentSpaceUsage());
    }

    // Removes least recently accessed cached files first; clears the whole cache if that is not enough.
    private static void removeFilesExceedingSpaceUsageLimit(AttachmentRealmService attachmentRealmService,
                                                            long currentUsage) {
        // Deleted files subtract their recorded length from the running usage and have accessed
        // set to null. A name that cannot be deleted from cache is skipped. E.g. limit 20 MiB,
        // usage 23 MiB, oldest files 2 and 4 MiB: 21 MiB is still over, 17 MiB stops the loop.
        long spaceUsageLimit = getSpaceUsageLimit();
        if (spaceUsageLimit < currentUsage && isExternalStorageWritable()) {
            List<Attachment> attachmentsList = attachmentRealmService.getAccessedSortedAscending();
            for (Attachment attachment: attachmentsList) {
                if (spaceUsageLimit < currentUsage) {
                    if (removeFile(attachment.getGeneratedFileName(), true)) {
                        currentUsage -= attachment.getLength();
                        attachment.setAccessed(null);
                    }
                } else {
                    break;
                }
            }
            // Saves the whole list back, including records that were not changed.
            attachmentRealmService.addOrUpdateList(attachmentsList);
        }
        // Usage can stay over the limit, e.g. because of frames or recorded lengths smaller than
        // the files. In that case every file in cache is deleted without updating the Realm
        // records.
        if (spaceUsageLimit < currentUsage && isExternalStorageWritable()) {
            clearCache();
        }
    }

    /**
     * Deletes only the folder's direct entries; listFiles returns null when the folder is missing,
     * and then nothing happens.
     */
    public static void clearCache() {
        File directory = new File(DIR + CACHE);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Sums the lengths of direct entries; returns 0 when the folder is missing or empty.
     */
    public static long currentSpaceUsage() {
        long cacheSize = 0;
        File directory = new File(DIR.concat(CACHE));
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                cacheSize += file.length();
            }
        }
        return cacheSize;
    }

    /**
     * True only when the file existed and the delete succeeded; eviction relies on this to decide
     * whether to subtract the length.
     */
    private static boolean removeFile(String generatedFileName, boolean fromCache) {
        File file = new File(DIR + (fromCache ? CACHE : TEMP) + generatedFileName);
        return file.exists() && file.delete();
    }
    /**
     * Deletes the direct entries of temp; listFiles is called twice, once for the null check and
     * once for the loop.
     */
    public static void clearTemp() {
        File directory = new File(DIR + TEMP);
        if (directory.listFiles() != null) {
            for (File f: directory.listFiles()) {
                f.delete();
            }
        }
    }

    /**
     * Formats to one decimal with the locale separator, swaps in '.', then parses and prints back.
     * 1572864 gives "1.5 MB"; 1048576 becomes "1.0", then "1" after removing ".0", giving "1 MB".
     * The separator is restored afterwards, e.g. "1,5 MB" in a comma locale.
     */
    public static String sizeInMB(long lSize) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(1);
        DecimalFormat defaultDf = (DecimalFormat) DecimalFormat.getInstance();
        DecimalFormatSymbols symbols = defaultDf.getDecimalFormatSymbols();
        char decSeparator = symbols.getDecimalSeparator();

        double dec = lSize / (double) MEBIBYTE;
        return String.valueOf(Double.parseDouble(df.format(dec).replace(decSeparator, '.'))).replace(".0", "").replace('.', decSeparator) + " MB";
    }

    /**
     * Deletes from cache only; a failed delete is ignored and the Realm record is not changed.
     */
    public static void removeCachedFile(String generatedFileName) {
        File file = new File(DIR + CACHE + generatedFileName);
        if(file.exists() ) {
            file.delete();
        }
    }

    /**
     * Deletes from perm only; a failed delete is ignored.
     */
    public static void removePermFile(String generatedFileName) {
        File file = new File(DIR + PERM + generatedFileName);
        if(file.exists() ){
            file.delete();
        }
    }

}
