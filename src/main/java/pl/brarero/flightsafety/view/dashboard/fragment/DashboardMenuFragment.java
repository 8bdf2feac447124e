/*
 * Builds the dashboard's bottom bar, with three tab buttons and a menu button that opens a list of
 * extra options. When the view is created it binds the views, tags each button with its default
 * and active drawables, and picks the full or the public option list depending on whether
 * PreferencesManager reports a stored user. It then passes bar heights and the menu button to the
 * injected presenter. Tab clicks and option clicks swap the activity's content through
 * FragmentChangeManager, then ask the presenter to hide the list and mark the active button. The
 * host must be a DashboardActivity, and injection in onCreate must run before onCreateView uses
 * the presenter.
 */
package pl.brarero.flightsafety.view.dashboard.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.bottombar.components.MenuBarButtonTagBuilder;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.dashboard.DashboardPresenter;
import pl.brarero.flightsafety.view.dashboard.menu.adapter.DashboardMenuAdapter;
import pl.brarero.flightsafety.view.dashboard.menu.model.MenuOption;
import pl.brarero.flightsafety.view.dashboard.menu.model.MenuOptionType;
import pl.brarero.flightsafety.view.dashboard.menu.strategy.MenuOptionStrategy;
import pl.brarero.flightsafety.view.downloads.fragment.DownloadsFragment;
import pl.brarero.flightsafety.view.emergency.fragment.EmergencyFragment;
import pl.brarero.flightsafety.view.impressum.ImpressumFragment;
import pl.brarero.flightsafety.view.myaccount.fragment.MyAccountFragment;
import pl.brarero.flightsafety.view.mysettings.fragment.SettingsFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;

public class DashboardMenuFragment extends BaseFragment implements DashboardMenuAdapter.OnClickListener {

    /**
     * Set in onAttach by casting the host, so attaching to any other activity throws
     * ClassCastException. It serves as the context for fragment changes, presenter calls and
     * drawables.
     */
    private DashboardActivity dashboardActivity;
    private DashboardMenuAdapter dashboardMenuAdapter;

    /**
     * Options shown when a user exists, in this row order.
     */
    private List<MenuOption> menuOptionList = Lists.newArrayList(
            new MenuOption(MenuOptionType.MY_ACCOUNT, "My account"),
            new MenuOption(MenuOptionType.SETTINGS, "Settings"),
            new MenuOption(MenuOptionType.IMPRESSUM, "Impressum"),
            new MenuOption(MenuOptionType.DOWNLOADS, "Downloads"),
            new MenuOption(MenuOptionType.EMERGENCY, "Emergency")
    );

    /**
     * Reduced list used when no user is stored. Its shorter height is matched by the dimension
     * chosen in initView.
     */
    private List<MenuOption> publicMenuOptionList = Lists.newArrayList(
            new MenuOption(MenuOptionType.SETTINGS, "Settings"),
            new MenuOption(MenuOptionType.IMPRESSUM, "Impressum")
    );

    /**
     * Maps each option type to the fragment class it opens, and onMenuOptionClick scans it front
     * to back. Each of the five types appears once, so a click matches a single entry.
     */
    private List<MenuOptionStrategy> menuOptionStrategyList = Lists.newArrayList(
            new MenuOptionStrategy(MenuOptionType.MY_ACCOUNT, MyAccountFragment.class),
            new MenuOptionStrategy(MenuOptionType.SETTINGS, SettingsFragment.class),
            new MenuOptionStrategy(MenuOptionType.IMPRESSUM, ImpressumFragment.class),
            new MenuOptionStrategy(MenuOptionType.DOWNLOADS, DownloadsFragment.class),
            new MenuOptionStrategy(MenuOptionType.EMERGENCY, EmergencyFragment.class)
    );


    /**
     * Stays null until onCreate calls inject, which fills it through the members injector.
     */
    @Inject
    DashboardPresenter dashboardPresenter;

    @BindView(R.id.bottomBar_newsBtn)
    ImageButton newsButton;

    @BindView(R.id.bottomBar_menuBtn)
    ImageButton menuButton;

    @BindView(R.id.bottomBar_sharedExpBtn)
    ImageButton shareExpButton;

    @BindView(R.id.bottomBar_safetyPubBtn)
    ImageButton safetyPubButton;

    @BindView(R.id.bottomBar_mainLayout)
    RelativeLayout mainLayout;

    @BindView(R.id.bottomBar_menuLayout)
    LinearLayout menuLayout;

    @BindView(R.id.bottomBar_sharedExpLayout)
    FrameLayout shareExpLayout;

    @BindView(R.id.recycler_view_fragment_bottom_bar_options)
    RecyclerView menuRecyclerView;


    /**
     * Both onAttach overloads store the same host, so it is set whichever one the platform calls.
     * If both run, the second assignment just repeats the first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.dashboardActivity = (DashboardActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.dashboardActivity = (DashboardActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) dashboardActivity.getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_bar, container, false);
        // Binding must come before initView, which reads the bound buttons and recycler view.
        ButterKnife.bind(this, view);
        initView();

        // BadgeManager - update value of badges
        new BadgeManager(view);
        BadgeManager.updateBadges();

        // Every new view starts with the menu list collapsed.
        dashboardPresenter.setMenuListCollapsed(true);

        // A stored user starts on the shared-experiences tab. Without one, safety publications
        // becomes the active tab and the shared-experiences slot is hidden.
        if (PreferencesManager.userExists()) {
            dashboardPresenter.updateActiveTab(shareExpButton);
        } else {
            dashboardPresenter.updateActiveTab(safetyPubButton);

            shareExpLayout.setVisibility(View.GONE);
            // With that slot gone, the weights of the children left in menuLayout are measured
            // against 3.
            menuLayout.setWeightSum(3);
        }

        return view;

    }

    /**
     * Each tab handler runs in the same order: replace the content fragment, hide the menu list,
     * then mark its own button active.
     */
    @OnClick(R.id.bottomBar_newsBtn)
    void onClickNewsTab() {
        FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(dashboardActivity, NewsFragment.class);
        fragmentChangeManager.replaceFragment();
        dashboardPresenter.hideMenuList(dashboardActivity);
        dashboardPresenter.updateActiveTab(newsButton);
    }

    @OnClick(R.id.bottomBar_sharedExpBtn)
    void onClickSETab() {
        FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(dashboardActivity,
                SharedExperiencesFragment.class);
        fragmentChangeManager.replaceFragment();
        dashboardPresenter.hideMenuList(dashboardActivity);
        dashboardPresenter.updateActiveTab(shareExpButton);
    }

    @OnClick(R.id.bottomBar_safetyPubBtn)
    void onClickSPTab() {
        FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(dashboardActivity,
                SafetyPublicationsFragment.class);
        fragmentChangeManager.replaceFragment();
        dashboardPresenter.hideMenuList(dashboardActivity);
        dashboardPresenter.updateActiveTab(safetyPubButton);
    }

    /**
     * Only asks the presenter to collapse the menu list. The content fragment stays as it is.
     */
    @OnClick(R.id.bottomBar_menuBtn)
    void onClickMenuTab() {
        dashboardPresenter.collapseMenuList(dashboardActivity);
    }

    /**
     * Empty override; this fragment has no services to set up.
     */
    @Override
    protected void initServices() {
    }

    private void initView() {
        // Each button's tag bundles the button with its default and active image and background
        // drawables. The other three buttons use left-border backgrounds, while news uses the
        // plain one.
        newsButton.setTag(new MenuBarButtonTagBuilder()
                .imageButton(newsButton)
                .defaultImageResource(R.drawable.btn_news)
                .defaultBackgroundResource(R.drawable.bottom_bar_btn)
                .activeImageResource(R.drawable.btn_news_active)
                .activeBackgroundResource(R.drawable.bottom_bar_btn_active)
                .build());

        shareExpButton.setTag(new MenuBarButtonTagBuilder()
                .imageButton(shareExpButton)
                .defaultImageResource(R.drawable.btn_shareexp)
                .defaultBackgroundResource(R.drawable.bottom_bar_btn_border_left)
                .activeImageResource(R.drawable.btn_shareexp_active)
                .activeBackgroundResource(R.drawable.bottom_bar_btn_border_left_active)
                .build());

        safetyPubButton.setTag(new MenuBarButtonTagBuilder()
                .imageButton(safetyPubButton)
                .defaultImageResource(R.drawable.btn_safetypub)
                .defaultBackgroundResource(R.drawable.bottom_bar_btn_border_left)
                .activeImageResource(R.drawable.btn_safetypub_active)
                .activeBackgroundResource(R.drawable.bottom_bar_btn_border_left_active)
                .build());

        menuButton.setTag(new MenuBarButtonTagBuilder()
                .imageButton(menuButton)
                .defaultImageResource(R.drawable.btn_menu)
                .defaultBackgroundResource(R.drawable.bottom_bar_btn_border_left)
                .activeImageResource(R.drawable.btn_menu_active)
                .activeBackgroundResource(R.drawable.bottom_bar_btn_border_left_active)
                .build());


        // RecyclerView
        if (PreferencesManager.userExists()) {
            // This list choice has to agree with the collapsed height picked further down, or the
            // list would not fit its area.
            dashboardMenuAdapter = new DashboardMenuAdapter(this.menuOptionList, this);
        } else {
            dashboardMenuAdapter = new DashboardMenuAdapter(this.publicMenuOptionList, this);
        }
        menuRecyclerView.setAdapter(dashboardMenuAdapter);


        // Adding decoration between items in list
        LinearLayoutManager layoutManager = new LinearLayoutManager(dashboardActivity);
        // LinearLayoutManager defaults to vertical, so the divider created next draws between
        // rows.
        menuRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                menuRecyclerView.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(dashboardActivity, R.drawable.divider_menu_options));
        menuRecyclerView.addItemDecoration(dividerItemDecoration);


        // Pass dimensions to presenter
        dashboardPresenter.setBottomBarHeight(getResources().getDimension(R.dimen.bottom_bar_height));
        // A stored user gets menu_list_height, otherwise menu_list_unlogged_height, matching the
        // longer or shorter option list.
        dashboardPresenter.setCollapsedMainLayoutHeight(
                getResources().getDimension(PreferencesManager.userExists()
                        ? R.dimen.menu_list_height : R.dimen.menu_list_unlogged_height));

        // Pass menu button to presenter
        dashboardPresenter.setMenuButton(menuButton);
    }

    @Override
    public void onMenuOptionClick(MenuOption menuOption) {
        // For an option of type SETTINGS, only the SettingsFragment entry passes isApplicable. The
        // content is replaced, the menu button is marked active because options live under it, and
        // the list is hidden.
        for (MenuOptionStrategy menuOptionStrategy : menuOptionStrategyList) {

            if (menuOptionStrategy.isApplicable(menuOption.getMenuOptionType())) {
                FragmentChangeManager fragmentChangeManager =
                        new FragmentChangeManager(dashboardActivity, menuOptionStrategy.getMenuOptionFragment());
                fragmentChangeManager.replaceFragment();
                dashboardPresenter.updateActiveTab(menuButton);
                dashboardPresenter.hideMenuList(dashboardActivity);
            }
        }
    }
}
