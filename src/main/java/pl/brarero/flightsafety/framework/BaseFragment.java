package pl.brarero.flightsafety.framework;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.GoogleAnalyticsUtils;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;

/**
 * Base fragment with most common actions.
 */
public abstract class BaseFragment extends Fragment{
    protected App app;
    private String analyticsName;

    public void setAnalyticsName(String analyticsName){
        this.analyticsName = analyticsName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getRealm depends on app, so it works only after onCreate has run.
        app = (App) getActivity().getApplication();
    }

    /**
     * Called when the fragment's view is created.
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return fragment's view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The visible class is recorded before the services start, so initServices already sees
        // this fragment as the visible one.
        FragmentChangeManager.setVisibleClass(this.getClass());
        initServices();
        // setAnalyticsName must be called before the view is created, otherwise a null name is
        // sent.
        GoogleAnalyticsUtils.sendScreenInfo(analyticsName);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void useCustomTopActionBarWithBack(int actionBarTextValue) {
        // Resolves the string resource id to text, for example R.string.x becomes its text.
        String text = getResources().getText(actionBarTextValue).toString();
        useCustomTopActionBarWithBack(text);
    }

    /**
     * Initializes the services needed by the fragment.
     */
    protected abstract void initServices();

    protected void useCustomTopActionBar(int actionBarTextValue) {
        String text = getResources().getText(actionBarTextValue).toString();
        useCustomTopActionBar(R.layout.top_bar, text);
    }

    /**
     * Uses custom top action bar with a back button
     * @param actionBarText - text to display in the bar
     */
    protected void useCustomTopActionBarWithBack(String actionBarText) {
        // The custom view has to be set first, because only then can the back button be found in
        // the activity.
        useCustomTopActionBar(R.layout.top_bar_back, actionBarText);
        TextView backButton = (TextView) getActivity().findViewById(R.id.topBar_backButton);
        // Back returns to the previous fragment on the back stack, not to the previous activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentChangeManager.displayFromBackstack(getFragmentManager());
            }
        });
    }

    /**
     * Uses custom top action bar
     * @param actionBarLayout - custom layout
     * @param actionBarTextValue - text to display in the bar
     */
    protected void useCustomTopActionBar(int actionBarLayout, String actionBarTextValue) {
        // Requires the host to be an AppCompatActivity; any other activity causes a
        // ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarLayout);

            // The custom view's parent must be a Toolbar. Setting zero insets drops its default
            // start inset, so the layout spans the full width.
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }
        // The title view is looked up in the activity, so the layout must contain
        // R.id.topBar_title.
        TextView actionBarTitle = (TextView) getActivity().findViewById(R.id.topBar_title);
        actionBarTitle.setText(actionBarTextValue);
    }

    public Realm getRealm() {
        return app.getRealm();
    }
}
