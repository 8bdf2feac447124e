/*
 * Shows news details as swipeable pages. onCreateView takes the presenter's current news list,
 * builds a pager adapter from it, jumps to the position given in the arguments and marks the item
 * shown there as read. Each newly selected page is also marked read through the page-change
 * listener. Marking looks the item up again in Realm by id, so the flag is written to the stored
 * object, and decrements the unread badge only when the item was unread.
 */
package pl.brarero.flightsafety.view.news.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.news.NewsPresenter;
import pl.brarero.flightsafety.view.news.adapter.NewsDetailsListViewPagerAdapter;

/**
 * Fragment representing list of {@link News} details in a ViewPager available for user swiping.
 * Uses custom Top Action Bar with 'back' icon.
 */
public class NewsDetailsListFragment extends BaseFragment {

    /**
     * Argument key for the starting page; a missing key means page 0.
     */
    public static final String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";
    @Inject NewsPresenter newsPresenter;
    @BindView(R.id.view_pager_news_details_list_fragment) ViewPager detailsViewPager;
    private NewsDetailsListViewPagerAdapter newsDetailsListViewPagerAdapter;
    private NewsRealmService newsRealmService;

    public NewsDetailsListFragment() {
        setAnalyticsName("News Details");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here so newsPresenter is set before onCreateView reads its list.
        super.onCreate(savedInstanceState);
        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initServices() {
        // Builds the Realm-backed service from BaseFragment's getRealm; onCreateView and the page
        // listener use it to look up and save news.
        newsRealmService = new NewsRealmService(getRealm());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.news_details_list_fragment, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        final int position = bundle.getInt(KEY_SELECTED_POSITION, 0);

        // The pager and the listener both index into this same list, so a page index equals a list
        // index; position must be below its size or get(position) throws.
        final List<News> newsList = newsPresenter.getNewsList();

        newsDetailsListViewPagerAdapter = new NewsDetailsListViewPagerAdapter(getChildFragmentManager(), newsList);
        detailsViewPager.setAdapter(newsDetailsListViewPagerAdapter);
        detailsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }
            @Override
            public void onPageScrolled(int scrolledPosition, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int index) {
                News currentNews = newsRealmService.findObjectById(newsList.get(index).get_id());
                updateCurrentNewsAsRead(currentNews);
            }
        });
        // The starting page is marked read directly below rather than left to the listener.
        // updateCurrentNewsAsRead ignores items already read, so if onPageSelected also fires for
        // that page, the badge is decremented only once.
        detailsViewPager.setCurrentItem(position);

        News currentNews = newsRealmService.findObjectById(newsList.get(position).get_id());
        updateCurrentNewsAsRead(currentNews);

        useCustomTopActionBarWithBack(R.string.news_title);

        return view;
    }

    /**
     * A null lookup result is ignored. Only an unread item decrements the badge, gets its flag set
     * and is saved, so visiting it again changes nothing.
     */
    private void updateCurrentNewsAsRead(News currentNews) {
        if (currentNews != null && !currentNews.isRead()) {
            BadgeManager.decrementUndreadNewsCount();
            currentNews.setRead(true);
            newsRealmService.addOrUpdateObject(currentNews);
        }
    }
}
