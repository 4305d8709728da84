/*
 * Base for profile-editing screens that hide the inherited title bar and rely on their own back
 * and share icons from the layout. The back icon finishes the activity. The share icon's
 * visibility comes from shareViewShow.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

public abstract class BaseEditUserInfoActivity extends BaseBackActivity4NoDetail {

    protected ImageView imageBack;
    protected ImageView imageShare;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initView();
    }

    private void initView() {
        imageBack = (ImageView) findViewById( R.id.image_back );
        imageBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );

        imageShare = (ImageView) findViewById( R.id.image_share );
        imageShare.setVisibility( shareViewShow() );
        mTitileBar.setVisibility( View.GONE );
    }

    /**
     * Subclasses override this to return View.VISIBLE or INVISIBLE. The default hides the share
     * icon.
     */
    protected int shareViewShow() {
        return View.GONE;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }
}
