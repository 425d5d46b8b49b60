/*
 * Browses external storage and moves chosen files into the Basket folder at its root, recording
 * each file's old path so BasketList can restore it. onCreate lists the storage root. Tapping a
 * folder lists its contents; tapping a file asks first, then renames it into Basket under a free
 * name from basketFile and records the old path with insertpath. The folder being shown is kept in
 * the database as a single currentpos row that each tap replaces. The back button reads that row
 * to list the parent folder or, at the root, to open PrincipalScreen. All listeners share liste
 * and refill it in place.
 */
package dorbelor.com.safefiledelete;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.File;
import java.util.ArrayList;

public class FilesList extends Activity implements SearchView.OnQueryTextListener  {


    /**
     * Replaced by a new adapter on each folder change, and handlers read it through this field, so
     * they always reach the current one.
     */
    EmployeeAdapter directoryList;
    ListView lst;
    /**
     * Index of the last tapped row, read later by the delete dialog to pick the row to drop.
     */
    int pos;

    /**
     * Opens the same "opd.db" at version 3 as BasketList, so the paths recorded here are the ones
     * that screen lists.
     */
    public final OldPathData db = new OldPathData(this, "opd.db", null, 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fileslist);

        final Button back=(Button)findViewById(R.id.textView7);

        File dirBasket=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket");
        // Made before any move, because renaming into Basket fails when the folder is absent;
        // mkdirs does nothing if it is already there.
        dirBasket.mkdirs();


        boolean hasPermission = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (!hasPermission) {
            // The request is asynchronous, so the listing below runs at once and listFiles may
            // return null before access is granted; the list then stays empty.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }


        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        File [] files = root.listFiles();
        // Final so the listeners can clear and refill it. Each name gets a " (File)" or "
        // (Directory)" suffix, which EmployeeAdapter uses to pick the folder icon.
        final ArrayList<Employee> liste=new ArrayList();
        if (files != null)
        for (File file : files) {
            if (file.isFile()) {
                Employee emp=new Employee(file.getName()+" (File)",file.getPath());
                liste.add(emp);
            } else {
                // The basket folder itself is not listed
                if(!file.getName().equals("Basket")) {
                    Employee emp = new Employee(file.getName() + " (Directory)", file.getPath());
                    liste.add(emp);
                }
            }
        }


        lst=(ListView)findViewById(R.id.list);
        directoryList = new EmployeeAdapter(this, liste);
        lst.setAdapter(directoryList);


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
                directoryList.getFilter().filter(newText);

                return false;
            }
        });





        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                pos=position;
                final File selected =new File(directoryList.getItem(position).getPath());
                // deletepos followed by savecurrent keeps currentpos at a single row, here the
                // tapped path.
                db.deletepos();
                db.savecurrent(directoryList.getItem(position).getPath());
                if(selected.isDirectory()){
                    Log.d("hello","gggg");
                    // listFiles returns null for a folder that cannot be read, which is then shown
                    // empty.
                    File [] newFiles=selected.listFiles();
                    // Unlike the root listing and the back button, this listing does not leave out
                    // a folder named Basket.
                    liste.clear();
                    if (newFiles != null)
                    for (File file : newFiles) {
                        if (file.isFile()) {
                            Employee emp=new Employee(file.getName()+" (File)",file.getPath());
                            liste.add(emp);
                        } else {
                            Employee emp=new Employee(file.getName()+" (Directory)",file.getPath());
                            liste.add(emp);
                        }
                    }
                    // A fresh adapter shows liste in full and starts its filter anew, dropping any
                    // narrowed list the old adapter held.
                    directoryList=new EmployeeAdapter(FilesList.this, liste);
                    lst.setAdapter(directoryList);
                }
                else  {
                    // For a file, the row just written is replaced by its parent, so the stored
                    // position stays the folder on screen.
                    db.deletepos();
                    db.savecurrent(selected.getParentFile().getPath());
                    new AlertDialog.Builder(FilesList.this)
                            .setTitle(getString(R.string.deletefile))
                            .setMessage(getString(R.string.deletemess))
                            .setNegativeButton(getString(R.string.no), null)
                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {

                                    String path=selected.getPath();
                                    // The target can differ from the file's name. With a.txt and
                                    // 1_a.txt already in Basket, the target is Basket/2_a.txt, and
                                    // that name, not a.txt, is stored with the old path so
                                    // BasketList can find the file.
                                    File target=basketFile(selected.getName());
                                    String file=target.getName();


                                    try{
                                        // renameTo only works within one file system; after a
                                        // false result nothing is recorded and the row stays.
                                        boolean moved=selected.renameTo(target);
                                        if(moved){
                                            // Remember where the file came from so it can be restored
                                            db.insertpath(file,path);
                                            System.out.println("File is moved successful!");
                                        }else{
                                            System.out.println("File is failed to move!");
                                            return;
                                        }

                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }

                                    // pos is the tap that opened this dialog. The row leaves liste
                                    // only after renameTo returns true.
                                    Employee employee =directoryList.getItem(pos);
                                    liste.remove(employee);

                                    directoryList.notifyDataSetChanged();
                                    KeyboardUtil.hideKeyboard(FilesList.this);
                                }
                            })
                            .create().show();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // getpath gives the storage root when no row is stored; back at the root opens
                // PrincipalScreen.
                String path=db.getpath();
                final File selec=new File(path);
                // Example: with /storage/emulated/0/DCIM/Camera stored, DCIM is listed and becomes
                // the stored folder. A second press lists the root, where Basket is left out by
                // comparison with dirBasket.
                if(!(Environment.getExternalStorageDirectory().getAbsolutePath().equals(path))) {
                    final File selec2=selec.getParentFile();
                    final File [] newFiles=selec2.listFiles();

                    db.deletepos();
                    db.savecurrent(selec2.getPath());

                    liste.clear();
                    if (newFiles != null)
                    for (File file : newFiles) {
                        if (file.isFile()) {
                            Employee emp=new Employee(file.getName()+" (File)",file.getPath());
                            liste.add(emp);
                        } else if (!file.equals(dirBasket)) {
                            Employee emp=new Employee(file.getName()+" (Directory)",file.getPath());
                            liste.add(emp);
                        }
                    }
                    directoryList = new EmployeeAdapter(FilesList.this, liste);
                    lst.setAdapter(directoryList);
                    lst.deferNotifyDataSetChanged();

                }else {
                    Intent i = new Intent(FilesList.this, PrincipalScreen.class);
                    startActivity(i);
                }


            }
        });

    }

    /**
     * The place in Basket for a file of this name: the name itself, or else the first free
     * "1_name", "2_name"..., so that a file already in Basket is not replaced.
     */
    static File basketFile(String name) {
        File target=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+name);
        // Each pass checks the file system; a name is only known to be free at the time of its
        // check, before renameTo runs.
        for (int i=1; target.exists(); i++)
            target=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Basket/"+i+"_"+name);
        return target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    /**
     * Drives the ListView's own text filter: empty text clears it, other text sets it, and true
     * marks the change handled. The SearchView in onCreate is given a separate listener that
     * filters the adapter directly.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            lst.clearTextFilter();
        } else {
            lst.setFilterText(newText);
        }
        return true;
    }

}
