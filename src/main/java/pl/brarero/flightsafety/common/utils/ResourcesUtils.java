/*
 * Static helpers that read strings, colours, dimensions, drawables, fonts and preferences through
 * one application Context taken from App. Both static fields are set during class initialisation,
 * so App.getContext() must already return a context before any member here is first used. Each
 * getter forwards to that shared context's Resources, AssetManager or ContextCompat.
 */
package pl.brarero.flightsafety.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.brarero.flightsafety.framework.App;

/**
 * Class contains methods which help to get application resources
 */
public class ResourcesUtils {

    public static final String ROBOTO_BOLD = "Roboto-Bold.ttf";
    public static final String ROBOTO_LIGHT = "Roboto-Light.ttf";
    public static final String ROBOTO_REGULAR = "Roboto-Regular.ttf";

    private static Context context = App.getContext();
    /**
     * Every caller gets this same private "flightSafetyPreferences" instance, opened once at class
     * load.
     */
    private static SharedPreferences sharedPreferences = App.getContext()
            .getSharedPreferences("flightSafetyPreferences", Context.MODE_PRIVATE);

    public static Context getApplicationContext() {
        return context;
    }

    public static int getColor(int id) {
        return context.getResources().getColor(id);
    }

    public static Typeface getFontFromAsset(String font) {
        // Fonts are read from the assets "fonts" folder, so ROBOTO_LIGHT resolves to
        // "fonts/Roboto-Light.ttf".
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
    }

    public static String getStringFromResources(int id) {
        return context.getResources().getString(id);
    }

    public static List<String> getStringArrayFromResources(int id) {
        // Copying into an ArrayList gives callers a list they can add to or remove from, which the
        // fixed-size Arrays.asList view does not allow.
        return new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(id)));
    }

    public static String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return context.getString(resId);
    }


    public static float getDimensionFromResources(int id) {
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelsFromResources(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
