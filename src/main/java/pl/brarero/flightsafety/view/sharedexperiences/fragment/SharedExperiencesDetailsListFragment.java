/*
 * Pages through shared experiences in a ViewPager, starting at the position given in the
 * arguments. The list comes from the injected presenter, so injection in onCreate has to run
 * before onCreateView. When a page becomes current, and once for the starting page, the record is
 * reloaded from Realm by id. The top bar then shows its aircraft and risk type with a back button,
 * and the record is marked read, which lowers the unread badge count once.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesDetailsListViewPagerAdapter;

public class SharedExperiencesDetailsListFragment extends BaseFragment {

    public static final String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";

    @BindView(R.id.view_pager_shared_experiences_list_fragment)
    ViewPager detailsViewPager;

    @Inject
    SharedExperiencesPresenter sharedExperiencesPresenter;

    private SharedExperiencesRealmService sharedExperiencesRealmService;
    private SharedExperiencesDetailsListViewPagerAdapter sharedExperiencesDetailsListViewPagerAdapter;
    private Unbinder unbinder;

    @Override
    protected void initServices() {
        // Builds the Realm service on the Realm from getRealm; both the page listener and the
        // read-marking use this service.
        sharedExperiencesRealmService = new SharedExperiencesRealmService(getRealm());
    }

    public SharedExperiencesDetailsListFragment() {
        // Sets the analytics name in the constructor, so it is already in place before any
        // lifecycle callback runs.
        setAnalyticsName("Share Experience Details");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.shared_experiences_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Uses the first page when no position was passed, but getArguments itself must not be
        // null.
        int position = getArguments().getInt(KEY_SELECTED_POSITION, 0);
        final List<SharedExperience> sharedExperienceList = sharedExperiencesPresenter.getSharedExperiencesList();

        sharedExperiencesDetailsListViewPagerAdapter = new SharedExperiencesDetailsListViewPagerAdapter(getChildFragmentManager(), sharedExperienceList);

        detailsViewPager.setAdapter(sharedExperiencesDetailsListViewPagerAdapter);
        detailsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Looks the record up again by its _id, and position must fall inside the
                // presenter's list. If the lookup finds nothing, the top bar and the read state
                // stay unchanged.
                final SharedExperience currentSharedExp = sharedExperiencesRealmService.findObjectById(sharedExperienceList.get(position).get_id());

                if (currentSharedExp != null) {
                    useCustomTopActionBarWithBack(currentSharedExp.getAircraft(), currentSharedExp.getRiskType());
                    updateCurrentSharedExperienceAsRead(currentSharedExp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The starting page is also handled explicitly below, so its top bar and read state are
        // set even if no page-selection event arrives for it. The isRead check stops a repeated
        // call from lowering the badge twice.
        detailsViewPager.setCurrentItem(position);

        SharedExperience currentSharedExp = sharedExperiencesRealmService.findObjectById(sharedExperienceList.get(position).get_id());

        if (currentSharedExp != null) {
            useCustomTopActionBarWithBack(currentSharedExp.getAircraft(), currentSharedExp.getRiskType());
            updateCurrentSharedExperienceAsRead(currentSharedExp);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pager binding created in onCreateView, which must have run first so that
        // unbinder is set.
        unbinder.unbind();
    }

    /**
     * The badge goes down only when the record changes from unread to read, so opening an unread
     * item twice lowers it by one. The record is saved even when it was already read.
     */
    private void updateCurrentSharedExperienceAsRead(SharedExperience currentSharedExp) {
        if (currentSharedExp != null) {
            if (!currentSharedExp.isRead()) {
                BadgeManager.decrementUnreadSharedExpCount();
                currentSharedExp.setRead(true);
            }
            sharedExperiencesRealmService.addOrUpdateObject(currentSharedExp);
        }
    }

    /**
     * Calls useCustomTopActionBar with the details layout and the plain text, then finds the bold
     * title and the back button among the activity's views. Those views must therefore exist once
     * that layout is in place. Back pops this fragment manager's back stack.
     */
    private void useCustomTopActionBarWithBack(String actionBarBoldTextValue, String actionBarTextValue) {
        useCustomTopActionBar(R.layout.top_bar_se_details, actionBarTextValue);

        TextView boldTitle = (TextView) getActivity().findViewById(R.id.topBar_boldTitle);
        boldTitle.setText(actionBarBoldTextValue);

        TextView backButton = (TextView) getActivity().findViewById(R.id.topBar_backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
    }
}
