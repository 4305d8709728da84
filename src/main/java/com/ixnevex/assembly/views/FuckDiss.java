/*
 * Holds an icon and a count badge inflated from fuckdisslayout and keeps them in step with like
 * requests in the same way as FuckAudioDiss, except that the ImageView is package-private and no
 * static background helper is offered. The selection state picks the icon, the badge text holds
 * the count, and updateLikesSuccess adjusts both and copies the result into the held ArticleItem.
 */
package com.ixnevex.assembly.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class FuckDiss extends FrameLayout implements View.OnClickListener, ILikesNumUpdate {
    /**
     * Public, mutable drawable ids. setResDiss and setResLike read them on each call, so a change
     * applies from the next selection change.
     */
    public int DISS = R.drawable.imgtxt_diss;
    public int LIKE = R.drawable.imgtxt_like;

    Context mContext;

    ImageView fuckDissView;
    public TextView badgeView;
    public ArticleItem articleItem;

    public FuckDiss(Context context) {
        super(context);
        init(context);
        setResDiss();
    }

    public FuckDiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setResDiss();
    }

    public FuckDiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setResDiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FuckDiss(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        setResDiss();
    }


    public void setResDiss(){
        fuckDissView.setImageDrawable(ContextCompat.getDrawable(mContext,DISS));
    }
    public void setResLike(){
        fuckDissView.setImageDrawable(ContextCompat.getDrawable(mContext,LIKE));
    }


    protected void init(Context context){
        mContext = context;
        // Inflating with this as root attaches the layout's views here, and fuckDissView and
        // badgeView are then looked up among those children.
        LayoutInflater.from(context).inflate(R.layout.fuckdisslayout,this);
        fuckDissView = (ImageView) findViewById(R.id.fuckDissView);
        badgeView = (TextView) findViewById(R.id.badgeView);
        setBgColor(Color.RED);
        // Hidden at start. setLikeNum changes only the text, so the badge appears once a later
        // step reads a positive count.
        badgeView.setVisibility(View.INVISIBLE);

    }

    public void setLikeNum(ArticleItem articleItem){
        this.articleItem = articleItem;
        if(getVisibility() == View.VISIBLE && articleItem!=null){
                badgeView.setText(""+articleItem.getSupportCount());
        }
    }
    public void setLikeNum(int num){
            // Sets the text whatever this view's visibility is, unlike the ArticleItem overload,
            // and leaves the badge's own visibility as it was.
            badgeView.setText("" + num);
    }

    @Override
    public void onClick(View view){
    }

    @Override
    public void setSelected(boolean selected){
        super.setSelected(selected);
        try {
            // Visibility follows the parsed text: -1 or 0 hides the badge, and 1 or more shows it.
            // Unparsable text is silently skipped.
            int num = Integer.valueOf(badgeView.getText().toString());
            if (num <= 0) {
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        if (selected){
            setResLike();
        }else {
            setResDiss();
        }
    }

    // 点赞后更新数量
    @Override
    public void updateLikesNum(int value) {

    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            // Example: badge "10", not selected, success. The text becomes "11", and the view is
            // selected with isSupport 1, unless cancelSupport is 0, in which case it stays
            // unselected with isSupport 0. Selected plus success gives "9", unselected, with
            // isSupport 0. A false state hands off to updateLikesFault and returns without
            // touching the badge or the item.
            int likesNum = Integer.parseInt(badgeView.getText().toString());
            if (!isSelected()) {
                if (data.state) {
                    likesNum++;
                    badgeView.setText(String.valueOf(likesNum));
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).cancelSupport == 0) {
                        setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        setSelected(true);
                        articleItem.setIsSupport(1);
                    }
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {
                    likesNum--;
                    badgeView.setText(String.valueOf(likesNum));
                    // This setSelected call also re-evaluates the badge visibility from the new
                    // text before the explicit check below.
                    setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }
            try {
                int num = Integer.valueOf(badgeView.getText().toString());
                if (num <= 0) {
                    badgeView.setVisibility(View.INVISIBLE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reached only after a successful state. The stored count is the server's
            // supportCount, not the badge value.
            articleItem.setSupportCount(data.supportCount);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesFault(Object data) {

    }

    public void setBgColor(int color){
        float radius = mContext.getResources().getDimension(R.dimen.dimen8);
        setBackground(radius,color);
    }
    public void setBackground(float radius, int color) {

        float r = radius;
        // Four corners each take an x and a y radius, so r is repeated eight times. A new
        // ShapeDrawable is built on every call.
        float[] outerRadius = {r, r, r, r, r, r, r, r};

        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);//内容区的颜色
        badgeView.setBackground(drawable);//用背影做效果

    }


}
