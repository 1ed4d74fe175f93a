/* Stand-in for Google Mobile Ads' listener: callbacks that the app may override. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
