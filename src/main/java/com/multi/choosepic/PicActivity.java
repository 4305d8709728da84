/*
 * Folder-picker screen that reads option extras, clears the shared Bimp selection state, then
 * loads image folders on a background thread while a loading dialog shows. After loading, the grid
 * lists the folders. Tapping one copies that folder's images into ImageGridActivity's static
 * dataList and starts it for a result. When a non-cancelled result comes back, this screen
 * finishes, forwarding the data only for RESULT_OK on REQUESTIMG. It then disposes the album
 * helper and clears the adapter's image cache.
 */
package com.multi.choosepic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.multi.ChooseBaseActivity;
import com.multi.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 这个是用于进行图片浏览时的界面
 */
public class PicActivity extends ChooseBaseActivity {
    // 显示手机里的所有图片的列表控件
    GridView gridView;
    /**
     * Public static placeholder bitmap decoded from the loading-thumbnail drawable in initData,
     * which runs off the main thread.
     */
    public static Bitmap bimap;

    // 多图选择
    public final static String EXTRA_IMAGE_LIST = "imagelist";

    ImageBucketAdapter adapter;// 自定义的适配器

    AlbumHelper helper;
    List<ImageBucket> dataList;
    LoadingUtils loadingUtils;

    private final int REQUESTIMG = 100;
    public static String MutipleMode = "MutipleMode";// 单选还是多选，传boolean
    public static String MaxChooseCount = "MaxChooseCount";// 最多可选中图片数量，传int
    protected int color = -1;// 标题栏背景色，传int
    boolean isMutiple = false;
    int maxCount = 9;

    protected View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_bucket);
        loadingUtils = new LoadingUtils(this);
        loadingUtils.showLoadingDialog(getResources().getString(R.string.choose_nativie_media_loading));
        topBar = findViewById(R.id.topBar);
        // An extra of -1 (the default) leaves the top bar with its layout background.
        color = getIntent().getIntExtra("color", -1);
        if (color != -1)
            topBar.setBackgroundColor(color);

        isMutiple = getIntent().getBooleanExtra(MutipleMode, false);
        maxCount = getIntent().getIntExtra(MaxChooseCount, 9);
        // Counts of zero or less become 1, and a limit of 1 forces single choice whatever
        // MutipleMode says. For example, MaxChooseCount 0 gives maxCount 1 and isMutiple false.
        if (maxCount <= 0)
            maxCount = 1;
        if (maxCount == 1)
            isMutiple = false;
        // Resets the shared Bimp lists and max, and calls FileUtils.deleteDir, before any folder
        // is loaded.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // initData runs on a new cached thread pool. initView waits for onPostExecute because it
        // touches views and reads the dataList filled in the background.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                initData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                initView();
                loadingUtils.hideLoadingDialog();
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        dataList = helper.getImagesBucketList(true);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.thumbnail_loading);
    }

    /**
     * 初始化view视图
     */
    private void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(PicActivity.this, dataList);

        // An empty folder list still installs the adapter; it only adds a centred toast.
        if (dataList.size() == 0) {
            Toast toast = Toast.makeText(PicActivity.this, R.string.no_image, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("", "TestPicActivity========onItemClick===");
                Intent intent = new Intent(PicActivity.this, ImageGridActivity.class);
                intent.putExtra("color", color);
                intent.putExtra(MutipleMode, isMutiple);
                intent.putExtra(MaxChooseCount, maxCount);
                // The images travel through a static field on ImageGridActivity, not the Intent,
                // so the field must be set before startActivityForResult. The new list lets the
                // target change its own list without changing this folder's list.
                ImageGridActivity.dataList = new ArrayList<ImageItem>();
                ImageGridActivity.dataList.addAll(dataList.get(position).imageList);
                startActivityForResult(intent, REQUESTIMG);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-cancelled result closes this screen. Only RESULT_OK for REQUESTIMG sets a result
        // here, so other codes finish without one.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == REQUESTIMG && resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
            }
            finish();
            helper.dispose();
            adapter.cache.imageCache.clear();
        }
    }

    /**
     * Takes a View so it can act as a click handler. Cleanup errors, such as adapter still being
     * null while loading is in progress, are ignored, and helper.dispose is then skipped.
     */
    public void onCancel(View v) {
        Log.e("", "onCancel==============");
        finish();
        try {
            adapter.cache.imageCache.clear();
            helper.dispose();
        } catch (Exception e) {
        }
    }
}
