// Stand-in for Google Mobile Ads' InterstitialAd (not served here): no ad ever loads,
// so isLoaded() stays false, show() shows nothing and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false here since nothing loads; the real ad returns true once one has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
