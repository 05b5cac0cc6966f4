// Stand-in for the Google Mobile Ads banner view, which is not served here: a plain view that keeps
// the request it was given and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest mAdRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        mAdRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return mAdRequest;
    }
}
