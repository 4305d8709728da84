/*
 * Base for sign-in and sign-up screens. It hides the inherited title bar and uses a shared top bar
 * from the layout, whose back icon finishes the activity. After the views are bound, the status
 * bar is switched to light mode with StatusBarUtil.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixnevex.appfactory.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

public abstract class BaseSignActivity extends BaseBackActivity4NoDetail {
    protected View commonSignTop;
    protected View empty_newtitlebarview;

    protected View topBackView;

    protected TextView topRightText;

    protected TextView new_detail_title;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initView();
        StatusBarUtil.setLightMode( this );
    }

    private void initView() {

        mTitileBar.setVisibility(View.GONE);
        empty_newtitlebarview = findViewById( R.id.empty_newtitlebarview );
        new_detail_title = (TextView)findViewById( R.id.new_detail_title );
        commonSignTop = findViewById( R.id.linear_common_sign_top );
        // The back icon and the right-hand text are looked up inside linear_common_sign_top, so
        // every subclass layout must include that container with both children.
        topBackView = commonSignTop.findViewById( R.id.image_back );
        topBackView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        topRightText = (TextView)commonSignTop.findViewById( R.id.common_sign_top_right_text );
    }

    @Override
    public int getStatusBarColor() {
        // Returns 0 and turns off fit-system-window, so this layout draws under the status bar and
        // the top bar supplies the visible header.
        return 0;
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }
}
