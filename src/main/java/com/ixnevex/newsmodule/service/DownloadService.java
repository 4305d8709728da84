package com.ixnevex.newsmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.newsmodule.drama.DramaVideoHelper;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service
{

	private HttpHandler handler;
	DownloadDB mDownloadDB;
	ArrayList<DownLoad> mQueue = new ArrayList<DownLoad>();
	OnDownloadProcessListener mOnDownloadProcessListener;
	private Binder serviceBinder = new DownLoadServiceBinder();

	public class DownLoadServiceBinder extends Binder
	{
		public DownloadService getService()
		{
			return DownloadService.this;
		}
	}

	public void setOnDownloadProcessListener(OnDownloadProcessListener listener)
	{
		mOnDownloadProcessListener = listener;

	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return serviceBinder;
	}


	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	/**
	 * Only the first start command creates the database, loads stored "downloading" rows and
	 * starts the queue; later ones do nothing. addQueue and addQueues use mDownloadDB, so a start
	 * command must run before them.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (mDownloadDB == null)
		{
			mDownloadDB = new DownloadDB(getApplicationContext());
			ArrayList<DownLoad> data = mDownloadDB.getDownLoadData("downloading");
			if (data != null)
			{
				mQueue.addAll(data);
			}
			toDownLoad();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Type "0" heads are looked up by article id (url field) and catalog id (tag id); others are
	 * downloaded directly. An empty queue does nothing.
	 */
	public void toDownLoad()
	{
		if (mQueue.size() > 0)
		{
			if (mQueue.get(0).getTypes().equals("0"))
			{
				getViedeoInfo(mQueue.get(0).getUrl(), mQueue.get(0).getTagId());

			}
			else
			{
				dowloadQueue(mQueue.get(0));
			}
		}

	}

	/**
	 * @param article_id文章ID
	 * @param catalog_id栏目id
	 */
	private void getViedeoInfo(String article_id, String catalog_id)
	{
		String interfaces = "api/content/drama-info";
		RequestParams param = new RequestParamsX();
		param.put("article_id", article_id);
		param.put("catalog_id", catalog_id);
		HTTPClient helper = new HTTPClient();
		helper.getNetData(new LoadNetworkBack<DramaVideoHelper>()
		{
			@Override
			public void otherData(String result)
			{

			}

			@Override
			public void Failure(Object obj)
			{
				// A failed lookup is stored with tag "-2" and dropped, so the queue moves on
				// instead of stopping.
				mQueue.get(0).setTagId("-2");
				mDownloadDB.deleteData(mQueue.get(0), "downloading");
				mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
				mQueue.remove(0);
				toDownLoad();
			}

			@Override
			public void Suceess(DramaVideoHelper result)
			{
				// When mUrls is null, the head item is marked as not downloadable and the next
				// download starts.
				if (result.mUrls != null )
				{

					Log.i("test","result.mUrls.mp4Address.size():"+result.mUrls.mp4Address.size()) ;

					if (result.mUrls.mp4Address.size() == 0   )
					{
						// 没有视频路径 说明没有视频
						mQueue.get(0).setTagId("-1");//-1 不能下载
						mDownloadDB.deleteData(mQueue.get(0), "downloading");
						mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
						mQueue.remove(0);
						toDownLoad();
					}
					else
					{
						// rate indexes mp4Address, and if the list has no more than rate + 1
						// entries the last address is used. With three addresses, rate "1" gives
						// index 1 and rate "2" gives index 2, the last.
						int rate =  Integer.parseInt(mQueue.get(0).getRate());

						if(result.mUrls.mp4Address.size()>rate+1)
						{
							mQueue.get(0).setUrl(result.mUrls.mp4Address.get(rate).url);
							// The resolved address and type change only in memory; the
							// "downloading" row is not rewritten here.
							mQueue.get(0).setTypes("1");
							dowloadQueue(mQueue.get(0));
						}else
						{
							mQueue.get(0).setUrl(result.mUrls.mp4Address.get(result.mUrls.mp4Address.size() - 1).url);
							mQueue.get(0).setTypes("1");
							dowloadQueue(mQueue.get(0));
						}
					}
				}
				else
				{
					mQueue.get(0).setTagId("-1");
					mDownloadDB.deleteData(mQueue.get(0), "downloading");
					mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
					mQueue.remove(0);
					toDownLoad();
				}
			}
		}, DataInvokeUtil.ServerURL + interfaces, new DramaVideoHelper(), param);

	}

	/**
	 * Saves first, then starts only when the item is the sole entry, so a running download is not
	 * disturbed.
	 */
	public void addQueue(DownLoad item)
	{
		mDownloadDB.saveData(item, "downloading");
		mQueue.add(item);
		if (mQueue.size() == 1)
		{
			toDownLoad();
		}
	}
	/**
	 * wasEmpty is taken before adding, so only a batch added to an idle queue starts downloading.
	 */
	public void addQueues(ArrayList<DownLoad> datas){
		boolean wasEmpty = mQueue.isEmpty();
		for (int i =0;i<datas.size();i++){
			mDownloadDB.saveData(datas.get(i), "downloading");
		}
		mQueue.addAll(datas);
		if (wasEmpty && mQueue.size() > 0){
			toDownLoad();
		};
	}

	private void dowloadQueue(DownLoad item)
	{
		HttpUtils http = new HttpUtils();
		// The file name is the MD5 of the url alone; for a looked-up entry that is the resolved
		// address.
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory" + "/" + "videocach" + "/" + MD5Encoder.encode(item.getUrl()) + ".mp4";
		// The flags true and false turn on resuming a partial file and turn off renaming from the
		// response.
		handler = http.download(item.getUrl(), sdPath, true, false, new RequestCallBack<File>()
		{

			@Override
			public void onStart()
			{
				super.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{
				super.onLoading(total, current, isUploading);
				if (mOnDownloadProcessListener != null)
				{
					// Forwards total and current bytes for the head id; the listener gets no
					// completion call from this class.
					mOnDownloadProcessListener.onProcess(mQueue.get(0).getId(), total, current,null);
				}

			}

			@Override
			public void onSuccess(ResponseInfo<File> arg0)
			{
				mDownloadDB.deleteData(mQueue.get(0), "downloading");
				mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
				mQueue.remove(0);
				toDownLoad();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				// A failed download is recorded as finished with tag "-2" and removed, and the
				// next entry starts.
				mQueue.get(0).setTagId("-2");
				mDownloadDB.deleteData(mQueue.get(0), "downloading");
				mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
				mQueue.remove(0);
				toDownLoad();
			}
		});
	}


}
