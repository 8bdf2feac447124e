/*
 * Shows the emergency phone list for the current language from local storage and lets the user
 * call a number by tapping a row, once the call permission is granted. The top bar's right button
 * opens the emergency checklist PDF. It is set up from the stored file name when the view is
 * created, and again after a background request for the texts returns. When that response carries
 * a checklist name for the current language that differs from the stored one, the new name is kept
 * in tempChecklistFileName and wins in every later lookup for this fragment instance.
 */
package pl.brarero.flightsafety.view.emergency.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.emergency.EmergencyPhone;
import pl.brarero.flightsafety.domain.texts.Texts;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.TextsRealmService;
import pl.brarero.flightsafety.realm.service.TextsService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.TextsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.emergency.adapter.EmergencyPhonesAdapter;
import pl.brarero.flightsafety.view.emergency.listener.EmergencyPhonesOnItemClickListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmergencyPhonesFragment extends BaseFragment {

    /**
     * Built in initServices from the base fragment's Realm; onCreateView reads the phones and the
     * checklist name through it.
     */
    private TextsRealmService textsRealmService;
    /**
     * The same list goes to the adapter and to the click listener, so a row position indexes both.
     */
    private List<EmergencyPhone> phones;
    private ListView phonesListView;
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult to recognise the
     * answer.
     */
    private final int CALL_PHONE_REQUEST_CODE = 111;
    /**
     * Checklist name from the latest server response when it differs from the stored one; null
     * until such a response arrives.
     */
    private String tempChecklistFileName;

    public EmergencyPhonesFragment() {
        super.setAnalyticsName("Emergency Numbers");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.emergency_phones_fragment, container, false);
        useEmergencyPhoneListActionBarWithBack();
        // The list is loaded and the list view assigned before checkCallPhonePermission, which may
        // attach a click listener that needs both.
        phones = textsRealmService.findAllEmergencyPhonesByCurrentLanguage();
        EmergencyPhonesAdapter phonesAdapter = new EmergencyPhonesAdapter(getActivity());
        phonesAdapter.update(phones);
        phonesListView = (ListView) v.findViewById(R.id.emergencyPhones_listView);
        phonesListView.setAdapter(phonesAdapter);

        checkCallPhonePermission();

        // The action bar has already been configured from cached state; the callback configures it
        // again once the server answers.
        getEmergencyFromREST();

        return v;
    }

    /**
     * Returns the first entry whose language equals the current language and which has an
     * emergency attachment. It returns null for an empty list or when no entry matches, and the
     * caller treats that as nothing to update.
     */
    private Texts getCurrentTexts(List<Texts> texts) {
        Texts newCurrentTexts = null;
        for (Texts text : texts) {
            if (text.getLanguage().equals(LanguageManagement.getCurrentLanguage()) && text.getEmergencyAttachment() != null) {
                newCurrentTexts = text;

                break;
            }
        }

        return newCurrentTexts;
    }

    private void getEmergencyFromREST() {
        TextsRestAPI textsRestAPI = RestServiceGenerator.createService(TextsRestAPI.class);
        textsRestAPI.getTexts(PreferencesManager.getToken(), new Callback<List<Texts>>() {
            @Override
            public void success(List<Texts> texts, Response response) {
                // Read before updateEmergencyFiles so that the comparison below is against the
                // name known before this response.
                String currentFileName = getEmergencyChecklistFileName();

                Texts updated = getCurrentTexts(texts);

                TextsService.updateEmergencyFiles(texts);

                if (updated != null) {
                    // Example: a stored name a.pdf and a server name b.pdf set the temp name to
                    // b.pdf, while equal names leave it unchanged. A null stored name always takes
                    // the new one.
                    if (currentFileName == null || !currentFileName.equals(updated.getEmergencyAttachment().getGeneratedFileName())) {
                        tempChecklistFileName = updated.getEmergencyAttachment().getGeneratedFileName();
                    }
                }

                // Runs even when nothing changed, so the button shows the current state after the
                // refresh.
                configureActionBarRightButton();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    public void useEmergencyPhoneListActionBarWithBack() {
        useCustomTopActionBar(R.layout.top_bar_back_btn_right, getResources().getText(R.string.emergency_title).toString());

        configureActionBarLeftButton();
        configureActionBarRightButton();
    }

    private void configureActionBarLeftButton() {
        RelativeLayout backBtnWrapper = (RelativeLayout) getActivity().findViewById(R.id.topBar_leftButtonWrapper);
        backBtnWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(getActivity(), EmergencyFragment.class);
                fragmentChangeManager.replaceFragment();
            }
        });
    }

    private void configureActionBarRightButton() {
        // The response can arrive after the fragment has left its activity, so the bar is only
        // touched while an activity is attached.
        if(getActivity() != null && getResources() != null) {
            RelativeLayout rightBtnWrapper = (RelativeLayout) getActivity().findViewById(R.id.topBar_rightButtonWrapper);
            TextView rightBtn = (TextView) getActivity().findViewById(R.id.topBar_rightText);

            rightBtn.setText(getResources().getText(R.string.emergency_list));

            // Enabled and red when a checklist can be opened; otherwise gray, with its click
            // listener removed so taps do nothing.
            if (isEmergencyChecklistCached()) {
                rightBtnWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is resolved at click time, so a temp name set after this
                        // listener was attached is still used.
                        FullscreenPdfFragment.openFullScreen(getActivity(), getEmergencyChecklistFileName(), true);
                    }
                });

                rightBtn.setEnabled(true);
                rightBtn.setTextColor(Color.RED);
            } else {
                rightBtnWrapper.setOnClickListener(null);

                rightBtn.setEnabled(false);
                rightBtn.setTextColor(Color.GRAY);
            }
        }
    }

    private String getEmergencyChecklistFileName() {
        // The temp name from the latest response takes precedence over the stored name.
        return tempChecklistFileName != null ? tempChecklistFileName : textsRealmService.getEmergencyChecklistFileName();
    }

    private boolean isEmergencyChecklistCached() {
        String fileName = getEmergencyChecklistFileName();
        // True when the resolved file exists in storage, or whenever a temp name is set; in the
        // second case the file itself is not checked.
        return (fileName != null && StorageManagement.fileExists(fileName)) || tempChecklistFileName != null;
    }

    @Override
    protected void initServices() {
        textsRealmService = new TextsRealmService(getRealm());
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
    }

    /**
     * The row click listener, which starts calls, is attached only once the permission is held.
     * That happens here if the permission is already granted, or otherwise in
     * onRequestPermissionsResult after the user grants it; until then, taps on rows do nothing.
     */
    private void checkCallPhonePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            phonesListView.setOnItemClickListener(new EmergencyPhonesOnItemClickListener(phones, this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Answers carrying any other request code are ignored.
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE: {
                // the result array is empty when the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The same listener as in checkCallPhonePermission, attached after a grant.
                    phonesListView.setOnItemClickListener(new EmergencyPhonesOnItemClickListener(phones, this));
                } else {
                    // After a denial or a cancellation, the rows stay without a click listener for
                    // this view.
                    Toast.makeText(getActivity(), "Call phone permission not granted", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
