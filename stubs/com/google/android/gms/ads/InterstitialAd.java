// Stand-in for the Google Mobile Ads interstitial, which is not served here: nothing uses it yet.
package com.google.android.gms.ads;

public class InterstitialAd {
}
