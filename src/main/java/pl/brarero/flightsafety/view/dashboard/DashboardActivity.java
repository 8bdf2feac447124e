package pl.brarero.flightsafety.view.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.framework.deeplink.impl.DownloadsInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.EmergencyInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.ImpressumInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.NewsInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.ProfileInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.SafetyPublicationsInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.SettingsInAppDeepLink;
import pl.brarero.flightsafety.framework.deeplink.impl.SharedExperiencesInAppDeepLink;
import pl.brarero.flightsafety.framework.intent.IntentStrategy;
import pl.brarero.flightsafety.framework.intent.impl.SharedExperiencesIntentStrategy;
import pl.brarero.flightsafety.framework.notifications.strategy.NotificationStrategy;
import pl.brarero.flightsafety.framework.notifications.strategy.impl.ExpirationNotificationStrategy;
import pl.brarero.flightsafety.framework.notifications.strategy.impl.NewsPushNotificationStrategy;
import pl.brarero.flightsafety.view.common.InitialDataManager;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;
import pl.brarero.flightsafety.view.downloads.fragment.DownloadsFragment;
import pl.brarero.flightsafety.view.emergency.fragment.EmergencyFragment;
import pl.brarero.flightsafety.view.impressum.ImpressumFragment;
import pl.brarero.flightsafety.view.myaccount.fragment.MyAccountFragment;
import pl.brarero.flightsafety.view.mysettings.SettingsPresenter;
import pl.brarero.flightsafety.view.mysettings.fragment.SettingsFragment;
import pl.brarero.flightsafety.view.news.NewsPresenter;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsListFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsListFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;

/**
 * Main screen: the section fragments in dashboard_fragmentContainer and the bottom bar with its
 * options menu (DashboardMenuFragment). Push, expiry and deep-link intents, on start and on new
 * intent, open the screen they point to.
 */
public class DashboardActivity extends BaseActivity implements InAppDeepLinkStrategy.Callback {

    /**
     * Local broadcast sent by PushNotificationsReceiver when a news push arrives in the foreground.
     */
    public static final String PUSH_NEWS_RECEIVED = "PUSH_NEWS_RECEIVED";

    @Inject
    DevicePresenter devicePresenter;

    @Inject
    DashboardPresenter dashboardPresenter;

    @Inject
    SettingsPresenter settingsPresenter;

    @Inject
    NewsPresenter newsPresenter;

    @Inject
    SharedExperiencesPresenter sharedExperiencesPresenter;

    @Inject
    SafetyPublicationsPresenter safetyPublicationsPresenter;

    private InitialDataManager initialDataManager;

    private List<NotificationStrategy> notificationStrategies = Lists.newArrayList(
            new NewsPushNotificationStrategy(),
            new ExpirationNotificationStrategy()
    );

    private List<IntentStrategy> intentStrategies = Lists.<IntentStrategy>newArrayList(
            new SharedExperiencesIntentStrategy()
    );

    private List<InAppDeepLinkStrategy> inAppDeepLinkStrategies = Lists.newArrayList(
            new NewsInAppDeepLink(),
            new SafetyPublicationsInAppDeepLink(),
            new SharedExperiencesInAppDeepLink(),
            new DownloadsInAppDeepLink(),
            new EmergencyInAppDeepLink(),
            new ProfileInAppDeepLink(),
            new ImpressumInAppDeepLink(),
            new SettingsInAppDeepLink()
    );

    /**
     * A news push in the foreground refreshes the stored news and the news badge.
     */
    private BroadcastReceiver pushNewsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initialDataManager.loadNews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();

        // A recreated activity keeps the fragment it showed; a new one opens the first screen.
        if (savedInstanceState == null) {
            openFirstScreen();
        }
    }

    /**
     * The intent is handled once the activity has started, so a list opened for a link or push
     * has its view, which loads the presenter's list that the details position is taken from.
     * A recreated activity keeps the screen it showed, as in onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void initActivity() {
        // The layout holds DashboardMenuFragment, so the presenter has the bar's sizes once it is set.
        setContentView(R.layout.activity_dashboard);
        ((App) getApplication()).getApplicationComponent().inject(this);
        ShareData.getInstance().setDashboardActivity(this);
        initView();
        initServices();
    }

    @Override
    public void initView() {
        dashboardPresenter.setMenuFragment(findViewById(R.id.dashboard_menuFragment));
        dashboardPresenter.setEmptyView(findViewById(R.id.dashboard_emptyView));
        // The options list starts hidden below the bar.
        dashboardPresenter.getMenuFragment().setTranslationY(dashboardPresenter.getCollapsedMainLayoutHeight());
    }

    @Override
    public void initServices() {
        dashboardPresenter.getEnvironment();
        settingsPresenter.getSettingsFromRest();
        if (PreferencesManager.userExists()) {
            devicePresenter.updateDeviceId();
        }

        initialDataManager = new InitialDataManager();
        initialDataManager.loadInitialData(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(pushNewsReceiver, new IntentFilter(PUSH_NEWS_RECEIVED));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushNewsReceiver);
        if (ShareData.getInstance().getDashboardActivity() == this) {
            ShareData.getInstance().setDashboardActivity(null);
        }
        // The presenter outlives this activity: it lets go of the views this activity gave it and
        // of the overlay built on it, so the next dashboard builds its own.
        if (dashboardPresenter.getEmptyView() == findViewById(R.id.dashboard_emptyView)) {
            dashboardPresenter.setTopBarEmptyView(null);
            dashboardPresenter.setMenuFragment(null);
            dashboardPresenter.setEmptyView(null);
            dashboardPresenter.setMenuButton(null);
            dashboardPresenter.setActiveMenuTab(null);
            dashboardPresenter.setPreviousMenuTab(null);
        }
        super.onDestroy();
    }

    /**
     * Shared experiences for a user; safety publications, the first tab left, without one. The
     * bottom bar marks the same tab active.
     */
    private void openFirstScreen() {
        if (PreferencesManager.userExists()) {
            openFragment(SharedExperiencesFragment.class);
        } else {
            openFragment(SafetyPublicationsFragment.class);
        }
    }

    private void handleIntent(Intent intent) {
        for (NotificationStrategy notificationStrategy : notificationStrategies) {
            if (notificationStrategy.isApplicable(intent)) {
                notificationStrategy.handleNotification(this, intent);
            }
        }

        for (IntentStrategy intentStrategy : intentStrategies) {
            if (intentStrategy.isApplicable(intent)) {
                intentStrategy.handleIntent(this, intent);
            }
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri deepLink = intent.getData();
            for (InAppDeepLinkStrategy inAppDeepLinkStrategy : inAppDeepLinkStrategies) {
                if (inAppDeepLinkStrategy.isApplicable(deepLink)) {
                    inAppDeepLinkStrategy.handleInAppDeepLink(this, deepLink);
                }
            }
        }
    }

    /**
     * The screen is made anew even when its class was the last one shown (by this or an earlier
     * dashboard), so a list loads the stored items afresh. The bar marks the section's tab: the
     * three lists have their own, the menu's screens the menu tab.
     */
    private void openFragment(Class<? extends BaseFragment> fragmentClass) {
        FragmentChangeManager.setVisibleClass(null);
        new FragmentChangeManager(this, fragmentClass).replaceFragment();
        dashboardPresenter.hideMenuList(this);
        dashboardPresenter.updateActiveTab((ImageButton) findViewById(fragmentClass == NewsFragment.class ? R.id.bottomBar_newsBtn
                : fragmentClass == SafetyPublicationsFragment.class ? R.id.bottomBar_safetyPubBtn
                : fragmentClass == SharedExperiencesFragment.class ? R.id.bottomBar_sharedExpBtn : R.id.bottomBar_menuBtn));
    }

    /**
     * Opens the details pager over the list that was just opened, at the item's place in the
     * presenter's list (all three details fragments read the same key).
     */
    private void openDetails(Class<? extends BaseFragment> detailsClass, Integer position) {
        if (position == null) {
            showNotFoundMessage();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(NewsDetailsListFragment.KEY_SELECTED_POSITION, position);
        new FragmentChangeManager(this, detailsClass).replaceFragmentWithBundleAndBackStack(bundle);
    }

    @Override
    public void showNotFoundMessage() {
        Toast.makeText(this, "Content not found.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openProfile() {
        openFragment(MyAccountFragment.class);
    }

    @Override
    public void openDownloads() {
        openFragment(DownloadsFragment.class);
    }

    @Override
    public void openEmergency() {
        openFragment(EmergencyFragment.class);
    }

    @Override
    public void openSettings() {
        openFragment(SettingsFragment.class);
    }

    @Override
    public void openImpressum() {
        openFragment(ImpressumFragment.class);
    }

    /**
     * An item not stored yet is fetched first; the presenter calls back here once it is stored,
     * or shows the not-found message.
     */
    @Override
    public void openNewsDetails(String fragment) {
        if (newsPresenter.getNewsFromDBById(fragment) == null) {
            newsPresenter.getNewsFromRestWithRedirect(fragment, this);
            return;
        }
        openNewsList();
        // The list fragment loads the presenter's list when its view is made.
        getFragmentManager().executePendingTransactions();
        openDetails(NewsDetailsListFragment.class, newsPresenter.getNewsPosition(fragment));
    }

    @Override
    public void openNewsList() {
        openFragment(NewsFragment.class);
    }

    @Override
    public void openSharedExperiencesList() {
        openFragment(SharedExperiencesFragment.class);
    }

    @Override
    public void openSharedExperiencesDetails(String fragment) {
        if (sharedExperiencesPresenter.getSharedExperiencesFromDBById(fragment) == null) {
            sharedExperiencesPresenter.getSharedExperiencesFromRest(fragment, this);
            return;
        }
        openSharedExperiencesList();
        getFragmentManager().executePendingTransactions();
        openDetails(SharedExperiencesDetailsListFragment.class, sharedExperiencesPresenter.getSharedExperiencesPosition(fragment));
    }

    @Override
    public void openSafetyPublicationsList() {
        openFragment(SafetyPublicationsFragment.class);
    }

    @Override
    public void openSafetyPublicationsDetails(String fragment) {
        if (safetyPublicationsPresenter.getSafetyPublicationsFromDBById(fragment) == null) {
            safetyPublicationsPresenter.getSafetyPublicationsFromRestWithRedirect(fragment, this);
            return;
        }
        openSafetyPublicationsList();
        getFragmentManager().executePendingTransactions();
        openDetails(SafetyPublicationsDetailsListFragment.class, safetyPublicationsPresenter.getSafetyPublicationsPosition(fragment));
    }
}
