/*
 * Fills one list row per EmergencyPhone with its name and number, reusing recycled row views. It
 * relies on the inflater and list that ListAdapter provides.
 */
package pl.brarero.flightsafety.view.emergency.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.emergency.EmergencyPhone;
import pl.brarero.flightsafety.view.common.adapter.ListAdapter;

public class EmergencyPhonesAdapter extends ListAdapter<EmergencyPhone>{

    public EmergencyPhonesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmergencyPhoneHolder holder;

        // The first time a row is inflated, its child views are looked up once and stored in a tag
        // holder. A recycled row reads them back from the tag instead of searching again.
        if (convertView == null) {
            holder = new EmergencyPhoneHolder();
            convertView = inflater.inflate(R.layout.emergency_phones_cell, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.emergencyPhonesCell_name);
            holder.number = (TextView) convertView.findViewById(R.id.emergencyPhonesCell_number);
            holder.icon = (ImageView) convertView.findViewById(R.id.emergencyPhonesCell_icn);
            convertView.setTag(holder);
        } else {
            holder = (EmergencyPhoneHolder) convertView.getTag();
        }
        // Text is set on every call, new or recycled, so a reused row never keeps another
        // position's values.
        holder.name.setText(list.get(position).getName());
        holder.number.setText(list.get(position).getNumber());

        return convertView;
    }

    static class EmergencyPhoneHolder {
        public ImageView icon;
        public TextView name;
        public TextView number;
    }
}
