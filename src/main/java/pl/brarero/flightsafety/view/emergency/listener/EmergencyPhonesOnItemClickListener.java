/*
 * Turns a tap on an emergency phone row into a direct call. The tap position selects the phone
 * from the list given at construction, and its number is dialled through the fragment with a tel:
 * URI and Intent.ACTION_CALL.
 */
package pl.brarero.flightsafety.view.emergency.listener;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.brarero.flightsafety.domain.emergency.EmergencyPhone;
import pl.brarero.flightsafety.view.common.listener.ListOnItemClickListener;

public class EmergencyPhonesOnItemClickListener extends ListOnItemClickListener<EmergencyPhone> {

    private Fragment emergencyPhoneListFragment;

    /**
     * The list must be the one the adapter shows, in the same order, so that positions line up.
     */
    public EmergencyPhonesOnItemClickListener(List<EmergencyPhone> list, Fragment emergencyPhoneListFragment) {
        super(list);
        this.emergencyPhoneListFragment = emergencyPhoneListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        EmergencyPhone currentPhone = list.get(position);

        // ACTION_CALL dials straight away, without the dialer's confirmation step, and requires
        // the CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        String phoneUri = "tel:" + currentPhone.getNumber();
        callIntent.setData(Uri.parse(phoneUri));
        emergencyPhoneListFragment.startActivity(callIntent);
    }

}
