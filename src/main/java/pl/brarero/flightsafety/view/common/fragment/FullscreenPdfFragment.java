/*
 * Shows a stored PDF full screen by loading it in a WebView through the Google Docs embedded
 * viewer, keeping the former top bar title with a back control. Two background tasks run alongside
 * the page. One sends a HEAD request to the viewer URL and swaps the WebView for a no-connection
 * message unless the answer is 200. When export is allowed, the other makes sure a local copy
 * exists, and the export button stays grey and inert until it succeeds.
 */
package pl.brarero.flightsafety.view.common.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.StorageManagement;

public class FullscreenPdfFragment extends BaseFragment {

    public FullscreenPdfFragment() {
        setAnalyticsName("Fullscreen PDF");
    }

    @Override
    protected void initServices() {
        //do not call super, fragment does not need any servnices
    }

    public static void openFullScreen(Activity activity, String generatedFileName, boolean exportable) {

        Bundle bundle = new Bundle();
        bundle.putString("generatedFileName", generatedFileName);
        bundle.putBoolean("exportable", exportable);

        FragmentChangeManager fragmentManager = new FragmentChangeManager(
                activity, FullscreenPdfFragment.class);
        fragmentManager.replaceFragmentWithBundleAndBackStack(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Needs the activity's top bar title view to exist, since its current text is read and
        // kept as the title.
        useCustomTopActionBarWithBackWithFormerText();
        final View view = inflater.inflate(R.layout.fullscreen_pdf_fragment, container, false);

        final Bundle bundle = getArguments();
        String generatedFileName = bundle.getString("generatedFileName");
        boolean exportable = bundle.getBoolean("exportable");
        Button btnExportFile = (Button) view.findViewById(R.id.btn_export_file);
        // Grey marks the button as not yet usable; it has no click listener until PDFExport finds
        // or saves the file.
        btnExportFile.setTextColor(ResourcesUtils.getColor(R.color.gray_fading));
        if (exportable) {
            new PDFExport(btnExportFile, generatedFileName).execute();
        } else {
            view.findViewById(R.id.pdf_export_file_bar).setVisibility(View.GONE);
        }


        // The file's URI is encoded as one query value, so its own separators do not split the
        // viewer URL.
        String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(String.valueOf(StorageManagement.basicUri(generatedFileName)));
        WebView webView = (WebView) view.findViewById(R.id.pdf_fullscreen_webview);
        initWebView(webView, url);

        // The check runs against the same viewer URL that the WebView loads.
        CheckConnectionTask checkConnectionTask = new CheckConnectionTask(webView, (TextView) view.findViewById(R.id.pdf_fullscreen_no_internet_connection));
        checkConnectionTask.execute(url);
        return view;
    }

    private void useCustomTopActionBarWithBackWithFormerText() {
        TextView topBarTitle = (TextView) getActivity().findViewById(R.id.topBar_title);
        String formerText = topBarTitle.getText().toString();
        useCustomTopActionBarWithBack(formerText);
    }

    private void initWebView(WebView webView, String url) {
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport with overview mode starts the page zoomed out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new InAppWebViewClient());
        webView.loadUrl(url);
    }

    private class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            // The URL is loaded above, so the WebView must not load it again.
            return true;
        }
    }

    private class CheckConnectionTask extends AsyncTask<String, Void, Boolean> {

        WebView webView;
        private final TextView textView;

        CheckConnectionTask(WebView webView, TextView textView) {
            this.webView = webView;
            this.textView = textView;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean result;
            try {
                // This is a static switch, so it turns off redirect following for every
                // HttpURLConnection in the process, not only this one.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(strings[0]).openConnection();
                // HEAD asks only for the status line and headers, so no body is fetched.
                con.setRequestMethod("HEAD");
                int responseCode = (con.getResponseCode());
                // Only 200 counts as available; any other code, including an unfollowed redirect,
                // hides the page.
                result = responseCode == HttpURLConnection.HTTP_OK;
            } catch (IOException e) {
                ExceptionUtils.log(this, e);
                result = false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean connectionAvailable) {
            // Only a failed check changes the views; a successful one leaves the layout as
            // inflated.
            if (!connectionAvailable) {
                webView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PDFExport extends AsyncTask<Void, Void, Boolean> {

        private final Button button;
        private final String generatedFileName;

        PDFExport(Button button, String generatedFileName) {
            this.button = button;
            this.generatedFileName = generatedFileName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            // A file already in local storage is not saved again. saveFile runs only when the file
            // is missing, and its result decides whether export is enabled.
            if (StorageManagement.fileExists(generatedFileName) || StorageManagement.saveFile(generatedFileName)) {
                result = true;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                button.setTextColor(ResourcesUtils.getColor(R.color.black));
                button.invalidate();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the local copy as application/pdf, reading the activity at click
                        // time.
                        StorageManagement.openFile(generatedFileName, "application/pdf", getActivity(), null);
                    }
                });
            }
        }
    }
}
