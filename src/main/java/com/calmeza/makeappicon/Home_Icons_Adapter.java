/*
 * Turns a list of HomeIconModel entries into rows, each showing the entry name, a thumbnail
 * decoded from that entry's AppIcon.png, and a check mark when the entry is flagged. A tap opens
 * IconPreview for the entry. A long press tells the hosting MainActivity which entry was chosen,
 * moves the check mark to that row and redraws. The constructor keeps the caller's list itself, so
 * flag changes land in the caller's models.
 */
package com.calmeza.makeappicon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class Home_Icons_Adapter extends BaseAdapter
{
    public Context context;
    public ArrayList<HomeIconModel> files;
    public LayoutInflater inflater = null;
    /**
     * Index of the row last checked by a long press, or -1 before any; for example, long pressing
     * row 2 and then row 5 unchecks row 2 and leaves 5 here.
     */
    public int prev_checked = -1;
    /**
     * Set by a long press; because onLongClick returns false, the platform still fires onClick on
     * release, and this flag makes that click be swallowed.
     */
    public boolean isLongClicked = false;


    public Home_Icons_Adapter(Activity activity, ArrayList<HomeIconModel> files)
    {
        this.files = files;
        context = activity;
        prev_checked = -1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model, so callers get back an index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // A new row and holder are inflated on every call, so each row's listeners are bound to
        // this position only.
        View rowView = inflater.inflate(R.layout.home_icon_item, null);
        holder.textView = rowView.findViewById(R.id.textview);
        holder.imageView = rowView.findViewById(R.id.imageview);
        holder.checkMark = rowView.findViewById(R.id.checkMark);
        holder.textView.setText(files.get(position).getFileName());
        Bitmap bitmap = null;
        // For an entry named Demo this gives the external storage root followed by
        // /.MakeAppIcon/Demo/AppIcon.png.
        File iconFile = new File(Environment.getExternalStorageDirectory() + "/.MakeAppIcon/" + files.get(position).getFileName() + "/AppIcon.png");
        try
        {
            // decodeFile returns null for a missing or unreadable file, and setImageBitmap(null)
            // then leaves the thumbnail blank.
            bitmap = BitmapFactory.decodeFile(iconFile.getPath().trim());
        }
        catch (Exception aex)
        {
        }

        holder.imageView.setImageBitmap(bitmap);
        if(files.get(position).getChecked())
            holder.checkMark.setVisibility(View.VISIBLE);
        else
            holder.checkMark.setVisibility(View.GONE);

        rowView.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A click that follows a long click only clears the long-click state
                        if(isLongClicked)
                            isLongClicked = false;
                        else
                        {
                            // The entry's file name is passed as the folder extra, so IconPreview
                            // receives a folder name.
                            Intent intent = new Intent(context,IconPreview.class);
                            intent.putExtra("folder",files.get(position).getFileName());
                            context.startActivity(intent);
                        }
                    }
                }
        );
        rowView.setOnLongClickListener(
                new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        // The cast requires the adapter to be built with a MainActivity; any other
                        // activity makes a long press throw ClassCastException.
                        isLongClicked = true;
                        ((MainActivity)context).bottomlayoutVisible(files.get(position).getFileName(),position);
                        // Clearing the previous flag first means long presses keep a single row
                        // checked at a time.
                        if(prev_checked != -1)
                            files.get(prev_checked).setChecked(false);
                        prev_checked = position;
                        files.get(position).setChecked(true);
                        // Redraws every row, since getView reads the checked flags afresh.
                        notifyDataSetChanged();

                        return false;
                    }
                }
        );

        return rowView;
    }

    public class Holder {

        public TextView textView;
        public ImageView imageView;
        public RelativeLayout checkMark;
    }
}
