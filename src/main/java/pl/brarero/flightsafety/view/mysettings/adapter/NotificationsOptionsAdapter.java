/*
 * Renders notification options as single text cells, whose color shows whether each item is
 * selected. list and inflater come from ListAdapter, and each row keeps its holder in the view
 * tag.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.view.common.adapter.ListAdapter;

public class NotificationsOptionsAdapter<T extends NotificationItem> extends ListAdapter<T> {

    public NotificationsOptionsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NotificationsOptionsAdapter.NotificationsOptionHolder holder;

        // A null view means there is no row to recycle, so the cell is inflated and its TextView
        // is looked up once and kept in the tag.
        if (view == null) {
            holder = new NotificationsOptionsAdapter.NotificationsOptionHolder();
            view = inflater.inflate(R.layout.settings_notifications_cell, viewGroup, false);
            holder.item = (TextView) view.findViewById(R.id.notificationsDay_item);
            view.setTag(holder);
        } else {
            holder = (NotificationsOptionsAdapter.NotificationsOptionHolder) view.getTag();
        }

        // Both branches set a color because a recycled view keeps the color of the row it last
        // showed. For example, a cell reused from a selected row would otherwise stay highlighted.
        if (list.get(position).isSelected()){
            holder.item.setTextColor(ResourcesUtils.getColor(R.color.notifications_options_selected));
        } else {
            holder.item.setTextColor(ResourcesUtils.getColor(R.color.notifications_options));
        }

        holder.item.setText(list.get(position).getText());
        return view;
    }

    static class NotificationsOptionHolder {
        public TextView item;
    }
}
