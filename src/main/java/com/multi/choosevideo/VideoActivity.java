/*
 * Lists the device's video albums in a grid and hands the chosen album's items to
 * VideoGridActivity. Intent extras set the top-bar color, multiple-selection mode and maximum
 * count. Shared selection state in Bimp is reset and the directory FileUtils manages is deleted.
 * Albums are loaded on a background thread behind a loading dialog, and the grid is built
 * afterwards on the UI thread. A result from the grid screen is forwarded to this activity's
 * caller, and the image cache and helper are released.
 */
package com.multi.choosevideo;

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
import android.widget.TextView;
import android.widget.Toast;

import com.multi.ChooseBaseActivity;
import com.multi.choosepic.Bimp;
import com.multi.choosepic.FileUtils;
import com.multi.choosepic.ImageBucket;
import com.multi.choosepic.R;
import com.multi.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class VideoActivity extends ChooseBaseActivity {

	List<ImageBucket> dataList;
	GridView gridView;
	VideoAlbumHelper helper;
	/**
	 * Static placeholder bitmap decoded in initData; being static, it outlives this activity
	 * instance.
	 */
	public static Bitmap bimap;

	public static final String EXTRA_IMAGE_LIST = "imagelist";

	public static String MutipleMode = "MutipleMode";
	public static String MaxChooseCount = "MaxChooseCount";
	VideoBucketAdapter adapter;
	private final int REQUESTIMG = 100;

	protected int color = -1;
	protected View topBar;

	boolean isMutiple = false;
	int maxCount = 9;

	LoadingUtils loadingUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		loadingUtils = new LoadingUtils(this);
		loadingUtils.showLoadingDialog(getResources().getString(
				R.string.choose_nativie_media_loading));
		TextView titleBar = (TextView) findViewById(R.id.titleBar);
		titleBar.setText(getResources().getString(R.string.shiping));
		topBar = findViewById(R.id.topBar);
		color = getIntent().getIntExtra("color", -1);
		if (color != -1) {
			topBar.setBackgroundColor(color);
		}
		isMutiple = getIntent().getBooleanExtra(MutipleMode, false);
		maxCount = getIntent().getIntExtra(MaxChooseCount, 9);
		// Clamps the count so that, for example, an extra of 0 or -3 becomes 1, which the next
		// check then forces into single-selection mode.
		if(maxCount<=0){
			maxCount = 1;
		}
		if(maxCount==1){
			//最大值为一时不能选为多选模式
			isMutiple = false;
		}
		// Clears static selection state left over from an earlier pick, so the new session starts
		// with nothing chosen.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		FileUtils.deleteDir();
		helper = VideoAlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// initData runs off the UI thread; initView, which reads dataList, runs only after it
		// completes, in onPostExecute.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {
				initData();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				initView();
				loadingUtils.hideLoadingDialog();
			}

		}.executeOnExecutor(Executors.newCachedThreadPool());

	}

	private void initData() {
		dataList = helper.getImagesBucketList(true);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.thumbnail_loading);
		
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new VideoBucketAdapter(this, dataList);
		// An empty album list still gets an adapter and grid, so the screen shows the toast over
		// an empty grid.
		if (dataList.size() == 0) {
			Toast toast = Toast.makeText(this, R.string.no_video,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("", "TestPicActivity========onItemClick===");
				Intent intent = new Intent(VideoActivity.this,
						VideoGridActivity.class);
				intent.putExtra("color", color);
				intent.putExtra(MutipleMode, isMutiple);
				intent.putExtra(MaxChooseCount, maxCount);

				// The album's items go to the next screen through a static list rather than intent
				// extras; a fresh list is created on each tap.
				VideoGridActivity.dataList = new ArrayList<>();
				VideoGridActivity.dataList
						.addAll(dataList.get(position).imageList);
				startActivityForResult(intent, REQUESTIMG);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-cancelled result closes this screen, but the data is forwarded to the caller
		// only for this request code with RESULT_OK.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == REQUESTIMG && resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
			}
			finish();
			adapter.cache.imageCache.clear();
			helper.dispose();
		}
	}

	public void onCancel(View view) {
		Log.e("", "onCancel==============");
		finish();
		// adapter is assigned only in initView, so cancelling before loading finishes would throw
		// here; the catch absorbs any such exception.
		try {
			adapter.cache.imageCache.clear();
			helper.dispose();
		} catch (Exception e) {
		}
	}
}
