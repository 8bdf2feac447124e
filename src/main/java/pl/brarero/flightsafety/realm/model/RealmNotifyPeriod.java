package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;

/**
 * The stored notify period: the DayNotification name and the hour.
 */
public class RealmNotifyPeriod extends RealmObject {
    private String day;
    private int time;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
