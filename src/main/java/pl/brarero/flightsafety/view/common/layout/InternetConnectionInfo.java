/*
 * Keeps the no-internet banner in a static field and wires its close button so that a tap hides
 * it; init must run before other code reads noInternetView.
 */
package pl.brarero.flightsafety.view.common.layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import pl.brarero.flightsafety.R;

public class InternetConnectionInfo {


    public static RelativeLayout noInternetView;

    public static void init(RelativeLayout noInternetView) {
        InternetConnectionInfo.noInternetView = noInternetView;

        final ImageButton noInternetViewClose = (ImageButton) noInternetView.findViewById(R.id.noInternetConnectionClose);
        noInternetViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the static field when the tap happens, so after a later init
                // call any earlier banner's button hides the newest banner.
                if (InternetConnectionInfo.noInternetView != null && InternetConnectionInfo.noInternetView.getVisibility() == View.VISIBLE) {
                    InternetConnectionInfo.noInternetView.setVisibility(View.GONE);
                }
            }
        });
    }

}
