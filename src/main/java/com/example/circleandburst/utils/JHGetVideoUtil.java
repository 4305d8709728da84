/*
 * Reads the external video table of MediaStore and turns each row into a JHPickVideoInfo holding
 * the display name and file path. Results are ordered by modification time, newest first, and an
 * empty list comes back when the query has no cursor or no rows.
 */
package com.example.circleandburst.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.circleandburst.bean.JHPickVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class JHGetVideoUtil {
    public static List<JHPickVideoInfo> getAllVideo(Context context) {
        List<JHPickVideoInfo> videoInfoList = new ArrayList<>();
        // _ID is requested but only DATA, the file path, and DISPLAY_NAME are read below.
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
        };
        ContentResolver contentResolver = context.getContentResolver();
        // query may return null, in which case the empty list is returned.
        Cursor videoCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (videoCursor == null) {
            return videoInfoList;
        }
        // The cursor starts before the first row, so moveToNext visits every row; with no rows the
        // loop never runs.
        while (videoCursor.moveToNext()) {
            String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
            JHPickVideoInfo videoInfo = new JHPickVideoInfo();
            videoInfo.setName(name);
            videoInfo.setPath(path);
            videoInfoList.add(videoInfo);
        }
        // The cursor is closed once every row is copied into the list.
        videoCursor.close();
        return videoInfoList;
    }
}
