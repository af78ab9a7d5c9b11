/*
 * Shows the files in a fixed download folder as a one-column list, newest first. onCreate sets up
 * the window and the list, makes sure the folder exists and wires the back button. onResume
 * rescans the folder each time the screen comes back to the front, so files added in the meantime
 * appear. The scan fills fileList, and a new FileListAdapter then displays it.
 */
package com.app.fast.secure.light.indian.browser;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DownloadActivity extends BaseActivity {

    public ArrayList<String> fileList = new ArrayList();
    public RecyclerView recyclerView = null;
    public FileListAdapter adapter = null;
    public ImageView backButton;
    public String downloadPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_download);

        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler1);
        recyclerView.setHasFixedSize(true);

        // A grid with span 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(DownloadActivity.this, 1));

        downloadPath = "/storage/emulated/0/Indian Browser Downloads/";

        File f = new File(downloadPath);
        if (!f.exists()) {
            // mkdir creates only the last folder of the path, not any missing parents.
            f.mkdir();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        File destFile = new File(downloadPath);
        // listFiles returns null when the path is missing or is not a folder. Arrays.sort then
        // throws, the empty catch swallows it, and the list keeps its earlier adapter.
        final File[] listFile = destFile.listFiles();
        try {
            // Newest files first
            Arrays.sort(listFile, new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else {
                        // For times 200 and 100 the result is -1, so the 200 file comes first;
                        // equal times give 0.
                        return ((File) o1).lastModified() < ((File) o2).lastModified() ? 1 : 0;
                    }
                }
            });

            // The list is cleared first so each resume rebuilds it instead of appending. Folders
            // are skipped, and each file is stored as its full path string.
            fileList.clear();
            for (File file : listFile) {
                if (!file.isDirectory()) {
                    fileList.add(String.valueOf(file));
                }
            }

            adapter = new FileListAdapter(DownloadActivity.this, fileList);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {

        }
    }
}
