/*
 * Shows the signed-in user's party member record, which it fetches from a server. onCreate reads
 * the "inAudited" flag, binds the views, and then calls initNetWorkTools. That method loads the
 * stored UserInfo and sends the request through PartyInfoInvoker. The inner PartyInfoCallBack
 * receives the reply and either fills the info layout or writes an error message into the
 * partyError view. Tapping that error view sends the same request again, so userInfo and platform
 * are kept in fields for reuse. The inAudited flag only decides whether the audit button is
 * revealed after a successful load.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.PartyInfoReciver;
import com.ixnevex.newsmodule.utils.PartyInfoInvoker;

public class PartyInfoActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {

    private View infoLayout;

    private TextView partyName;
    private TextView partyYears;
    private TextView partyPhone;
    private TextView partyID;
    private TextView partyDepart;
    private TextView partyNumb;
    private TextView partyJoinTime;

    private TextView partyError;
    private Button inAuditBtn;
    /**
     * Read once from the launching intent, and false when the extra is absent.
     */
    private boolean inAudited;

    private UserInfo userInfo;
    private String platform;

    private PartyInfoInvoker partyInfoInvoker;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_party_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inAudited = getIntent().getBooleanExtra("inAudited", false);
        // Views must be bound before the request is sent, because the callback writes into them.
        initView();
        initNetWorkTools();
    }


    private void initNetWorkTools() {
        PartyInfoCallBack partyInfoCallBack = new PartyInfoCallBack();
        partyInfoInvoker = new PartyInfoInvoker(partyInfoCallBack);
        // userInfo and platform are stored in fields rather than locals so that onClick can resend
        // the identical request.
        userInfo = UserInfo.getUserInfo(this);
        platform = getResources().getString(R.string.platform_appfactory);
        partyInfoInvoker.getPartyInfo(userInfo.getUserid(), userInfo.getToken(), userInfo.getMobile(), platform);
    }

    private void initView() {
        this.setTitle(R.string.party_data);
        infoLayout = Utility.findViewById(mRootView, R.id.infoLayout);
        partyError = (TextView) Utility.findViewById(mRootView, R.id.getPartyError);
        partyName = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_name);
        partyPhone = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_phone);
        partyID = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_id);
        partyDepart = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_depart);
        partyJoinTime = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_joinTime);
        partyNumb = (TextView) Utility.findViewById(mRootView, R.id.partyInfo_numb);
        partyYears = (TextView) Utility.findViewById(mRootView, R.id.party_JoinYears);
        inAuditBtn = (Button) Utility.findViewById(mRootView, R.id.inAuditBtn);
        // The error view is the only clickable view here, and it acts as the retry control.
        partyError.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getPartyError:
                // retry with the same credentials as the initial request
                partyInfoInvoker.getPartyInfo(userInfo.getUserid(), userInfo.getToken(), userInfo.getMobile(), platform);
                break;
            default:
                break;

        }
    }

    /**
     * Handles the party info reply. A successful call whose state is false gets the same error
     * text as a fault.
     */
    class PartyInfoCallBack implements DataInvokeCallBack<PartyInfoReciver> {

        @Override
        public void success(PartyInfoReciver reciver) {

            if (reciver.state) {
                partyError.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                partyYears.setText(reciver.partyInfo.getPartymemberyear());
                partyDepart.setText(reciver.partyInfo.getGroupinfo());
                partyID.setText(reciver.partyInfo.getIdnumber());
                // The join time is split on "-". A value "a-b-c" gives three parts and is shown as
                // a, the year text, b and the month text, so any part after the second is ignored.
                // A value with no dash gives one part, so the join time view keeps its previous
                // text.
                String[] dates = reciver.partyInfo.getJoinpartytime().split("-");
                if (dates.length > 1) {
                    partyJoinTime.setText(dates[0] + getResources().getString(R.string.year) + dates[1] + getResources().getString(R.string.month));
                }
                partyName.setText(reciver.partyInfo.getRealname());
                partyNumb.setText(reciver.partyInfo.getPartymembernum());
                partyPhone.setText(reciver.partyInfo.getMobilephone());
                // When the intent marked the record as already audited, the button keeps the
                // visibility set in the layout.
                if (!inAudited) {
                    inAuditBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // Only the text changes here; the error view keeps whatever visibility it already
                // had.
                partyError.setText(R.string.partyinfo_getinfo_error);
            }
        }

        @Override
        public void fault(Object data) {
            partyError.setText(R.string.partyinfo_getinfo_error);
        }
    }
}
