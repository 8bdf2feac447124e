/*
 * Shows a swipeable set of detail pages, one for each shared experience in the list it is given,
 * and builds each page only when the pager asks for it. getItem reads the experience at the
 * requested position, copies its fields into plain values and passes them to
 * SharedExperiencesDetailsFragment.newInstance. getCount sets the range of positions the pager may
 * request. It returns zero when the list is null.
 */
package pl.brarero.flightsafety.view.sharedexperiences.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Parcelable;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsFragment;

public class SharedExperiencesDetailsListViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's own list object rather than a
     * copy, so this initial value is used only until construction finishes.
     */
    private List<SharedExperience> sharedExperienceList = new ArrayList<>();

    public SharedExperiencesDetailsListViewPagerAdapter(FragmentManager fm, List<SharedExperience> sharedExperienceList) {
        super(fm);
        this.sharedExperienceList = sharedExperienceList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is expected to be below getCount, because the pager only requests positions
        // in that range.
        SharedExperience currentSharedExperience = this.sharedExperienceList.get(position);

        String shareExpTitle = currentSharedExperience.getTitle();
        String shareExpContent = currentSharedExperience.getDescription();
        // The value passed in the fragment's date slot comes from getDetailsSection.
        String shareExpDate = currentSharedExperience.getDetailsSection();
        String shareExpAircraft =  currentSharedExperience.getAircraft();
        String shareExpRiskType = currentSharedExperience.getRiskType();
        String shareExpFeedback = currentSharedExperience.getFeedback();
        int shareExpEventId = currentSharedExperience.getEventID();

        // The attachments stay null unless the experience has at least one, so the fragment
        // receives null rather than an empty list when there are no attachments.
        List<? extends Parcelable> shareExpAttachments = null;

        if(currentSharedExperience.getAttachments() != null && currentSharedExperience.getAttachments().size() > 0 )
            shareExpAttachments = currentSharedExperience.getAttachments();

        return SharedExperiencesDetailsFragment.newInstance(
                shareExpTitle,
                shareExpContent,
                shareExpDate,
                shareExpAircraft,
                shareExpRiskType,
                shareExpFeedback,
                shareExpEventId,
                shareExpAttachments
        );
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never called for it.
        return this.sharedExperienceList != null ? sharedExperienceList.size() : 0;
    }
}
