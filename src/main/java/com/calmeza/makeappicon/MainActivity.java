/*
 * Keeps a list of icon sets, one per folder under the external storage's .MakeAppIcon directory,
 * and rebuilds it from disk through fetchIcons at start, after storage permission is granted and
 * after every make attempt. Making a set runs createClick, which checks the name and opens a
 * picture picker, then onActivityResult, which decodes the picked picture and has saveIcons write
 * one scaled PNG for every entry of the getIcons table. A long press in the list reaches
 * bottomlayoutVisible, which records the chosen set for deleteClick; the policy controls open
 * Privacy_Policy with a type extra.
 */
package com.calmeza.makeappicon;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen: lists the saved icon sets under <external storage>/.MakeAppIcon/, makes a new
 * set from a picked picture, and deletes the set selected with a long press.
 */
public class MainActivity extends BaseClass
{
    /**
     * Request code that lets onActivityResult tell the picker's result from any other result.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Request code that onRequestPermissionsResult matches before listing the sets again.
     */
    public static final int STORAGE_PERMISSION = 2;

    public EditText nameEdit;
    public ListView listView;
    public LinearLayout bottomLayout;
    /**
     * Rows shown by adapter; fetchIcons replaces both, while deleteClick removes from this same
     * list in place, so adapter positions and list indexes stay equal.
     */
    public ArrayList<HomeIconModel> files;
    public Home_Icons_Adapter adapter;
    /**
     * Set name and row position from the last long press, both read by deleteClick; the position
     * indexes files.
     */
    public String selectedName;
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameEdit = findViewById(R.id.nameEdit);
        listView = findViewById(R.id.listview);
        bottomLayout = findViewById(R.id.bottomLayout);

        // Listing comes before the permission check: without access the folder cannot be read,
        // listFiles gives null and the list stays empty until onRequestPermissionsResult lists
        // again.
        fetchIcons();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides; a denial or an empty
        // result from a cancelled request leaves the empty list.
        if (requestCode == STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            fetchIcons();
        }
    }

    // One row per folder under /.MakeAppIcon/, none checked; the bottom bar hides with the old rows.
    private void fetchIcons()
    {
        files = new ArrayList<>();
        // listFiles returns null when the directory is missing, as before the first set is made,
        // or cannot be read.
        File[] folders = new File(Environment.getExternalStorageDirectory() + "/.MakeAppIcon/").listFiles();
        if (folders != null)
        {
            // File compares by path string, so rows come in name order, e.g. Alpha before Beta
            // whatever order the folders were made in.
            Arrays.sort(folders);
            for (File folder : folders)
            {
                // Plain files in the directory get no row.
                if (folder.isDirectory())
                {
                    HomeIconModel model = new HomeIconModel();
                    model.setFileName(folder.getName());
                    files.add(model);
                }
            }
        }
        adapter = new Home_Icons_Adapter(this, files);
        listView.setAdapter(adapter);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Called by Home_Icons_Adapter on a long press: shows the bottom bar for that set.
     */
    public void bottomlayoutVisible(String name, int position)
    {
        selectedName = name;
        selectedPosition = position;
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void deleteClick(View v)
    {
        // The folder goes first, then the row at the same position; both rely on the values the
        // last bottomlayoutVisible call stored.
        deleteFolder(new File(Environment.getExternalStorageDirectory() + "/.MakeAppIcon/" + selectedName));
        files.remove(selectedPosition);
        // The removed row was the checked one, so no index stays checked.
        adapter.prev_checked = -1;
        adapter.notifyDataSetChanged();
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Deletes depth first: File.delete removes a directory only when it is empty, so every child
     * goes before its parent. For a plain file listFiles gives null and only the file itself is
     * deleted.
     */
    private void deleteFolder(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteFolder(child);
            }
        }
        file.delete();
    }

    public void createClick(View v)
    {
        // A name of only spaces counts as empty, e.g. "  " shows the toast and no picker opens.
        if (nameEdit.getText().toString().trim().isEmpty())
        {
            Toast.makeText(this, "Enter a name for the icon set", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is not passed along; onActivityResult reads it again from nameEdit when the
        // picture comes back.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI does nothing, not even
        // a refresh of the list.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
        {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData()))
        {
            Bitmap picture = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that is not an image; throwing here sends that case
            // to the same toast as a failed read or write.
            if (picture == null)
            {
                throw new IOException("not a picture");
            }
            saveIcons(nameEdit.getText().toString().trim(), picture);
        }
        catch (IOException e)
        {
            Toast.makeText(this, "The picture could not be read or saved", Toast.LENGTH_SHORT).show();
        }
        // Runs after success and failure alike, so the list shows whatever folders are on disk,
        // including a set whose writing stopped part way.
        fetchIcons();
    }

    // Writes the picture scaled to each icon's size, as PNG, under /.MakeAppIcon/<name>/.
    private void saveIcons(String name, Bitmap picture) throws IOException
    {
        // A set with the same name is written over file by file; any files it has that the table
        // lacks remain.
        String root = Environment.getExternalStorageDirectory() + "/.MakeAppIcon/" + name + "/";
        for (DataModel icon : getIcons())
        {
            File folder = new File(root + icon.getFolder());
            // mkdirs also creates the set's root; for the root entry the folder string is empty,
            // so the file lands in the root itself.
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, icon.getName())))
            {
                // Each size comes from the table, not the picture, so the aspect ratio is not
                // kept: a 600 x 400 picture becomes 512 x 512 for AppIcon.png. PNG is lossless, so
                // the quality value 100 has no effect.
                Bitmap.createScaledBitmap(picture, icon.getWidth(), icon.getHeight(), true)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Every file that IconPreview reads, at pixel size = points x scale, plus AppIcon.png at the
     * set's root for the home list.
     */
    private static ArrayList<DataModel> getIcons()
    {
        // The table holds 54 entries: 1 root icon, 7 Android, 18 iOS, 12 iMessage, 8 notification
        // and 8 watch; the folder layout and file names of every set come from here alone.
        ArrayList<DataModel> icons = new ArrayList<>();
        addIcon(icons, "", "AppIcon.png", 512, 512);

        addIcon(icons, "Android/mipmap-ldpi", "ic_launcher.png", 36, 36);
        addIcon(icons, "Android/mipmap-mdpi", "ic_launcher.png", 48, 48);
        addIcon(icons, "Android/mipmap-hdpi", "ic_launcher.png", 72, 72);
        addIcon(icons, "Android/mipmap-xhdpi", "ic_launcher.png", 96, 96);
        addIcon(icons, "Android/mipmap-xxhdpi", "ic_launcher.png", 144, 144);
        addIcon(icons, "Android/mipmap-xxxhdpi", "ic_launcher.png", 192, 192);
        addIcon(icons, "Android/playstore_icon", "playstore_icon.png", 512, 512);

        String ios = "ios/AppIcon.appiconset";
        addIcon(icons, ios, "Icon-App-20x20@1x.png", 20, 20);
        addIcon(icons, ios, "Icon-App-20x20@2x.png", 40, 40);
        addIcon(icons, ios, "Icon-App-20x20@3x.png", 60, 60);
        addIcon(icons, ios, "Icon-App-29x29@1x.png", 29, 29);
        addIcon(icons, ios, "Icon-App-29x29@2x.png", 58, 58);
        addIcon(icons, ios, "Icon-App-29x29@3x.png", 87, 87);
        addIcon(icons, ios, "Icon-App-40x40@1x.png", 40, 40);
        addIcon(icons, ios, "Icon-App-40x40@2x.png", 80, 80);
        addIcon(icons, ios, "Icon-App-40x40@3x.png", 120, 120);
        addIcon(icons, ios, "Icon-App-60x60@2x.png", 120, 120);
        addIcon(icons, ios, "Icon-App-60x60@3x.png", 180, 180);
        addIcon(icons, ios, "Icon-App-76x76@1x.png", 76, 76);
        addIcon(icons, ios, "Icon-App-76x76@2x.png", 152, 152);
        // Pixel sizes are points times scale, e.g. 83.5 x 2 = 167.
        addIcon(icons, ios, "Icon-App-83.5x83.5@2x.png", 167, 167);
        addIcon(icons, ios, "ItunesArtwork@2x.png", 1024, 1024);
        // Two iTunesArtwork@2x files exist, this one directly in ios and one in the appiconset
        // folder, so neither overwrites the other.
        addIcon(icons, "ios", "iTunesArtwork@1x.png", 512, 512);
        addIcon(icons, "ios", "iTunesArtwork@2x.png", 1024, 1024);
        addIcon(icons, "ios", "iTunesArtwork@3x.png", 1536, 1536);

        String imessenger = "imessenger/imessenger";
        // These are not square; each side is the points in the name times the scale, e.g. 27 x 20
        // at @3x gives 81 x 60.
        addIcon(icons, imessenger, "icon-messages-app-27x20@1x.png", 27, 20);
        addIcon(icons, imessenger, "icon-messages-app-27x20@2x.png", 54, 40);
        addIcon(icons, imessenger, "icon-messages-app-27x20@3x.png", 81, 60);
        addIcon(icons, imessenger, "icon-messages-app-iPadAir-67x50@2x.png", 134, 100);
        addIcon(icons, imessenger, "icon-messages-app-iPadAir-74x55@2x.png", 148, 110);
        addIcon(icons, imessenger, "icon-messages-app-iPhone-60x45@1x.png", 60, 45);
        addIcon(icons, imessenger, "icon-messages-app-iPhone-60x45@2x.png", 120, 90);
        addIcon(icons, imessenger, "icon-messages-app-iPhone-60x45@3x.png", 180, 135);
        addIcon(icons, imessenger, "icon-messages-app-store-1024x768.png", 1024, 768);
        addIcon(icons, imessenger, "icon-messages-transcript-32x24@1x.png", 32, 24);
        addIcon(icons, imessenger, "icon-messages-transcript-32x24@2x.png", 64, 48);
        addIcon(icons, imessenger, "icon-messages-transcript-32x24@3x.png", 96, 72);

        // Notification icons are square and named by their pixel size, e.g. 128 gives 128x128.png.
        for (int size : new int[]{8, 16, 36, 48, 72, 96, 128, 256})
        {
            addIcon(icons, "notification_icons/notification_icons", size + "x" + size + ".png", size, size);
        }

        String watch = "watchkit/AppIcon.appiconset";
        addIcon(icons, watch, "Icon-24@2x.png", 48, 48);
        addIcon(icons, watch, "Icon-27.5@2x.png", 55, 55);
        addIcon(icons, watch, "Icon-29@2x.png", 58, 58);
        addIcon(icons, watch, "Icon-29@3x.png", 87, 87);
        addIcon(icons, watch, "Icon-40@2x.png", 80, 80);
        addIcon(icons, watch, "Icon-44@2x.png", 88, 88);
        addIcon(icons, watch, "Icon-86@2x.png", 172, 172);
        addIcon(icons, watch, "Icon-98@2x.png", 196, 196);
        return icons;
    }

    private static void addIcon(ArrayList<DataModel> icons, String folder, String name, int width, int height)
    {
        DataModel icon = new DataModel();
        icon.setFolder(folder);
        icon.setName(name);
        icon.setWidth(width);
        icon.setHeight(height);
        icons.add(icon);
    }

    public void policyClick(View v)
    {
        Intent intent = new Intent(this, Privacy_Policy.class);
        // Only the view with id privacyPolicy sends "pp"; any other view that calls this method
        // sends "tc".
        intent.putExtra("type", v.getId() == R.id.privacyPolicy ? "pp" : "tc");
        startActivity(intent);
    }
}
