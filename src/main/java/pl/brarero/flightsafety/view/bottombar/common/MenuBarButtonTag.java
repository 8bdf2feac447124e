package pl.brarero.flightsafety.view.bottombar.common;

import android.widget.ImageButton;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Pairs a bottom-bar ImageButton with its default and active image and background resource ids.
 */
@AllArgsConstructor
@Data
public class MenuBarButtonTag {

    private ImageButton imageButton;
    private int defaultImageResource;
    private int activeImageResource;
    private int defaultBackgroundResource;
    private int activeBackgroundResource;
}
