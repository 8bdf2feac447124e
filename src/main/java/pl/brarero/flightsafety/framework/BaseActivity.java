package pl.brarero.flightsafety.framework;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import io.realm.Realm;

import pl.brarero.flightsafety.R;

/**
 * Base activity with most common actions. Every living activity is counted, so the shared Realm
 * is open from the first onCreate until the last activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ActivitiesTracker activitiesTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted here, not in onStart, because subclasses use the Realm inside onCreate.
        activitiesTracker = new ActivitiesTracker(this);
        activitiesTracker.activityStarted();
    }

    @Override
    protected void onDestroy() {
        activitiesTracker.activityStopped();
        super.onDestroy();
    }

    /**
     * Sets the layout and the injected parts, then calls initView and initServices.
     */
    public void initActivity() {
    }

    public void initView() {
    }

    public void initServices() {
    }

    protected void useCustomTopActionBar(int actionBarTextValue) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.top_bar);

            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }
        TextView actionBarTitle = (TextView) findViewById(R.id.topBar_title);
        actionBarTitle.setText(getResources().getText(actionBarTextValue));
    }

    public Realm getRealm() {
        return ((App) getApplication()).getRealm();
    }
}
