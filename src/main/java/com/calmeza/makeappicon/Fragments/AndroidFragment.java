package com.calmeza.makeappicon.Fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeza.makeappicon.R;

/**
 * Shows the Android launcher icon of the set named by the "folderName" argument, and its name.
 * IosFragment and WatchFragment show their platform's icon the same way.
 */
public class AndroidFragment extends Fragment
{
    // The icon's path inside the set's folder.
    public String iconPath = "/Android/mipmap-xxxhdpi/ic_launcher.png";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.device_fragment, container, false);
        String folderName = getArguments().getString("folderName");
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/.MakeAppIcon/" + folderName + iconPath));
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(folderName);
        return view;
    }
}
