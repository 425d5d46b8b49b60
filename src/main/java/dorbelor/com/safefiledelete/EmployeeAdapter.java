/*
 * Binds Employee rows to list items that show a name, a path and an icon, and filters them by
 * text. getFilter narrows the shown list, employeeArrayList, to rows whose name or path holds the
 * query in any case, searching orig, which is the list held when filtering first ran. getCount,
 * getItem and getView then read the narrowed list. getView picks the icon from substrings of the
 * name. Images are decoded small from the path, or failing that from the Basket copy; videos get a
 * frame from whichever of the two exists; other kinds get fixed drawables.
 */
package dorbelor.com.safefiledelete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows Employee rows with an icon chosen from the name. Both screens put a file name into name
 * and a full path into path.
 */
class EmployeeAdapter extends BaseAdapter implements Filterable {


    public Context context;
    public ArrayList<Employee> employeeArrayList;
    /**
     * Set on the first filter pass to the list shown at that time and kept after that, so a wider
     * query can bring back rows that an earlier query hid.
     */
    public ArrayList<Employee> orig;


    public EmployeeAdapter(Context context, ArrayList<Employee> employeeArrayList) {
        super();
        this.context = context;
        this.employeeArrayList = employeeArrayList;
    }

    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn=new FilterResults();
                final ArrayList<Employee> results=new ArrayList<>();
                if(orig==null)
                    orig=employeeArrayList;
                if(constraint!=null)
                {
                    if(orig !=null && orig.size()>0)
                    {
                        for (final Employee g :orig)
                        {
                            // Both sides are lowercased and the match can be anywhere. For
                            // example, the query "dcim" keeps a row whose path is
                            // /storage/emulated/0/DCIM/x.jpg even when the name lacks it. An empty
                            // query matches every row, which restores the full list.
                            if(g.getName().toLowerCase().contains(constraint.toString().toLowerCase())|| g.getPath().toLowerCase().contains(constraint.toString().toLowerCase()) )
                            {
                                results.add(g);
                            }
                        }
                    }
                    oReturn.values=results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Only the shown list is replaced; orig is left as it was, so the next pass still
                // searches every row.
                employeeArrayList=(ArrayList<Employee>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return employeeArrayList.size();
    }

    @Override
    public Employee getItem(int position) {
        return employeeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same row gets another id once filtering or a removal
        // shifts it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        EmployeeHolder holder = null;

        // A row is inflated only when there is no view to recycle. A recycled view carries its
        // EmployeeHolder in the tag, so the findViewById lookups run once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);

            holder = new EmployeeHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.path = (TextView) view.findViewById(R.id.score);
            holder.im=(ImageView)view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {

            holder = (EmployeeHolder) view.getTag();
        }

        // Every branch below sets the image, so a recycled view never keeps the icon of the row
        // that used it before.
        holder.name.setText(employeeArrayList.get(position).getName());
        holder.path.setText(String.valueOf(employeeArrayList.get(position).getPath()));
        String filename=employeeArrayList.get(position).getName();
        // contains is used rather than endsWith because FilesList names end in " (File)", and
        // "photo.jpg (File)" still matches. Branches are tried in order, so a folder named "a.zip
        // (Directory)" gets the zip icon, not the folder icon.
        if(filename.toLowerCase().contains(".png")||filename.toLowerCase().contains(".jpg")||filename.toLowerCase().contains(".jpeg")||filename.toLowerCase().contains(".peg")) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decodes at one eighth of the width and height: a 4000x3000 photo becomes a 500x375
            // bitmap, 1/64 of the pixels.
            options.inSampleSize =8;
            InputStream is = null;
            try {
                is = new FileInputStream(employeeArrayList.get(position).getPath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A missing file leaves is null, and decode then gives null, which sends this row to
            // the Basket fallback below.
            Bitmap bmp = decode(is, options);
            if(bmp==null){
                // Not at its original path any more, try the copy in the basket; the first stream
                // is already closed, so it is dropped first
                is = null;
                try {
                    is = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+employeeArrayList.get(position).getName());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                bmp = decode(is, options);

            }
            Drawable drawable = new BitmapDrawable(bmp);
            holder.im.setImageDrawable(drawable);
        }else if(filename.toLowerCase().contains(".mp3")||filename.toLowerCase().contains(".ogg")){
            Drawable mus=context.getResources().getDrawable(R.drawable.music);
            holder.im.setImageDrawable(mus);
        }else if(filename.toLowerCase().contains(".zip")||filename.toLowerCase().contains(".rar")){
            Drawable icon=context.getResources().getDrawable(R.drawable.ziplogo);
            holder.im.setImageDrawable(icon);
        }else if(filename.toLowerCase().contains(".mkv")||filename.toLowerCase().contains(".avi")||filename.toLowerCase().contains(".mp4")||
                filename.toLowerCase().contains(".flv")||filename.toLowerCase().contains(".mov")||filename.toLowerCase().contains(".mpg")||
                filename.toLowerCase().contains(".mpeg")||filename.toLowerCase().contains(".rm")||filename.toLowerCase().contains(".rmvb")||
                filename.toLowerCase().contains(".wmv")){
            // Uri.parse on a bare path keeps the text, so toString hands getVideoFrame the plain
            // path. The original location is preferred, and Basket/name is used only when nothing
            // exists at the path.
            Uri myUri = Uri.parse(employeeArrayList.get(position).getPath());
            Uri Ur=Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+employeeArrayList.get(position).getName());
            File file1= new File(employeeArrayList.get(position).getPath());
            File file2=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+employeeArrayList.get(position).getName());

            Bitmap vid;
            if(file1.exists())
                vid=getVideoFrame(context,myUri);
            else
                vid=getVideoFrame(context,Ur);
            holder.im.setImageBitmap(vid);
        }else if(filename.contains("(Directory)")) {
            Drawable icon=context.getResources().getDrawable(R.drawable.folder);
            holder.im.setImageDrawable(icon);
        } else{
            Drawable icon=context.getResources().getDrawable(R.drawable.file);
            holder.im.setImageDrawable(icon);
        }



        return view;
    }
    /**
     * Child views of one row, cached in the row view's tag.
     */
    public class EmployeeHolder {

        TextView name;
        TextView path;
        ImageView im;
    }
    /**
     * Decodes the stream, then closes it; a null stream gives null.
     */
    private static Bitmap decode(InputStream is, BitmapFactory.Options options) {
        Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
        if (is != null)
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return bmp;
    }
    /**
     * Takes one frame with getFrameAtTime at its default time, then releases the retriever. With no
     * file at the path there is no frame, and null is returned.
     */
    public static Bitmap getVideoFrame(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The finally block releases the retriever after the return value is computed, on success
        // and on failure alike.
        try {
            retriever.setDataSource(uri.toString());
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
