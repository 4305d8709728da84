package com.multi.choosepic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.multi.ChooseBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one folder (handed in through dataList). In single mode a tap picks the picture;
 * in multiple mode taps mark up to MaxChooseCount pictures and the finish button picks them. The
 * pick goes back as the paths under PicActivity.EXTRA_IMAGE_LIST, and stays in Bimp.drr.
 */
public class ImageGridActivity extends ChooseBaseActivity {
    public static List<ImageItem> dataList;

    boolean isMutiple;
    int maxCount;
    final BitmapCache cache = new BitmapCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        int color = getIntent().getIntExtra("color", -1);
        if (color != -1) {
            findViewById(R.id.topBar).setBackgroundColor(color);
        }
        isMutiple = getIntent().getBooleanExtra(PicActivity.MutipleMode, false);
        maxCount = getIntent().getIntExtra(PicActivity.MaxChooseCount, 9);
        if (dataList == null) {
            dataList = new ArrayList<ImageItem>();
        }
        for (ImageItem item : dataList) {
            item.isSelected = false;
        }
        findViewById(R.id.bt).setVisibility(isMutiple ? View.VISIBLE : View.GONE);
        final GridView gridView = (GridView) findViewById(R.id.gridview);
        final GridAdapter adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = dataList.get(position);
                if (!isMutiple) {
                    item.isSelected = true;
                    finishWithPick();
                    return;
                }
                if (!item.isSelected && selectedCount() >= maxCount) {
                    Toast.makeText(ImageGridActivity.this, getString(R.string.choose_max, maxCount), Toast.LENGTH_SHORT).show();
                    return;
                }
                item.isSelected = !item.isSelected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private int selectedCount() {
        int count = 0;
        for (ImageItem item : dataList) {
            if (item.isSelected) {
                count++;
            }
        }
        return count;
    }

    /** The finish button (multiple mode). */
    public void onFinish(View v) {
        finishWithPick();
    }

    private void finishWithPick() {
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageItem item : dataList) {
            if (item.isSelected) {
                paths.add(item.imagePath);
            }
        }
        Bimp.drr.clear();
        Bimp.drr.addAll(paths);
        Bimp.max = paths.size();
        Intent data = new Intent();
        data.putStringArrayListExtra(PicActivity.EXTRA_IMAGE_LIST, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onCancel(View v) {
        finish();
    }

    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ImageGridActivity.this, R.layout.item_image_grid, null);
            }
            ImageItem item = dataList.get(position);
            showThumb((ImageView) convertView.findViewById(R.id.image), item.imagePath);
            convertView.findViewById(R.id.isselected).setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    protected void showThumb(ImageView image, String path) {
        cache.displayBmp(image, path);
    }
}
