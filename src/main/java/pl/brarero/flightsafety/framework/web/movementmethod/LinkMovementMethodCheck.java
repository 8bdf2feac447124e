/*
 * Handles touches on links in a TextView, catching any exception the default link handling throws
 * and showing a short "Could not load link" toast instead.
 */
package pl.brarero.flightsafety.framework.web.movementmethod;

import android.app.Activity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

public class LinkMovementMethodCheck extends LinkMovementMethod {
    private Activity activity;

    public LinkMovementMethodCheck(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(
            TextView widget,
            Spannable buffer,
            MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception ex) {
            Toast.makeText(activity, "Could not load link", Toast.LENGTH_SHORT).show();
        }
        // This is reached only after a caught exception, and true reports the touch as consumed.
        return true;
    }
}
