/*
 * Draws a storage-limit slider whose track is painted in three bands: storage already used, space
 * still free under the chosen limit, and space beyond the limit. The constructors only allocate
 * paints and rects, so the caller must then call init(callback) to set the range, the starting
 * position and the listener. Each onDraw reads current usage from StorageManagement, maps it and
 * the thumb position to pixels, paints the bands, and then lets the stock seek bar draw over them.
 */
package pl.brarero.flightsafety.view.common.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.framework.StorageManagement;

public class StorageSeekBar extends AppCompatSeekBar {

    private Paint usedProgressPaint;
    private Paint availableProgressPaint;
    private Paint notUsedProgressPaint;

    private Rect usedStorageProgressRect;
    private Rect notUsedStorageProgressRect;
    private Rect availableStorageProgressRect;

    public StorageSeekBar(Context context) {
        super(context);
        init();
    }

    public StorageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StorageSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        usedProgressPaint = new Paint();
        availableProgressPaint = new Paint();
        notUsedProgressPaint = new Paint();

        usedStorageProgressRect = new Rect();
        notUsedStorageProgressRect = new Rect();
        availableStorageProgressRect = new Rect();
    }

    /**
     * Progress is a step index above the minimum, so a 10 MB limit gives 10 485 760 / 131 072 = 80
     * steps, minus 40, which is progress 40. The progress is set before the listener is attached,
     * so this starting value never reaches the callback.
     */
    public void init(final SeekBarCallback callback) {
        // 360 steps x 128 kB = 45 MB; this span has to match CACHE_SIZE_CHANGE_RANGE in onDraw.
        setMax(StorageManagement.NUMBER_OF_STEPS);
        // SEEK_BAR_STEP_BYTES = 128 kB
        // SEEK_BAR_MIN = 5 MB offset [40 x 128 kB = 5 242 880 B = 5 MB]
        setProgress((int) (StorageManagement.getSpaceUsageLimit() / StorageManagement.SEEK_BAR_STEP_BYTES - StorageManagement.SEEK_BAR_MIN));
        setPadding(getThumbOffset(), 0, getThumbOffset(), 0);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards every change as the raw step index, whether it comes from the user or
                // from code, because fromUser is ignored.
                callback.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        int w = getWidth();
        int h = getHeight();

        int thumbWidth = getThumbOffset();
        // The bands are inset top and bottom by 90% of the thumb offset.
        double padding = 0.9 * thumbWidth;

        usedProgressPaint.setColor(ResourcesUtils.getColor(R.color.used_storage));
        notUsedProgressPaint.setColor(ResourcesUtils.getColor(R.color.not_used_storage));
        availableProgressPaint.setColor(ResourcesUtils.getColor(R.color.available_storage));

        double rightUsedRectBound = 0;

        // usage up to 5 MB lies before the start of the bar, so only the part above it is drawn
        if (StorageManagement.currentSpaceUsage() > StorageManagement.CACHE_SIZE_MIN) {
            // Bytes above the minimum are converted to MB and scaled by the bar's MB span, so
            // usage at the minimum plus half the span puts the bound at w / 2.
            rightUsedRectBound = (StorageManagement.currentSpaceUsage() - StorageManagement.CACHE_SIZE_MIN) / 1024.0 / 1024.0 / StorageManagement.CACHE_SIZE_CHANGE_RANGE * w;

            usedStorageProgressRect.set(0, (int) padding, (int) (rightUsedRectBound), (int) (h - padding));
            canvas.drawRect(usedStorageProgressRect, usedProgressPaint);
        }

        // This equals width * progress / max, so on a 600 px bar at progress 90 of 360 the limit
        // falls at 150 px. Progress 0 makes the ratio infinite in double math, which puts the
        // bound at 0.
        double barRelativeProgressBound = (double) getMax() / getProgress();
        double leftNotUsedRectBound = getWidth() / barRelativeProgressBound;

        if (leftNotUsedRectBound > rightUsedRectBound) {
            availableStorageProgressRect.set((int) (rightUsedRectBound), (int) (padding), (int) leftNotUsedRectBound, (int) (h - padding));
            canvas.drawRect(availableStorageProgressRect, availableProgressPaint);
        }

        // This band is drawn after the used band, so when usage passes the limit, the part of the
        // used band right of the limit is painted over.
        notUsedStorageProgressRect.set((int) leftNotUsedRectBound, (int) (padding), getWidth(), (int) (h - padding));
        canvas.drawRect(notUsedStorageProgressRect, notUsedProgressPaint);

        // Called last so the stock track and thumb sit on top of the bands.
        super.onDraw(canvas);
    }

    public interface SeekBarCallback {
        void onProgressChanged(int progress);
    }
}
