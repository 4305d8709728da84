/*
 * Hosts a user's personal page: JHPersonalPageFragment goes into frame_lay_base and receives the
 * whole intent extras bundle as its arguments.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHPersonalPageFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 个人中心页面
 */

public class JHPersonalPageActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;
    /**
     * These key strings are public. Values a caller puts into the intent under them reach the
     * fragment's arguments, because the extras are forwarded as a whole.
     */
    public static final String USER_ID="personal_page_id";
    public static final String USER_HEAD_IMG ="user_head_img";
    public static final String USER_CREATE_NAME ="user_create_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // Return early on recreation, when the restored fragment already fills the container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHPersonalPageFragment pageFragment=new JHPersonalPageFragment();
        pageFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), pageFragment,
                R.id.frame_lay_base);
    }
}
