/*
 * Shows the presenter's publications in a swipeable pager, opening at the position passed in the
 * arguments. Each publication shown is marked as read. The pager adapter builds one details
 * fragment per list entry. The read flag is set on a copy fetched by id through the realm service,
 * which is then saved back. The presenter is injected in onCreate and the realm service is created
 * in initServices, and onCreateView needs both.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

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
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsDetailsListViewPagerAdapter;

public class SafetyPublicationsDetailsListFragment extends BaseFragment {
    public final static String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";

    private SafetyPublicationsDetailsListViewPagerAdapter safetyPublicationsDetailsListViewPagerAdapter;

    private SafetyPublicationsRealmService safetyPublicationsRealmService;

    @Inject
    SafetyPublicationsPresenter safetyPublicationsPresenter;

    @BindView(R.id.view_pager_safety_publications_list_fragment)
    ViewPager detailsViewPager;

    public SafetyPublicationsDetailsListFragment() {
        super();
        setAnalyticsName("Safety Publication Details");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App application = (App) getActivity().getApplication();
        // Fills the @Inject presenter field from the application component; this must happen
        // before onCreateView reads the presenter.
        application.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.safety_pub_list_fragment, container, false);
        ButterKnife.bind(this, view);

        // Defaults to 0 when the arguments lack the key. The value must be a valid index into the
        // presenter's list, because it is used directly below.
        final int position = getArguments().getInt(KEY_SELECTED_POSITION, 0);
        final List<SafetyPublication> safetyPublicationList = safetyPublicationsPresenter.getViewSafetyPublicationList();

        // The child fragment manager is used because the page fragments live inside this fragment.
        safetyPublicationsDetailsListViewPagerAdapter = new SafetyPublicationsDetailsListViewPagerAdapter(
                getChildFragmentManager(),
                safetyPublicationList
        );

        detailsViewPager.setAdapter(safetyPublicationsDetailsListViewPagerAdapter);
        detailsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected publication is looked up again by its id, and the stored
                // object is marked read, not the list entry.
                final SafetyPublication currentSafetyPub = safetyPublicationsRealmService.findObjectById(safetyPublicationList.get(position).get_id());
                updateCurrentSafetyPublicationAsRead(currentSafetyPub);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first page shown is marked explicitly below. Repeating that for the same publication
        // does nothing, because already-read items are skipped.
        detailsViewPager.setCurrentItem(position);

        final SafetyPublication currentSafetyPub = safetyPublicationsRealmService.findObjectById(safetyPublicationList.get(position).get_id());
        updateCurrentSafetyPublicationAsRead(currentSafetyPub);

        useCustomTopActionBarWithBack(R.string.publication_title);

        return view;
    }

    @Override
    protected void initServices() {
        // The realm service is assigned only here, so this hook must have run before onCreateView
        // or any page change uses it.
        safetyPublicationsRealmService = new SafetyPublicationsRealmService(getRealm());
    }

    private void updateCurrentSafetyPublicationAsRead(final SafetyPublication currentSafetyPub) {
        // Null results and publications already read are skipped. The unread badge therefore drops
        // by at most one per publication, however often its page is selected.
        if (currentSafetyPub != null && !currentSafetyPub.isRead()) {
            BadgeManager.decrementUnreadSafetyPubCount();
            currentSafetyPub.setRead(true);
            safetyPublicationsRealmService.addOrUpdateObject(currentSafetyPub);
        }
    }
}
