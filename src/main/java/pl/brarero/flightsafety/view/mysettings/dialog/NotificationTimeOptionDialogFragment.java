/*
 * Shows the time options as a single-choice list in a dialog. newInstance stores the items in the
 * fragment arguments as a parcelable list. onCreateDialog reads them back, binds the list view and
 * fills the adapter. A tap leaves the tapped item as the only selected one, notifies the host
 * through Callback and closes the dialog.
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
import pl.brarero.flightsafety.view.mysettings.adapter.TimeNotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.TimeNotificationsOptionsAdapter;

public class NotificationTimeOptionDialogFragment extends DialogFragment {

    public static final String TAG = NotificationTimeOptionDialogFragment.class.getSimpleName();
    public static final String KEY_TIME_NOTIFICATION_ITEMS = "KEY_TIME_NOTIFICATION_ITEMS";

    private Callback callback;

    @BindView(R.id.list_view_dialog_fragment_settings_notification_option)
    ListView notificationOptionsListView;

    private List<TimeNotificationItem> list;
    private TimeNotificationsOptionsAdapter adapter;

    public interface Callback {
        void onTimeOptionDialogClick();
    }

    public NotificationTimeOptionDialogFragment() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_fragment_settings_notification_option, null);
        ButterKnife.bind(this, view);
        // onItemClickOptions later changes this field's items, so it has to be set here, before
        // any row can be tapped.
        list = getArguments().getParcelableArrayList(KEY_TIME_NOTIFICATION_ITEMS);

        adapter = new TimeNotificationsOptionsAdapter(getActivity());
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
        // getDialog is usable here because the fragment builds its dialog before its view.
        // Removing the title bar and making the background transparent leaves only the inflated
        // layout visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return view;
    }

    @OnItemClick(R.id.list_view_dialog_fragment_settings_notification_option)
    void onItemClickOptions(int position) {
        // All other flags are cleared so that exactly one item stays selected. For example,
        // tapping position 2 of four items gives the flags false, false, true, false.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // No position is passed to the host, so the choice can only be read from the flags set
        // above. setCallback must have been called before any tap.
        callback.onTimeOptionDialogClick();
        dismiss();
    }

    public static NotificationTimeOptionDialogFragment newInstance(List<TimeNotificationItem> list) {
        Bundle args = new Bundle();
        // The cast requires an ArrayList from the caller; any other List implementation fails here
        // with a ClassCastException.
        args.putParcelableArrayList(KEY_TIME_NOTIFICATION_ITEMS, (ArrayList<? extends Parcelable>) list);
        NotificationTimeOptionDialogFragment fragment = new NotificationTimeOptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
