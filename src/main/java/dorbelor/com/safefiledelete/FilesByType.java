/*
 * Lists files from external storage by category and lets the user move a chosen one into a Basket
 * folder, recording where it came from. onCreate shows images first, then wires six category
 * buttons. Each button rescans the whole storage tree through getListFiles, sorts the matches
 * largest first, wraps them as Employee rows and puts a new EmployeeAdapter into the single
 * ListView. Each rebuild also sets an item listener whose confirmation dialog moves the tapped
 * file with renameTo. On success the listener writes the file's Basket name and old path to db and
 * drops the row. The fields pos, lst and directoryList are shared by every handler, so the dialog
 * and the search box act on whichever category was shown last.
 */
package dorbelor.com.safefiledelete;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds one list view and its current adapter; a category switch replaces the adapter instead of
 * editing its rows.
 */
public class FilesByType extends AppCompatActivity {
    /**
     * Row index of the most recent tap. onItemClick sets it and the dialog's Yes handler reads it
     * later to find the row to drop, so a later tap replaces it before that read.
     */
    int pos;
    /**
     * Looked up again in every category handler, but it is always the same view with id list.
     */
    ListView lst;
    /**
     * Replaced by a new adapter on each category switch. The item listeners and the search filter
     * read this field when they run, not when they were created, so they always reach the newest
     * adapter.
     */
    EmployeeAdapter directoryList;
    /**
     * Opened with this activity as its context while fields are being initialised. Every move made
     * in this screen writes its name and path through it.
     */
    public final OldPathData db = new OldPathData(this, "opd.db", null, 3);
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filestypelist);
        // The back control is a Button found under id textView7. It starts PrincipalScreen with a
        // new Intent and does not finish this activity, so this screen stays underneath.
        Button back = (Button) findViewById(R.id.textView7);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FilesByType.this, PrincipalScreen.class);
                startActivity(i);
            }
        });

        // Becomes true only when read access to external storage is already granted at the moment
        // onCreate runs.
        boolean grantedAll;
        if (ContextCompat.checkSelfPermission (this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            grantedAll = true;
        } else {
            grantedAll = false;
        }
        if (!grantedAll) {
            // The request is asynchronous and uses request code 1. The scan below runs straight
            // away, so on a first launch without the permission it finds nothing until a category
            // button is pressed after the grant.
            ActivityCompat.requestPermissions (
                    this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE  }, 1);
        }
        // LIST FILES
        final File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Makes sure the Basket folder exists before any file is moved into it, as FilesList does.
        new File(root, "Basket").mkdirs();
        // The screen opens on the image category, which matches the blue highlight given to the
        // image button a few lines down.
        List<File> files = getListFiles(root, "image");

        final Button im = (Button) findViewById(R.id.button8);
        final Button vid = (Button) findViewById(R.id.button7);
        final Button aud = (Button) findViewById(R.id.button6);
        final Button zi = (Button) findViewById(R.id.button9);
        final Button doc = (Button) findViewById(R.id.button4);
        final Button oth = (Button) findViewById(R.id.button5);

        im.setBackgroundColor(getResources().getColor(R.color.blue));

        // Rows for the opening image list. Only the initial item listener near the end of onCreate
        // removes rows from this list; each category handler builds and edits its own.
        final ArrayList<Employee> liste = new ArrayList<>();

        // Orders files largest first by byte length: sizes 5000, 300 and 5000 end up as 5000,
        // 5000, 300, and equal sizes compare as 0.
        Collections.sort (files, new Comparator<File> () {
            public int compare(File d1, File d2) {
                return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
            }
        });
        for (File file : files) {
            // isFile is checked again here, so an entry that is no longer a regular file by the
            // time the rows are built gets no row.
            if (file.isFile()) {
                String name;
                // Names under 14 characters show whole. Longer ones keep the first 10 characters,
                // three dots and the last 3, so holiday_photo_2020.jpg (22 characters) becomes
                // holiday_ph...jpg.
                if (file.getName().length() < 14)
                    name = file.getName();
                else
                    name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                // The size uses integer division, so 1536 bytes shows "1 KB" and any file under
                // 1024 bytes shows "0 KB". The full path goes in as the second argument, and the
                // click handlers read it back with getPath to rebuild the File.
                Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                liste.add(emp);
            }
        }
        lst = (ListView) findViewById(R.id.list);
        directoryList = new EmployeeAdapter(this, liste);
        lst.setAdapter(directoryList);

        // Image button: highlights itself blue, resets the other five to white or the grey
        // gradient, then rescans storage and rebuilds the list from scratch. Files moved earlier
        // drop out and newly added ones appear.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setBackgroundColor(getResources().getColor(R.color.blue));
                vid.setBackgroundResource(R.drawable.greygrad);
                aud.setBackgroundColor(getResources().getColor(R.color.white));
                zi.setBackgroundResource(R.drawable.greygrad);
                doc.setBackgroundColor(getResources().getColor(R.color.white));
                oth.setBackgroundResource(R.drawable.greygrad);

                // The full recursive walk from the storage root runs inside the click handler, so
                // the list changes only after the scan has finished.
                List<File> files = getListFiles(root, "image");

                // A fresh local list that the item listener set below captures; the liste built
                // earlier in onCreate is left as it was.
                final ArrayList<Employee> liste = new ArrayList<>();
                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                // The new adapter starts with no filter applied, even if text is still in the
                // search box from an earlier category.
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                // Setting a listener replaces the previous one on the same ListView, so taps now
                // resolve against this category's adapter and this handler's liste.
                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Stored in the field because the Yes handler runs later and looks the row
                        // up again by index.
                        pos = position;
                        // The File is rebuilt from the full path stored in the row, not from its
                        // shortened display name.
                        final File selected = new File(directoryList.getItem(position).getPath());
                        // Nothing moves until Yes is pressed; No passes a null listener, so it
                        // only closes the dialog.
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // selected still names the old location after the move,
                                        // and that full path is what goes into db.
                                        String path = selected.getPath();
                                        // The recorded name comes from target, not from selected,
                                        // because the two may differ.
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            // Moves the file into the Basket folder at the storage
                                            // root under its own name, or a free one if that is
                                            // taken. The folder is made when the screen opens,
                                            // and renameTo only works when source and target are
                                            // on the same filesystem. renameTo reports failure
                                            // through its return value rather than an exception.
                                            if (selected.renameTo(target)) {
                                                // The name in Basket and the original full path are
                                                // recorded only once the move is made.
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                // Outcomes go to standard output only. The user sees
                                                // no message either way, and on a false result the
                                                // row stays in the list.
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The row is removed from the list once the move has
                                        // succeeded. It is taken out by object, not index, so
                                        // remove matches the adapter's own instance.
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();

                    }
                });
            }
        });
        // Video button: same rebuild as the image handler, scanning for video extensions instead.
        vid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unselected buttons take two looks: the image, audio and document buttons go
                // white, while video, archive and other get the grey gradient.
                im.setBackgroundColor(getResources().getColor(R.color.white));
                vid.setBackgroundColor(getResources().getColor(R.color.blue));
                aud.setBackgroundColor(getResources().getColor(R.color.white));
                zi.setBackgroundResource(R.drawable.greygrad);
                doc.setBackgroundColor(getResources().getColor(R.color.white));
                oth.setBackgroundResource(R.drawable.greygrad);

                List<File> files = getListFiles(root, "video");

                final ArrayList<Employee> liste = new ArrayList<>();
                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                // This listener captures the video handler's own liste, so a confirmed move
                // removes a row from the video rows only.
                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                        final File selected = new File(directoryList.getItem(position).getPath());
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        String path = selected.getPath();
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            // A false result from renameTo, for example when
                                            // Basket is on another filesystem or the file is
                                            // already gone, returns before db or the list is
                                            // touched.
                                            if (selected.renameTo(target)) {
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // pos is read from the field here rather than captured
                                        // from position, so it holds whichever row was tapped last
                                        // at the moment Yes is pressed.
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();
                    }
                });
            }
        });
        // Audio button: rebuilds the list from files whose lowercased names contain .mp3, .wma,
        // .flac or .asf.
        aud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setBackgroundColor(getResources().getColor(R.color.white));
                vid.setBackgroundResource(R.drawable.greygrad);
                aud.setBackgroundColor(getResources().getColor(R.color.blue));
                zi.setBackgroundResource(R.drawable.greygrad);
                doc.setBackgroundColor(getResources().getColor(R.color.white));
                oth.setBackgroundResource(R.drawable.greygrad);

                List<File> files = getListFiles(root, "audio");

                // Local to this handler; the listener below removes confirmed audio rows from it.
                final ArrayList<Employee> liste = new ArrayList<>();

                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                        final File selected = new File(directoryList.getItem(position).getPath());
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        String path = selected.getPath();
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            // db is written only after a true result, so every
                                            // recorded pair describes a file that really reached
                                            // Basket.
                                            if (selected.renameTo(target)) {
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The object removed is the adapter's item at pos, and
                                        // remove(Object) drops the first element equal to it from
                                        // liste.
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();
                    }
                });
            }
        });
        // Archive button: lists names containing .zip or .rar anywhere, so a name such as
        // backup.zip.part counts as well.
        zi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setBackgroundColor(getResources().getColor(R.color.white));
                vid.setBackgroundResource(R.drawable.greygrad);
                aud.setBackgroundColor(getResources().getColor(R.color.white));
                zi.setBackgroundColor(getResources().getColor(R.color.blue));
                doc.setBackgroundColor(getResources().getColor(R.color.white));
                oth.setBackgroundResource(R.drawable.greygrad);

                List<File> files = getListFiles(root, "zip");

                final ArrayList<Employee> liste = new ArrayList<>();

                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                        final File selected = new File(directoryList.getItem(position).getPath());
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        String path = selected.getPath();
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            // Same move as in the other categories: the rename
                                            // comes first, then the db record, then the row is
                                            // dropped.
                                            if (selected.renameTo(target)) {
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();
                    }
                });
            }
        });
        // Document button: .pdf and .doc are substring tests, so report.docx and notes.docm are
        // listed here too.
        doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setBackgroundColor(getResources().getColor(R.color.white));
                vid.setBackgroundResource(R.drawable.greygrad);
                aud.setBackgroundColor(getResources().getColor(R.color.white));
                zi.setBackgroundResource(R.drawable.greygrad);
                doc.setBackgroundColor(getResources().getColor(R.color.blue));
                oth.setBackgroundResource(R.drawable.greygrad);

                List<File> files = getListFiles(root, "doc");

                final ArrayList<Employee> liste = new ArrayList<>();

                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                        final File selected = new File(directoryList.getItem(position).getPath());
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        String path = selected.getPath();
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            // A thrown exception prints its stack trace and
                                            // carries on to the lines below, unlike a false
                                            // result, which returns early.
                                            if (selected.renameTo(target)) {
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();
                    }
                });
            }
        });
        // Other button: lists every file that matches none of the extensions of the five
        // categories above, including files with no extension at all.
        oth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.setBackgroundColor(getResources().getColor(R.color.white));
                vid.setBackgroundResource(R.drawable.greygrad);
                aud.setBackgroundColor(getResources().getColor(R.color.white));
                zi.setBackgroundResource(R.drawable.greygrad);
                doc.setBackgroundColor(getResources().getColor(R.color.white));
                oth.setBackgroundColor(getResources().getColor(R.color.blue));

                // Any type string other than the five named ones reaches the final branch of
                // getListFiles; "other" is the one passed here.
                List<File> files = getListFiles(root, "other");

                final ArrayList<Employee> liste = new ArrayList<>();

                Collections.sort (files, new Comparator<File> () {
                    public int compare(File d1, File d2) {
                        return d1.length() > d2.length() ? -1 : d1.length() == d2.length() ? 0 : 1;
                    }
                });
                for (File file : files) {
                    if (file.isFile()) {
                        String name;
                        if (file.getName().length() < 14)
                            name = file.getName();
                        else
                            name = file.getName().substring(0, 10) + "..." + file.getName().substring(file.getName().length() - 3);
                        Employee emp = new Employee(name + " (" + String.valueOf(file.length() / 1024) + " KB)", file.getPath());
                        liste.add(emp);
                    }
                }
                lst = (ListView) findViewById(R.id.list);
                directoryList = new EmployeeAdapter(FilesByType.this, liste);
                lst.setAdapter(directoryList);

                lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                        final File selected = new File(directoryList.getItem(position).getPath());
                        new AlertDialog.Builder(FilesByType.this)
                                .setTitle(getString(R.string.title))
                                .setMessage(getString(R.string.mess))
                                .setNegativeButton(getString(R.string.no), null)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        String path = selected.getPath();
                                        File target = FilesList.basketFile(selected.getName());
                                        String file = target.getName();
                                        try {
                                            if (selected.renameTo(target)) {
                                                db.insertpath(file, path);
                                                System.out.println("File is moved successful!");
                                            } else {
                                                System.out.println("File is failed to move!");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Employee a = directoryList.getItem(pos);
                                        liste.remove(a);
                                        directoryList.notifyDataSetChanged();
                                    }
                                }).create().show();
                    }
                });
            }
        });

        // Listener for the opening image list, replaced the first time any category button is
        // pressed. It removes confirmed rows from the liste built in onCreate.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                pos = position;
                final File selected = new File(directoryList.getItem(position).getPath());
                new AlertDialog.Builder(FilesByType.this)
                        .setTitle(getString(R.string.title))
                        .setMessage(getString(R.string.mess))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                String path = selected.getPath();
                                File target = FilesList.basketFile(selected.getName());
                                String file = target.getName();
                                try {
                                    if (selected.renameTo(target)) {
                                        db.insertpath(file, path);
                                        System.out.println("File is moved successful!");
                                    } else {
                                        System.out.println("File is failed to move!");
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Employee a = directoryList.getItem(pos);
                                liste.remove(a);
                                directoryList.notifyDataSetChanged();
                            }
                        }).create().show();
            }
        });

        // The search box stays expanded, shows a submit button and takes its hint from the search
        // string resource.
        SearchView sv = (SearchView) findViewById(R.id.search);

        sv.setIconifiedByDefault (false);
        sv.setSubmitButtonEnabled(true);
        sv.setQueryHint(getString(R.string.search));
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                directoryList.getFilter().filter(s);
                return false;
            }
        });
    }
    /**
     * Walks parentDir depth first and returns the files whose names fit type; directories
     * themselves never appear in the result, only their contents. Any entry named Basket, file or
     * directory, at any depth, is skipped, so files already moved are not offered again. Type
     * strings other than image, video, audio, zip and doc fall to the last branch and behave as
     * other.
     */
    List<File> getListFiles(File parentDir, String type) {
        ArrayList<File> inFiles = new ArrayList<File> ();
        // listFiles returns null when the path is not a readable directory, which the check below
        // turns into an empty list for that branch.
        File[] files = parentDir.listFiles();
        // unreadable directory (or storage permission not granted yet)
        if (files == null) {
            return inFiles;
        }
        for (File file : files) {
            // A directory named Basket fails this test and then also fails the next one, so it is
            // neither entered nor listed.
            if (file.isDirectory() && !file.getName().equals("Basket")) {
                inFiles.addAll(getListFiles(file, type));
            } else
            if(!file.getName().equals("Basket")) {
                // Each test lowercases the name, so IMG_01.JPG matches .jpg, and contains looks
                // anywhere in the name, so scan.png.bak still counts as an image.
                String filename = file.getName();
                if (type.equals("image")) {
                    if (filename.toLowerCase().contains(".png") || filename.toLowerCase().contains(".jpg") || filename.toLowerCase().contains(".jpeg") || filename.toLowerCase().contains(".gif")) {
                        inFiles.add(file);
                    }
                } else if (type.equals("video")) {
                    // The .rm test already matches any .rmvb name; both kinds land in video either
                    // way, and each file is added once.
                    if (filename.toLowerCase().contains(".mkv") || filename.toLowerCase().contains(".avi") || filename.toLowerCase().contains(".mp4") || filename.toLowerCase().contains(".flv") || filename.toLowerCase().contains(".mov") || filename.toLowerCase().contains(".mpg") || filename.toLowerCase().contains(".mpeg") || filename.toLowerCase().contains(".rm") || filename.toLowerCase().contains(".rmvb") || filename.toLowerCase().contains(".wmv")) {
                        inFiles.add(file);
                    }
                } else if (type.equals("audio")) {
                    if (filename.toLowerCase().contains(".mp3") || filename.toLowerCase().contains(".wma") || filename.toLowerCase().contains(".flac") || filename.toLowerCase().contains(".asf")) {
                        inFiles.add(file);
                    }
                } else if (type.equals("zip")) {
                    // Only .zip and .rar count as archives; other archive types fall to the other
                    // category.
                    if (filename.toLowerCase().contains(".zip") || filename.toLowerCase().contains(".rar")) {
                        inFiles.add(file);
                    }
                } else if (type.equals("doc")) {
                    if (filename.toLowerCase().contains(".pdf") || filename.toLowerCase().contains(".doc")) {
                        inFiles.add(file);
                    }
                } else{
                    // Negates the union of every extension list above, so a name lands here only
                    // if it would show in no other category, for example notes.txt or a file named
                    // README.
                    if(!(filename.toLowerCase().contains(".png") || filename.toLowerCase().contains(".jpg") || filename.toLowerCase().contains(".jpeg") || filename.toLowerCase().contains(".gif") || filename.toLowerCase().contains(".mkv") || filename.toLowerCase().contains(".avi") || filename.toLowerCase().contains(".mp4") || filename.toLowerCase().contains(".flv") || filename.toLowerCase().contains(".mov") || filename.toLowerCase().contains(".mpg") || filename.toLowerCase().contains(".mpeg") || filename.toLowerCase().contains(".rm") || filename.toLowerCase().contains(".rmvb") || filename.toLowerCase().contains(".wmv") || filename.toLowerCase().contains(".mp3") || filename.toLowerCase().contains(".wma") || filename.toLowerCase().contains(".flac") || filename.toLowerCase().contains(".asf") || filename.toLowerCase().contains(".zip") || filename.toLowerCase().contains(".rar") ||  filename.toLowerCase().contains(".pdf") || filename.toLowerCase().contains(".doc"))){
                        inFiles.add(file);
                    }
                }

            }
        }
        // Results from subfolders are appended in the order listFiles returns them, which the
        // platform does not fix; the callers sort by size afterwards.
        return inFiles;
    }
}
