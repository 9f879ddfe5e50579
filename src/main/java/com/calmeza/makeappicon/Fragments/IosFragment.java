package com.calmeza.makeappicon.Fragments;

/**
 * Shows the iOS app icon of the set named by the "folderName" argument, and its name.
 */
public class IosFragment extends AndroidFragment
{
    public IosFragment()
    {
        iconPath = "/ios/AppIcon.appiconset/Icon-App-60x60@3x.png";
    }
}
