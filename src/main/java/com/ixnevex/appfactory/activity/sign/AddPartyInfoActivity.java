/*
 * Collects a member's party details from a form, checks them, and submits them together with the
 * logged-in user's id, token and mobile number. onCreate binds the views and then builds a
 * PartyInfoInvoker around the inner callback. Tapping the join-time row opens a date picker that
 * writes a year-month string into a read-only field. The submit button runs the checks and the
 * request. The server's answer comes back through AddPartyInfoCallBack, which shows a toast and
 * closes the screen only on success.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.DatePickerDialog;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.PartyInfoInvoker;

import java.util.Calendar;

public class AddPartyInfoActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {

    private EditText partyName;
    private EditText partyID;
    private EditText partyDepart;
    private EditText partyNumb;
    private TextView partyJoinTime;
    private Button sumbit;
    private View partyJoinLayout;

    /**
     * Built in initNetWorkTools around an AddPartyInfoCallBack, so every addPartyInfo result is
     * handled by that inner class.
     */
    private PartyInfoInvoker partyDataInvoker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks its views up in mRootView, a base-class field, so it is called only after
        // super.onCreate.
        initView();
        initNetWorkTools();
    }

    private void initView() {
        setTitle(R.string.party_data);
        partyName = Utility.findViewById(mRootView,R.id.party_name);
        partyID = Utility.findViewById(mRootView,R.id.party_id);
        partyDepart = Utility.findViewById(mRootView,R.id.party_depart);
        partyNumb = Utility.findViewById(mRootView,R.id.party_numb);
        partyJoinTime = Utility.findViewById(mRootView,R.id.party_joinTime);
        sumbit = Utility.findViewById(mRootView,R.id.partyBtn);
        partyJoinLayout = Utility.findViewById(mRootView,R.id.party_joinTimeLayout);

        partyJoinLayout.setOnClickListener(this);
        sumbit.setOnClickListener(this);
    }

    private void initNetWorkTools() {
        AddPartyInfoCallBack addPartyInfoCallBack = new AddPartyInfoCallBack();
        partyDataInvoker = new PartyInfoInvoker(addPartyInfoCallBack);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast shows per
     * tap. The order is: name, ID, department and join time must be non-empty, then the ID must
     * pass Utility.isPersonID. The number field is never checked and may be sent empty. The phone
     * number is taken from the stored UserInfo, not from the form.
     */
    private void getInputText() {
        String name = partyName.getText().toString().trim();
        String id = partyID.getText().toString().trim();
        String depart = partyDepart.getText().toString().trim();
        String numb = partyNumb.getText().toString().trim();
        // The join-time field is only filled by the date picker in onClick, so it stays empty
        // until a date is picked.
        String joinTime = partyJoinTime.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this , R.string.partyinfo_nameempty , Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(id)) {
            Toast.makeText(this , R.string.partyinfo_idnoempty , Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(depart)) {
            Toast.makeText(this , R.string.partyinfo_partydepempty , Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(joinTime)) {
            Toast.makeText(this , R.string.partyinfo_jointimeempty , Toast.LENGTH_SHORT).show();
        } else if (!Utility.isPersonID(id)) {
            Toast.makeText(this, R.string.partyinfo_iderror, Toast.LENGTH_SHORT).show();
        } else {
            String platform = getResources().getString(R.string.platform_appfactory);
            UserInfo userInfo = UserInfo.getUserInfo(this);
            String phone = userInfo.getMobile();
            partyDataInvoker.addPartyInfo(userInfo.getUserid(), userInfo.getToken(), name, phone, id, depart, joinTime, numb, platform);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.partyBtn) {
            getInputText();
        } else if (view.getId() == R.id.party_joinTimeLayout) {
            Calendar c = Calendar.getInstance();
            // The picker opens on today's date. The second argument, 0, is passed through to the
            // custom DatePickerDialog unchanged.
            new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
                                      int startDayOfMonth) {
                    // The picker's month is zero-based, so 1 is added. Month index 0 becomes "01"
                    // and index 11 becomes "12", and the day is dropped.
                    String textString = String.format("%d-%02d", startYear, startMonthOfYear + 1);
                    partyJoinTime.setText(textString);
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_party_info;
    }

    class AddPartyInfoCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            // A false state keeps the screen open with the user's input intact and shows the
            // server's "message" field from orginData.
            if (data.state) {
                Toast.makeText(AddPartyInfoActivity.this, R.string.submit_partyinfo_succ, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                String errorMsg = data.orginData.optString("message");
                Toast.makeText(AddPartyInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void fault(Object data) {
            Toast.makeText(AddPartyInfoActivity.this, R.string.submit_partyinfo_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
