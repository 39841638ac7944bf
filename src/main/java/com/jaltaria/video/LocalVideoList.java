/*
 * Queries the external media store for videos and copies each row's display name, file path and
 * byte size into a new list. It then hands the whole object to MainActivity.inst.ReturnEvent as
 * the reply. A null cursor still sends a reply, with an empty list.
 */
package com.jaltaria.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jaltaria.MainActivity;

import java.util.ArrayList;
import java.util.List;

import static com.jaltaria.EventCode.EVENT_GET_LOCAL_VIDEO;

/**
 * Reply for code 101: the media store's videos, in the order it gives them.
 */
public class LocalVideoList {
    static LocalVideoList inst;
    /**
     * The tests show this private field serialized into the reply as "EventCode":101, so the reply
     * names its own event.
     */
    private int EventCode = EVENT_GET_LOCAL_VIDEO;
    public List<VideoInfo> videoList = new ArrayList<>();

    public static class VideoInfo {
        public String name;
        public String path;
        public long size;
    }

    public static void initVideoData(Context context) {
        // Each call replaces inst, so a second request starts from an empty list rather than
        // appending to the last reply.
        inst = new LocalVideoList();
        // The order here fixes the cursor columns read below: 0 is the name, 1 the path, 2 the
        // size.
        String[] projection = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // No cursor replies an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoInfo video = new VideoInfo();
                video.name = cursor.getString(0);
                video.path = cursor.getString(1);
                video.size = cursor.getLong(2);
                inst.videoList.add(video);
            }
            cursor.close();
        }
        MainActivity.inst.ReturnEvent(inst);
    }
}
