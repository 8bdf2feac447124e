package pl.brarero.flightsafety.view.sharedexperiences.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import java.util.LinkedHashMap;
import java.util.List;

import pl.brarero.flightsafety.R;

/**
 * A tap on a filter row toggles its checkbox, whose listener in the adapter then updates the
 * filter. Locked (disabled) rows stay as they are.
 */
public class SharedExperiencesExpandableListClickListener implements ExpandableListView.OnChildClickListener {

    private LinkedHashMap<String, List<String>> listViewData;

    public SharedExperiencesExpandableListClickListener(LinkedHashMap<String, List<String>> listViewData) {
        this.listViewData = listViewData;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.shareExperiencesSideBar_chkBox);
        if (checkBox.isEnabled()) {
            checkBox.toggle();
        }
        return true;
    }
}
