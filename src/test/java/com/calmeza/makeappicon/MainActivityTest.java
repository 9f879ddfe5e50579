/*
 * Drives MainActivity under Robolectric through its views as a user would, with icon sets kept in
 * Robolectric's external storage directory. The static helpers start, click and makeSet are shared
 * with PreviewTest: start grants storage before the activity is built, click taps a view by its
 * text and runs the posted work, and makeSet makes a set through the real picker round trip. Tests
 * write their folders before starting the activity, because the list is read from disk when the
 * activity is created.
 */
package com.calmeza.makeappicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    static File sets()
    {
        // Same directory that MainActivity lists and writes to.
        return new File(Environment.getExternalStorageDirectory(), ".MakeAppIcon");
    }

    // The home screen as the launcher starts it once the user has allowed storage.
    static MainActivity start()
    {
        // Granting before the build means onCreate finds the permission held, requests nothing and
        // lists the folders at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(Activity activity, String text)
    {
        ArrayList<View> found = new ArrayList<>();
        // Matches on the view's text, so a control is found by what the user sees; get(0) throws
        // when no view shows the text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // performClick returns false when the view has no click listener, and the message names
        // the failing control.
        assertTrue(text, found.get(0).performClick());
        // Runs work the click posted to the main thread, such as a started activity or a list
        // refresh, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void writePng(File file, int width, int height) throws IOException
    {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // A blank picture of the given size; only its dimensions matter to these tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Types the name, taps Create and picks a 600 x 400 picture in the picker that it opens.
    static void makeSet(MainActivity activity, String name) throws IOException
    {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // Not square, so each written icon's size proves it came from MainActivity's table rather
        // than from the picture.
        writePng(picture, 600, 400);
        activity.nameEdit.setText(name);
        click(activity, "Create");
        // Create must have started the picker for a result; its intent is reused to send the
        // picked file back.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Delivers the picked file as a file URI to onActivityResult, which writes the set and
        // lists again.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(MainActivity activity, int position)
    {
        // Child index equals row position only while every row fits on screen, as with the few
        // sets these tests make.
        return activity.listView.getChildAt(position);
    }

    static String rowName(MainActivity activity, int position)
    {
        return ((TextView) row(activity, position).findViewById(R.id.textview)).getText().toString();
    }

    static boolean rowChecked(MainActivity activity, int position)
    {
        // A row counts as checked when its check mark is visible.
        return row(activity, position).findViewById(R.id.checkMark).getVisibility() == View.VISIBLE;
    }

    static void assertPng(int width, int height, File file)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        assertEquals(file.getName(), width, bitmap.getWidth());
        assertEquals(file.getName(), height, bitmap.getHeight());
    }

    @Test
    public void startListsEverySavedSetWithItsIcon() throws IOException
    {
        // Written in reverse name order, so the test shows that rows are sorted.
        writePng(new File(sets(), "Beta/AppIcon.png"), 512, 512);
        writePng(new File(sets(), "Alpha/AppIcon.png"), 512, 512);
        MainActivity activity = start();

        assertEquals(2, activity.listView.getChildCount());
        assertEquals("Alpha", rowName(activity, 0));
        assertEquals("Beta", rowName(activity, 1));
        ImageView icon = row(activity, 1).findViewById(R.id.imageview);
        // The row image is the set's 512 x 512 AppIcon.png.
        assertEquals(512, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertFalse(rowChecked(activity, 0) || rowChecked(activity, 1));
    }

    @Test
    public void startWithoutStorageAsksForItAndListsOnceGranted() throws IOException
    {
        // Built without granting storage, so onCreate lists nothing and asks for the permission.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, activity.listView.getCount());
        assertEquals(MainActivity.STORAGE_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The set is written only after start, so seeing it proves that a granted result lists
        // again.
        writePng(new File(sets(), "Demo/AppIcon.png"), 512, 512);
        activity.onRequestPermissionsResult(MainActivity.STORAGE_PERMISSION, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, activity.listView.getCount());
    }

    @Test
    public void makeSetWritesEveryIconAtItsSizeAndListsIt() throws IOException
    {
        MainActivity activity = start();
        makeSet(activity, "Demo");

        File set = new File(sets(), "Demo");
        // 54 = 1 root icon + 7 Android + 18 iOS + 12 iMessage + 8 notification + 8 watch.
        assertEquals(54, Files.walk(set.toPath()).filter(Files::isRegularFile).count());
        // The 600 x 400 picture is stretched to each listed size, including non-square ones such
        // as 180 x 135.
        assertPng(512, 512, new File(set, "AppIcon.png"));
        assertPng(36, 36, new File(set, "Android/mipmap-ldpi/ic_launcher.png"));
        assertPng(512, 512, new File(set, "Android/playstore_icon/playstore_icon.png"));
        assertPng(167, 167, new File(set, "ios/AppIcon.appiconset/Icon-App-83.5x83.5@2x.png"));
        assertPng(1536, 1536, new File(set, "ios/iTunesArtwork@3x.png"));
        assertPng(180, 135, new File(set, "imessenger/imessenger/icon-messages-app-iPhone-60x45@3x.png"));
        assertPng(1024, 768, new File(set, "imessenger/imessenger/icon-messages-app-store-1024x768.png"));
        assertPng(128, 128, new File(set, "notification_icons/notification_icons/128x128.png"));
        assertPng(55, 55, new File(set, "watchkit/AppIcon.appiconset/Icon-27.5@2x.png"));

        assertEquals(1, activity.listView.getChildCount());
        assertEquals("Demo", rowName(activity, 0));
    }

    @Test
    public void makeSetWithEmptyNameWritesNothing()
    {
        MainActivity activity = start();
        // Spaces only, which the trim in createClick turns into an empty name.
        activity.nameEdit.setText("  ");
        click(activity, "Create");

        assertEquals("Enter a name for the icon set", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // No folder at all: even the directory that holds the sets is not created.
        assertFalse(sets().exists());
    }

    @Test
    public void longPressSelectsOneSetAndDeleteRemovesIt() throws IOException
    {
        writePng(new File(sets(), "A/AppIcon.png"), 512, 512);
        // B has no AppIcon.png, so a set without its root icon still gets a row.
        writePng(new File(sets(), "B/Android/mipmap-mdpi/ic_launcher.png"), 48, 48);
        writePng(new File(sets(), "C/AppIcon.png"), 512, 512);
        MainActivity activity = start();
        View bar = activity.findViewById(R.id.bottomLayout);
        assertEquals(View.GONE, bar.getVisibility());

        row(activity, 0).performLongClick();
        // A plain click on the checked row starts nothing.
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Long pressing another row moves the check, so only one row is checked at a time.
        row(activity, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rowChecked(activity, 0));
        assertTrue(rowChecked(activity, 1));
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Delete removes B's folder and row, so C moves up to position 1 and the adapter's checked
        // index is reset.
        click(activity, "Delete");
        assertFalse(new File(sets(), "B").exists());
        assertTrue(new File(sets(), "A").exists() && new File(sets(), "C").exists());
        assertEquals(2, activity.listView.getChildCount());
        assertEquals("C", rowName(activity, 1));
        assertEquals(-1, activity.adapter.prev_checked);
        assertEquals(View.GONE, bar.getVisibility());

        row(activity, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowChecked(activity, 1));
        // Two clicks: as at row 0 earlier, a click on the checked row opens nothing, and the next
        // one starts IconPreview with the set's name in the folder extra.
        row(activity, 1).performClick();
        row(activity, 1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(IconPreview.class.getName(), preview.getComponent().getClassName());
        assertEquals("C", preview.getStringExtra("folder"));
    }

    @Test
    public void privacyPolicyAndTermsOpenTheirPages()
    {
        // Each pair is a control's text and the type extra it sends.
        String[][] controls = {{"Privacy Policy", "pp"}, {"Terms and Conditions", "tc"}};
        for (String[] control : controls)
        {
            // A fresh home screen per control, since the previous one has already started another
            // activity.
            MainActivity activity = start();
            click(activity, control[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(control[1], intent.getStringExtra("type"));

            Privacy_Policy page = Robolectric.buildActivity(Privacy_Policy.class, intent).setup().get();
            assertEquals(control[0], page.headerText.getText().toString());
            // The page loads the HTML file named by the type, e.g. pp.html for the privacy policy.
            assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/" + control[1] + ".html"));
            page.backIcon.performClick();
            assertTrue(page.isFinishing());
        }
    }
}
