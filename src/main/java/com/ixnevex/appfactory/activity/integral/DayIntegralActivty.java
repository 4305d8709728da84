/*
 * Shows one daily points task passed in the launching Intent under "task" and lets the user submit
 * it to the server. onCreate reads the task and creates one shared dialog builder, then intview
 * finds the views and wires the submit listener, and bindData fills them from the task's title,
 * content, type and tag. A click on the submit button sends the request through
 * DataInvokeUtil.integral. Each callback reuses the same builder to show a result dialog, and only
 * a confirmed sign-in closes the page.
 */
package com.ixnevex.appfactory.activity.integral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

/**
 * The Intent must carry a "task" extra, because bindData reads it without a null check.
 */
public class DayIntegralActivty extends BaseBackActivity4NoDetail{
	
	AddIntegralListener mIntegralListener;
	
	View mLoadingView;
	
	//标题文字
	TextView  mDayIntegralTitle,mDayIntegralTitle2;
	
	//对照文字
	TextView mDayIntegralText1,mDayIntegralText2,mDayIntegralText3,mDayIntegralText4;
	
	//图片按钮
	ImageButtonX mDayIntegralImage,mDayIntegral;

	//按钮
	TextView mSubmitButton,mTitleBarName,mDayIntegralScore;
	
	//任务
	ArticleItem task;
	//提交的状态
	AlertDialog.Builder mDialog;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		// This one builder serves every result dialog. Each branch therefore sets its own title,
		// message and button, so values from an earlier click are overwritten.
		mDialog=new AlertDialog.Builder(this);
		//获取传回来的值,用来区分展示页面文字
		task=intent.getParcelableExtra("task");
		// intview has to run first, because bindData writes into the views it looks up.
		intview();
		bindData();
	}

	public void intview(){
		mDayIntegralTitle=(TextView) findViewById(R.id.dayintagral_title_text);
		mDayIntegralTitle2=(TextView) findViewById(R.id.dayintagral_title_text2);
		
		mDayIntegralText1=(TextView) findViewById(R.id.dayintagral_text1);
		mDayIntegralText2=(TextView) findViewById(R.id.dayintagral_text2);
		mDayIntegralText3=(TextView) findViewById(R.id.dayintagral_text3);
		mDayIntegralText4=(TextView) findViewById(R.id.dayintagral_text4);
		
		mDayIntegralImage=(ImageButtonX) Utility.findViewById(mRootView, R.id.dayintagral_image);
		mDayIntegral=(ImageButtonX) Utility.findViewById(mRootView, R.id.dayintagral);
		mSubmitButton=(TextView) Utility.findViewById(mRootView, R.id.inyergal_submitbtn);
		mTitleBarName=(TextView) Utility.findViewById(mRootView, R.id.mTitlebar_name);
		mDayIntegralScore=(TextView) Utility.findViewById(mRootView, R.id.dayintagral_so);
		//设置提交按钮的监听
		mLoadingView=Utility.findViewById(mRootView, R.id.mLoadingView);
		mIntegralListener=new AddIntegralListener();
		mSubmitButton.setOnClickListener(mIntegralListener);
		// The button starts grey. For tag 1, bindData may later change this colour.
		mSubmitButton.setBackgroundColor(0xff999999);
		
	
		
		
	}
	
	
	@Override
	public int getLayoutResID() {
		return R.layout.day_intaral_activity;
	}

	public void bindData(){
		int color=AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
		//获取页面类型
		int tag=0;
		// A missing or non-Integer tag leaves tag at 0, which falls to the default case and
		// changes none of the four explanation texts.
		if(task.getTag()!=null &&task.getTag() instanceof Integer){
			tag=(Integer) task.getTag();
		}
		
		mTitleBarName.setText(task.getTitle());
		String score=task.getContent();
		// The content is shown as a signed score, so "5" becomes "+5". Null content would show
		// "+null" under Java string concatenation.
		mDayIntegralScore.setText("+"+score);
		
		
			//类型为1时显示任务提示并使用主题色
			if(task.getType()==1){
				mDayIntegralTitle.setText(getResources().getString(R.string.daylntegtal_tishirenwu)+score+getResources().getString(R.string.daylntegtal_jifen)+",");
				mDayIntegralTitle2.setText(getResources().getString(R.string.daylntegtal_jixujiayou)+"~·");
				//设置icon颜色
				mDayIntegralScore.setTextColor(color);
				mDayIntegralImage.setTint(color,color);
				mDayIntegral.setTint(color,color);
			}else{
				mDayIntegralTitle.setText(getResources().getString(R.string.daylntegtal_jinrimeinajifen));
				mDayIntegralTitle2.setText(getResources().getString(R.string.daylntegtal_jifeno)+"~·");
			}

		// Tags 1 to 6 reveal one to four explanation lines. Tag 1 shows 2, tag 2 shows 1, tag 3
		// shows 3, tag 4 shows 4, and tags 5 and 6 show 1 each.
		switch (tag) {
		case 1:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText2.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_qiandao_1));
			mDayIntegralText2.setText(getResources().getString(R.string.daylntegtal_qiandao_2));
			// Tag 1 hides the submit button but still sets its colour: grey with the
			// already-signed text for type 1, or the main colour otherwise.
			mSubmitButton.setVisibility(View.GONE);
			mDayIntegralScore.setText("+"+score);
			if(task.getType()==1){
				mSubmitButton.setBackgroundColor(0xff999999);
				mSubmitButton.setText(getResources().getString(R.string.daylntegtal_yiqiandao));
			}else{
				mSubmitButton.setBackgroundColor(color);
			}
			break;
		case 2:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_yueduxinwen_1));
			break;
		case 3:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText2.setVisibility(View.VISIBLE);
			mDayIntegralText3.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_pinglun_1));
			mDayIntegralText2.setText(getResources().getString(R.string.daylntegtal_pinglun_2));
			mDayIntegralText3.setText(getResources().getString(R.string.daylntegtal_pinglun_3));
			break;
		case 4:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText2.setVisibility(View.VISIBLE);
			mDayIntegralText3.setVisibility(View.VISIBLE);
			mDayIntegralText4.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_shejiaofenxiang_1));
			mDayIntegralText2.setText(getResources().getString(R.string.daylntegtal_shejiaofenxiang_2));
			mDayIntegralText3.setText(getResources().getString(R.string.daylntegtal_shejiaofenxiang_3));
			mDayIntegralText4.setText(getResources().getString(R.string.daylntegtal_shejiaofenxiang_4));
			break;
		case 5:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_register));
			break;
		case 6:
			mDayIntegralText1.setVisibility(View.VISIBLE);
			mDayIntegralText1.setText(getResources().getString(R.string.daylntegtal_invite));
			break;
		default:
			break;
		}
	}
	
	
	//积分提交  接口
	class AddIntegralListener implements View.OnClickListener{
		@Override
		public void onClick(final View v) {
			UserInfo userInfo = UserInfo.getUserInfo(v.getContext());
			// The request sends the constant 1 with the stored user's token and id. The result
			// arrives in exactly one of the three callbacks below.
			DataInvokeUtil.integral(1, userInfo.getToken(),
				userInfo.getUserid(), new LoadNetworkBack<BaseMessageReciver>() {
				@Override
				public void Suceess(BaseMessageReciver result) {
						// Each callback does nothing while isFinish is set, so no dialog is built
						// then.
						if(!isFinish){
							JSONObject object=result.orginData.optJSONObject("data");
							//签到状态
							int is_sign =result.orginData.optInt("is_sign");
							//连签天数
							int day;
							if(object!=null){
								day = object.optInt("day");
							}else{
								// The value 10 is used only when "data" is absent. If "data"
								// exists without "day", optInt gives 0. Likewise, optString yields
								// "" for a missing integral or to_integral.
								day=10;
							}
							//签到积分
							String integral=result.orginData.optString("integral");
							//当前共积分
							String to_integral=result.orginData.optString("to_integral");
							if(result.state){
								// With state true, is_sign 0 shows the failure dialog, 1 shows the
								// success dialog, and any other value shows nothing.
								switch (is_sign) {
								case 0:
									mDialog.setTitle(v.getContext().getResources().getString(R.string.qiandao_shibai));
									mDialog.setMessage(v.getContext().getResources().getString(R.string.qiandao_shibai_1));
									mDialog.setNegativeButton(v.getContext().getResources().getString(R.string.qiandao_dianjifanhui),null);
									// The dialog cannot be cancelled, so it closes only through
									// its button. The null listener just dismisses it and leaves
									// the page open.
									mDialog.setCancelable(false);
									mDialog.create().show();
									break;
								case 1:
									mDialog.setTitle(v.getContext().getResources().getString(R.string.qiandao_chenggong));
									// Interleaves the four resource strings with the values. For
									// example, day 3, integral "5" and to_integral "120" give
									// chenggong_1+"3"+chenggong_2+"5"+chenggong_3+"120"+chenggong_4.
									mDialog.setMessage(v.getContext().getResources().getString(R.string.qiandao_chenggong_1)+day+v.getContext().getResources().getString(R.string.qiandao_chenggong_2)+integral+v.getContext().getResources().getString(R.string.qiandao_chenggong_3)+to_integral+v.getContext().getResources().getString(R.string.qiandao_chenggong_4));
									// Confirming success is the only path that finishes this
									// activity.
									mDialog.setNegativeButton(v.getContext().getResources().getString(R.string.queding),new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										//关闭页面
										    finish();
										}
									});
									mDialog.setCancelable(false);
									mDialog.create().show();
									break;
								default:
									break;
								}
								
								
							}else{
								// A response with state false gets the same failure dialog as
								// is_sign 0.
								mDialog.setTitle(v.getContext().getResources().getString(R.string.qiandao_shibai));
								mDialog.setMessage(v.getContext().getResources().getString(R.string.qiandao_shibai_1));
								mDialog.setNegativeButton(v.getContext().getResources().getString(R.string.qiandao_dianjifanhui),null);
								mDialog.setCancelable(false);
								mDialog.create().show();
							}
						}
				}

				@Override
				public void Failure(Object obj) {
					if(!isFinish){
						mDialog.setTitle(v.getContext().getResources().getString(R.string.qiandao_shibai));
						mDialog.setMessage(v.getContext().getResources().getString(R.string.qiandao_shibai_1));
						mDialog.setNegativeButton(v.getContext().getResources().getString(R.string.qiandao_dianjifanhui),null);
						mDialog.setCancelable(false);
						mDialog.create().show();
					}
				}

				@Override
				public void otherData(String result) {
					if(!isFinish){
						mDialog.setTitle(v.getContext().getResources().getString(R.string.qiandao_shibai));
						mDialog.setMessage(v.getContext().getResources().getString(R.string.qiandao_shibai_1));
						mDialog.setNegativeButton(v.getContext().getResources().getString(R.string.qiandao_dianjifanhui),null);
						mDialog.setCancelable(false);
						mDialog.create().show();
					}
				}
				}, new BaseMessageReciver());
				}
	}
}
