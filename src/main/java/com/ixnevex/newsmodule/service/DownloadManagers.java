package com.ixnevex.newsmodule.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelrelia.app.user.net.SSLSocketClient;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.drama.DramaVideoHelper;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.x;

public class DownloadManagers extends Service
{

	/**
	 * Cancel handle of the most recent xutils request; each downLoad call replaces it, and pause,
	 * resume, delete and the error paths all act on it.
	 */
	public Callback.Cancelable handler;
	/**
	 * Pending entries in order; index 0 is the active one, and the download callbacks read and
	 * remove only that index.
	 */
	ArrayList<DownLoad> mQueue = new ArrayList<DownLoad>();
	DownloadDB mDownloadDB;
	OnDownloadProcessListener mOnDownloadProcessListener;
	ConfiguRation mConfiguRation;
	/**
	 * 存储错误信息
	 */
	public String errInfo = "";
	/**
	 * 判断是否是在初始化 以便监听器调用
	 */
	public boolean isInit = false;
	/**
	 * Id of the entry last handed to downLoad; deleteIngDown compares against it to decide whether
	 * the running request must be cancelled.
	 */
	String currentDown = "";
	boolean isDownload = false;

	/**
	 * Start id of the first onStartCommand; while it is -1 a start command also kicks off the
	 * queue, and afterwards start commands only reload it.
	 */
	int mStartId = -1;
	Context mContext;
	private Binder serviceBinder = new DownLoadServiceBinder();

	public class DownLoadServiceBinder extends Binder
	{
		public DownloadManagers getService()
		{
			return DownloadManagers.this;
		}
	}

	/**
	 * 单个下载Pause Resum const监听接口
	 */
	OnPauseListner mOnPauseListner;

	public void setOnPauseListner(OnPauseListner listner)
	{
		mOnPauseListner = listner;
	}

	public interface OnPauseListner
	{
		void OnPause();

		void OnResum();
	}

	public void setOnDownloadProcessListener(OnDownloadProcessListener listener)
	{
		Log.i("test"," onProcess ?setOnDownloadProcessListener" );
		mOnDownloadProcessListener = listener;
	}

	/**
	 * For type "0" the url field holds an article id and the tag id holds a catalog id, both sent
	 * to the drama-info API; any other type is downloaded as is. An empty queue does nothing.
	 */
	public void toDownLoad()
	{Log.i("test"," onProcess ?toDownLoad" );
		// isInit stays true until the request starts, finishes, or the info lookup fails.
		isInit = true;
		try
		{
			if (mQueue.size() > 0)
			{
				if (mQueue.get(0).getTypes().equals("0"))
				{
					getViedeoInfo(mQueue.get(0).getUrl(), mQueue.get(0).getTagId());

				}
				else
				{

					downLoad(mQueue.get(0));
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}


	}

	/**
	 * @param article_id文章ID
	 * @param catalog_id栏目id
	 */
	private void getViedeoInfo(String article_id, String catalog_id)
	{
		Log.i("test"," onProcess ?getDramaVideoInfo" );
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
				isInit = false;
				errInfo = getResources().getString(R.string.access_resource_failed);
				// Cancelled as on a download error, so that resume starts the head again.
				if (handler != null)
				{
					handler.cancel();
				}
				mConfiguRation.shardBoolean("isPause", true);
				if (mOnPauseListner != null)
				{
					mOnPauseListner.OnPause();
				}
			}

			@Override
			public void Suceess(DramaVideoHelper result)
			{
				// A response for an entry that is no longer waiting at the head is ignored.
				if (mQueue.size() == 0 || !(mQueue.get(0).getTypes().equals("0") && article_id.equals(mQueue.get(0).getUrl())))
				{
					return;
				}
				// A null mUrls or a false state is handled like an empty address list: the head is
				// marked "-1", moved to "downloadcomplete" and skipped.
				if (result.mUrls != null && result.state)
				{

					Log.i("test", "result.mUrls.mp4Address.size():" + result.mUrls.mp4Address.size());

					if (result.mUrls.mp4Address.size() == 0 || mQueue.size() == 0)
					{
						// 没有视频路径 说明没有视频
						if (mQueue.size() > 0)
						{
							mQueue.get(0).setTagId("-1");//-1 不能下载
							mDownloadDB.deleteData(mQueue.get(0), "downloading");
							mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
							mQueue.remove(0);
						}
						if (mOnDownloadProcessListener != null)
						{
							// Sent as "-1" with 111 after the head has left the queue, the same
							// signal a finished download sends.
							mOnDownloadProcessListener.onProcess("-1", 111, 111,null);
						}

						toDownLoad();
					}
					else
					{

						// rate picks one entry of mp4Address by index, and the last address is
						// used when the list is too short. With three addresses, rate "1" gives
						// index 1 and rate "5" gives index 2.
						int rate = Integer.parseInt(mQueue.get(0).getRate());
						if (result.mUrls.mp4Address.size() >= rate + 1 && mQueue.size() > 0)
						{
							mQueue.get(0).setUrl(result.mUrls.mp4Address.get(rate).url);
							mQueue.get(0).setTypes("1");
							// Deleting and saving again rewrites the stored row with the resolved
							// address and type "1", so a reload after a restart downloads it
							// without a new lookup.
							mDownloadDB.deleteData(mQueue.get(0), "downloading");
							mDownloadDB.saveData(mQueue.get(0), "downloading");
							downLoad(mQueue.get(0));
						}
						else
						{
							mQueue.get(0).setUrl(result.mUrls.mp4Address.get(result.mUrls.mp4Address.size() - 1).url);
							mQueue.get(0).setTypes("1");
							mDownloadDB.deleteData(mQueue.get(0), "downloading");
							mDownloadDB.saveData(mQueue.get(0), "downloading");
							downLoad(mQueue.get(0));
						}


					}
				}
				else
				{
					// 没有视频路径 说明没有视频
					mQueue.get(0).setTagId("-1");//-1 不能下载
					mDownloadDB.deleteData(mQueue.get(0), "downloading");
					mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
					mQueue.remove(0);
					if (mOnDownloadProcessListener != null)
					{
						mOnDownloadProcessListener.onProcess("-1", 111, 111,null);
					}
					toDownLoad();
				}
			}
		}, DataInvokeUtil.ServerURL + interfaces, new DramaVideoHelper(), param);

	}

	/**
	 * Persists the item first, then starts it only if it became the sole entry; otherwise it waits
	 * behind the running head. checkIsDownLoad may already have started the existing queue.
	 */
	public void addQueue(DownLoad item)
	{
		checkIsDownLoad();
		Log.i("test"," onProcess ?addQueue" );
		if (mDownloadDB == null)
		{
			mDownloadDB = new DownloadDB(mContext);
		}
		mDownloadDB.saveData(item, "downloading");
		mQueue.add(item);
		if (mQueue.size() == 1)
		{
			toDownLoad();
		}
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller alter the download
	 * order directly.
	 */
	public ArrayList<DownLoad> getQueues()
	{
		return mQueue;
	}

	public void addQueues(ArrayList<DownLoad> datas)
	{
		Log.i("test"," onProcess ?addQueues" );
		checkIsDownLoad();
		isHaveDown = false;
		isHaveDown = mQueue.size() == 0 ? true : false;
		if (mDownloadDB == null)
		{
			mDownloadDB = new DownloadDB(mContext);
		}
		for (int i = 0; i < datas.size(); i++)
		{
			mDownloadDB.saveData(datas.get(i), "downloading");
		}
		mQueue.addAll(datas);
		if (mQueue.size() > 0)
		{
			if (isHaveDown)
				toDownLoad();
		}
	}
	boolean isHaveDown;


	/**
	 * 下载方法 pause
	 */

	public boolean onDownloadPause()
	{
		boolean flag = false;
		Log.i("test"," onProcess ?onDownloadPause" );
		if (handler != null)
		{
			if (!handler.isCancelled())
			{
				handler.cancel();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 下载方法 Resum
	 */
	public boolean onDownloadResum()
	{
		boolean flag = false;
		Log.i("test"," onProcess ?onDownloadResum" );
		if (handler != null)
		{
			if (handler.isCancelled())
			{
				toDownLoad();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * One-shot trigger: when TransferTools.isStart is set and entries are waiting, the queue
	 * starts, and the flag is cleared either way.
	 */
	public void checkIsDownLoad()
	{
		if (TransferTools.isStart && mQueue.size() > 0)
		{
			toDownLoad();
		}
		TransferTools.isStart = false;
	}

	/**
	 * The file name is the MD5 of url, names and id, and deleteIngDown rebuilds the same name to
	 * remove the partial file, so both must change together.
	 */
	private void downLoad(DownLoad item)
	{
		currentDown = item.getId();
		Log.i("test"," onProcess ?download downLoad exe" );
		org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(item.getUrl());
		params.setSslSocketFactory(SSLSocketClient.getSSLSocketFactory()); // 设置ssl
		params.setAutoRename(true);
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory" + "/" + "videocach" + "/" + MD5Encoder.encode(item.getUrl() + item.getNames()+ item.getId()) + ".mp4";
		params.setSaveFilePath(sdPath);
		params.setExecutor(new PriorityExecutor(2, true));
		params.setCancelFast(true);
		params.setSslSocketFactory(SSLSocketClient.getSSLSocketFactory()); // 设置ssl
		// All callbacks below act on mQueue.get(0), relying on the downloaded item still being the
		// head.
		handler = x.http().get(params, new Callback.ProgressCallback<File>()
		{

			@Override
			public void onSuccess(File file)
			{
				Log.i("test", "xutils:onSuccessfile is null?:" + file.length());
				if (mQueue.size() > 0)
				{
					// Tag "1" marks a finished file before the row moves to "downloadcomplete";
					// the next entry then starts.
					mQueue.get(0).setTagId("1");//下载完成
					mDownloadDB.deleteData(mQueue.get(0), "downloading");
					mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
					mQueue.remove(0);
					if (mOnDownloadProcessListener != null)
					{
						mOnDownloadProcessListener.onProcess("-1", 111, 111,null);
					}
					toDownLoad();
				}
				isDownload = false;
			}

			@Override
			public void onError(Throwable throwable, boolean b)
			{
				Log.i("test", "xutils:onError--onError?:" + throwable.toString());
				isDownload = false;
				// Unlike a finished download, an error keeps the head in the queue and stores the
				// paused state, so resuming retries the same entry.
				errInfo = getResources().getString(R.string.access_resource_failed);
				handler.cancel();
				mConfiguRation.shardBoolean("isPause", true);

				if (mOnPauseListner != null)
				{
					mOnPauseListner.OnPause();
				}

			}

			@Override
			public void onCancelled(CancelledException e)
			{
				isDownload = false;
				if (mOnPauseListner != null)
				{
					mOnPauseListner.OnPause();
				}
			}

			@Override
			public void onFinished()
			{
				isDownload = false;
				isInit = false;
			}

			@Override
			public void onWaiting()//等待
			{
			}

			@Override
			public void onStarted()
			{
				// Clears the error and "isPause", and sends "-2" with zero sizes to the progress
				// listener before any bytes arrive.
				isInit = false;
				Log.i("test"," onProcess ?download onStart" );
				errInfo = "";
				if (mOnPauseListner != null)
				{
					mOnPauseListner.OnResum();
				}
				mConfiguRation.shardBoolean("isPause", false);
				if (mOnDownloadProcessListener != null)
				{
					mOnDownloadProcessListener.onProcess("-2", 0, 0,null);
				}

			}

			@Override
			public void onLoading(long l, long l1, boolean b)
			{
				// Forwards total and current bytes for the head id. With no listener or an empty
				// queue the request is cancelled instead, which ends in onCancelled and a pause
				// notice.
				Log.i("test","onLoading ?l?="+l+"  l1?="+l1) ;
				isDownload = true;
				try
				{
					if (mOnDownloadProcessListener != null && mQueue.size() > 0)
					{
						mOnDownloadProcessListener.onProcess(mQueue.get(0).getId(), l, l1,null);
					}
					else
					{
						handler.cancel();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Cancels the request only when the removed entry is the one downloading. Deletes its ".tmp"
	 * file under the same MD5 name downLoad uses, drops the stored row, and removes the entry from
	 * the queue by equality. Nothing here starts the next entry.
	 */
	public void deleteIngDown(DownLoad position)
	{
		if (position.getId().equals(currentDown))
		{
			if (handler != null)
				handler.cancel();
		}

		Boolean isDele = FileUtil.delFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory" + "/" + "videocach" + "/" + MD5Encoder.encode(position.getUrl() + position.getNames() + position.getId()) + ".mp4.tmp");
		if (isDele)
		{
			Log.i("test", "onProcess:ing:position==>delete sucess" + position + "   mQueue  size: " + mQueue.size());
		}
		mDownloadDB.deleteData(position, "downloading");
		mQueue.remove(position);
	}

	private void checkQuenIsNull()
	{
		if (mQueue.size() < 1)
		{
			mQueue.addAll(mDownloadDB.getDownLoadData("downloading"));
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		mConfiguRation = new ConfiguRation(this);
		mContext = getApplicationContext();

		Log.i("test", "onProcess:onCreate");
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		Log.i("test", "onProcess:onCreate");
		return serviceBinder;
	}

	@Override
	public void onDestroy()
	{
		// Cancels the running request and stores the paused state; the catch also absorbs the case
		// where no request was ever made and handler is null.
		super.onDestroy();
		Log.i("test", "onProcess:onDestroy");
		try
		{
			handler.cancel();
			mConfiguRation.shardBoolean("isPause", true);
		}catch (Exception e){
			e.printStackTrace();
		}


	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.i("test", "onProcess:onStartCommand:flags?" + flags + " startId?" + startId);
		mDownloadDB = new DownloadDB(getApplicationContext());
		ArrayList<DownLoad> data = mDownloadDB.getDownLoadData("downloading");
		if (data != null)
		{
			mQueue.clear();
			mQueue.addAll(data);
		}

			if (mStartId == -1)
			{
				mStartId = startId;
				toDownLoad();
			}

		return super.onStartCommand(intent, flags, startId);
	}
}
