package pl.brarero.flightsafety.view.common.layout;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image button of the top bar whose icon is switched at run time (e.g. the filter icon).
 */
public class TopBarImageView extends AppCompatImageView {

    public TopBarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
