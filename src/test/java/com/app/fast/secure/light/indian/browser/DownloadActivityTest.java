/*
 * Checks that DownloadActivity lists the files in a fixed downloads folder newest first by
 * modification time, leaves folders out, and rereads the folder on resume. setUp creates the
 * folder with three files and one subfolder at chosen timestamps, recording in made everything it
 * created so tearDown removes only that. shown lays the recycler out at a fixed size so its rows
 * exist and reads each row's file name.
 */
package com.app.fast.secure.light.indian.browser;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * The folder the activity lists; the test creates it at the same path.
     */
    static final File DIR = new File("/storage/emulated/0/Indian Browser Downloads");
    // What the test made, deleted in this order: files and folder first, then the folders above.
    final List<File> made = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Walks up from DIR while the path is missing, so only folders this test creates are
        // deleted later; they are added deepest first.
        for (File d = DIR; !d.exists(); d = d.getParentFile()) {
            made.add(d);
        }
        DIR.mkdirs();
        // Times in milliseconds make a.txt (3000000) newest, then b.txt (2000000), then c.txt
        // (1000000), unlike the creation order b, a, c.
        create("b.txt", 2000000);
        create("a.txt", 3000000);
        create("c.txt", 1000000);
        File folder = new File(DIR, "folder");
        folder.mkdir();
        // The subfolder gets the newest time of all, 4000000, so it would head the list if folders
        // were not skipped.
        folder.setLastModified(4000000);
        // Prepended like each file, so it is deleted before the folders above it; File.delete
        // fails on a folder that still has entries.
        made.add(0, folder);
    }

    @After
    public void tearDown() {
        for (File f : made) {
            f.delete();
        }
    }

    void create(String name, long time) throws Exception {
        File f = new File(DIR, name);
        f.createNewFile();
        f.setLastModified(time);
        made.add(0, f);
    }

    List<String> shown(DownloadActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler1);
        // Without a measure and layout pass the RecyclerView has no child rows; 1000 by 2000
        // pixels leaves room for every row here.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsFileNamesNewestFirstWithoutFolders() {
        DownloadActivity activity = Robolectric.setupActivity(DownloadActivity.class);
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), shown(activity));
    }

    @Test
    public void resumeShowsNewFilesAndKeepsListWhenFolderIsGone() throws Exception {
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        controller.pause();
        // 5000000 is newer than every earlier file, so new.txt must lead the list after resume.
        create("new.txt", 5000000);
        controller.resume();
        List<String> expected = Arrays.asList("new.txt", "a.txt", "b.txt", "c.txt");
        assertEquals(expected, shown(controller.get()));

        controller.pause();
        // Deletes every file and the folder itself; after resume the list still shows the names it
        // showed before instead of going empty.
        for (File f : made) {
            f.delete();
        }
        controller.resume();
        assertEquals(expected, shown(controller.get()));
    }

    @Test
    public void backClosesScreen() {
        DownloadActivity activity = Robolectric.setupActivity(DownloadActivity.class);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
