/*
 * Serves JPEG images to a WebView from local storage. Any http or https request whose URL ends in
 * ".jpg" is answered from a cached file named after the URL's file name, and the file is
 * downloaded and saved first when it is absent. Every other request returns null, so the WebView
 * loads it itself. Link navigation inside the view is always blocked.
 */
package pl.brarero.flightsafety.framework.web.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.framework.StorageManagement;

public class ImageCacheWebViewClient extends WebViewClient {
    private final static String JPG_EXTENSION = ".jpg";
    private final static String HTTP_PREFIX = "http";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the app handled the URL, so tapping a link never
        // navigates away from the current page.
        return true;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The "http" prefix matches both http and https URLs. The ".jpg" test is case-sensitive,
        // so a URL ending in ".JPG" or ".jpeg" falls through to normal loading.
        return (url.startsWith(HTTP_PREFIX) && url.endsWith(JPG_EXTENSION))
                ? load(url)
                : null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return (url.startsWith(HTTP_PREFIX) && url.endsWith(JPG_EXTENSION))
                ? load(url)
                : null;
    }

    private WebResourceResponse load(String url) {
        // The file name taken from the URL is the cache key, so two URLs with the same file name
        // share one cached file.
        File cachedFile = new File(String.valueOf(StorageManagement.fileAddressUri(UriUtils.getFileName(url))));
        if (StorageManagement.fileExists(UriUtils.getFileName(url))) {
            try {
                String fileAddress = cachedFile.getPath();
                return new WebResourceResponse("image/jpeg", "", new FileInputStream(StorageManagement.removeFilePrefix(fileAddress)));
            } catch (FileNotFoundException e) {
                ExceptionUtils.log(this, "Download and save Impressum WebView resources exception", e);
            }
        } else {
            try {
                StorageManagement.downloadAndSaveExternalPermFile(url, UriUtils.getFileName(url));
                // After the download, this recurses to serve the saved file through the cached
                // branch above.
                return load(url);
            } catch (IOException e) {
                ExceptionUtils.log(this, "Download and save Impressum WebView resources exception", e);
            }
        }
        // Returning null on failure lets the WebView fetch the image itself.
        return null;
    }

}
