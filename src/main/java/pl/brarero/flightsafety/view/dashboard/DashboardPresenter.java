/*
 * Drives the dashboard's bottom bar: it fetches and stores the environment, draws the selected tab
 * in its active style, and slides a menu panel open or closed while dimming the rest of the
 * screen. Tab and menu state lives in fields shared across calls, so the order of calls matters.
 * The view fields must be set through the Lombok setters before collapseMenuList or hideMenuList
 * runs, because both use them directly. While the menu is open, a touch on either dimming overlay
 * calls collapseMenuList again, which closes the menu.
 */
package pl.brarero.flightsafety.view.dashboard;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Data;
import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.common.Environment;
import pl.brarero.flightsafety.domain.common.EnvironmentService;
import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;
import pl.brarero.flightsafety.view.bottombar.common.MenuBarButtonTag;

@Singleton
@Data
public class DashboardPresenter implements DashboardContract.Presenter {

    public static final String TAG = "DASHBOARD_LOG";

    private SettingsRealmService settingsRealmService;
    private EnvironmentRealmService environmentRealmService;

    private GetSettingsInteractor getSettingsInteractor;
    private GetEnvironmentInteractor getEnvironmentInteractor;

    /**
     * Dark overlay placed inside the action bar's custom FrameLayout while the menu is open;
     * initTopBarBackgroundScreen creates it on first use.
     */
    private View topBarEmptyView;
    /**
     * Panel moved by translationY: 0 shows it, collapsedMainLayoutHeight pushes it out of sight.
     */
    private View menuFragment;
    /**
     * Overlay over the main area, visible only while the menu is open.
     */
    private View emptyView;
    private ImageButton activeMenuTab;
    /**
     * Tab that was active before the latest updateActiveTab call; closing the menu restores it.
     */
    private ImageButton previousMenuTab;
    private ImageButton menuButton;
    /**
     * Starts true, so the first collapseMenuList call opens the menu.
     */
    private boolean menuListCollapsed = true;
    private float collapsedMainLayoutHeight;
    private float bottomBarHeight;

    @Inject
    public DashboardPresenter(SettingsRealmService settingsRealmService, EnvironmentRealmService environmentRealmService, GetSettingsInteractor getSettingsInteractor, GetEnvironmentInteractor getEnvironmentInteractor) {
        this.settingsRealmService = settingsRealmService;
        this.environmentRealmService = environmentRealmService;
        this.getSettingsInteractor = getSettingsInteractor;
        this.getEnvironmentInteractor = getEnvironmentInteractor;
    }

    /**
     * Fetches the environment with the stored token; on success the environment is saved to Realm
     * before the placeholder image is saved, and on failure nothing is stored.
     */
    @Override
    public void getEnvironment() {
        getEnvironmentInteractor.execute(PreferencesManager.getToken(), new GetEnvironmentInteractor.Callback() {
            @Override
            public void onGetEnvironmentSuccess(Environment environment) {
                environmentRealmService.addOrUpdateObject(environment);

                EnvironmentService.savePlaceholderImage();
            }

            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * The tab's tag must be a MenuBarButtonTag, or the cast throws. Example: A active, select B
     * gives previous A, B active, A back to default; selecting B again gives previous B, with no
     * visual change.
     */
    public void updateActiveTab(ImageButton selectedTab) {
        MenuBarButtonTag tag = (MenuBarButtonTag) selectedTab.getTag();

        // Set before the equality check, so reselecting the active tab makes previousMenuTab equal
        // to it.
        previousMenuTab = activeMenuTab;

        if (!selectedTab.equals(activeMenuTab)) {
            selectedTab.setImageResource(tag.getActiveImageResource());
            selectedTab.setBackgroundResource(tag.getActiveBackgroundResource());
            selectedTab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int tabPadding;
            // Identity comparison: only the menu button gets the menu icon padding.
            if (selectedTab == menuButton) {
                tabPadding = ResourcesUtils.getDimensionPixelsFromResources(R.dimen.bottom_bar_menu_icon_padding);
            } else {
                tabPadding = ResourcesUtils.getDimensionPixelsFromResources(R.dimen.bottom_bar_icon_padding);
            }
            selectedTab.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);

            // Skipped on the first selection, when no tab is active yet.
            if (activeMenuTab != null) {
                MenuBarButtonTag previousTag = (MenuBarButtonTag) activeMenuTab.getTag();
                activeMenuTab.setImageResource(previousTag.getDefaultImageResource());
                activeMenuTab.setBackgroundResource(previousTag.getDefaultBackgroundResource());
                activeMenuTab.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (activeMenuTab == menuButton) {
                    tabPadding = ResourcesUtils.getDimensionPixelsFromResources(R.dimen.bottom_bar_menu_icon_padding);
                } else {
                    tabPadding = ResourcesUtils.getDimensionPixelsFromResources(R.dimen.bottom_bar_icon_padding);
                }
                activeMenuTab.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
            }

            activeMenuTab = selectedTab;
        }
    }

    /**
     * Toggles the menu. Opening dims the screen, slides the panel to 0 over 200 ms and activates
     * the menu button. Closing reverses this. Example: tab A active, open makes A previous; close
     * calls updateActiveTab(A), making A active again.
     */
    public void collapseMenuList(Activity activity) {
        // Must come first, since disableBackgroundScreen uses the overlay.
        initTopBarBackgroundScreen(activity);

        if (menuListCollapsed) {
            disableBackgroundScreen(activity);
            menuFragment.animate().setDuration(200L).translationY(0);
            updateActiveTab(menuButton);
        } else {
            menuFragment.animate().setDuration(200L).translationY(collapsedMainLayoutHeight);
            updateActiveTab(previousMenuTab);
            enableBackgroundScreen(activity);
        }

        // Flipped only after the branch, which chooses by the state before this call.
        menuListCollapsed = !menuListCollapsed;
    }

    /**
     * Closes only an open menu and, unlike collapseMenuList, leaves the tab highlight unchanged.
     */
    public void hideMenuList(Activity activity) {
        if (!menuListCollapsed) {
            menuFragment.animate().setDuration(200L).translationY(collapsedMainLayoutHeight);
            menuListCollapsed = true;
            enableBackgroundScreen(activity);
        }
    }

    /**
     * Built once per dashboard, on first use: a 60% opaque black view filling its parent.
     */
    private void initTopBarBackgroundScreen(Activity activity) {
        if (topBarEmptyView == null) {
            topBarEmptyView = new View(activity);
            topBarEmptyView.setBackgroundColor(ResourcesUtils.getColor(R.color.black));
            topBarEmptyView.setAlpha(0.6f);
            topBarEmptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the action bar overlay and hides emptyView, clearing their touch listeners so
     * touches reach the normal screen again.
     */
    private void enableBackgroundScreen(Activity activity) {

        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // Passes only when the custom view is a FrameLayout or one of its subclasses.
        if (actionBar != null && actionBar.getCustomView() != null && actionBar.getCustomView() instanceof FrameLayout) {
            FrameLayout actionBarCustomView = (FrameLayout) actionBar.getCustomView();
            topBarEmptyView.setOnTouchListener(null);
            actionBarCustomView.removeView(topBarEmptyView);
        }

        emptyView.setVisibility(View.GONE);
        emptyView.setOnTouchListener(null);
    }

    /**
     * Shows both overlays with touch listeners that call collapseMenuList; these return true, so
     * the touch goes no further.
     */
    private void disableBackgroundScreen(Activity activity) {

        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null && actionBar.getCustomView() != null && actionBar.getCustomView() instanceof FrameLayout) {
            FrameLayout actionBarCustomView = (FrameLayout) actionBar.getCustomView();
            topBarEmptyView.setOnTouchListener((v, event) -> {
                collapseMenuList(activity);
                return true;
            });

            // A view that already has a parent cannot be added again (addView throws
            // IllegalStateException). So if the overlay is still attached to a FrameLayout it is
            // detached here, and it is added only when it has no such parent.
            if (topBarEmptyView.getParent() != null && topBarEmptyView.getParent() instanceof FrameLayout) {
                FrameLayout parent = (FrameLayout) topBarEmptyView.getParent();
                parent.removeView(topBarEmptyView);
            } else {
                actionBarCustomView.addView(topBarEmptyView);
            }
        }

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnTouchListener((v, event) -> {
            collapseMenuList(activity);
            return true;
        });
    }

}
