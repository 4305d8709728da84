package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.ModifyNickNameDate;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.pelrelia.app.user.model.UserInfo;

/** Changes the user's nickname (the title bar's text saves it); the new name is kept in the user's info. */
public class ModifyNickNameActivity extends BaseBackActivity4NoDetail implements DataInvokeCallBack<BaseMessageReciver> {
    private EditText nickName;
    private ModifyNickNameDate modifyNickNameDate;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.modify_nickname);
        setMoreText(R.string.complete);
        nickName = (EditText) findViewById(R.id.bindNickName);
        nickName.setText(UserInfo.getUserInfo(this).getNickname());
        modifyNickNameDate = new ModifyNickNameDate(this);
    }

    @Override
    protected void moreClicked() {
        String name = nickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utility.showToast(this, R.string.nickname_empty);
            return;
        }
        UserInfo userInfo = UserInfo.getUserInfo(this);
        modifyNickNameDate.modifynickname(userInfo.getUserid(), "put", name, userInfo.getToken(), this);
    }

    @Override
    public void success(BaseMessageReciver result) {
        if (result.state) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            userInfo.setNickname(nickName.getText().toString().trim());
            userInfo.saveUserInfo(this);
            Utility.showToast(this, R.string.modify_success);
            finish();
        } else {
            Utility.showToast(this, TextUtils.isEmpty(result.message) ? getString(R.string.modify_faield) : result.message);
        }
    }

    @Override
    public void fault(Object error) {
        Utility.showToast(this, R.string.modify_faield);
    }
}
