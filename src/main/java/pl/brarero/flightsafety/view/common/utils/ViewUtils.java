/*
 * Static helpers that change a view's visibility and wire the export bar's button to open a file
 * through StorageManagement.
 */
package pl.brarero.flightsafety.view.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.framework.StorageManagement;

public class ViewUtils {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Switches only between VISIBLE and GONE, so a view that is INVISIBLE stays unchanged.
     */
    public static void toggleView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the bar and sets the button's listener. Calling this again replaces the listener, so
     * the button opens the most recent filename and file type.
     */
    public static void addExportBar(View exportFileBar, String filename, final String fileType, final Activity activity) {
        exportFileBar.setVisibility(View.VISIBLE);
        final Button openWithButton = (Button) exportFileBar.findViewById(R.id.btn_export_file);

        openWithButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  StorageManagement.openFile(filename, fileType, activity, null);
                                              }
                                          }
        );
    }
}
