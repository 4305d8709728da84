/*
 * Lets the user pick a feedback category, type a message and send it to the server. On creation it
 * binds the views and wires their listeners, starts an asynchronous fetch of the categories, then
 * attaches the spinner. The fetched categories fill bannerData and a name list that feeds a bottom
 * wheel picker. The fetch, the wheel and the spinner all write the shared selectedFeedbackIndex,
 * which the confirm and submit handlers use to index bannerData. Submitting sends the category id,
 * the trimmed text, the contact number and, when logged in, the user's id and mobile, then closes
 * the screen without waiting for the reply.
 */
package com.ixnevex.appfactory.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.WheelView;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意见建议
 */
public class SuggesstionActivity extends BaseBackActivity {


    EffButton submitbtn;

    EditText suggesstion_edt;

    EditText contactNumber;

    Spinner sugges_spinner;

    MySpinnerAdapter spinnerAdapter;

    TextView suggestion;

    View mLoadingView;

    WheelView wheelView;
    /**
     * Categories in server order. Position i here matches name i in the list handed to the wheel,
     * because both are appended in the same loop step and null entries are skipped in both.
     */
    final List<FeedBackItem> bannerData = new ArrayList<FeedBackItem>();
    /**
     * Index into bannerData of the chosen category. It stays -1 until the fetch, the wheel or the
     * spinner sets it, and submit does nothing while it is -1.
     */
    int selectedFeedbackIndex = -1;
    Animation hideAnimation;
    Animation showAnimation;
    /**
     * Number of leading rows the wheel shows before the first item; wheel indexes are shifted by
     * this amount, so wheel index 2 is category 0.
     */
    int offset = 2;

    View wheelContent;
    /**
     * Overlay holding the wheel; it is made visible before the entrance animation starts and set
     * to GONE only when the exit animation ends.
     */
    View suggestionBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intview();
        requestdata();
        setspinner();

    }

    public void intview() {

        submitbtn = (EffButton) Utility.findViewById(mRootView, R.id.submitbtn);
        suggesstion_edt = (EditText) Utility.findViewById(mRootView, R.id.suggesstion_edt);
        contactNumber = (EditText) Utility.findViewById(mRootView, R.id.contactNumber);
        sugges_spinner = (Spinner) Utility.findViewById(mRootView, R.id.sugges_spinner);
        suggestion = (TextView) findViewById(R.id.suggestion);
        wheelContent = findViewById(R.id.wheelContent);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_share_hide);
        // Hiding waits for onAnimationEnd so the exit animation on wheelContent plays fully before
        // the overlay leaves the layout.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                suggestionBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_share_show);

        suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestionBottomView.setVisibility(View.VISIBLE);
                // Cancel and reset so a repeated tap restarts the entrance animation from its
                // start.
                showAnimation.cancel();
                showAnimation.reset();
                wheelContent.startAnimation(showAnimation);
            }
        });

        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        suggestionBottomView = findViewById(R.id.suggestionBottomView);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Example: wheel index 3 with offset 2 gives bannerData index 1.
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                // the wheel's index includes the leading offset rows
                selectedFeedbackIndex = selectedIndex - offset;

            }
        });

        View cancle = suggestionBottomView.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimation.cancel();
                hideAnimation.reset();
                wheelContent.startAnimation(hideAnimation);
            }
        });
        View sure = suggestionBottomView.findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimation.cancel();
                hideAnimation.reset();
                wheelContent.startAnimation(hideAnimation);
                try {
                    // Copies the chosen category's text to the label. While selectedFeedbackIndex
                    // is still -1 (no data loaded), get throws; the exception is caught and the
                    // label keeps its old text.
                    suggestion.setText(bannerData.get(selectedFeedbackIndex).toString());
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        });
        // An optional "title" extra overrides the default title; a null or empty extra falls back
        // to the string resource.
        String title = getIntent().getStringExtra("title");


        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(R.string.suggesstion);
        }
        // The same drawable is used for the normal and pressed states, and both are then tinted
        // with the server-configured main color.
        android.graphics.drawable.Drawable normalDrawable = getResources().getDrawable(R.drawable.submit_text_rectbg_enable);
        submitbtn.normalDrawable = normalDrawable;
        submitbtn.pressDrawable = normalDrawable;
        submitbtn.updateEffDrawable();
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        submitbtn.setTint(mainColor, mainColor);
        submitbtn.getPaint().setFakeBoldText(true);
        // When this config flag is set the contact field is hidden, but its text is still read and
        // sent on submit.
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.feedbackLogin) {

            contactNumber.setVisibility(View.GONE);
        }

        // Captured once here; it supplies the app version sent with each submission.
        final DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(this);
        submitbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a selected category the click is ignored and no message is shown.
                if (selectedFeedbackIndex != -1) {

                    final String suggestion = suggesstion_edt.getText().toString().trim();
                    if (TextUtils.isEmpty(suggestion)) {
                        Utility.showToast(SuggesstionActivity.this, getString(R.string.suggestion_notice));
                    } else {
                        // For guests both stay null and are passed to the request as null.
                        String userid = null;
                        String mobile = null;
                        if (com.pelrelia.app.user.model.UserInfo.isLogin(SuggesstionActivity.this.getBaseContext())) {

                            com.pelrelia.app.user.model.UserInfo userInfo = com.pelrelia.app.user.model.UserInfo.getUserInfo(SuggesstionActivity.this.getBaseContext());
                            userid = userInfo.getUserid();
                            mobile = userInfo.getMobile();
                        }

                        // Arguments in order: app version, category id, trimmed text, a fixed 2,
                        // OS version, trimmed contact number, mobile, userid. A success toast
                        // appears only when the reply's state is true; a false state, a failure or
                        // other data all show the failure toast.
                        DataInvokeUtil.addfeedbackl(deviceInfo.getDeviceInfo4Server().app_version, bannerData.get(selectedFeedbackIndex).getId(), suggestion, 2, DeviceInfo.getDeviceInfo(v.getContext()).getOsVersion(), contactNumber.getText().toString().trim(), mobile, userid, new LoadNetworkBack<BaseMessageReciver>() {
                            @Override
                            public void Suceess(BaseMessageReciver result) {
                                if (result.state) {
                                    Toast.makeText(SuggesstionActivity.this, v.getContext().getResources().getString(R.string.tijiaochenggong), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SuggesstionActivity.this, v.getContext().getResources().getString(R.string.tijiaoshibai), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void Failure(Object obj) {
                                Toast.makeText(SuggesstionActivity.this, v.getContext().getResources().getString(R.string.tijiaoshibai), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void otherData(String result) {
                                Toast.makeText(SuggesstionActivity.this, v.getContext().getResources().getString(R.string.tijiaoshibai), Toast.LENGTH_SHORT).show();
                            }
                        }, new BaseMessageReciver());
                        // Closes right after issuing the request; the result toasts come later
                        // from the callbacks.
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Runs after requestdata has started. A spinner selection also overwrites
     * selectedFeedbackIndex with its position, which is then used as a bannerData index.
     */
    public void setspinner() {
        spinnerAdapter = new MySpinnerAdapter(this);
        sugges_spinner.setAdapter(spinnerAdapter);
        sugges_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFeedbackIndex = position;
            }


            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
    }


    /**
     * Spinner adapter over the ArticleItem titles held by the base adaptor; it reuses a recycled
     * row view when given one and inflates a new row only when none exists.
     */
    class MySpinnerAdapter extends BaseAdaptor<ArticleItem> implements android.widget.SpinnerAdapter {
        public MySpinnerAdapter(Context context) {
            super(context);
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_suggestion_text, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.suggesstion_text);
            String name = mContentListData.get(position).getTitle();
            tv.setText(name);
            return view;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_suggesstion;
    }


    /**
     * Fetches the categories. Only a reply whose state is true hides the loading view and parses
     * the "data" array; a failure or a false state leaves the loading view shown and no category
     * selected.
     */
    public void requestdata() {
        DataInvokeUtil.feedback(new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                if (result.state) {
                    mLoadingView.setVisibility(View.GONE);
                    JSONArray mata = result.orginData.optJSONArray("data");
                    List<String> list = new ArrayList<String>();
                    if (mata != null) {
                        // Each non-null object becomes one FeedBackItem, with optString/optInt
                        // defaults for a missing name or id, and its name goes into the wheel
                        // list.
                        for (int i = 0; mata != null && i < mata.length(); i++) {
                            JSONObject jsonObject = mata.optJSONObject(i);
                            if (jsonObject != null) {
                                String name = jsonObject.optString("name");
                                int id = jsonObject.optInt("id");
                                FeedBackItem feedBackItem = new FeedBackItem();
                                feedBackItem.setId(id);
                                feedBackItem.setName(name);
                                // Entries are appended; nothing here clears bannerData first.
                                bannerData.add(feedBackItem);
                                list.add(name);
                            }
                        }

                    }
                    // Only when at least one category arrived: preselect the first one in the
                    // label, in the shared index and in the wheel. The offset is set before the
                    // items are given to the wheel.
                    if (bannerData.size() > 0) {
                        wheelView.setOffset(offset);
                        suggestion.setText(bannerData.get(0).toString());
                        selectedFeedbackIndex = 0;
                        wheelView.setItems(list);
                        wheelView.setSeletion(0);
                    }
                }
            }

            @Override
            public void Failure(Object obj) {
            }

            @Override
            public void otherData(String result) {
            }
        }, new BaseMessageReciver());
    }


}
