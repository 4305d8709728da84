/*
 * Serves as a base for navigation-tab fragments. It wraps the subclass layout in a new
 * RelativeLayout root, optionally under a TopActionBar, and can attach a floating button group to
 * that root. Selection arrives through choosed and unChosoed: choosing sets the current ad key in
 * NavigateAdUtils, requests ad data and schedules the activity's interaction trigger. A sticky
 * EventBus event brings the ad result to showAdDialog, which shows it only for the current key.
 * The needTitleBar flag and saveInstanceArguments are carried across recreation in the saved-state
 * bundle.
 */
package com.ixnevex.model.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.interactsdk.utils.InteractTAG;
import com.ixnevex.model.R;
import com.ixnevex.model.eventbus.event.AfpCatalogEventResult;
import com.ixnevex.model.eventbus.utils.NavigateAdUtils;
import com.ixnevex.model.interfaces.IInteractTrigger;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.TopActionBar;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseNavigateFragmentBak extends BaseFragment implements INaviateState, Handler.Callback {
    /**
     * 是否为当前选中的导航页
     */
    public boolean hadChoosed;
    /**
     * Read by onCreateView to choose between a bare layout and one placed under a TopActionBar.
     * After recreation the saved value overrides what setNeedTitleBar set.
     */
    private boolean needTitleBar = false;

    protected FloatButtonGroup floatButtonGroup;// 浮窗按钮组

    private TopActionBar mTopActionBar;
    private RelativeLayout mTitileBarContainer;
    private String title;
    /**
     * Tab position, compared with 0 only in the title-bar branch of onCreateView.
     */
    public int navigateIndex = 0;

    public void setNeedTitleBar(boolean isNeed) {
        this.needTitleBar = isNeed;
    }

    /**
     * NeedTitleBar pairs onSaveInstanceState with onCreateView; SaveArgs pairs onSaveInstanceState
     * with onCreate.
     */
    final String NeedTitleBar = "NeedTitleBar";
    final protected String SaveArgs = "SaveArgs";

    /**
     * Kept for subclasses across recreation: onCreate restores it from the SaveArgs entry, and
     * onSaveInstanceState stores it only when it is non-null.
     */
    protected Bundle saveInstanceArguments = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            saveInstanceArguments = savedInstanceState.getBundle(SaveArgs);
        }
    }


    /**
     * Main-thread handler whose messages reach this fragment's handleMessage first; choosed and
     * showAdDialog post delayed runnables on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreateView can run more than once per instance while unregistering waits for
        // onDestroy, and EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (savedInstanceState != null) {
            // On restore createBundle is the saved-state bundle itself, with no fragment arguments
            // merged in. Otherwise it is the arguments bundle by reference, and with neither it
            // keeps its previous value.
            createBundle = savedInstanceState;
        } else if (getArguments() != null) {
            createBundle = getArguments();
        }
        if (savedInstanceState != null) {
            this.needTitleBar = savedInstanceState.getBoolean(NeedTitleBar, false);
        }
        // The root is rebuilt on every call and replaces the previous one held in mRootView.
        mRootView = new RelativeLayout(getActivity());

        // Inflating without a parent drops the XML root's layout params; the MATCH_PARENT params
        // below take their place.
        final View childView = inflater.inflate(getLayoutResID(), null);
        RelativeLayout.LayoutParams childViewRLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        childView.setLayoutParams(childViewRLp);

        if (needTitleBar) {
            mTitileBarContainer = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mRootView.addView(mTitileBarContainer);
            mTitileBarContainer.setLayoutParams(containerLayoutParams);

            int top_action_bar_height = getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.top_action_bar_height);
            RelativeLayout.LayoutParams topActionBarLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, top_action_bar_height);
            mTopActionBar = new TopActionBar(getActivity());
            mTopActionBar.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor());
            mTitileBarContainer.addView(mTopActionBar);
            mTopActionBar.setLayoutParams(topActionBarLp);
            mTitileBarContainer.addView(childView);

            UserInfo userInfo = UserInfo.getUserInfo(getActivity());
            LoginBroadcast.sendLoginStatusBorad(userInfo, getActivity(), true);

            // The BELOW rule needs the bar's id to be set first; setting the params again applies
            // the added rule.
            mTopActionBar.setId(R.id.topactionbar);
            childViewRLp.addRule(RelativeLayout.BELOW, R.id.topactionbar);
            childView.setLayoutParams(childViewRLp);
            // The title comes from the "title" argument (app name if absent), or else from the
            // intent's "title" extra (app name if empty). With no arguments and no intent, it
            // stays unchanged.
            if (getFragmentArguments() != null) {
                title = getFragmentArguments().getString("title",
                        getActivity().getString(R.string.app_name));
            } else {
                if (getActivity().getIntent() != null) {
                    title = getActivity().getIntent().getStringExtra("title");
                    if (TextUtils.isEmpty(title)) {
                        title = getActivity().getString(R.string.app_name);
                    }
                }
            }

            String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
            // Frames 3, 5, 7 and 8: tab 0 tries setTopBarTitile and otherwise shows an empty
            // title, and other tabs show the title text. Any other frame tries setTopBarTitile
            // first and falls back to the title text.
            if ("3".equals(frame) || "5".equals(frame) || "8".equals(frame) || "7".equals(frame)) {
                if (navigateIndex == 0) {
                    if (!mTopActionBar.setTopBarTitile(title)) {
                        mTopActionBar.setTitle("");
                    }
                } else {
                    mTopActionBar.setTitle(title);
                }
            } else {
                if (!mTopActionBar.setTopBarTitile(title)) {
                    mTopActionBar.setTitle(title);
                }
            }
        } else {
            mRootView.addView(childView);
        }
        // The root's description is the simple class name followed by the current Date's toString
        // text.
        mRootView.setContentDescription(getClass().getSimpleName()
                + Calendar.getInstance().getTime());
        return mRootView;
    }

    /**
     * 初始化浮窗
     */
    protected final void initFloatWin(JSONObject data) {
        // The group is created once and then reused. A group with any parent, even one from an
        // earlier root, skips attaching and positioning, so only its data is refreshed.
        if (floatButtonGroup == null) {
            floatButtonGroup = new FloatButtonGroup(getActivity());
        }
        if (floatButtonGroup.getParent() == null) {
            // Needs mRootView from onCreateView. The group is a dimen40 square in the bottom-end
            // corner, with an end margin of dime_twenty and a bottom margin of dimen50 plus
            // dime_twenty pixels.
            int size20dp = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.dime_twenty);
            int size40dp = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.dimen40);
            int size50dp = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.dimen50);
            RelativeLayout.LayoutParams floatLp = new RelativeLayout.LayoutParams(
                    size40dp, size40dp);
            floatLp.alignWithParent = true;
            floatLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            floatLp.setMarginEnd(size20dp);
            floatLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            floatLp.bottomMargin = size50dp + size20dp;

            mRootView.addView(floatButtonGroup);
            floatButtonGroup.setLayoutParams(floatLp);

        }
        floatButtonGroup.setData(data);

    }


    /**
     * 隐藏浮窗
     */
    public void hideFloatWin() {
        // Releases the group only while it is attached; nulling it means the next initFloatWin
        // creates a new one.
        if (floatButtonGroup != null
                && floatButtonGroup.getParent() != null) {
            ((ViewGroup) floatButtonGroup
                    .getParent()).removeView(floatButtonGroup);
            floatButtonGroup.clear();
            floatButtonGroup = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration made in onCreateView ends here, not in onDestroyView, so
        // subscribers still fire while the fragment has no view.
        if (mTopActionBar != null) {
            mTopActionBar.removeAllViews();
            mTopActionBar.destory();
        }
        mTopActionBar = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // onCreateView reads this back and lets it override any value given to
            // setNeedTitleBar.
            outState.putBoolean(NeedTitleBar, this.needTitleBar);
        }
        if (saveInstanceArguments != null) {
            outState.putBundle(SaveArgs, saveInstanceArguments);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // By returning false, each message then goes to the Handler's default handling; subclasses
        // override this to act on messages sent through getHandler().
        return false;
    }

    protected Handler getHandler() {
        return handler;
    }


    /**
     * Runs when this tab is selected and needs non-null fragment arguments. Only a catalog with a
     * positive position id starts an ad request, keyed by catid text plus the id; catid "12" and
     * position 5 give "125".
     */
    @Override
    public void choosed() {
        hadChoosed = true;
        CatalogItem catalogItem = getFragmentArguments().getParcelable("catalog");
        boolean haveAmbush = false;

        if (catalogItem != null && catalogItem.getAfpAdCatalog() != null && catalogItem.getAfpAdCatalog().getPosition_id() > 0) {
            String navigate = catalogItem.getCatid() + catalogItem.getAfpAdCatalog().getPosition_id();
            NavigateAdUtils.getInstance().setCurrentNav(navigate);
            NavigateAdUtils.getInstance().getAfpData(catalogItem, navigate);
            Log.w(TAG, "choosed:" + catalogItem);
        }
        Log.w(InteractTAG.TAG, "triggerAmbushAction");
        if (catalogItem != null && catalogItem.getAmbushArrayList() != null && catalogItem.getAmbushArrayList().size() > 0) {
            haveAmbush = true;
        }
        // clearLastAction runs both now and inside the delayed runnable, just before any ambush
        // trigger.
        if (getActivity() != null && getActivity() instanceof IInteractTrigger) {
            IInteractTrigger trigger = (IInteractTrigger) getActivity();
            trigger.clearLastAction();
        }
        // After 500 ms the runnable checks the activity again, since the fragment may have been
        // detached, and passes the arguments as they are at that moment.
        final boolean finalHaveAmbush = haveAmbush;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof IInteractTrigger) {
                    IInteractTrigger trigger = (IInteractTrigger) getActivity();
                    trigger.clearLastAction();
                    if (finalHaveAmbush) {
                        trigger.triggerAmbushAction(getFragmentArguments());
                    }
                }
            }
        }, 500);
    }

    @Override
    public void unChosoed() {
        // Clears only the flag; a runnable posted by choosed is not cancelled.
        Log.w(TAG, "unChosoed");
        hadChoosed = false;
    }

    /**
     * Being sticky, a result posted before registration is still delivered once the fragment
     * registers. The dialog needs the tab key to equal both the current key and the event type,
     * the key not yet shown, and a non-empty ad result list; the key is then marked shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showAdDialog(final AfpCatalogEventResult result) {
        try {
            CatalogItem item = getFragmentArguments().getParcelable("catalog");
            // If the catalog or its AFP catalog is missing, this throws and the catch below drops
            // the event.
            final String navigate = item.getCatid() + item.getAfpAdCatalog().getPosition_id();
            final String key = NavigateAdUtils.getInstance().getCurrent();
            boolean haveData = false;
            if (result.getData().getAdResults() != null && result.getData().getAdResults().size() > 0) {
                haveData = true;
            }
            if (navigate.equals(key)) {
                if (key.equals(result.getType()) && !NavigateAdUtils.getInstance().hasShowed(key) && haveData) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            NavigateAdUtils.getInstance().showAdDialog(getActivity(), result);
                            NavigateAdUtils.getInstance().addShowedNav(key);
                        }
                    };
                    // With no activity attached, the runnable is posted once with a 500 ms delay
                    // and runs then without a further check.
                    if (getActivity() != null) {
                        runnable.run();
                    } else {
                        handler.postDelayed(runnable, 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
