/*
 * Base for click listeners that open an options dialog. It holds the dialog and the item click
 * listener in public fields that subclasses use when wiring list items.
 */
package pl.brarero.flightsafety.view.mysettings.listener;

import android.app.Dialog;
import android.view.View;

import pl.brarero.flightsafety.view.common.listener.ListOnItemClickListener;

public abstract class OptionsOnClickListener<T extends ListOnItemClickListener> implements View.OnClickListener {
    public T onOptionsItemClickListener;
    public Dialog dialog;

    public OptionsOnClickListener(T onOptionsItemClickListener, Dialog dialog) {
        this.onOptionsItemClickListener = onOptionsItemClickListener;
        this.dialog = dialog;
    }
}
