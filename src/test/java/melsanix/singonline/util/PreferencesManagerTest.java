/*
 * Sets each stored preference, drops the cached instance and reads everything back from a new one,
 * so each value must come from storage rather than memory.
 */
package melsanix.singonline.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Test
    public void keepsEachValueAcrossInstances() {

        Context context = RuntimeEnvironment.getApplication();
        // instancia is reachable from this package; nulling it makes getInstance build a new
        // manager.
        PreferencesManager.instancia = null;
        PreferencesManager preferences = PreferencesManager.getInstance(context);

        // The EU-dialog flag and the first-time flag are separate
        preferences.setIsFirstOpen(false);
        // Trace: setIsFirstOpen(false) leaves isFirstOpen true, setNotFirstOpen makes it false,
        // and setIsFirstOpen(true) doesn't bring it back; that last call instead shows up as
        // showEuDialog being true after the reload.
        assertTrue(preferences.isFirstOpen());
        preferences.setNotFirstOpen();
        preferences.setIsFirstOpen(true);
        assertFalse(preferences.isFirstOpen());

        preferences.incrementTimesOpened();
        preferences.incrementTimesOpened();
        preferences.setOpenFromRate(true);
        preferences.setFavourites("p1,p2");
        preferences.setHiden("r1");

        // Dropping the instance again forces the checks below to read from storage.
        PreferencesManager.instancia = null;
        preferences = PreferencesManager.getInstance(context);

        assertEquals(2, preferences.getTimesOpened());
        assertFalse(preferences.isFirstOpen());
        assertTrue(preferences.showEuDialog());
        assertTrue(preferences.isOpenFromRate());
        assertEquals("p1,p2", preferences.getFavourites());
        assertEquals("r1", preferences.getHiden());
    }
}
