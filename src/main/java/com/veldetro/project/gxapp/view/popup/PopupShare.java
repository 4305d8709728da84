/*
 * Builds a share-target popup with four rows, each mapped to one SHARE_MEDIA value: WeChat
 * moments, WeChat, QQ and Sina. A tap passes that platform to the MyClickListener and then
 * dismisses the popup. setMyClickListener must be called before the popup is shown, because the
 * row handlers call the listener without a null check.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import razerdp.basepopup.BasePopupWindow;

public class PopupShare extends BasePopupWindow {

    private Context context;
    private LinearLayout wx_pyq, ll_wx, ll_qq, ll_sina;
    private MyClickListener myClickListener;
    private TextView text;

    public PopupShare(Context context) {
        super(context);
        this.context = context;
        // initView runs after super(context) has built the popup view from onCreatePopupView, so
        // findViewById can reach the rows.
        initView();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Returning the whole popup view as the click-to-dismiss view lets the popup close on taps
        // outside the share rows.
        return getPopupWindowView();
    }

    private void initView() {

        wx_pyq = (LinearLayout) findViewById(R.id.ll_wx_pyq);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_sina = (LinearLayout) findViewById(R.id.ll_sina);


        wx_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first and the popup is dismissed after it returns.
                myClickListener.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                PopupShare.this.dismiss();

            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.share(SHARE_MEDIA.WEIXIN);
                PopupShare.this.dismiss();

            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.share(SHARE_MEDIA.QQ);
                PopupShare.this.dismiss();

            }
        });

        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.share(SHARE_MEDIA.SINA);
                PopupShare.this.dismiss();
            }
        });

    }


    @Override
    public View onCreatePopupView() {

        return createPopupById(R.layout.popup_share);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void share(SHARE_MEDIA media);
    }


}
