/*
 * Stand-in for Matisse's picker screen (com.zhihu.matisse, not served on Maven Central): lists the
 * device's media files of the asked types (newest first, from MediaStore) with thumbnails loaded
 * by the selection's ImageEngine, lets the user pick up to maxSelectable of them and returns
 * their paths.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";

    /** The engine of the selection being made; an engine can't travel in an Intent. */
    public static ImageEngine imageEngine;

    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final ArrayList<Integer> picked = new ArrayList<>();
    private boolean countable;
    private int maxSelectable;
    private int thumbnailSize;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        countable = intent.getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        int orientation = intent.getIntExtra(EXTRA_ORIENTATION, -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        thumbnailSize = (int) (96 * getResources().getDisplayMetrics().density
                * intent.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 0.5f));
        load(intent.getStringArrayListExtra(EXTRA_MIME_TYPES));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDone();
    }

    private void load(List<String> mimeTypes) {
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            return;
        }
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        Uri files = MediaStore.Files.getContentUri("external");
        Cursor cursor = getContentResolver().query(files,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME},
                selection.toString(), mimeTypes.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(files, cursor.getLong(0)));
                paths.add(cursor.getString(1));
                names.add(cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(int position) {
        Integer item = position;
        if (picked.contains(item)) {
            picked.remove(item);
        } else if (picked.size() >= maxSelectable) {
            Toast.makeText(this, "最多只能选择" + maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("确定(" + picked.size() + "/" + maxSelectable + ")");
        done.setEnabled(!picked.isEmpty());
    }

    private void finishWithResult() {
        ArrayList<String> resultPaths = new ArrayList<>();
        for (int position : picked) {
            resultPaths.add(paths.get(position));
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, resultPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(MatisseActivity.this);
                row.addView(new ImageView(MatisseActivity.this), new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                row.addView(new TextView(MatisseActivity.this));
            }
            ImageView thumbnail = (ImageView) row.getChildAt(0);
            if (imageEngine != null) {
                imageEngine.loadThumbnail(MatisseActivity.this, thumbnailSize, null, thumbnail, uris.get(position));
            }
            int order = picked.indexOf(position);
            String mark = order < 0 ? "○ " : countable ? "(" + (order + 1) + ") " : "✓ ";
            ((TextView) row.getChildAt(1)).setText(mark + names.get(position));
            return row;
        }
    }
}
