/*
 * Connects NotificationTimeOptionDialogFragment to its layout. The constructor looks up the list
 * view, assigns it to the fragment field and forwards each row click's position to
 * onItemClickOptions. unbind removes the field value and the click listener again.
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

public class NotificationTimeOptionDialogFragment_ViewBinding implements Unbinder {
  private NotificationTimeOptionDialogFragment target;

  private View view2131689674;

  @UiThread
  public NotificationTimeOptionDialogFragment_ViewBinding(final NotificationTimeOptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id, and castView fails when
    // that view is not a ListView. The strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.list_view_dialog_fragment_settings_notification_option, "field 'notificationOptionsListView' and method 'onItemClickOptions'");
    target.notificationOptionsListView = Utils.castView(view, R.id.list_view_dialog_fragment_settings_notification_option, "field 'notificationOptionsListView'", ListView.class);
    // The view is stored so that unbind can later detach its click listener.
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
    NotificationTimeOptionDialogFragment target = this.target;
    // The first unbind clears target, so any later call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationOptionsListView = null;

    ((AdapterView<?>) view2131689674).setOnItemClickListener(null);
    view2131689674 = null;
  }
}
