/*
 * Drives GridActivity under Robolectric through three paths: the cookies dialog on first launch, a
 * finishing activity that must open no dialog, and the enter tap that loads a category into the
 * grid. Preferences are the state shared between launches: closing the dialog records that it was
 * seen, so a later launch in the same test goes straight to the enter button.
 */
package melsanix.singonline.presentation.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.ApiGateway;
import melsanix.singonline.R;
import melsanix.singonline.restclient.RequestClientTest;
import melsanix.singonline.util.CookiesManager;
import melsanix.singonline.util.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    @Before
    public void resetPreferences() {
        // Clearing the cached instance makes getInstance build a fresh one for this test's
        // application, instead of reusing one from an earlier test along with its stored flags.
        ReflectionHelpers.setStaticField(PreferencesManager.class, "instancia", null);
    }

    @Test
    public void firstOpenShowsCookiesDialogThenEnterButton() {

        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        Button enter = activity.findViewById(R.id.enterButton);

        // These three checks cover the base activity's setup: the slide-in transition, a banner ad
        // request and the screen name "Grid" sent to analytics.
        assertEquals(R.anim.slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertNotNull(((AdView) activity.findViewById(R.id.bannerAd)).getAdRequest());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Grid"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) shadowOf(dialog).getView();
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither back nor a tap outside can dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Cookies", shadowOf(dialog).getTitle());
        assertEquals(activity.getText(R.string.cookies_mensaje).toString(), message.getText().toString());
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(View.GONE, enter.getVisibility());

        Button close = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(R.string.cookies_mensaje_cerrar), close.getText().toString());
        close.performClick();
        // Runs whatever the click posted to the main thread before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The closed dialog is recorded in preferences, which is what the second launch reads.
        assertFalse(PreferencesManager.getInstance(activity).showEuDialog());
        assertEquals(View.VISIBLE, enter.getVisibility());

        // A second launch shows no dialog and the enter button at once
        GridActivity second = Robolectric.buildActivity(GridActivity.class).setup().get();
        // The latest dialog is still the first one, so the second launch made none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.enterButton).getVisibility());
    }

    @Test
    public void finishingActivityOpensNoDialog() {

        // Built without setup, so the activity is never created; showDialog on a finishing
        // activity must create no dialog.
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).get();
        activity.finish();
        CookiesManager.showDialog(activity);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void enterListsFirstCategoryMostViewedFirst() throws Exception {

        ApiGateway.startForApp();
        // As PreferencesManagerTest shows, setIsFirstOpen sets the flag that showEuDialog reads,
        // not isFirstOpen; false here means no cookies dialog on launch.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setIsFirstOpen(false);
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        activity.findViewById(R.id.enterButton).performClick();

        GridView grid = activity.findViewById(R.id.grid);
        // The calls run off the main thread and call back on the main looper, so the test polls
        // until the adapter is set, for at most about five seconds.
        RequestClientTest.idleUntil(() -> grid.getAdapter() != null);

        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(grid.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("La bamba", "Bésame mucho", "Cielito lindo"), titles);
        // The button stays hidden after a successful load.
        assertEquals(View.GONE, activity.findViewById(R.id.enterButton).getVisibility());
    }
}
