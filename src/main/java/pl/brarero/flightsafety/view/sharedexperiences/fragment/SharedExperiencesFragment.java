/*
 * Shows the shared-experiences list and hosts its filter menu, acting as the view side of
 * SharedExperiencesContract. onCreate injects the presenter and registers this fragment with it,
 * which must happen before onCreateView because setup reads the presenter's list. onCreateView
 * then binds the views, builds the adapter and click listeners, sets up the menu and top bar, and
 * asks the presenter to load from the database and then from REST. The presenter pushes results
 * back through updateSharedExperiencesList and setSwipeRefreshing. The static menu, filter data
 * and active filter are shared by every instance.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.GoogleAnalyticsUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesContract;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesExpandableListAdapter;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesListAdapter;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;
import pl.brarero.flightsafety.view.sharedexperiences.listener.SharedExperiencesListOnSwipeClickListener;
import pl.brarero.flightsafety.view.sharedexperiences.listener.SharedExperiencesStickyListOnItemClickListener;
import pl.brarero.flightsafety.view.sharedexperiences.listener.TopActionBarSlideMenuClickListener;
import pl.brarero.flightsafety.view.sharedexperiences.model.SEFilter;

public class SharedExperiencesFragment extends BaseFragment implements SharedExperiencesContract.View {
    /**
     * Created in initView, so presenter callbacks that reach updateSharedExperiencesList must come
     * after onCreateView, or this is still null.
     */
    private SharedExperiencesListAdapter adapter;
    /**
     * Holds its own copy of the list so a tapped row can be resolved; updateSharedExperiencesList
     * refreshes it together with the adapter.
     */
    private SharedExperiencesStickyListOnItemClickListener sharedExperiencesStickyListOnItemClickListener;
    /**
     * Built over a realm service on this fragment's Realm, so swipe actions write through that
     * service.
     */
    private SharedExperiencesListOnSwipeClickListener sharedExperiencesListOnSwipeClickListener;

    /**
     * Bound by ButterKnife.bind in onCreateView; null before that and again after unbind.
     */
    @BindView(R.id.sharedExpFragment_pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.sharedExpFragment_seList)
    SwipeRefreshStickyHeaderListView stickyList;
    @BindView(R.id.no_shared_experiences_info)
    TextView noSharedExperiencesInfo;
    /**
     * Null until inject runs in onCreate.
     */
    @Inject
    SharedExperiencesPresenter sharedExperiencesPresenter;

    /**
     * Static, so every instance of this fragment in a dashboard shares one menu. It is built on the
     * dashboard that first shows this screen and built anew for each new or recreated dashboard.
     */
    public static SlidingMenu slidingMenu;
    /**
     * Starts as every filter value and is shared across instances; the menu close listener reads
     * it to report the chosen aircrafts, risks and systems.
     */
    public static SharedExperiencesFilteringData filteringData = allFilteringValues();

    /**
     * Every value of the four string arrays, in resource order: the rows of the filter menu.
     */
    public static SharedExperiencesFilteringData allFilteringValues() {
        return new SharedExperiencesFilteringData(ResourcesUtils.getStringArrayFromResources(R.array.importants),
                ResourcesUtils.getStringArrayFromResources(R.array.aircrafts),
                ResourcesUtils.getStringArrayFromResources(R.array.systems),
                ResourcesUtils.getStringArrayFromResources(R.array.risks));
    }

    /**
     * Shared across instances and starts at ALL.
     */
    public static SEFilter activeFilter = SEFilter.ALL;

    /**
     * Gives this screen its name for analytics tracking.
     */
    public SharedExperiencesFragment() {
        setAnalyticsName("Share Experiences List");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);
        // From here on, presenter callbacks such as updateSharedExperiencesList reach this
        // fragment.
        sharedExperiencesPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Sets a plain title bar first; initSlidingMenu later replaces it with the two-button bar
        // when the fragment is added.
        useCustomTopActionBar(R.string.share_exp_title);

        View rootView = inflater.inflate(R.layout.shared_experiences_fragment, container, false);

        // Must precede initView, which uses stickyList, noSharedExperiencesInfo and
        // swipeRefreshLayout.
        ButterKnife.bind(this, rootView);
        initView();
        initSlidingMenu();
        // Data requests are issued before the filter is reapplied and the active filter is
        // refreshed.
        loadShareExperiences();
        SharedExperiencesExpandableListAdapter.filter();
        sharedExperiencesPresenter.updateActiveSEFilter();

        return rootView;
    }

    private void initView() {
        // The text view is shown in place of the list whenever the adapter has no rows.
        stickyList.setEmptyView(noSharedExperiencesInfo);

        // Seeded with the presenter's list at this moment; later lists arrive through
        // updateSharedExperiencesList.
        sharedExperiencesStickyListOnItemClickListener = new SharedExperiencesStickyListOnItemClickListener(sharedExperiencesPresenter.getSharedExperiencesList(), getActivity());
        sharedExperiencesListOnSwipeClickListener = new SharedExperiencesListOnSwipeClickListener(new SharedExperiencesRealmService(getRealm()));
        adapter = new SharedExperiencesListAdapter(getActivity(), R.layout.cell_header, R.id.cellHeader_text, sharedExperiencesStickyListOnItemClickListener, sharedExperiencesListOnSwipeClickListener);
        stickyList.setAdapter(adapter);

        // Pull-to-refresh asks only for a REST fetch; the spinner keeps turning until
        // setSwipeRefreshing(false) is called.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sharedExperiencesPresenter.getSharedExperiencesFromRest();
            }
        });
    }

    private void initSlidingMenu() {
        ShareData.getInstance().setSharedExperienceFragmentInstance(this);
        // The menu is created once per dashboard, on its window. Later instances in the same
        // dashboard reuse it, so the settings below apply only the first time.
        if (slidingMenu == null || slidingMenu.getContext() != getActivity()) {
            slidingMenu = new SlidingMenu(getActivity(), SlidingMenu.SLIDING_CONTENT);
            slidingMenu.setMode(SlidingMenu.LEFT);
            // Touching the content does not drag the menu open, so it has to be opened from code
            // such as the left button listener.
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            slidingMenu.setShadowWidthRes(R.dimen.sidebar_shadow_width);
            slidingMenu.setBehindOffsetRes(R.dimen.sidebar_shadow_offset);
            slidingMenu.setFadeDegree(0.65f);
            slidingMenu.setMenu(R.layout.sidebar_menu);
            slidingMenu.setSlidingEnabled(true);
        }

        // Always receives the static menu, whether it was just built or reused, so the top-bar
        // buttons act on the current one.
        useSharedExperiencesActionBarWithTwoButtons(R.string.share_exp_title, slidingMenu, R.drawable.icn_rings);
    }

    /**
     * Entry point for the filter menu's components, which reach this fragment through ShareData;
     * it only forwards to the presenter.
     */
    public void filterSharedExperiences(final SharedExperiencesFilteringData filteringData) {
        sharedExperiencesPresenter.filterSharedExperiences(filteringData);
    }

    private void loadShareExperiences() {
        // The database is queried before the REST call is issued.
        sharedExperiencesPresenter.getSharedExperiencesFromDB();
        sharedExperiencesPresenter.getSharedExperiencesFromRest();
    }

    @Override
    public void updateSharedExperiencesList(List<SharedExperience> sharedExperiencesList) {
        // Adapter and click listener get the same list so that a tapped row maps to the item
        // displayed there.
        adapter.update(sharedExperiencesList);
        sharedExperiencesStickyListOnItemClickListener.update(sharedExperiencesList);
        // The unread badge is recounted after every list update.
        BadgeManager.updateUnreadSharedExpCount();
    }

    private void useSharedExperiencesActionBarWithTwoButtons(final int actionBarTextValue, final SlidingMenu menu, final int rightIconResId) {
        // getResources and getActivity need an attached fragment; when not added nothing here is
        // set up, including the menu close listener.
        if (isAdded()) {
            useCustomTopActionBar(R.layout.top_bar_btn_left_right, getResources().getText(actionBarTextValue).toString());

            // Looked up on the activity, not rootView, because the top bar belongs to the
            // activity's action bar.
            RelativeLayout leftBtnWrapper = (RelativeLayout) getActivity().findViewById(R.id.topBar_leftButtonWrapper);
            RelativeLayout rightBtnWrapper = (RelativeLayout) getActivity().findViewById(R.id.topBar_rightButtonWrapper);

            ImageView rightBtn = (ImageView) getActivity().findViewById(R.id.topBar_rightButton);
            rightBtn.setImageResource(rightIconResId);

            menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
                @Override
                public void onClose() {
                    if (filteringData != null) {
                        // Only aircrafts, risks and systems are reported; the importants array is
                        // not sent.
                        GoogleAnalyticsUtils.sendSeFilterInfo(Lists.newArrayList(filteringData.getAircrafts(), filteringData.getRisks(), filteringData.getSystems()));
                    }
                }
            });
            leftBtnWrapper.setOnClickListener(new TopActionBarSlideMenuClickListener(menu));
            rightBtnWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the action bar's custom view when there is one,
                    // otherwise to the tapped button wrapper.
                    ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                    if (actionBar != null && actionBar.getCustomView() != null) {
                        view = actionBar.getCustomView();
                    }
                    PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                    popupMenu.inflate(R.menu.read_all_popup);
                    popupMenu.setGravity(Gravity.RIGHT);

                    // The menu resource must have at least one item, since its first item's title
                    // is overwritten here.
                    final MenuItem item = popupMenu.getMenu().getItem(0);

                    item.setTitle(ResourcesUtils.getStringFromResources(R.string.share_exp_read_all));
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(final MenuItem menuItem) {
                            // Any item marks every shared experience as read; returning true
                            // reports the click as handled.
                            sharedExperiencesPresenter.readAllSharedExperiences();

                            return true;
                        }
                    });

                    popupMenu.show();
                }
            });

            // Refreshes the top-bar filter icon to match the current filter state.
            SharedExperiencesExpandableListAdapter.updateFilterIcon(getActivity());
        }
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        this.swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void initServices() {
    }

    @Override
    public void setImportantAsActiveFilter() {
    }

    @Override
    public void setAllAsActiveFilter() {
    }

    @Override
    public void clearSEFilterStyle() {
    }
}
