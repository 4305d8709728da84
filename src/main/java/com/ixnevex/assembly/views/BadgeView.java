/*
 * Shows an icon with a text label laid over it inside a frame inflated from a layout. On
 * construction it reads styled attributes for the icon's size, the icon drawable and the text
 * background color. The text gets a rounded-corner shape background of that color. Public setters
 * then change the text, its visibility, the icon and its layout params.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

/**
 * 徽标控件
 */

public class BadgeView extends FrameLayout {

    protected ImageView badgeImageView;//图标
    protected TextView badgeTextView;//显示的文字

    private Drawable mBadgeImageDrawable;
    private int mTextViewBg;

    protected Context mContext;

    public BadgeView(@NonNull Context context) {
        this(context,null);
    }

    public BadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr){
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.base_badge_view,this);

        badgeImageView=findViewById(R.id.badgeImageView);
        badgeTextView=findViewById(R.id.badgeTextView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BadgeView, defStyleAttr, 0);

        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) badgeImageView.getLayoutParams();

        // getDimension returns pixels and falls back to the inflated layout's value. For example,
        // with no attribute and a wrap_content width of -2, the fallback -2.0 casts back to -2,
        // keeping wrap_content.
        float badgeImageWidth=a.getDimension(R.styleable.BadgeView_badge_image_width,layoutParams.width);
        float badgeImageHeight=a.getDimension(R.styleable.BadgeView_badge_image_height,layoutParams.height);
        layoutParams.width= (int) badgeImageWidth;
        layoutParams.height= (int) badgeImageHeight;
        badgeImageView.setLayoutParams(layoutParams);

        // Used when the attribute is absent.
        mTextViewBg= a.getColor(R.styleable.BadgeView_badge_text_bg,0xffff0000);
        setBadgeTextBgColor(mTextViewBg);

        // Without the attribute this is null, which leaves the icon empty.
        mBadgeImageDrawable=a.getDrawable(R.styleable.BadgeView_badge_image_res);
        badgeImageView.setImageDrawable(mBadgeImageDrawable);

        // The TypedArray is returned to the pool and must not be read after this.
        a.recycle();
    }

    /**
     * 设置显示文字背景色
     */
    public void setBadgeTextBgColor(int bgColor){
        // Reads the dimen8 resource in pixels and uses it as the default corner radius.
        float textDimen=mContext.getResources().getDimension(R.dimen.dimen8);
        setBadgeTextBgColor(textDimen,bgColor);//默认圆角
    }

    /**
     * 设置文字内容
     */
    public void setBadgeText(String text){
        badgeTextView.setText(text);
    }

    /**
     * 显示和隐藏文字TextView
     */
    public void showBadgeText(boolean isShow){
        // INVISIBLE still reserves the label's space, unlike setBadgeTextViewGone, which uses GONE
        // and frees it.
        if(isShow){
            badgeTextView.setVisibility(VISIBLE);
        }else{
            badgeTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏文字
     */
    public void setBadgeTextViewGone(){
        badgeTextView.setVisibility(GONE);
    }

    /**
     * 设置图标
     * @param resId 图标资源Id
     */
    public void setBadgeImageResId(int resId){
        badgeImageView.setImageResource(resId);
    }

    public void setsetBadgeImageDrawable(Drawable drawable){
        badgeImageView.setImageDrawable(drawable);
    }

    public ImageView getBadgeImageView(){
        return badgeImageView;
    }

    public TextView getBadgeTextView(){
        return badgeTextView;
    }

    /**
     * 根据圆角半径设置文字的背景色
     */
    public void setBadgeTextBgColor(float conner, int badgeColor) {
        // RoundRectShape takes an x,y radius pair for each of the four corners, so eight equal
        // values round every corner the same.
        float radii[] = {conner, conner, conner, conner, conner, conner, conner, conner};
        // With no inset rectangle the shape is filled solid, not drawn as a ring.
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(badgeColor);
        // Each call builds a new drawable that replaces the text's whole background.
        badgeTextView.setBackground(shapeDrawable);
    }

    /**
     * 设置badgeImagView的参数
     */
    public void setBadgeImageViewLayoutParams(FrameLayout.LayoutParams params){
        // Replaces the params set in initView, so any size given by the badge_image_width and
        // badge_image_height attributes is overridden.
        badgeImageView.setLayoutParams(params);
    }

}
