package com.calmeza.makeappicon;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BaseClass extends AppCompatActivity
{
    /**
     * One static interstitial is shared by every activity extending this class; it is created
     * once, with the first activity to reach onCreate as its context.
     */
    public static InterstitialAd interstitialAd;

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
    private void initializeAd()
    {
        if (interstitialAd == null)
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        }

        // A new load is requested on every subclass onCreate, even when the shared ad already
        // exists.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener is replaced each time, so only the most recent activity's listener is
        // attached.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {

            }

            @Override
            public void onAdClosed()
            {
                // Preload the next interstitial once the current one is dismissed
                getInterstitialAd().loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initializeAd();
    }


    public void showFullScreenAd()
    {
        // Must be called after onCreate, because interstitialAd is null until then.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        else
        {
            Log.e("TAG", "AD is not loaded yet");
        }
    }
}
