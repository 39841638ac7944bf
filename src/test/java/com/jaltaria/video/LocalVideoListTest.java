/*
 * Checks the code-101 reply against the media store stub, which points at a temporary folder. The
 * first request runs while the folder is empty, and the second after two video files of 3 and 5
 * bytes are written.
 */
package com.jaltaria.video;

import static com.jaltaria.MainActivityTest.assertReplies;
import static com.jaltaria.MainActivityTest.start;

import com.jaltaria.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void repliesTheMediaStoreVideos() throws Exception {
        // The provider is created under the "media" authority that MediaStore URIs use, and its
        // folder is set before any query reaches it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get().folder = folder.getRoot();
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":101}");
        // The files are written after the first request, so that request replies with an empty
        // list. The stub lists the folder on every query, so the second reply includes the files,
        // in name order, with sizes from the file lengths.
        File a = folder.newFile("a.mp4");
        Files.write(a.toPath(), new byte[3]);
        File b = folder.newFile("b.mkv");
        Files.write(b.toPath(), new byte[5]);
        activity.ExecuteEvent("{\"EventCode\":101}");
        assertReplies("{\"EventCode\":101,\"videoList\":[]}",
                "{\"EventCode\":101,\"videoList\":[{\"name\":\"a.mp4\",\"path\":\"" + a + "\",\"size\":3},"
                        + "{\"name\":\"b.mkv\",\"path\":\"" + b + "\",\"size\":5}]}");
    }
}
