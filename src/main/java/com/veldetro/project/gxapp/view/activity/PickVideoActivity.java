package com.veldetro.project.gxapp.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldetro.project.guangxi_new_module.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.veldetro.project.gxapp.model.beans.VideoInfo;
import com.veldetro.project.gxapp.view.activity.personal.ChooseVideoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The videos on the device (the media store's), newest first; the one picked goes to the upload (ChooseVideoResult). */
public class PickVideoActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener {
    private final List<String> paths = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pick_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pick_video);
        List<String> names = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                paths.add(path);
                names.add(new File(path).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = (ListView) findViewById(R.id.videoList);
        list.setEmptyView(findViewById(R.id.videoEmpty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoInfo info = new VideoInfo();
        info.setPath(paths.get(position));
        Intent intent = new Intent(this, ChooseVideoResult.class);
        intent.putExtra(Intent.ACTION_ATTACH_DATA, info);
        startActivity(intent);
        finish();
    }
}
