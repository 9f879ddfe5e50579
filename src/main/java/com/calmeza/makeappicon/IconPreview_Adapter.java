/*
 * Adapts a list of icon File paths to a RecyclerView, inflating one preview_item view per row and
 * decoding the file at that position into its ImageView on each bind.
 */
package com.calmeza.makeappicon;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class IconPreview_Adapter extends RecyclerView.Adapter<IconPreview_Adapter.ViewHolder> {
    public ArrayList<File> files;
    public int previousPosition = 0;

    public IconPreview_Adapter(Activity c, ArrayList<File> list) {
        // Keeps the caller's list object itself, so items added to it later appear only once the
        // adapter is notified.
        files = list;

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // decodeFile returns null for a missing or undecodable file, which leaves the image empty;
        // decoding repeats on every bind.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath()));


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preview_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            imageView = v.findViewById(R.id.imageview);
        }
    }
}
