/*
 * Base screen for activities: it builds a shared frame with a title bar and a content area, then
 * inflates the subclass layout into that area. onCreate runs a fixed order: it locks portrait,
 * registers the activity in ActivityGroupUtils, colors the status bar, binds the title-bar views
 * and inserts the layout from getLayout. Only then does it call initView and initData, so a
 * subclass can look up its own views and set titles there. The title-bar helpers swap which left
 * and right controls are visible and attach the caller's listeners. Network, refresh and share
 * callbacks are empty defaults a subclass may override.
 */
package com.veldetro.project.gxapp.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.utils.ActivityGroupUtils;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.Tools;
import com.veldetro.project.gxapp.view.popup.PopupShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, DataCallBack, PullToRefreshBase.OnRefreshListener2, PopupShare.MyClickListener {
    private Context context;
    private Activity activity;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    private LinearLayout contentLayout;
    private RelativeLayout rlTopBar;
    private ImageView imgLeft, imgBack, imRight;
    private TextView tvTitle, tvLeft, tvRight, tvTitleCenter;
    private ImageView imgTitle;
    protected View rootView;
    private SharedPreferences preferences;
    public HttpCent httpCent;
    public PopupShare popupShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        init();
    }

    private void init() {
        context = this;
        activity = this;
        // 强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        httpCent = HttpCent.getInstance(this);
        ActivityGroupUtils.addActivity(this);
        setTitleBarColor(R.color.theme_color);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        layoutInflater = LayoutInflater.from(this);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        initTitleBar();
        // Inflated with no parent and then added with MATCH_PARENT params, so the subclass layout
        // fills contentLayout whatever its own root params say.
        rootView = layoutInflater.inflate(getLayout(), null);
        contentLayout.addView(rootView, layoutParams);
        initView();
        initData();
        // Created after initView and initData, so popupShare is still null while those two run.
        popupShare = new PopupShare(this);
        popupShare.setMyClickListener(this);

    }

    protected abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    public View getRootView() {
        return rootView;
    }


    /**
     * 设置标题状态栏背景色
     *
     * @param color
     */
    public void setTitleBarColor(int color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .init();
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        // The top bar is found inside contentLayout and the rest through the whole window. This
        // runs before the subclass layout is added, so the ids resolve to the base frame's views.
        rlTopBar = (RelativeLayout) contentLayout.findViewById(R.id.top_bar);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleCenter = (TextView) findViewById(R.id.tv_title_center);
        imgTitle = (ImageView) findViewById(R.id.img_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imRight = (ImageView) findViewById(R.id.img_right);
        // The back image and the left image both route to onClick below, which closes the screen,
        // until showImageLeft replaces the left listener.
        imgBack.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
    }

    /**
     * 设置标题名称
     *
     * @param titleId
     */
    @Override
    public void setTitle(int titleId) {
        // Each title setter calls showTitleBar first, so setting a title also reveals a bar hidden
        // earlier by hideTitleBar.
        showTitleBar();
        tvTitle.setText(getString(titleId));
    }

    /**
     * 设置标题名称
     *
     * @param titleTx
     */
    public void setTitle(String titleTx) {
        showTitleBar();
        tvTitle.setText(titleTx);
    }

    /**
     * 设置中间标题名称
     *
     * @param titleTx
     */
    public void setCenterTitle(String titleTx) {
        showTitleBar();
        tvTitleCenter.setText(titleTx);
    }

    /**
     * 设置标题
     */
    public void setTitleHideBack(String titleTx) {
        showTitleBar();
        tvTitle.setText(titleTx);
        imgBack.setVisibility(View.GONE);
    }


    /**
     * 设置标题背景色
     *
     * @param color
     */
    public void setTitleBackground(int color) {
        // Takes a resource id rather than a color value, because it goes to setBackgroundResource.
        rlTopBar.setBackgroundResource(color);
    }

    /**
     * 左按钮显示文字
     */
    public void showLeftText(String text, View.OnClickListener btClickListener) {
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
        tvLeft.setOnClickListener(btClickListener);
    }

    /**
     * 右按钮显示文字
     */
    public void showRightText(String text, View.OnClickListener btClickListener) {
        // The right text and image helpers each hide the other control, so only one right control
        // shows at a time.
        imRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(btClickListener);
    }

    /**
     * 左按钮显示图片
     */
    public void showImageLeft(int icon, View.OnClickListener btClickListener) {
        // Replaces the listener set in initTitleBar, so a tap on imgLeft goes to the caller
        // instead of closing the screen.
        tvLeft.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(icon);
        imgLeft.setOnClickListener(btClickListener);
    }


    /**
     * 右按钮显示图片
     */
    public void showImageRight(int icon, View.OnClickListener btClickListener) {
        tvRight.setVisibility(View.GONE);
        imRight.setImageResource(icon);
        imRight.setVisibility(View.VISIBLE);
        imRight.setOnClickListener(btClickListener);

    }

    /**
     * 显示标题栏
     */
    public void showTitleBar() {
        if (rlTopBar.getVisibility() != View.VISIBLE) {
            rlTopBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar() {
        if (rlTopBar.getVisibility() != View.GONE) {
            rlTopBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void finish() {
        // Removes the activity from ActivityGroupUtils, pairing with addActivity in init.
        super.finish();
        ActivityGroupUtils.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids lead to the same exit, hiding the soft keyboard before closing.
        if (id == R.id.img_back) {//返回按钮
            Tools.hideSoftInput(this);
            finish();
        } else if (id == R.id.img_left) {//返回按钮
            Tools.hideSoftInput(this);
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Empty default, like dataBack, errorBack, finishBack, share and both refresh callbacks; a
     * subclass overrides only the ones it needs.
     */
    @Override
    public void solve(String response) {

    }
    /**
     * 获取输入框输入的值
     *
     * @param et
     * @return
     */
    public String getEditString(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * 显示toast
     *
     * @param s
     */
    public void mToast(String s) {
        // Empty or null messages are ignored, unlike showInfo, which shows whatever it gets.
        if (!TextUtils.isEmpty(s)) {
            MyUtils.mToast(activity, s);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tools.hideSoftInput(getActivity());
    }

    public void showInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * Passes url under the extra key data; the overload below also puts key under type, so the
     * target activity must read these names.
     */
    public void openActivity(Class<?> pClass, String url) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("data", url);
        startActivity(intent);
    }

    /**
     * Starts through context, which init set to this activity, with the parcelable wrapped in an
     * extras Bundle.
     */
    public void openActivity(Class<?> pClass, Parcelable parcelable) {
        Bundle mExtra = new Bundle();
        mExtra.putParcelable("", parcelable);
        Intent mTnt = new Intent(context, pClass);
        mTnt.putExtras(mExtra);
        context.startActivity(mTnt);
    }

    public void openActivity(Class<?> pClass, String url, String key) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("data", url);
        intent.putExtra("type", key);
        startActivity(intent);
    }

    @Override
    public void dataBack(Object object, int order) {

    }

    @Override
    public void errorBack(String msg, int order) {

    }

    @Override
    public void finishBack() {

    }

    @Override
    public void share(SHARE_MEDIA type) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session timing; this call and the one in onPause must stay paired.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
