/*
 * Collects the fields for a real-name application: an author type, a name, an introduction and two
 * ID-card photos, then submits them through HttpCent. Every request passes this activity as the
 * DataCallBack along with an order code. dataBack switches on that code: 1 loads the author types,
 * 2 and 3 are the two photo uploads, 4 is the submit, and 5 is the name check that supplies the
 * user id. The types and the check are requested at startup. Photos are picked through the picker,
 * come back in onActivityResult and are uploaded, and the returned paths are stored and shown. The
 * submit runs only after local validation passes and the order-5 result has been received.
 */
package com.veldetro.project.gxapp.view.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.multi.choosepic.PicActivity;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.beans.RealImage;
import com.veldetro.project.gxapp.model.beans.RealNameCheckBean;
import com.veldetro.project.gxapp.model.beans.RealNameTypeBean;
import com.veldetro.project.gxapp.model.event.RealNameEventBus;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.Tools;
import com.veldetro.project.gxapp.view.popup.RealNamePOP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class RealNameActivity extends BaseBackActivity implements
        RealNamePOP.AdapterClickListener, View.OnClickListener, DataCallBack {

    View popBg;
    TextView head;
    EditText edtIdentityType;
    EditText edtIdentityName;
    EditText edtIdentityIntroduce;
    ImageView ivIdentityCardContrary;
    ImageView ivIdentityCardFront;
    Button btnCommitApply;

    private List<RealNameTypeBean> list = new ArrayList<>();
    /**
     * Sent as authorTypeId. It is empty until the type list arrives, then holds the first type's
     * id, and later whichever type choose selects.
     */
    private String typeID = "";
    private int isShow = 0;

    /**
     * imaPath1 comes from upload order 2, which starts from the contrary image view, and is sent
     * as idCardPositive. imaPath2 comes from order 3, which starts from the front view, and is
     * sent as idCardReverse.
     */
    private String imaPath1 = "";
    private String imaPath2 = "";
    /**
     * Rebuilt from scratch on each submit tap, so repeated taps never stack duplicate entries.
     */
    private List<RealImage> mapList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_real_name;
    }

    private void init() {
        popBg = findViewById(R.id.pop_bg_view);
        head = (TextView) findViewById(R.id.head);
        edtIdentityType = (EditText) findViewById(R.id.edt_identity_type);
        edtIdentityName = (EditText) findViewById(R.id.edt_identity_name);
        edtIdentityIntroduce = (EditText) findViewById(R.id.edt_identity_introduce);
        ivIdentityCardContrary = (ImageView) findViewById(R.id.iv_identity_card_contrary);
        ivIdentityCardFront = (ImageView) findViewById(R.id.iv_identity_card_front);
        btnCommitApply = (Button) findViewById(R.id.btn_commit_apply);
        edtIdentityType.setOnClickListener(this);
        btnCommitApply.setOnClickListener(this);
        ivIdentityCardContrary.setOnClickListener(this);
        ivIdentityCardFront.setOnClickListener(this);

        // The submit button takes the main color from the app's server config.
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        btnCommitApply.setBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup and the two startup requests run once, right after the base onCreate.
        initView();
    }

    public HttpCent httpCent;

    public void initView() {
        httpCent = HttpCent.getInstance(this);
        // An optional "title" extra overrides the default title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        else
            setTitle("实名认证");
        init();
        realName = new RealNamePOP(this);
        realName.setAdapterClickListener(this);
        // popBg is the dimmed backdrop shown while the type popup is open. It is hidden on every
        // dismiss, however the popup closes.
        realName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popBg.setVisibility(View.GONE);
            }
        });
        getData();
    }

    private RealNamePOP realName;
    RealNameCheckBean realNameCheckBean;

    private void getData() {
        // Order codes route each result to its case in dataBack: 1 for the author types and 5 for
        // the name check.
        httpCent.getAuthorType(this, 1);
        httpCent.checkName(this, 5);
    }

    @Override
    public void solve(String result) {

    }

    @Override
    public void dataBack(Object data, int order) {
        switch (order) {
            case 1:
                JSONObject j = null;
                try {
                    j = new JSONObject((String) data);
                    // The response is a JSON object whose pageRecords array is parsed into
                    // RealNameTypeBean items and appended to list. A JSONException only prints its
                    // stack trace, leaving the list as it was.
                    List<RealNameTypeBean> response = FAST.parseArray(j.getJSONArray("pageRecords").toString(), RealNameTypeBean.class);
                    list.addAll(response);
                    // The first type is preselected, so typeID is set even if the user never opens
                    // the popup.
                    if (list.size() > 0) {
                        typeID = list.get(0).getAuthorTypeId();
                        edtIdentityType.setText(list.get(0).getAuthorTypeName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The upload result is a raw string turned into a path by getPath. The path is
                // then shown in the view that started the pick.
                imaPath1 = getPath((String) data);
                ImageTools.displayImage(imaPath1, ivIdentityCardContrary);
                break;
            case 3:
                imaPath2 = getPath((String) data);
                ImageTools.displayImage(imaPath2, ivIdentityCardFront);
                break;
            case 4:
                // On a successful submit, RealNameEventBus is posted before the screen closes.
                EventBus.getDefault().post(new RealNameEventBus());
                mToast("已提交");
                finish();
                break;
            case 5:
                // If this response has not arrived by submit time, realNameCheckBean is null and
                // the submit asks for it again instead of sending.
                realNameCheckBean = FAST.parseObject((String) data, RealNameCheckBean.class);

                break;
        }
    }

    @Override
    public void errorBack(String error, int order) {

    }

    @Override
    public void finishBack() {

    }

    public String getPath(String json) {
        json = json.replace("[", "").replace("]", "")
                .replace("\\", "");
        // Requires at least two characters to remain after the replacements, or substring throws.
        json = json.substring(1, json.length() - 1);
        return json;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edt_identity_type) {
            // The popup opens only once types have loaded. It drops down below the head view with
            // the backdrop shown.
            if (list.size() == 0) return;
            realName.setData(list);
            popBg.setVisibility(View.VISIBLE);
            realName.showAsDropDown(head);
        } else if (id == R.id.btn_commit_apply) {
            if (MyUtils.isNullOrEmpty(typeID)) {
                mToast("请选择用户类型");
                return;
            }
            // Lengths are measured on the trimmed text: the name must be 2 to 10 characters and
            // the introduction 4 to 30.
            if (TextUtils.isEmpty(getEditString(edtIdentityName)) || getEditString(edtIdentityName).length() < 2 || getEditString(edtIdentityName).length() > 10) {
                mToast("名称2-10个字");
                return;
            }
            if (TextUtils.isEmpty(getEditString(edtIdentityIntroduce)) || getEditString(edtIdentityIntroduce).length() < 4 || getEditString(edtIdentityIntroduce).length() > 30) {
                mToast("简介4-30个字");
                return;
            }
            if (MyUtils.isNullOrEmpty(imaPath1)) {
                mToast("请上传身份证正面照");
                return;
            }
            if (MyUtils.isNullOrEmpty(imaPath2)) {
                mToast("请上传身份证背面照");
                return;
            }
            mapList.clear();
            mapList.add(new RealImage("authorTypeId", typeID, "作者类型"));
            mapList.add(new RealImage("idCardPositive", imaPath1, "身份证正面照"));
            mapList.add(new RealImage("idCardReverse", imaPath2, "身份证反面照"));
            Log.e("x_log", "lis:" + JSONArray.toJSONString(mapList).toString());
            if (realNameCheckBean == null) {
                httpCent.checkName(this, 5);
                mToast("请稍后重试");
                return;
            }
            // Sends the image list, the introduction, the user id from the order-5 check and the
            // name. The result arrives as order 4.
            httpCent.realName(mapList, getEditString(edtIdentityIntroduce), realNameCheckBean.getUserId(), getEditString(edtIdentityName), this, 4);
        } else if (id == R.id.iv_identity_card_contrary) {
            // Picker results return to onActivityResult. Request 1 uploads with order 2 and
            // request 2 with order 3.
            Tools.startPhotoPicker(this, 1, 1);
        } else if (id == R.id.iv_identity_card_front) {
            Tools.startPhotoPicker(this, 1, 2);
        }
    }

    @Override
    public void choose(int pos) {
        // pos indexes the same list that was handed to the popup in onClick.
        typeID = list.get(pos).getAuthorTypeId();
        edtIdentityType.setText(list.get(pos).getAuthorTypeName());
    }

    //选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tools.hideSoftInput(this);
        // Only OK results are handled. With an OK result, a missing picture list extra makes
        // addAll throw, and only the first selected photo is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<String> photos = new ArrayList<>();
                    photos.addAll(data.getStringArrayListExtra(PicActivity.EXTRA_IMAGE_LIST));
                    if (photos.size() != 0) {
                        // Uploads the first picked file. Its result reaches dataBack as order 2.
                        httpCent.uploadFile(new File(photos.get(0)), this, 2);
                    }
                    break;
                case 2:
                    List<String> photos2 = new ArrayList<>();
                    photos2.addAll(data.getStringArrayListExtra(PicActivity.EXTRA_IMAGE_LIST));
                    if (photos2.size() != 0) {
                        httpCent.uploadFile(new File(photos2.get(0)), this, 3);
                    }
                    break;
            }
        }
    }

    /**
     * Empty messages are dropped, so callers can pass server text without checking it first.
     */
    public void mToast(String toastInfo) {
        if (!TextUtils.isEmpty(toastInfo))
            MyUtils.mToast(this, toastInfo);
    }


    /**
     * Trimmed text, so input made only of spaces counts as empty in the validation above.
     */
    public String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

}
