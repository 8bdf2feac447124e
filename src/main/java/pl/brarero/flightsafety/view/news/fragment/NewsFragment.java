/*
 * Shows the list of all news with pull-to-refresh, an empty-state view and a top bar whose button
 * opens a Read All popup. In onCreate the fragment registers itself as the presenter's view.
 * onCreateView binds the views, builds the adapter and listeners, and asks the presenter for news,
 * first from the database and then from the REST source. The presenter answers through
 * updateNewsList and setSwipeRefreshing. These refresh the adapter, the click listener's copy of
 * the list, the background color and the unread badge.
 */
package pl.brarero.flightsafety.view.news.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.news.NewsContract;
import pl.brarero.flightsafety.view.news.NewsPresenter;
import pl.brarero.flightsafety.view.news.adapter.NewsListAdapter;
import pl.brarero.flightsafety.view.news.listener.NewsStickyListOnItemClickListener;
import pl.brarero.flightsafety.view.news.listener.NewsStickyListOnSwipeClickListener;

/**
 * Fragment representing list of all available {@link News}
 * Uses custom Top Bar with a Popup menu to access 'Read All' option.
 */
public class NewsFragment extends BaseFragment implements NewsContract.View {

    @Inject NewsPresenter newsPresenter;
    @BindView(R.id.swipe_refresh_sticky_header_list_fragment_news_list) SwipeRefreshStickyHeaderListView stickyList;
    @BindView(R.id.text_view_fragment_news_empty_list) TextView emptyListView;
    @BindView(R.id.frame_layout_fragment_news_root) FrameLayout rootLayout;
    @BindView(R.id.swipe_refresh_layout_fragment_news_list) SwipeRefreshLayout swipeRefreshLayout;
    private NewsListAdapter adapter;
    private NewsStickyListOnItemClickListener newsStickyListOnItemClickListener;
    private NewsStickyListOnSwipeClickListener newsStickyListOnSwipeClickListener;

    public NewsFragment() {
        setAnalyticsName("News List");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);
        // Must follow inject, since newsPresenter is null before it; registering lets the
        // presenter call back into updateNewsList and setSwipeRefreshing.
        newsPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The top bar works on views found through the Activity, so it does not depend on this
        // fragment's inflated layout.
        useTopBarWithPopupmenu(R.string.news_list_title, R.drawable.icn_rings);

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Must run after initView, because presenter callbacks reach updateNewsList, which uses
        // the adapter and click listener created there.
        loadNews();

        return view;
    }

    private void initView() {
        // The list shows emptyListView in place of rows whenever the adapter has no items.
        stickyList.setEmptyView(emptyListView);

        // Receives the presenter's list now and is updated again in updateNewsList, so taps map to
        // the rows currently shown.
        newsStickyListOnItemClickListener = new NewsStickyListOnItemClickListener(newsPresenter.getNewsList(), getActivity());
        newsStickyListOnSwipeClickListener = new NewsStickyListOnSwipeClickListener(new NewsRealmService(getRealm()));
        adapter = new NewsListAdapter(getActivity(), R.layout.cell_header, R.id.cellHeader_text, newsStickyListOnItemClickListener, newsStickyListOnSwipeClickListener);
        stickyList.setAdapter(adapter);

        // Pull-to-refresh only refetches from REST; the presenter drives the spinner through
        // setSwipeRefreshing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsPresenter.getNewsFromRest();
            }
        });
    }

    private void loadNews() {
        // Stored news is requested first, so the list can fill from the database before the
        // network result arrives.
        newsPresenter.getNewsFromDB();
        newsPresenter.getNewsFromRest();
    }

    @Override
    public void updateNewsList(List<News> newsList) {
        // Called by the presenter with the full list. An empty list switches the background to the
        // empty-space color, and any other list sets it to white. The badge count is recomputed
        // after every update, for example after Read All marks items read.
        adapter.update(newsList);
        newsStickyListOnItemClickListener.update(newsList);

        if (newsList.isEmpty()) {
            rootLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.empty_space_bg));
        } else {
            rootLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        }

        BadgeManager.updateUnreadNewsCount();
    }

    private void useTopBarWithPopupmenu(int actionBarTextValue, int rightIconResId) {
        // getResources and getActivity below need the fragment to be attached, so nothing is set
        // up otherwise.
        if (isAdded()) {
            useCustomTopActionBar(R.layout.top_bar_btn_right, getResources().getText(actionBarTextValue).toString());
            final ImageView rightBtn = (ImageView) getActivity().findViewById(R.id.topBar_rightButton);
            rightBtn.setImageResource(rightIconResId);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    // Anchors the popup to the action bar's custom view when one exists, otherwise
                    // to the tapped button.
                    View view = actionBar != null && actionBar.getCustomView() != null ? actionBar.getCustomView() : v;
                    PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                    popupMenu.inflate(R.menu.read_all_popup);
                    popupMenu.setGravity(Gravity.RIGHT);

                    // The title of the first item is set in code from resources, so the menu must
                    // hold at least one item.
                    MenuItem firstItem = popupMenu.getMenu().getItem(0);
                    firstItem.setTitle(ResourcesUtils.getStringFromResources(R.string.news_read_all));

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Any item marks all news read through the presenter; returning true
                            // consumes the click.
                            newsPresenter.readAllNews();
                            return true;
                        }
                    });

                    popupMenu.show();
                }
            });
        }
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void initServices() {}
}
