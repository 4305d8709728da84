/*
 * Shows a short success screen after a phone number is bound. The screen counts down five seconds
 * on screen and then closes itself. Closing returns RESULT_OK with the launching intent. For the
 * tenant matching tenant_benxi it may then fetch subscription data and open the subscription
 * panel. For other tenants it may open the follow screen when interest labels are enabled. Both
 * follow-ups run only for a logged-in user whose per-user flag in ConfiguRation is not yet
 * recorded.
 */
package com.ixnevex.appfactory.activity.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.login.SubUserInvoker;
import com.ixnevex.model.news.SubUserReceiver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class TelBindSuccessActivity extends BaseBackActivity4NoDetail {


    TextView mTime;
    /**
     * Counts down 5000 ms with a 1000 ms tick, so the label shows roughly 5 down to 1 before
     * onFinish closes the activity.
     */
    protected TelBindSuccessActivity.CountDown mCountDownTimer = new TelBindSuccessActivity.CountDown(5000);
    @Override
    public int getLayoutResID() {
        return R.layout.activity_tel_bind_success;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        mTime = (TextView) Utility.findViewById(mRootView, R.id.bind_exit_time);
        // Starts the countdown once mTime is bound, since each tick writes to it.
        mCountDownTimer.start();
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so the caller receives RESULT_OK together with
        // the original intent.
        setResult(RESULT_OK,getIntent());
        super.finish();
        // Cancelling and clearing the timer stops further ticks and a second onFinish after the
        // activity has been closed by other means, such as the back button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        String tenantid = getResources().getString(R.string.tenantid);
        // The tenant id string resource selects which follow-up screen, if any, is opened after
        // closing.
        if(tenantid.equals(getResources().getString(R.string.tenant_benxi))){
            setSubPanelActivity();
        }else{
            if(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                setFollowActivity();
            }
        }

    }


    protected void setSubPanelActivity() {
        if (UserInfo.isLogin(this)) {
            UserInfo user = UserInfo.getUserInfo(this);
            ConfiguRation config = new ConfiguRation(this);
            // Defaults to false, so a user with no stored "SUB_" flag for their user id gets the
            // subscription request.
            boolean recorded = config.getShardBoolean("SUB_"+user.getUserid(), false);
            if(!recorded){
                SubUserDataInvokeCallBack call = new SubUserDataInvokeCallBack();
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(call);
                // Requests page 1 of the subscription data; the panel is opened only from the
                // callback when the response state is 200.
                mSubUserInvoker.getSubFindPage(user.getUserid(),user.getToken(),1,null);
            }
        }
    }

    protected void setFollowActivity() {
        if (UserInfo.isLogin(this)) {
            UserInfo user = UserInfo.getUserInfo(this);
            ConfiguRation config = new ConfiguRation(this);
            boolean recorded = config.getShardBoolean("FOLLOW_"+user.getUserid(), false);
            if(!recorded){
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), "com.ixnevex.newsmodule.activity.FollowActivity");
                // The activity is started from the application context, which is not an Activity,
                // so Android requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }
    }

    class SubUserDataInvokeCallBack implements DataInvokeCallBack<SubUserReceiver> {


        @Override
        public void success(SubUserReceiver data) {
            // Only a state of 200 leads to the panel; any other state, and every failure, does
            // nothing.
            if (data.state == 200) {
                // A non-empty authorization_spider value is saved under the same key for later
                // use; an empty or null value leaves the stored value untouched.
                if(data.authorization_spider != null && !TextUtils.isEmpty(data.authorization_spider)) {
                    ConfiguRation configuRation = new ConfiguRation(TelBindSuccessActivity.this);
                    configuRation.shardString("authorization_spider", data.authorization_spider);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The panel receives the response data as a Serializable under "data", nested
                // inside the "bundleData" extra.
                bundle.putSerializable("data", data.data);
                intent.putExtra("bundleData", bundle);
                intent.setClassName(getApplicationContext(), "com.ixnevex.newsmodule.activity.SubPanelActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }

        @Override
        public void fault(Object data) {
        }
    }

    protected class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }


        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the remaining milliseconds to whole seconds by integer division; for
            // example, 3600 ms gives "3".
            int remain = (int) (millisUntilFinished / 1000);
            mTime.setText(remain+"");
        }

        @Override
        public void onFinish() {
            finish();
        }

    }
}
