/*
 * Confirms a completed forgotten-password reset. Its single button opens the password login screen
 * and finishes this screen, so Back does not return here.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixnevex.appfactory.R;

public class ReSetPasswordSuccessActivity extends BaseSignActivity implements View.OnClickListener {

    private Button btToLogin;

    @Override
    public int getLayoutResID() {

        return R.layout.activity_reset_password_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {

        btToLogin = (Button) findViewById(R.id.bt_login);

        btToLogin.setOnClickListener(this);
    }

    /**
     * No view id check is needed, because btToLogin is the only view registered with this
     * listener.
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this, LoginByPasswordActivity.class);

        startActivity(intent);

        finish();
    }
}
