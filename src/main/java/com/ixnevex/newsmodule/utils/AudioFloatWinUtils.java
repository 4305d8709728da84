/*
 * Shows a DesktopLayout view as a floating window through WindowManager, and opens an album
 * catalog or the current article when it is tapped. Callers set catalogItem, articleItem and
 * isAlbum before a tap can happen. showFloatWin attaches the view invisibly, and resetPosition
 * reveals and places it after a delay; closeDesk detaches it. showImg loads only on the image
 * view's next attach, so it must be called before the view is attached.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.DesktopLayout;

public class AudioFloatWinUtils {

    public CatalogItem catalogItem;
    public ArticleItem articleItem;
    public boolean isAlbum=false;
    AppConfig appConfig;
    Context context;
    public int top;
    protected WindowManager.LayoutParams alertWinLayout;
    protected WindowManager mWindowManager;
    public final DesktopLayout topFloatWin;
    float x;
    float y;


    public AudioFloatWinUtils(final Context context) {
        this.context = context;
        appConfig = new AppConfig(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        alertWinLayout = new WindowManager.LayoutParams();
        alertWinLayout.type = 1999;
        // The window is not focusable, so key and input-method focus stay with the window behind
        // it.
        alertWinLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        alertWinLayout.format = PixelFormat.RGBA_8888;
        // Start and top gravity make x and y offsets from the top-start corner, which the
        // placement in resetPosition depends on.
        alertWinLayout.gravity = Gravity.START | Gravity.TOP;
        alertWinLayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        alertWinLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        topFloatWin = new DesktopLayout(context);
        topFloatWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAlbum selects the catalog path. Otherwise articleItem must already be set,
                // since its type is read on click.
                if(isAlbum){
                    NewsItemClickUtils.OpenItemNewsHandle(context, 10011, catalogItem, catalogItem);
                }else{
                    NewsItemClickUtils.OpenItemNewsHandle(context,articleItem.getType(),  articleItem, catalogItem,true);
                }
            }
        });

    }


    public void showFloatWin() {
        // The parent check prevents adding the view to WindowManager a second time, so a repeated
        // call does nothing.
        if (topFloatWin.getParent() == null) {
            topFloatWin.setDefaultDrawable(context);
            mWindowManager.addView(topFloatWin, alertWinLayout);
            mWindowManager.updateViewLayout(topFloatWin, alertWinLayout);
            // The view stays invisible until resetPosition has its measured size and places it, so
            // it is not seen before it is positioned.
            topFloatWin.setVisibility(View.INVISIBLE);
            resetPosition();
        }
    }

    public void showImg(final String url) {

        // The image loads only when the view next attaches; if the view is already attached,
        // nothing loads until it is detached and attached again.
        topFloatWin.controlFloatImg.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                // A detach before any attach drops the listener without loading anything.
                topFloatWin.controlFloatImg.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                topFloatWin.controlFloatImg.setDefaultRes();
                topFloatWin.controlFloatImg.load(url);
                topFloatWin.controlFloatImg.removeOnAttachStateChangeListener(this);
            }
        });
    }

    public void closeDesk() {
        // This removes the view only while it is attached, so a second call does nothing.
        if (topFloatWin.getParent() != null) {
            mWindowManager.removeView(topFloatWin);
        }
    }

    //位置重置
    public void resetPosition(){
        if(topFloatWin!=null){
            // The 500 ms delay gives the view time to be measured. The parent check skips
            // placement if closeDesk ran in the meantime.
            topFloatWin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(topFloatWin.getParent() != null) {
                        topFloatWin.setVisibility(View.VISIBLE);
                        int dimen20 = context.getResources().getDimensionPixelSize(R.dimen.dime_twenty);
                        //鸟语配置时放在左侧，其他情况放在右侧；
                        String is_bird_language = context.getResources().getString(R.string.is_bird_language);
                        if ("1".equals(is_bird_language) && Utility.isBirdLanguageConfig(context)) {
                            alertWinLayout.x = dimen20;
                        } else {
                            // For example, widthPixels 1080, a measured width of 150 and
                            // dime_twenty of 40 give x = 890, which keeps the window 40 px from
                            // the right edge.
                            alertWinLayout.x = context.getResources().getDisplayMetrics().widthPixels - topFloatWin.getMeasuredWidth() - dimen20;
                        }
                        int dimen40 = context.getResources().getDimensionPixelSize(R.dimen.dimen40);
                        int dimen50 = context.getResources().getDimensionPixelSize(R.dimen.dimen50);
                        // For example, heightPixels 1920, dimen50 100, dime_twenty 40, dimen40 80
                        // and a measured height of 120 give 1920 − 100 − 80 − 80 − 300 = 1360. The
                        // int cast truncates any fraction left by the 2.5 factor.
                        alertWinLayout.y =(int) (context.getResources().getDisplayMetrics().heightPixels-dimen50-dimen20*2-dimen40-2.5f*topFloatWin.getMeasuredHeight());
                        mWindowManager.updateViewLayout(topFloatWin, alertWinLayout);
                    }
                }
            }, 500);
        }
    }
}
