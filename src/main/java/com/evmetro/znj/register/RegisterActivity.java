package com.evmetro.znj.register;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/** The register screen: shows RegisterFragment with its presenter. */
public class RegisterActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (fragment == null) {
            fragment = new RegisterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, fragment).commit();
        }
        new RegisterPresenter(fragment);
    }
}
