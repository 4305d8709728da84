/*
 * Holds the views of one movie timeline row, all looked up by id once in the constructor so the
 * adapter can rebind a recycled row without searching again. updateNotNavigateItemHeight sets the
 * container height to dimen157 minus dime_19. If the container has no layout params yet, it waits
 * for the next pre-draw pass and tries again.
 */
package com.ixnevex.newsmodule.adaptor.movie;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

/**
 * 影视时光列表item的ViewHolder
 */

public class MovieViewHolder {
    public View container;
    public View listDivider;
    //最新上线
    public TextView movieTime_online;
    //影视截图
    public ImageView movieTime_TitleImg;
    //影视名称，中文
    public TextView movieTime_cnName;
    //英文名称
    public TextView movieTime_enName;
    //影视年份
    public TextView movieTime_year;
    //影视时长
    public TextView movieTime_mvTime;
    //播放按钮
    public TextView movieTime_play;
    //红色线条
    public View movieTime_RedUpLeftLine;
    //红色线条
    public View movieTime_RedOverLeftLine;
    //红色圈圈
    public View movieTiem_RedRing;
    //文字布局
    public View movieTime_TitleRLayout;
    /**
     * v must be an inflated movie row; any id missing from it leaves that field null, as
     * findViewById returns null.
     */
    public MovieViewHolder(View v){
        container = v.findViewById(R.id.container);
        listDivider = v.findViewById(R.id.listDivider);
        movieTime_online=(TextView) v.findViewById(R.id.movieTime_online);
        movieTime_TitleImg = (ImageView) v.findViewById(R.id.movieTime_TitleImg);
        movieTime_cnName=(TextView) v.findViewById(R.id.movieTime_cnName);
        movieTime_enName=(TextView) v.findViewById(R.id.movieTime_enName);
        movieTime_year=(TextView) v.findViewById(R.id.movieTime_year);
        movieTime_mvTime=(TextView) v.findViewById(R.id.movieTime_mvTime);
        movieTime_play=(TextView) v.findViewById(R.id.movieTime_play);
        movieTime_RedUpLeftLine = v.findViewById(R.id.movieTime_RedUpLeftLine);
        movieTime_RedOverLeftLine=v.findViewById(R.id.movieTime_RedOverLeftLine);
        movieTiem_RedRing = v.findViewById(R.id.movieTiem_RedRing);
        movieTime_TitleRLayout=v.findViewById(R.id.movieTime_TitleRLayout);
    }

    // 布局参数尚未生成时，等到绘制前再设置高度
    public void updateNotNavigateItemHeight() {
        if (container.getLayoutParams() != null) {
            // The height shrinks by dime_19; for example, 157px minus 19px gives a 138px row.
            container.getLayoutParams().height = container.getResources().getDimensionPixelSize(R.dimen.dimen157)
                    - container.getResources().getDimensionPixelSize(R.dimen.dime_19);
        } else {
            // Layout params can be missing until the row is attached, so the height is applied
            // from a one-shot pre-draw listener.
            container.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Retries first; if params are still missing, the retry registers a
                            // new listener, so the height is applied on a later pre-draw.
                            updateNotNavigateItemHeight();
                            container.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });
        }
    }
}
