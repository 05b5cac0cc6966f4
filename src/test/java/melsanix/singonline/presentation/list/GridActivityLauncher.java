/*
 * Starts the local gateway, then runs GridActivity through Robolectric's full setup, and prints
 * any showing dialog's title and message followed by the text of every visible text view on the
 * screen.
 */
package melsanix.singonline.presentation.list;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import gateway.ApiGateway;

import static org.robolectric.Shadows.shadowOf;

// Starts the gateway stand-in and GridActivity as the host does, and prints what the screen shows;
// not a test: mvn -q test -Dtest=GridActivityLauncher
@RunWith(RobolectricTestRunner.class)
public class GridActivityLauncher {

    @Test
    public void launch() throws Exception {

        ApiGateway.startForApp();
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();

        // getLatestAlertDialog gives null when no dialog was made, as on a run where the cookies
        // dialog isn't due.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println("  " + ((TextView) shadowOf(dialog).getView()).getText());
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {

        // Returning here skips the whole subtree, so a GONE enter button prints nothing; buttons
        // are TextViews, so visible ones print as "Button: " and their label.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
