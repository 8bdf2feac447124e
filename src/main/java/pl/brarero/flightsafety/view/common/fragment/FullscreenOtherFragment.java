/*
 * Shows a full-screen page for a stored file of another type, whose only content is an export bar
 * for that file. openFullScreen packs the file name and content type into the arguments and pushes
 * the fragment with a back stack entry. onCreateView then reads those values back to set up the
 * bar.
 */
package pl.brarero.flightsafety.view.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.common.utils.ViewUtils;

public class FullscreenOtherFragment extends BaseFragment {

    public FullscreenOtherFragment() {
        setAnalyticsName("Fullscreen Other Resource");
    }

    @Override
    protected void initServices() {
        //do not call super, fragment does not need any servnices
    }

    /**
     * The given activity's layout must contain the dashboard fragment container that
     * FragmentChangeManager looks up.
     */
    public static void openFullScreen(Activity activity, String generatedFileName, String contentType) {

        Bundle bundle = new Bundle();
        bundle.putString("generatedFileName", generatedFileName);
        bundle.putString("contentType", contentType);

        FragmentChangeManager fragmentManager = new FragmentChangeManager(
                activity, FullscreenOtherFragment.class);
        fragmentManager.replaceFragmentWithBundleAndBackStack(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fullscreen_other_fragment, container, false);

        Bundle bundle = getArguments();
        String generatedFileName = bundle.getString("generatedFileName");
        String contentType = bundle.getString("contentType");

        Activity activity = getActivity();
        // With no attached activity, the export bar is left without its setup, but the inflated
        // layout is still returned.
        if (activity != null) {
            ViewUtils.addExportBar(view.findViewById(R.id.other_export_file_bar), generatedFileName, contentType, activity);
        }

        return view;
    }
}
