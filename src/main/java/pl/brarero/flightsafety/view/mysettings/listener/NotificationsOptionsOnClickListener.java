/*
 * Wires a notification options dialog to a button click. Each click looks up the dialog's list
 * view, fills it through a new adapter built from the item list given at construction, routes item
 * taps to the stored item click listener and shows the dialog. The item click listener is kept by
 * the base class.
 */
package pl.brarero.flightsafety.view.mysettings.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.common.listener.ListOnItemClickListener;
import pl.brarero.flightsafety.view.mysettings.adapter.NotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.NotificationsOptionsAdapter;

public class NotificationsOptionsOnClickListener extends OptionsOnClickListener<ListOnItemClickListener> {
    /**
     * Holds the same Dialog that the constructor also hands to the base class.
     */
    private Dialog dialog;
    private Activity fragmentActivity;
    private List<NotificationItem> list;

    public NotificationsOptionsOnClickListener(ListOnItemClickListener onOptionsItemClickListener, Dialog dialog, 
                                               Activity fragmentActivity, List<? extends NotificationItem> list) {
        super(onOptionsItemClickListener, dialog);
        this.fragmentActivity = fragmentActivity;
        this.list = (List<NotificationItem>) list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's content must already contain a list view with this id before the first
        // click.
        ListView dayListView = (ListView) dialog.findViewById(R.id.settingsNotifications_dayListView);
        // A new adapter on each click means the dialog shows whatever the shared list holds at
        // that moment.
        NotificationsOptionsAdapter adapter = new NotificationsOptionsAdapter<>(fragmentActivity);
        adapter.update(list);
        dayListView.setAdapter(adapter);
        // Item taps go to the listener from the constructor, which the base class keeps.
        dayListView.setOnItemClickListener(onOptionsItemClickListener);
        dialog.show();
    }
}
