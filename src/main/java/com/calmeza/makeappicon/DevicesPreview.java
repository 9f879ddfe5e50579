/*
 * Shows one of three tabs (Android, iOS or watch), each a fragment placed in R.id.container. The
 * folderName extra from the launching intent is handed to whichever fragment is shown, in a Bundle
 * under the same key. Each tab click first restyles the three tab views, then swaps in a new
 * fragment. Android is selected when the screen opens.
 */
package com.calmeza.makeappicon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeza.makeappicon.Fragments.AndroidFragment;
import com.calmeza.makeappicon.Fragments.IosFragment;
import com.calmeza.makeappicon.Fragments.WatchFragment;

public class DevicesPreview extends BaseClass
{
    public RelativeLayout watchlayout,ioslayout,androidlayout;
    public TextView androidText,iosText,watchText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The base onCreate also loads the shared interstitial, so it must run before the layout
        // and tabs are set up.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.devices_preview);


        // These lookups must come before any select method runs, since those methods restyle these
        // six fields.
        watchlayout=findViewById(R.id.watchlayout);
        ioslayout=findViewById(R.id.ioslayout);
        androidlayout=findViewById(R.id.androidlayout);

        androidText=findViewById(R.id.androidText);
        iosText=findViewById(R.id.iosText);
        watchText=findViewById(R.id.watchText);

        // Final so the three click listeners can capture it; every fragment gets this same value,
        // which is null if the intent carries no extra.
        final String folderName = getIntent().getStringExtra("folderName");
        Bundle bundle=new Bundle();
        bundle.putString("folderName",folderName);
        Fragment fragment=new AndroidFragment();
        fragment.setArguments(bundle);
        // The Android fragment fills the container and its tab is highlighted before any click, so
        // the screen never opens empty.
        setDefaultFragment(fragment);
        selectAndroidFragment();

        // Each listener builds a new fragment and Bundle; clicking the tab already shown still
        // replaces its fragment with a fresh instance.
        ioslayout.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        selectIosFragment();

                        Bundle bundle=new Bundle();
                        bundle.putString("folderName",folderName);
                        Fragment fragment=new IosFragment();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                    }
                }
        );

        watchlayout.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        selectWatchFragment();

                        Bundle bundle=new Bundle();
                        bundle.putString("folderName",folderName);
                        Fragment fragment=new WatchFragment();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);

                    }
                }
        );

        androidlayout.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        selectAndroidFragment();

                        Bundle bundle=new Bundle();
                        bundle.putString("folderName",folderName);
                        Fragment fragment=new AndroidFragment();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);

                    }
                }
        );


    }

    /**
     * Only delegates, so the first fragment goes through the same replace path as later tab
     * switches.
     */
    private void setDefaultFragment(Fragment fragment)
    {
        replaceFragment(fragment);

    }

    /**
     * Each select method sets all six views, so no earlier selection has to be undone: the chosen
     * tab gets the theme background in its left, center or right shape with white text, and the
     * other two get white backgrounds with black text.
     */
    private void selectAndroidFragment()
    {
        androidlayout.setBackground(getResources().getDrawable(R.drawable.left_theme_bg));
        ioslayout.setBackground(getResources().getDrawable(R.drawable.center_white_bg));
        watchlayout.setBackground(getResources().getDrawable(R.drawable.right_white_bg));
        androidText.setTextColor(getResources().getColor(R.color.white));
        iosText.setTextColor(getResources().getColor(R.color.black));
        watchText.setTextColor(getResources().getColor(R.color.black));

    }
    private void selectIosFragment()
    {
        androidlayout.setBackground(getResources().getDrawable(R.drawable.left_white_bg));
        ioslayout.setBackground(getResources().getDrawable(R.drawable.center_theme_bg));
        watchlayout.setBackground(getResources().getDrawable(R.drawable.right_white_bg));
        androidText.setTextColor(getResources().getColor(R.color.black));
        iosText.setTextColor(getResources().getColor(R.color.white));
        watchText.setTextColor(getResources().getColor(R.color.black));
    }
    private void selectWatchFragment()
    {
        androidlayout.setBackground(getResources().getDrawable(R.drawable.left_white_bg));
        ioslayout.setBackground(getResources().getDrawable(R.drawable.center_white_bg));
        watchlayout.setBackground(getResources().getDrawable(R.drawable.right_theme_bg));
        androidText.setTextColor(getResources().getColor(R.color.black));
        iosText.setTextColor(getResources().getColor(R.color.black));
        watchText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * replace removes the fragment now in the container and adds the new one; nothing is added to
     * the back stack, so Back leaves the activity rather than returning to an earlier tab.
     */
    private void replaceFragment(Fragment fragment)
    {
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        transaction.replace(R.id.container,fragment);
        // commit schedules the change on the main thread instead of applying it at once.
        transaction.commit();
    }

    /**
     * The (View) signature fits an android:onClick handler; it only ends this activity.
     */
    public void backClick(View v)
    {
        finish();
    }
}
