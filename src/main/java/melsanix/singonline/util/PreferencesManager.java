/*
 * Wraps the default SharedPreferences in a lazily created single instance with typed getters and
 * setters, and each setter writes one key at once with commit. Two similar flags use different
 * keys: isFirstOpen and setNotFirstOpen share one, while showEuDialog and setIsFirstOpen share
 * another.
 */
package melsanix.singonline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {


    /**
     * Keeps the application context of the first Context passed in; contexts given to later
     * getInstance calls are ignored.
     */
    protected static PreferencesManager instancia;

    protected SharedPreferences sharedPreferences;
    protected Context context;


    /**
     * These key strings are what is stored on the device, so renaming one loses the value saved by
     * existing installs.
     */
    private final String PREFERENCES_TIMES_OPENED = "prefrences_times_opened";
    private final String PREFERENCES_FIRST_OPEN = "prefrences_first_open";

    private final String PREFERENCES_FIRST_TIME = "preferences_first_time";
    private final String PREFERENCES_OPEN_FROM_RATE = "preferences_horoscope_from_rate";

    private final String PREFERENCES_FAVOURITES = "prefrences_new_favourites";
    private final String PREFERENCES_HIDEN = "prefrences_hiden";

    protected PreferencesManager(Context activity) {

        this.context = activity.getApplicationContext();

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);


    }


    /**
     * Not synchronized; the first call creates the instance and later calls reuse it.
     */
    public static PreferencesManager getInstance(Context activity) {

        if (instancia == null) {
            instancia = new PreferencesManager(activity);
        }

        return instancia;
    }

    public int getTimesOpened() {

        return sharedPreferences.getInt(PREFERENCES_TIMES_OPENED, 0);
    }

    public void incrementTimesOpened() {

        // Reads, then writes: an unset count reads as 0, so the first call stores 1.
        int actTime = getTimesOpened();
        actTime = actTime + 1;

        sharedPreferences.edit().putInt(PREFERENCES_TIMES_OPENED, actTime).commit();
    }

    public boolean isFirstOpen() {
        // Defaults to true until setNotFirstOpen stores false.
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_TIME, true);
    }

    public void setNotFirstOpen() {
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_TIME, false).commit();
    }

    public boolean showEuDialog() {
        // Reads the key written by setIsFirstOpen and defaults to true, so the cookie notice shows
        // on a fresh install.
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_OPEN, isFirstOpen).commit();
    }

    public boolean isOpenFromRate() {
        return sharedPreferences.getBoolean(PREFERENCES_OPEN_FROM_RATE, false);
    }

    public void setOpenFromRate(boolean openFromRate) {
        sharedPreferences.edit().putBoolean(PREFERENCES_OPEN_FROM_RATE, openFromRate).commit();
    }

    public String getFavourites() {
        // Returns an empty string when nothing has been saved; the stored format is up to callers.
        return sharedPreferences.getString(PREFERENCES_FAVOURITES, "");
    }

    public void setFavourites(String favourites) {
        sharedPreferences.edit().putString(PREFERENCES_FAVOURITES, favourites).commit();
    }

    public String getHiden() {
        // Same empty-string default as getFavourites, under its own key.
        return sharedPreferences.getString(PREFERENCES_HIDEN, "");
    }

    public void setHiden(String hiden) {
        sharedPreferences.edit().putString(PREFERENCES_HIDEN, hiden).commit();
    }

}
