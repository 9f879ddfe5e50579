/*
 * Checks IconPreview and DevicesPreview on a set named Demo that openPreview makes through the
 * home screen, reusing MainActivityTest's helpers. Each test follows the intents the app itself
 * starts, so the folder extra and the files written by saveIcons reach the preview screens
 * unchanged. The first test checks the five rows of icons, the second the platform tabs and the
 * fragment each tab shows.
 */
package com.calmeza.makeappicon;

import static com.calmeza.makeappicon.MainActivityTest.click;
import static com.calmeza.makeappicon.MainActivityTest.makeSet;
import static com.calmeza.makeappicon.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeza.makeappicon.Fragments.AndroidFragment;
import com.calmeza.makeappicon.Fragments.IosFragment;
import com.calmeza.makeappicon.Fragments.WatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest
{
    // Makes the set "Demo" on the home screen and taps its row.
    static ActivityController<IconPreview> openPreview() throws IOException
    {
        MainActivity home = start();
        makeSet(home, "Demo");
        // The new row is unchecked, so a click opens the preview rather than clearing a check.
        home.listView.getChildAt(0).performClick();
        // setup runs the activity through create, start and resume with the intent the click
        // started.
        return Robolectric.buildActivity(IconPreview.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    static Bitmap bitmap(ImageView view)
    {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // The first (largest) icon of a row and the row's length.
    static void assertRow(RecyclerView recycler, int count, int width, int height)
    {
        assertEquals(count, recycler.getAdapter().getItemCount());
        // Position 0 must be laid out for its view holder to exist; in each row checked here the
        // first icon is expected to be the largest.
        IconPreview_Adapter.ViewHolder first = (IconPreview_Adapter.ViewHolder) recycler.findViewHolderForAdapterPosition(0);
        assertEquals(width, bitmap(first.imageView).getWidth());
        assertEquals(height, bitmap(first.imageView).getHeight());
    }

    @Test
    public void previewShowsTheSetsIconsInFiveRows() throws IOException
    {
        ActivityController<IconPreview> controller = openPreview();
        IconPreview preview = controller.get();
        assertEquals("Android", preview.header1.getText().toString());
        // Counts add up to 53, the 54 written files less AppIcon.png: 7 Android, 18 iOS, 12
        // iMessage, 8 watch, 8 notification. The first sizes are each group's largest, e.g. 1536
        // for iTunesArtwork@3x.
        assertRow(preview.recycler1, 7, 512, 512);
        assertRow(preview.recycler2, 18, 1536, 1536);
        assertRow(preview.recycler3, 12, 1024, 768);
        assertRow(preview.recycler4, 8, 196, 196);
        assertRow(preview.recycler5, 8, 256, 256);

        click(preview, "Back");
        assertTrue(preview.isFinishing());
        // Takes the finished screen through teardown, so a failure there shows up in this test.
        controller.pause().stop().destroy();
    }

    static void assertShown(DevicesPreview devices, Class<? extends Fragment> type, int iconWidth, TextView selectedTab)
    {
        Fragment fragment = devices.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(type, fragment.getClass());
        // Each fragment reads one file whose width identifies it: 192 for Android xxxhdpi, 180 for
        // iOS 60x60@3x, 196 for watch 98@2x.
        assertEquals(iconWidth, bitmap(fragment.getView().findViewById(R.id.imageview)).getWidth());
        assertEquals("Demo", ((TextView) fragment.getView().findViewById(R.id.textview)).getText().toString());
        for (TextView tab : new TextView[]{devices.androidText, devices.iosText, devices.watchText})
        {
            // Only the selected tab's text is white; the other two are black.
            assertEquals(devices.getResources().getColor(tab == selectedTab ? R.color.white : R.color.black), tab.getCurrentTextColor());
        }
    }

    @Test
    public void devicesPreviewSwapsPlatformsOnTabClicks() throws IOException
    {
        IconPreview preview = openPreview().get();
        click(preview, "Devices");
        Intent intent = shadowOf(preview).getNextStartedActivity();
        DevicesPreview devices = Robolectric.buildActivity(DevicesPreview.class, intent).setup().get();
        // The first fragment is committed through the main looper, so pending work runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(devices, AndroidFragment.class, 192, devices.androidText);

        devices.ioslayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(devices, IosFragment.class, 180, devices.iosText);

        devices.watchlayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(devices, WatchFragment.class, 196, devices.watchText);

        // Switching back to Android shows the swap works in both directions, not just away from
        // the first tab.
        devices.androidlayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(devices, AndroidFragment.class, 192, devices.androidText);

        click(devices, "Back");
        assertTrue(devices.isFinishing());
    }
}
