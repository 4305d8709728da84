/*
 * Shows the user's points screen: on open it asks the server whether today's check-in is done,
 * posts a check-in if it is not, and loads the points total and task list. getSignStatus leads
 * either to sign or straight to requestdata. sign calls requestdata on each reply unless the
 * screen has finished. onResume also calls requestdata, so on first open the list can load more
 * than once. requestdata fills the shared bannerData list, hands it to the adapter and sets up the
 * mall link, and row taps read bannerData by position.
 */
package com.ixnevex.appfactory.activity.integral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.adaptor.IntehrallistAdapter;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签到系统
 */
public class MyIntegralActivty extends BaseBackActivity implements
		AdapterView.OnItemClickListener
{

	/**
	 * Set to true once today's check-in is confirmed, either by the status query or by a
	 * successful check-in.
	 */
	boolean isSign = false;
	/**
	 * Passed to setResult as the result code, together with an isSign extra, after a successful
	 * check-in.
	 */
	public static final int REQUEST_CODE = 12315;
	View integral_rela;
	View mLoadingView;
	public ListView intagral_list;
	TextView integral_text;
	TextView jinrujifenshangcheng;

	public IntehrallistAdapter intehrallistAdapter;
	/**
	 * One click listener serves the mall link, and each successful requestdata updates its
	 * jifen_url.
	 */
	IntegralMall listener;
	/**
	 * Holds the tasks parsed in requestdata, and both the adapter and onItemClick read it by
	 * index.
	 */
	List<ArticleItem> bannerData;

	ImageView imageView1;
	AlertDialog alertDialog;
	AlertDialog.Builder mDialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any exception while reading or setting the title is printed, and creation carries on.
		try
		{
			setTitle(getIntent().getStringExtra("title"));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Every dialog in sign reuses this one builder, and each use sets title, message, negative
		// button and cancelable again, so no earlier setting carries over.
		mDialogBuilder = new AlertDialog.Builder(this);
		initView();

		final UserInfo userInfo = UserInfo.getUserInfo(this);
		getSignStatus(userInfo);

	}

	private void getSignStatus(final UserInfo userInfo)
	{
		// The date string is formatted as year-month-day in the device's default time zone, so
		// "today" follows the phone's clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String day = formatter.format(new Date());
		DataInvokeUtil.integralSignStatus(day, userInfo.getUserid(), new LoadNetworkBack<BaseMessageReciver>()
		{

			@Override
			public void Suceess(BaseMessageReciver t)
			{
                // Status defaults to 0. If the reply has no data object, optJSONObject returns
                // null and optInt throws, which is caught, so the user counts as not signed and a
                // check-in is posted.
                int status = 0;
                try{
                    status = t.orginData.optJSONObject("data").optInt("status", 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A status of 0 means not signed today, so a check-in is posted. Any other value
                // skips straight to loading the tasks.
                if(status==0){
                    sign(userInfo);
                }else{
                    isSign =true;
                    requestdata();
                }
			}

			@Override
			public void Failure(Object t)
			{
				// A failed status query is treated as not signed, so a check-in is still
				// attempted.
				sign(userInfo);
			}

			@Override
			public void otherData(String otherData)
			{

			}
		}, new BaseMessageReciver());
	}

	/**
	 * Posts a check-in. A successful response whose is_sign is 1 sets isSign and the result
	 * intent; 0 or a false state shows the failure dialog. Any other is_sign shows nothing. Every
	 * path ends by reloading the task list through requestdata(); a reply that arrives after the
	 * screen has finished is dropped.
	 */
	private void sign(final UserInfo userInfo)
	{
		DataInvokeUtil.integral(1, userInfo.getToken(), userInfo.getUserid(), new LoadNetworkBack<BaseMessageReciver>()
		{
			public void Suceess(BaseMessageReciver baseMessage)
			{
				if (isFinish)
				{
					return;
				}
				JSONObject data = baseMessage.orginData.optJSONObject("data");
				// day stays 10 only when the reply has no data object. If data is present but
				// lacks a day key, optInt gives 0.
				int day = 10;
				// is_sign is read from the top-level object, not from data. A missing key gives 0,
				// which takes the failure branch.
				int Is_sign = baseMessage.orginData.optInt("is_sign");
				if (null != data)
				{
					day = data.optInt("day");
				}
				String integral = baseMessage.orginData.optString("integral");
				String to_integral = baseMessage.orginData.optString("to_integral");
				if (baseMessage.state)
				{
					switch (Is_sign)
					{
					case 0:
						mDialogBuilder.setTitle(getResources().getString(R.string.qiandao_shibai));
						mDialogBuilder.setMessage(getResources().getString(R.string.qiandao_shibai_1));
						mDialogBuilder.setNegativeButton(getResources().getString(R.string.qiandao_dianjifanhui), null);
						mDialogBuilder.setCancelable(false);
						alertDialog = mDialogBuilder.create();
						alertDialog.show();
						break;
					case 1:
						isSign = true;
						Intent intent = new Intent();
						intent.putExtra("isSign", true);
						MyIntegralActivty.this.setResult(REQUEST_CODE, intent);
						mDialogBuilder.setTitle(getResources().getString(R.string.qiandao_chenggong));
						// The message places day, integral and to_integral between five string
						// resources. For example, day 3 with integral 5 and to_integral 120
						// becomes chunk1 + "3" + chunk2 + "5" + chunk3 + "120" + chunk4.
						mDialogBuilder.setMessage(getResources().getString(R.string.qiandao_chenggong_1) + day
								+ getResources().getString(R.string.qiandao_chenggong_2) + integral
								+ getResources().getString(R.string.qiandao_chenggong_3) + to_integral
								+ getResources().getString(R.string.qiandao_chenggong_4));
						mDialogBuilder.setNegativeButton(getResources().getString(R.string.queding),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// Only the success dialog dismisses itself through this
										// listener. The failure dialogs pass a null listener to
										// the button.
										alertDialog.dismiss();
									}
								});
						mDialogBuilder.setCancelable(false);
						alertDialog = mDialogBuilder.create();
						alertDialog.show();
						break;
					}

				} else
				{
					mDialogBuilder.setTitle(getResources().getString(R.string.qiandao_shibai));
					mDialogBuilder.setMessage(getResources().getString(R.string.qiandao_shibai_1));
					mDialogBuilder.setNegativeButton(getResources().getString(R.string.qiandao_dianjifanhui), null);
					mDialogBuilder.setCancelable(false);
					alertDialog = mDialogBuilder.create();
					alertDialog.show();

				}
				requestdata();
			}

			public void Failure(Object obj)
			{
				if (isFinish)
				{
					return;
				}
				// Unlike the success path, the task reload starts before the failure dialog is
				// shown.
				requestdata();
				mDialogBuilder.setTitle(getResources().getString(R.string.qiandao_shibai));
				mDialogBuilder.setMessage(getResources().getString(R.string.qiandao_shibai_1));
				mDialogBuilder.setNegativeButton(getResources().getString(R.string.qiandao_dianjifanhui), null);
				mDialogBuilder.setCancelable(false);
				alertDialog = mDialogBuilder.create();
				alertDialog.show();
			}

			@Override
			public void otherData(String otherData)
			{
				if (isFinish)
				{
					return;
				}
				requestdata();
				mDialogBuilder.setTitle(getResources().getString(R.string.qiandao_shibai));
				mDialogBuilder.setMessage(getResources().getString(R.string.qiandao_shibai_1));
				mDialogBuilder.setNegativeButton(getResources().getString(R.string.qiandao_dianjifanhui), null);
				mDialogBuilder.setCancelable(false);
				alertDialog = mDialogBuilder.create();
				alertDialog.show();
			}

		}, new BaseMessageReciver());

	}

	private void initView()
	{
		// The back button gets dime_six padding and a square dime_fortyfive size. The same
		// drawable is used for pressed and normal, so pressing it shows no image change.
		int pd = getResources().getDimensionPixelSize(R.dimen.dime_six);
		mTop_backContainer.setPadding(pd, pd, pd, pd);
		mTop_back.getLayoutParams().width = mTop_back.getLayoutParams().height = getResources().getDimensionPixelSize(
				R.dimen.dime_fortyfive);
		mTop_back.pressImg = mTop_back.normalImg = getResources().getDrawable(R.drawable.appfactory_top_back_img);
		// requestLayout applies the changed size, and updateEffDrawable picks up the new images.
		mTop_back.requestLayout();
		mTop_back.updateEffDrawable();

		integral_rela = Utility.findViewById(mRootView, R.id.integral_rela);
		intagral_list = (ListView) Utility.findViewById(mRootView, R.id.intagral_list);
		integral_text = (TextView) Utility.findViewById(mRootView, R.id.integral_text);
		mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
		jinrujifenshangcheng = (TextView) Utility.findViewById(mRootView, R.id.jinrujifenshangcheng);
		intehrallistAdapter = new IntehrallistAdapter(MyIntegralActivty.this);
		intagral_list.setOnItemClickListener(MyIntegralActivty.this);
		listener = new IntegralMall();
		bannerData = new CopyOnWriteArrayList<ArticleItem>();
		// The adapter is attached while empty, and rows appear once requestdata passes bannerData
		// to it.
		intagral_list.setAdapter(intehrallistAdapter);
        // The header takes the app's main color from the server config.
        integral_rela.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to this screen, so points and task states refresh after the user
		// comes back from a task or the mall.
		requestdata();
	}

	@Override
	public int getLayoutResID()
	{
		return R.layout.activity_integral;
	}

	public void requestdata()
	{
		UserInfo userInfo = UserInfo.getUserInfo(this);
		DataInvokeUtil.integraltask(userInfo.getToken(), userInfo.getUserid(),
				new LoadNetworkBack<BaseMessageReciver>()
				{
					@Override
					public void Suceess(BaseMessageReciver t)
					{
						if (isFinish)
						{
							return;
						}

						// The loading view is hidden whether or not state is true. A false state
						// leaves the points text and the list unchanged.
						mLoadingView.setVisibility(View.GONE);
						if (t.state)
						{
							JSONArray mata = t.orginData.optJSONArray("data");
							JSONObject integral = t.orginData;
							String integralValue = integral.optString("integral");
							String jifen_url = integral.optString("jifen_url");
							integral_text.setText(integralValue);
							if (mata != null)
							{
								// The list is cleared only when data is an array, so a reply
								// without one keeps the previous tasks.
								bannerData.clear();
								for (int i = 0; mata != null && i < mata.length(); i++)
								{
									JSONObject jsonObject = mata.optJSONObject(i);
									if (jsonObject != null)
									{
										// The whole object is parsed into an ArticleItem first,
										// then fields are overridden: name becomes title, icon
										// stays icon, score goes to content, status to type and
										// action to tag.
										ArticleItem item = ArticleItem.parse(jsonObject.toString());
										String name = jsonObject.optString("name");
										String icon = jsonObject.optString("icon");
										String score = jsonObject.optString("score");
										int status = jsonObject.optInt("status");
										int action = jsonObject.optInt("action");
										item.setTitle(name);
										item.setIcon(icon);
										item.setContent(score);
										item.setType(status);
										item.setTag(action);
										bannerData.add(item);
										// The raw task JSON is kept on the item, which onItemClick
										// later hands to DayIntegralActivty.
										item.orginData = "" + jsonObject.toString();
									}

								}

							}
							// An empty array reaches the adapter too, so it never keeps showing
							// tasks that bannerData no longer holds.
							if (mata != null)
							{
								intehrallistAdapter.setListContentData(bannerData);
								intehrallistAdapter.notifyDataSetChanged();
							}
							// An empty or missing jifen_url hides the mall entry instead of
							// attaching the listener.
							if (!TextUtils.isEmpty(jifen_url))
							{
								listener.jifen_url = jifen_url;
								jinrujifenshangcheng.setOnClickListener(listener);
							} else
							{
								jinrujifenshangcheng.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void Failure(Object t)
					{
						// A network failure shares the otherData path: the loading view is hidden
						// and the getscore_error toast is shown.
						otherData("");
					}

					@Override
					public void otherData(String otherData)
					{
						if (isFinish)
						{
							return;
						}

						mLoadingView.setVisibility(View.GONE);
						ToastUtil.show(MyIntegralActivty.this, R.string.getscore_error);
					}
				}, new BaseMessageReciver());

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.setClass(view.getContext(), DayIntegralActivty.class);
		// position indexes bannerData directly, so this relies on the rows following bannerData
		// order. The whole ArticleItem travels as the task extra.
		intent.putExtra("task", bannerData.get(position));
		view.getContext().startActivity(intent);
	}

	/**
	 * Opens jifen_url as a non-news link item titled with the mall string, through
	 * NewsItemClickUtils. Because jifen_url is read at click time, the address from the latest
	 * load is used.
	 */
	class IntegralMall implements View.OnClickListener
	{
		String jifen_url;

		@Override
		public void onClick(View v)
		{
			ArticleItem articleItem = new ArticleItem();
			articleItem.setType(NewsType.LINK);
			articleItem.setLinkNews(false);// 不是新闻列表，设置为不是新闻
			articleItem.setTitle(v.getContext().getResources().getString(R.string.mylntegtal_jifenshangcheng));
			articleItem.setSummary(v.getContext().getResources().getString(R.string.mylntegtal_jifenshangcheng));
			articleItem.setUrl(jifen_url);// url网址
			NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, null, 1,
					false, false);
		}

	}

}
