// Stand-in for the ads SDK's AdListener (not served here): no ad network calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
