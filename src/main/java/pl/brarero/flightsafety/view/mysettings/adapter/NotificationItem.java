/*
 * Common contract for an option row: a label, the value it stands for and a selected flag.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

public interface NotificationItem<T> {

    void setText(String text);

    void setValue(T value);

    void setSelected(boolean selected);

    String getText();

    T getValue();

    boolean isSelected();
}
