/*
 * Shows the day options as a single-choice list in a dialog. newInstance puts the items into the
 * fragment arguments as a parcelable list. onCreateDialog then reads them, binds the list view and
 * fills the adapter. A tap marks the tapped item as the only selected one, tells the host through
 * Callback and closes the dialog.
 */
package pl.brarero.flightsafety.view.mysettings.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.mysettings.adapter.DayNotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.DayNotificationsOptionsAdapter;

public class NotificationDayOptionDialogFragment extends DialogFragment {

    public static final String TAG = NotificationDayOptionDialogFragment.class.getSimpleName();
    public static final String KEY_DAY_NOTIFICATION_ITEMS = "KEY_DAY_NOTIFICATION_ITEMS";

    private Callback callback;

    @BindView(R.id.list_view_dialog_fragment_settings_notification_option)
    ListView notificationOptionsListView;

    private List<DayNotificationItem> list;
    private DayNotificationsOptionsAdapter adapter;

    public interface Callback {
        void onDayOptionDialogClick();
    }

    public NotificationDayOptionDialogFragment() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_fragment_settings_notification_option, null);
        ButterKnife.bind(this, view);
        // onItemClickOptions later changes this field's items, so it must be set here, before any
        // row can be tapped.
        list = getArguments().getParcelableArrayList(KEY_DAY_NOTIFICATION_ITEMS);

        adapter = new DayNotificationsOptionsAdapter(getActivity());
        adapter.update(list);
        notificationOptionsListView.setAdapter(adapter);


        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getDialog is usable here because the fragment creates its dialog before its view. The
        // window drops its title bar and gets a transparent background, so only the inflated
        // layout is drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return view;
    }

    @OnItemClick(R.id.list_view_dialog_fragment_settings_notification_option)
    void onItemClickOptions(int position) {
        // Every other flag is cleared so that exactly one item ends up selected. For example,
        // tapping position 1 of three items leaves the flags false, true, false.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // The callback carries no position, so the choice is known only through the flags set
        // above. setCallback must have been called before any tap.
        callback.onDayOptionDialogClick();
        dismiss();
    }

    public static NotificationDayOptionDialogFragment newInstance(List<DayNotificationItem> list) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type fails here with a
        // ClassCastException.
        args.putParcelableArrayList(KEY_DAY_NOTIFICATION_ITEMS, (ArrayList<? extends Parcelable>) list);
        NotificationDayOptionDialogFragment fragment = new NotificationDayOptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
