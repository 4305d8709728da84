/*
 * Shows an icon in an ImageView and a count in a TextView badge on a red rounded background, both
 * inflated from fuckaudiodisslayout, and applies the result of a like request to them. setLikeNum
 * seeds the count. setSelected swaps the icon between the LIKE and DISS drawables and shows the
 * badge only for a count above zero. updateLikesSuccess turns the count up or down, flips the
 * selection and writes the outcome into the held ArticleItem. The count lives only in the badge
 * text, so each step parses it back from there.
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

public class FuckAudioDiss extends FrameLayout implements View.OnClickListener, ILikesNumUpdate {
    /**
     * Drawable ids for the unselected and selected icon. They are public and not final, so a new
     * id takes effect at the next setResDiss or setResLike call.
     */
    public int DISS = R.drawable.imgtxt_diss;
    public int LIKE = R.drawable.imgtxt_like;

    Context mContext;

    public ImageView fuckDissView;
    public TextView badgeView;
    public ArticleItem articleItem;

    public FuckAudioDiss(Context context) {
        super(context);
        init(context);
        setResDiss();
    }

    public FuckAudioDiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setResDiss();
    }

    public FuckAudioDiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setResDiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FuckAudioDiss(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Passing this as root attaches the inflated views to this layout, so findViewById finds
        // them. setBgColor comes after because it reads mContext and paints badgeView.
        LayoutInflater.from(context).inflate(R.layout.fuckaudiodisslayout,this);
        fuckDissView = (ImageView) findViewById(R.id.fuckDissView);
        badgeView = (TextView) findViewById(R.id.badgeView);
        setBgColor(Color.RED);
        // The badge stays hidden until setSelected or updateLikesSuccess reads a count above zero;
        // setLikeNum alone never shows it.
        badgeView.setVisibility(View.INVISIBLE);

    }

    public void setLikeNum(ArticleItem articleItem){
        this.articleItem = articleItem;
        if(getVisibility() == View.VISIBLE && articleItem!=null){
            badgeView.setText(""+articleItem.getSupportCount());
        }
    }
    public void setLikeNum(int num){
        badgeView.setText("" + num);
    }

    @Override
    public void onClick(View view){
    }

    @Override
    public void setSelected(boolean selected){
        super.setSelected(selected);
        try {
            // Text "0" hides the badge and "3" shows it. Empty or non-numeric text throws, and the
            // empty catch leaves the visibility unchanged.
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
        // Worked from a badge of 3: if unselected and data.state is true, the badge becomes 4 and,
        // unless cancelSupport is 0, the view is selected with isSupport 1. If selected, it
        // becomes 2, unselected, with isSupport 0. A false state calls updateLikesFault and
        // returns before any change. Non-numeric badge text makes parseInt throw, and the outer
        // catch prints it with nothing changed.
        try {
            int likesNum = Integer.parseInt(badgeView.getText().toString());
            if (!isSelected()) {
                if (data.state) {
                    likesNum++;
                    badgeView.setText(String.valueOf(likesNum));
                    // With cancelSupport 0 the count still rises, but the view stays unselected
                    // with isSupport 0, so a later success counts up again rather than down.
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
            // The item's count comes from the response, while the badge keeps the locally adjusted
            // number.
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
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values; passing no inset gives a filled shape.
        float[] outerRadius = {r, r, r, r, r, r, r, r};

        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);//内容区的颜色
        badgeView.setBackground(drawable);//用背影做效果

    }
    /**
     * 设置圆角背影，实现就是通过设置ShapeDrawable来完成背影的设置
     *
     * @param view
     * @param radius       4个圆角的度数
     * @param bgColor      内容背影颜色
     */
    public static void setBackground( TextView view,  float radius
            , int bgColor){
        float r = radius;
        float[] outerRadius = {r, r, r, r, r, r, r, r};
        int color = bgColor;//内容区颜色

        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);//内容区的颜色
        view.setBackground(drawable);//用背影做效果

    }
}
