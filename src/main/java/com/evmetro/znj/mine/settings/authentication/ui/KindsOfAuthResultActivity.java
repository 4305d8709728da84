package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The outcome of a real-name verification: passed, or failed with the server's reason. */
public class KindsOfAuthResultActivity extends BaseActivity<BasePresenter> {
    ToolbarActionbar mToolbar;
    View successParent;
    View successFirst;
    View success;
    TextView name;
    TextView identity;
    TextView date;
    AwesomeTextView addBank;
    View failedParent;
    TextView authFailedView;
    View authRetry;
    View authNextTime;
    View authBack;

    public static void start(Activity activity, boolean success, int code, boolean isFromRefund) {
        activity.startActivity(new Intent(activity, KindsOfAuthResultActivity.class)
                .putExtra("key_success", success)
                .putExtra("key_code", code)
                .putExtra("key_from_refund", isFromRefund));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth_result);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean passed = getIntent().getBooleanExtra("key_success", false);
        successParent.setVisibility(passed ? View.VISIBLE : View.GONE);
        failedParent.setVisibility(passed ? View.GONE : View.VISIBLE);
        if (passed) {
            mToolbar.setTitle(R.string.auth_result_success);
            date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        } else {
            mToolbar.setTitle(R.string.auth_result_failed);
            authFailedView.setText(getString(R.string.auth_failed_code, getIntent().getIntExtra("key_code", 0)));
        }
    }

    /** Back to the verification, which is still open. */
    public void authRetry() {
        finish();
    }

    public void authNextTime() {
        finish();
    }
}
