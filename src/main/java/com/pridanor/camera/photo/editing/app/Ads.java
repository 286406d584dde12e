/*
 * Wraps one Google Mobile Ads interstitial that starts loading when the object is made.
 * showInterstitial with a screen either parks the intent and shows the ad, starting the screen
 * from onAdClosed, or starts the screen at once when no ad is loaded; the no-argument form only
 * shows an ad. Each close starts a fresh load so a later call may find an ad ready.
 */
package com.pridanor.camera.photo.editing.app;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial between screens: with one loaded, the next screen starts when the ad is
 * closed; with none loaded, it starts at once.
 */
public class Ads {

    private final Context context;
    private final InterstitialAd interstitialAd;
    private Intent nextScreen;

    public Ads(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (nextScreen != null) {
                    Ads.this.context.startActivity(nextScreen);
                    // Cleared so a later close, such as after the no-argument show, doesn't open
                    // the screen again.
                    nextScreen = null;
                }
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Intent intent) {
        // Read at call time; a load still in flight counts as not loaded, so the screen opens with
        // no ad.
        if (interstitialAd.isLoaded()) {
            nextScreen = intent;
            interstitialAd.show();
        } else {
            context.startActivity(intent);
        }
    }

    public void showInterstitial(Class<?> screen) {
        showInterstitial(new Intent(context, screen));
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
