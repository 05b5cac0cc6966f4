/*
 * Base activity that plays a slide transition at creation, sends screen names to analytics and
 * loads a banner ad when the subclass layout contains one.
 */
package melsanix.singonline.util.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import melsanix.singonline.R;
import melsanix.singonline.util.TagManager;

public class BaseActivity extends AppCompatActivity {

    protected InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs right after super.onCreate so the slide animation applies as this activity opens.
        overrideTransition();

    }

    protected void overrideTransition() {
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    protected void sendAnalyticsScreen(String name) {
        TagManager.getInstance(this).trackScreen(this, name);
    }

    protected void loadBannerAd() {

            // Null when the layout has no bannerAd view, so call this after setContentView;
            // activities without a banner skip loading.
            AdView mAdView = findViewById(R.id.bannerAd);

            // Launch banner
            if(mAdView != null) {

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
            }

    }
}
