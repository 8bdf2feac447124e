/*
 * Shows the impressum HTML in a WebView with pinch zoom, plus a build version label. On creation
 * it asks the server for the impressum in all languages. A non-empty answer is saved and the entry
 * for the current language is shown; a failure shows whatever is stored; an empty answer leaves
 * the view unchanged.
 */
package pl.brarero.flightsafety.view.impressum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.texts.Impressum;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.web.client.ImageCacheWebViewClient;
import pl.brarero.flightsafety.realm.service.ImpressumRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.TextsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImpressumFragment extends BaseFragment {

    /**
     * This field and textsRestAPI are both set in initServices, which must run before onCreateView
     * uses them.
     */
    private ImpressumRealmService impressumRealmService;

    private WebView webView;
    private TextsRestAPI textsRestAPI;
    private TextView applicationBuildNumber;

    public ImpressumFragment() {
        super.setAnalyticsName("Impressum");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.impressum_fragment, container, false);
        applicationBuildNumber = (TextView) view.findViewById(R.id.applicationBuildVersion);
        applicationBuildNumber.setText("App build version: 2.0-1708181048");

        webView = (WebView) view.findViewById(R.id.impressumFragment_webView);
        webView.setWebViewClient(new ImageCacheWebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        textsRestAPI.getImpressum(new Callback<List<Impressum>>() {
            @Override
            public void success(List<Impressum> impressums, Response response) {
                if (! impressums.isEmpty()) {
                    // The list is saved first and then read back for the current language, so the
                    // text shown comes from storage rather than straight from the list.
                    impressumRealmService.addOrUpdateList(impressums);
                    updateImpressum(impressumRealmService.getImpressumByCurrentLanguage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Falls back to the stored copy, which may come from an earlier successful load.
                updateImpressum(impressumRealmService.getImpressumByCurrentLanguage());
            }
        });

        useCustomTopActionBar(R.string.impressum_title);

        return view;
    }

    private void updateImpressum(String impressum) {
        // Declares the HTML as UTF-8 so that non-ASCII text decodes correctly.
        webView.loadData(impressum, "text/html; charset=UTF-8", "UTF-8");
    }

    @Override
    protected void initServices() {
        impressumRealmService = new ImpressumRealmService(getRealm());
        textsRestAPI = RestServiceGenerator.createService(TextsRestAPI.class);
    }
}
