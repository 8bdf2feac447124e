package pl.brarero.flightsafety.common;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holds only one TouchDelegate; this one hands every touch event to all delegates added to
 * it.
 */
public class TouchDelegateComposite extends TouchDelegate {

    private List<TouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateComposite(View view) {
        super(new Rect(), view);
    }

    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        float x = event.getX();
        float y = event.getY();
        for (TouchDelegate delegate : delegates) {
            // A delegate moves the event into its view's coordinates, so each one gets it as it came.
            event.setLocation(x, y);
            handled = delegate.onTouchEvent(event) || handled;
        }
        return handled;
    }
}
