package com.calmeza.makeappicon.Fragments;

/**
 * Shows the watch app icon of the set named by the "folderName" argument, and its name.
 */
public class WatchFragment extends AndroidFragment
{
    public WatchFragment()
    {
        iconPath = "/watchkit/AppIcon.appiconset/Icon-98@2x.png";
    }
}
