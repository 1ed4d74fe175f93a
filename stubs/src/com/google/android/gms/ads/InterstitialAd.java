/*
 * Stand-in for Google Mobile Ads' full-screen ad (an ad service, not rebuilt here). It never
 * fills: it never reports loaded, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped; the library would call it back.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
