package dorbelor.com.safefiledelete;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists what has been moved into the Basket folder, built from the oldpath table; each item can be
 * restored to its old path or deleted for good.
 */
public class BasketList extends Activity
{
    EmployeeAdapter directoryList;
    ArrayList<Employee> emplst;
    ListView lst;
    int pos;
    /**
     * Same database file and version as FilesList, so both screens read and write the same oldpath
     * and currentpos tables.
     */
    public final OldPathData db = new OldPathData(this, "opd.db", null, 3);
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketlist);

        // The list comes from the database, not from the Basket folder, so a file that was dropped
        // there by hand does not appear.
        emplst =db.getList();

        lst=(ListView)findViewById(R.id.list);
        directoryList = new EmployeeAdapter(this, this.emplst);
        lst.setAdapter(directoryList);




        Button back=(Button)findViewById(R.id.textView7);
        back.setOnClickListener(new View.OnClickListener()
        {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(BasketList.this, PrincipalScreen.class);
               startActivity(i);
           }
       });



        // The chosen row is read from the current adapter, so after a search filter the position
        // refers to the filtered list.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                pos=position;
                // Rows in this screen hold the bare file name as name and the old full path as
                // path, so the basket copy sits at Basket/name.
                final File selected = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+directoryList.getItem(position).getName());
                new AlertDialog.Builder(BasketList.this)
                        .setTitle(getString(R.string.getbacktitle))
                        .setMessage(getString(R.string.getbackmess))
                        .setNegativeButton(getString(R.string.gtb), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Move the file back to the path it was taken from
                                String s=db.getoldpath(selected.getName());
                                // The stored path comes from the first row with this file name;
                                // moves give each basket file a name of its own. A file now at
                                // the old path is not replaced, and if the move back fails the
                                // file and its row stay.
                                if (new File(s).exists() || !selected.renameTo(new File(s)))
                                    return;
                                // Both name and path are matched so that only this entry goes,
                                // even if another row has the same file name.
                                db.deletefromlist(directoryList.getItem(position).getName(),directoryList.getItem(position).getPath());

                                // The list is reloaded after the delete, so the removed row is
                                // already gone; the remove below only finds something if the item
                                // is still present.
                                emplst=db.getList();
                                Employee employee=directoryList.getItem(pos);
                                emplst.remove(employee);

                                // A fresh adapter is made because the old one may hold a filtered
                                // copy and its own orig list.
                                directoryList=new EmployeeAdapter(BasketList.this, emplst);
                                lst.setAdapter(directoryList);
                                directoryList.notifyDataSetChanged();

                                KeyboardUtil.hideKeyboard(BasketList.this);
                            }
                        }).setPositiveButton(getString(R.string.del), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The file is deleted before the database row, so a file that cannot be
                        // deleted keeps its row; a row whose file is already gone is removed.
                        if (!selected.delete() && selected.exists())
                            return;
                        db.deletefromlist(directoryList.getItem(position).getName(),directoryList.getItem(position).getPath());

                        emplst=db.getList();
                        Employee employee=directoryList.getItem(pos);

                        emplst.remove(employee);
                        directoryList=new EmployeeAdapter(BasketList.this, emplst);
                        lst.setAdapter(directoryList);

                        KeyboardUtil.hideKeyboard(BasketList.this);
                    }
                }).create().show();

            }
        });
        Button deleteall=(Button)findViewById(R.id.textView10);
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(BasketList.this)
                        .setTitle(getString(R.string.deleteall))
                        .setMessage(getString(R.string.dltall))
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Files are listed again at confirm time so anything added since the
                        // screen opened is removed as well. listFiles returns null when the folder
                        // is missing or unreadable, so the loop is skipped then.
                        final File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket");
                        final File [] files = root.listFiles();

                        if (files != null)
                        for (File file : files) {
                            file.delete();
                        }
                        // Only oldpath is cleared; currentpos keeps the browse position of
                        // FilesList.
                        db.deletealldata();
                        // With no adapter the list is empty, but search still filters the old
                        // adapter until the screen is rebuilt.
                        lst.setAdapter(null);
                        lst.deferNotifyDataSetChanged();
                    }
                }).create().show();

            }
        });



        SearchView sv=(SearchView)findViewById(R.id.search);
        sv.setIconifiedByDefault(false);
        sv.setSubmitButtonEnabled(true);
        sv.setQueryHint(getString(R.string.search));
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on a worker thread and swaps the adapter's list when done; the
                // return value of false leaves the default handling in place.
                directoryList.getFilter().filter(newText);

                return false;
            }
        });





    }
}
