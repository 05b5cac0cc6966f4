/*
 * Lazily creates one instance that holds a FirebaseAnalytics handle and reports screen views
 * through it.
 */
package melsanix.singonline.util;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class TagManager {

    private static TagManager mInstance = null;

    /**
     * Static and assigned only in the constructor, so trackScreen works only after getInstance has
     * run once.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Not synchronized; later calls return the first instance and ignore their context.
     */
    public static TagManager getInstance(Context activityCaller) {

        if (mInstance == null) {

            mInstance = new TagManager(activityCaller);
        }

        return mInstance;
    }

    TagManager(Context context) {

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    // =============================================================================================
    // Track screens
    // =============================================================================================

    public void trackScreen(Activity activity, String screenName) {

        // FIREBASE ANALYTICS
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null /* class override */);

    }

}
