package com.calculator.multiplecalculator.utils;

import android.content.Context;

import com.calculator.multiplecalculator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstialClass {

    InterstitialAd mInterstitialAd;

    /**
     * Only builds a new ad and starts loading it. Nothing here calls show(), so the caller shows
     * it through getAd() once it has loaded.
     */
    public void showAdd(Context context){
        adsDisplay(context);
    }

    /**
     * Each call replaces mInterstitialAd with a fresh instance, dropping any ad the previous one
     * had loaded.
     */
    public void adsDisplay(Context context) {


        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial));

        mInterstitialAd.loadAd(adRequest);

        // Every ad event but a finished load triggers a fresh load request.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Every reload reuses the same request object.
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int error) {
                mInterstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLeftApplication() {
                // Called when the user has left the app.
                mInterstitialAd.loadAd(adRequest);
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // Called when an ad opens an overlay that covers the screen.
                mInterstitialAd.loadAd(adRequest);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Called when an ad is received.
                super.onAdLoaded();
            }
        });
    }

    /**
     * Returns null until adsDisplay has run at least once.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
