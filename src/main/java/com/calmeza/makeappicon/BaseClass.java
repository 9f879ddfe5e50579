package com.calmeza.makeappicon;

import android.content.Context;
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
     * once, with the application as its context, so that it holds no activity.
     */
    public static InterstitialAd interstitialAd;

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
    private static void initializeAd(Context context)
    {
        if (interstitialAd == null)
        {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ID));
        }

        // A new load is requested on every subclass onCreate, even when the shared ad already
        // exists.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener is replaced each time; it is made in a static method, so it holds no
        // activity.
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

        initializeAd(getApplicationContext());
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
