/*
 * Shows or hides the shared no-internet view on each received broadcast, judging by the current
 * connection state rather than the intent's contents.
 */
package pl.brarero.flightsafety.framework.web.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import pl.brarero.flightsafety.common.utils.NetworkUtils;
import pl.brarero.flightsafety.view.common.layout.InternetConnectionInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The view is a static shared field that may be null, and in that case the broadcast is
        // ignored.
        if (InternetConnectionInfo.noInternetView != null) {
            if (NetworkUtils.isConnected(context)) {
                InternetConnectionInfo.noInternetView.setVisibility(View.GONE);
            } else {
                InternetConnectionInfo.noInternetView.setVisibility(View.VISIBLE);
            }
        }
    }

}
