/*
 * Decides whether to show a cookie notice and shows it: the notice cannot be cancelled, and its
 * only button stores a preference flag, so later shouldShowDialog calls return false, then asks
 * the grid activity to show its enter button. It also holds a region check that tests the SIM
 * country, the network country and the default time zone against a fixed list of country codes.
 */
package melsanix.singonline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.util.TimeZone;

import melsanix.singonline.R;
import melsanix.singonline.presentation.list.GridActivity;

public class CookiesManager {

    /**
     * Returns true until the dismiss button writes false under the key that showEuDialog reads,
     * because that read defaults to true.
     */
    public static boolean shouldShowDialog(Activity ac) {

        return PreferencesManager.getInstance(ac).showEuDialog();
    }

    public static void showDialog(final GridActivity activity) {

        // A finishing activity gets no dialog, so none is attached to a window that is being torn
        // down.
        if (!activity.isFinishing()) {

            TextView tv = new TextView(activity);
            tv.setPadding(10, 5, 10, 5);

            tv.setText(R.string.cookies_mensaje);
            // LinkMovementMethod makes links in the message text clickable.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            // Because it is not cancelable, back presses and outside taps do not close it, so the
            // neutral button is the only path that clears the flag.
            new AlertDialog.Builder(activity)
                    .setTitle("Cookies")
                    .setCancelable(false)
                    .setView(tv)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setNeutralButton(R.string.cookies_mensaje_cerrar,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Committed at once, so shouldShowDialog returns false from
                                    // now on.
                                    PreferencesManager.getInstance(activity).setIsFirstOpen(false);

                                    activity.showEnterButton();

                                }
                            })
                    .show();

        }
    }

    /**
     * Starts false, and each of three independent checks can only raise it to true, never lower
     * it; a check that throws also counts as true.
     */
    private static boolean isEU(final Activity ac) {

        boolean isEu = false;

        try {

            TelephonyManager tm = (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);

            String simCountry = tm.getSimCountryIso();
            // Only a two-letter code is compared, for example "fr" upper-cased to "FR" matches.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available

                String countryUpperCase = simCountry.toUpperCase();

                if (EUCountry.contains(countryUpperCase)) { // country is in EU
                    Log.i("Union Europea", "is EU User (sim)");
                    isEu = true;
                }
            }

        } catch (Exception e) {

            isEu = true;

        }

            try {

                TelephonyManager tm = (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);
                // The network country is read only for phone types other than CDMA and none.
                if ((tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE)) {
                    String networkCountry = tm.getNetworkCountryIso();

                    if (networkCountry != null && networkCountry.length() == 2) { // network country code is available

                        String countryNetUpperCase = networkCountry.toUpperCase();

                        if (EUCountry.contains(countryNetUpperCase)) { // country is in EU
                            Log.i("Union Europea", "is EU User (network)");
                            isEu = true;
                        }
                    }
                }
            } catch (Exception e) {
                isEu = true;
            }


        try {

            String timezone = TimeZone.getDefault().getID();
            timezone = timezone.toLowerCase();

            // IDs of ten or more characters count when they contain "euro", as in "europe/madrid";
            // shorter IDs such as "utc" (3 characters) are treated as EU too.
            if (timezone.length() >= 10) {

                if (timezone.contains("euro")) {
                    Log.i("Union Europea", "is EU User (time)");
                    isEu = true;
                }

            } else {
                isEu = true;
            }


        }catch (Exception e){
            isEu = true;
        }

        if(!isEu) {
            Log.i("Union Europea", "NOT is EU User!!!!");
        }

        return isEu;
    }

    private enum EUCountry {
        AT,
        BE,
        BG,
        HR,
        CY,
        CZ,
        DK,
        EE,
        FI,
        FR,
        DE,
        GR,
        HU,
        IE,
        IT,
        LV,
        LT,
        LU,
        MT,
        NL,
        PL,
        PT,
        RO,
        SK,
        SI,
        ES,
        SE,
        GB,
        GF,
        PF,
        TF,
        EL,
        UK,
        ME,
        IS,
        AL,
        RS,
        TR,
        MK;

        /**
         * Scans every constant name case-insensitively; a null argument matches nothing and
         * returns false.
         */
        public static boolean contains(String test) {

            boolean isThere = false;

            for (EUCountry c : EUCountry.values()) {

                if (c.name().equalsIgnoreCase(test)) {
                    isThere = true;
                    break;
                }
            }

            return isThere;
        }
    }
}
