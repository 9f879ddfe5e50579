/*
 * Shows the icons already generated for one project folder, in five horizontal rows: Android, ios,
 * imessenger, watchkit and notification. onCreate loads a banner ad, binds the five section
 * containers and rows, reads the folder name from the launching Intent and then calls fetchData.
 * fetchData builds a fixed list of expected file paths under the external storage .MakeAppIcon
 * directory for each platform and hands each list to its own IconPreview_Adapter. The lists are
 * instance fields that fetchData only appends to, so it relies on running once per activity
 * instance.
 */
package com.calmeza.makeappicon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class IconPreview extends BaseClass {

    /**
     * Per-platform lists of expected icon files, filled only by fetchData and passed by reference
     * to the adapters, so the order of additions is the start-to-end order of each row on screen.
     */
    public ArrayList<File> androidList = new ArrayList<>();
    public ArrayList<File> imessengerList = new ArrayList<>();
    public ArrayList<File> iosList = new ArrayList<>();
    public ArrayList<File> watchList = new ArrayList<>();
    public ArrayList<File> notificationList = new ArrayList<>();

    /**
     * The numbered section views map to platforms as 1 Android, 2 ios, 3 imessenger, 4 watchkit, 5
     * notification; fetchData fills and shows them in a different order than this numbering.
     */
    public RelativeLayout layout1, layout2, layout3, layout4, layout5;
    public TextView header1, header2, header3, header4, header5;
    public RecyclerView recycler1, recycler2, recycler3, recycler4, recycler5;
    /**
     * Project folder name from the "folder" Intent extra; it is one path segment in every icon
     * path and is forwarded by devicesClick.
     */
    public String folderName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, since those lookups search
        // this content view.
        setContentView(R.layout.icon_preview);
        // Requests a banner with a default AdRequest; loadAd returns at once and the ad fills in
        // asynchronously, so it does not hold up the icon rows.
        AdView avAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        avAdview.loadAd(adRequest);
        // The ids must exist in the icon_preview layout, or the later calls on these fields would
        // throw.
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        header1 = findViewById(R.id.header1);
        header2 = findViewById(R.id.header2);
        header3 = findViewById(R.id.header3);
        header4 = findViewById(R.id.header4);
        header5 = findViewById(R.id.header5);
        recycler1 = findViewById(R.id.recycler1);
        recycler2 = findViewById(R.id.recycler2);
        recycler3 = findViewById(R.id.recycler3);
        recycler4 = findViewById(R.id.recycler4);
        recycler5 = findViewById(R.id.recycler5);
        // Each row gets a horizontal, non-reversed LinearLayoutManager, so icons scroll sideways
        // starting at position 0; a RecyclerView without a layout manager shows no items.
        recycler1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A missing extra yields null, which Java string concatenation turns into the literal
        // segment "null" in every path built by fetchData.
        folderName = getIntent().getStringExtra("folder");
        // Runs after every view above is bound, because it sets adapters and visibility on those
        // fields.
        fetchData(folderName);
    }

    /**
     * Closes this screen and returns to the previous activity on the back stack.
     */
    public void backClick(View v) {
        finish();
    }

    /**
     * The extra key here is "folderName", not the "folder" key this activity reads, so
     * DevicesPreview has to read "folderName".
     */
    public void devicesClick(View v) {
        Intent intent = new Intent(IconPreview.this, DevicesPreview.class);
        intent.putExtra("folderName", folderName);
        startActivity(intent);
    }

    // Builds the generated icon file lists per platform (largest first) and shows them.
    private void fetchData(String folderName) {
        // Each path is the external storage root + "/.MakeAppIcon/" + folderName + a platform
        // subpath; for folderName "demo" this one ends in
        // .MakeAppIcon/demo/Android/mipmap-ldpi/ic_launcher.png. new File only builds the path and
        // does not check that the file exists.
        File androidldpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-ldpi/ic_launcher.png");
        File androidmdpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-mdpi/ic_launcher.png");
        File androidhdpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-hdpi/ic_launcher.png");
        File androidxhdpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-xhdpi/ic_launcher.png");
        File androidxxhdpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-xxhdpi/ic_launcher.png");
        File androidxxxhdpi = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/mipmap-xxxhdpi/ic_launcher.png");
        File androidplaystore = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/Android/playstore_icon/playstore_icon.png");

        // Store icon first, then densities from xxxhdpi down to ldpi: seven entries, with
        // playstore_icon at adapter position 0 and ldpi at position 6.
        androidList.add(androidplaystore);
        androidList.add(androidxxxhdpi);
        androidList.add(androidxxhdpi);
        androidList.add(androidxhdpi);
        androidList.add(androidhdpi);
        androidList.add(androidmdpi);
        androidList.add(androidldpi);

        // The ios set mixes files inside AppIcon.appiconset with three iTunesArtwork files one
        // level up in the ios folder; an @2x artwork file exists in both places with different
        // capitalisation, and both are listed.
        File ios20x20_1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-20x20@1x.png");
        File ios20x20_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-20x20@2x.png");
        File ios20x20_3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-20x20@3x.png");
        File ios29x29_1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-29x29@1x.png");
        File ios29x29_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-29x29@2x.png");
        File ios29x29_3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-29x29@3x.png");
        File ios40x40_1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-40x40@1x.png");
        File ios40x40_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-40x40@2x.png");
        File ios40x40_3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-40x40@3x.png");
        File ios60x60_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-60x60@2x.png");
        File ios60x60_3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-60x60@3x.png");
        File ios76x76_1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-76x76@1x.png");
        File ios76x76_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-76x76@2x.png");
        File ios83x83_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/Icon-App-83.5x83.5@2x.png");
        File iosItunesArtwork2x = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/AppIcon.appiconset/ItunesArtwork@2x.png");
        File iosiTunesArtwork_1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/iTunesArtwork@1x.png");
        File iosiTunesArtwork_2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/iTunesArtwork@2x.png");
        File iosiTunesArtwork_3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/ios/iTunesArtwork@3x.png");
        // Eighteen entries: iTunesArtwork@3x from the ios folder sits at position 0, and the
        // appiconset icons follow, e.g. 60x60@3x (60×3 = 180 px) before 83.5x83.5@2x (167 px),
        // ending with 20x20@1x.
        iosList.add(iosiTunesArtwork_3);
        iosList.add(iosItunesArtwork2x);
        iosList.add(iosiTunesArtwork_1);
        iosList.add(iosiTunesArtwork_2);
        iosList.add(ios60x60_3);
        iosList.add(ios83x83_2);
        iosList.add(ios76x76_2);
        iosList.add(ios60x60_2);
        iosList.add(ios40x40_3);
        iosList.add(ios29x29_3);
        iosList.add(ios40x40_2);
        iosList.add(ios76x76_1);
        iosList.add(ios29x29_2);
        iosList.add(ios20x20_3);
        iosList.add(ios40x40_1);
        iosList.add(ios20x20_2);
        iosList.add(ios29x29_1);
        iosList.add(ios20x20_1);


        // All twelve imessenger files sit in the doubled imessenger/imessenger subfolder.
        File imsg1 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-27x20@1x.png");
        File imsg2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-27x20@2x.png");
        File imsg3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-27x20@3x.png");
        File imsg4 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-iPadAir-67x50@2x.png");
        File imsg5 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-iPadAir-74x55@2x.png");
        File imsg6 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-iPhone-60x45@1x.png");
        File imsg7 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-iPhone-60x45@2x.png");
        File imsg8 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-iPhone-60x45@3x.png");
        File imsg9 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-app-store-1024x768.png");
        File imsg10 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-transcript-32x24@1x.png");
        File imsg11 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-transcript-32x24@2x.png");
        File imsg12 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/imessenger/imessenger/icon-messages-transcript-32x24@3x.png");

        // Ordered by pixel width read from the names: the store 1024x768 file, then 60x45@3x
        // (180), 74x55@2x (148), 67x50@2x (134), 60x45@2x (120), 32x24@3x (96), 27x20@3x (81),
        // 32x24@2x (64), 60x45@1x (60), 27x20@2x (54), 32x24@1x (32) and 27x20@1x (27).
        imessengerList.add(imsg9);
        imessengerList.add(imsg8);
        imessengerList.add(imsg5);
        imessengerList.add(imsg4);
        imessengerList.add(imsg7);
        imessengerList.add(imsg12);
        imessengerList.add(imsg3);
        imessengerList.add(imsg11);
        imessengerList.add(imsg6);
        imessengerList.add(imsg2);
        imessengerList.add(imsg10);
        imessengerList.add(imsg1);


        // Sizes come from the file names, 8x8 up to 256x256.
        File notification8x8 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/8x8.png");
        File notification16x16 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/16x16.png");
        File notification36x36 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/36x36.png");
        File notification48x48 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/48x48.png");
        File notification72x72 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/72x72.png");
        File notification96x96 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/96x96.png");
        File notification128x128 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/128x128.png");
        File notification256x256 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/notification_icons/notification_icons/256x256.png");

        // Eight notification icons from 256x256 down to 8x8, all in the doubled
        // notification_icons/notification_icons folder.
        notificationList.add(notification256x256);
        notificationList.add(notification128x128);
        notificationList.add(notification96x96);
        notificationList.add(notification72x72);
        notificationList.add(notification48x48);
        notificationList.add(notification36x36);
        notificationList.add(notification16x16);
        notificationList.add(notification8x8);


        // Every watch icon is @2x except Icon-29@3x, and Icon-27.5 keeps its decimal point in the
        // file name.
        File watch24x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-24@2x.png");
        File watch27_5x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-27.5@2x.png");
        File watch29x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-29@2x.png");
        File watch29x3 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-29@3x.png");
        File watch40x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-40@2x.png");
        File watch44x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-44@2x.png");
        File watch86x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-86@2x.png");
        File watch98x2 = new File(Environment.getExternalStorageDirectory().toString() + "/.MakeAppIcon/" + folderName + "/watchkit/AppIcon.appiconset/Icon-98@2x.png");

        // Icon-98@2x (98×2 = 196 px) leads, then Icon-86@2x (172 px), ending with Icon-24@2x (48
        // px) at position 7.
        watchList.add(watch98x2);
        watchList.add(watch86x2);
        watchList.add(watch29x3);
        watchList.add(watch44x2);
        watchList.add(watch40x2);
        watchList.add(watch29x2);
        watchList.add(watch27_5x2);
        watchList.add(watch24x2);


        // Every section is made visible and given an adapter unconditionally, even when none of
        // its files exist; each adapter receives the same list object that fetchData filled.
        layout1.setVisibility(View.VISIBLE);
        IconPreview_Adapter androidAdapter = new IconPreview_Adapter(this, androidList);
        recycler1.setAdapter(androidAdapter);

        // Section 3 is imessenger and section 2 is ios, so these assignments follow the list
        // creation order rather than the layout numbering.
        layout3.setVisibility(View.VISIBLE);
        IconPreview_Adapter imessengerAdapter = new IconPreview_Adapter(this, imessengerList);
        recycler3.setAdapter(imessengerAdapter);

        layout2.setVisibility(View.VISIBLE);
        IconPreview_Adapter iosAdapter = new IconPreview_Adapter(this, iosList);
        recycler2.setAdapter(iosAdapter);

        layout4.setVisibility(View.VISIBLE);
        IconPreview_Adapter watchAdapter = new IconPreview_Adapter(this, watchList);
        recycler4.setAdapter(watchAdapter);

        layout5.setVisibility(View.VISIBLE);
        IconPreview_Adapter notificationadapter = new IconPreview_Adapter(this, notificationList);
        recycler5.setAdapter(notificationadapter);

    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the inherited showFullScreenAd call.
        super.onDestroy();
        showFullScreenAd();
    }
}
