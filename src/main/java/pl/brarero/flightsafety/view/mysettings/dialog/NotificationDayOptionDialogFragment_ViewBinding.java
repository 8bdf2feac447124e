/*
 * Connects NotificationDayOptionDialogFragment to its layout. The constructor finds the list view,
 * stores it in the fragment field and forwards each row click's position to onItemClickOptions.
 * unbind clears that field and the click listener again.
 */
package pl.brarero.flightsafety.view.mysettings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class NotificationDayOptionDialogFragment_ViewBinding implements Unbinder {
  private NotificationDayOptionDialogFragment target;

  private View view2131689674;

  @UiThread
  public NotificationDayOptionDialogFragment_ViewBinding(final NotificationDayOptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and castView fails if the view found is
    // not a ListView. The description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.list_view_dialog_fragment_settings_notification_option, "field 'notificationOptionsListView' and method 'onItemClickOptions'");
    target.notificationOptionsListView = Utils.castView(view, R.id.list_view_dialog_fragment_settings_notification_option, "field 'notificationOptionsListView'", ListView.class);
    // The view is kept here so that unbind can remove its click listener later.
    view2131689674 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickOptions(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDayOptionDialogFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationOptionsListView = null;

    ((AdapterView<?>) view2131689674).setOnItemClickListener(null);
    view2131689674 = null;
  }
}
