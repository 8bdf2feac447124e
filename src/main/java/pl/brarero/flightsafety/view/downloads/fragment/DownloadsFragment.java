/*
 * Shows the download list, filling the adapter from the local Realm store and then asking the REST
 * service for records. Pull-to-refresh repeats only the REST request. New records are saved to
 * Realm and the list is reloaded from there, so the adapter shows what the database holds. A
 * no-downloads message appears while the list is empty and hides once records exist. initServices
 * must have run before onCreateView, since both loading paths use its services.
 */
package pl.brarero.flightsafety.view.downloads.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.downloadables.Downloadable;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.realm.service.DownloadsRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.DownloadsRestAPI;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.DownloadableResponse;
import pl.brarero.flightsafety.view.downloads.adapter.DownloadsListAdapter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadsFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private DownloadsListAdapter adapter;

    private DownloadsRestAPI downloadsRestService;
    private DownloadsRealmService downloadsRealmService;

    /**
     * Replaced on each reload from Realm and also sent with the REST query.
     */
    List<Downloadable> downloadsList;
    private List<Downloadable> downloadedDownloadsList;

    private TextView noDownloadsInfo;

    public DownloadsFragment() {
        setAnalyticsName("Download Center");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        useCustomTopActionBar(R.string.downloads_title);
        View view = inflater.inflate(R.layout.downloads_fragment, container, false);

        noDownloadsInfo = (TextView) view.findViewById(R.id.no_downloads_info);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.downloads_pull_to_refresh);
        ListView listView = (ListView) view.findViewById(R.id.downloads_list);

        adapter = new DownloadsListAdapter(getActivity(), this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDownloadsFromRest();
            }
        });

        // Start as empty lists; loadDownloadables then replaces downloadsList with the stored
        // records.
        downloadsList = new ArrayList<>();
        downloadedDownloadsList = new ArrayList<>();

        loadDownloadables();
        return view;
    }

    /**
     * Order matters: the REST call checks the list just read from Realm to decide whether to show
     * the empty message.
     */
    private void loadDownloadables() {
        hideNoDownloadables();
        getDownloadablesFromLocalDB();
        getDownloadsFromRest();
    }

    private void getDownloadablesFromLocalDB() {
        downloadsList = downloadsRealmService.getAllDownloadables();
        adapter.update(downloadsList);
    }

    private void getDownloadsFromRest() {
        if (downloadsList.isEmpty()) {
           showNoDownloadables();
        }

        // The epoch is passed as the last update time, together with the current list, when
        // building the query.
        Date lastUpdate = new Date(0L);

        downloadsRestService.getDownloads(PreferencesManager.getToken(), QueryService.getBaseQuery(lastUpdate, downloadsList).createQuery(), new SyncCallback<DownloadableResponse>() {
            @Override
            public void success(DownloadableResponse downloadsResponse, Response response) {
                super.success(downloadsResponse, response);

                downloadedDownloadsList = downloadsResponse.getRecords();

                // An empty response leaves the list and the message as they are.
                if (!downloadedDownloadsList.isEmpty()) {
                    downloadsRealmService.addOrUpdateList(downloadedDownloadsList);
                    getDownloadablesFromLocalDB();
                    // Called with the number of received records, not the new list size.
                    adapter.addToHolders(downloadedDownloadsList.size()); //adds null view holders to fill the place for new downloadables
                    if (!downloadsList.isEmpty()) {
                        hideNoDownloadables();
                    }
                }
                // The refresh spinner is stopped on both success and failure.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                swipeRefreshLayout.setRefreshing(false);

                // On failure the message appears only when nothing is stored locally.
                if (downloadsList.isEmpty()) {
                    showNoDownloadables();
                }

                if (error != null && error.getMessage() != null)
                    Log.e("DOWNLOADS_REST", error.getMessage());
            }
        });
    }

    @Override
    public void initServices() {
        // Both Realm services are built on getRealm(), and the REST service comes from the
        // generator.
        downloadsRealmService = new DownloadsRealmService(getRealm(), new AttachmentRealmService(getRealm()));
        downloadsRestService = RestServiceGenerator.createService(DownloadsRestAPI.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void hideNoDownloadables() {
        noDownloadsInfo.setVisibility(View.GONE);
    }

    private void showNoDownloadables() {
        noDownloadsInfo.setVisibility(View.VISIBLE);
    }



}
