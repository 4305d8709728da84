/*
 * A floating pendant control built from JSON. A round toggle button sits at the end edge of this
 * RelativeLayout, either openedImg when collapsed or closedImg when expanded, with the two stacked
 * in the same spot. setData reads the "pendant" object, tears down earlier sub-buttons and
 * animations, then chooses a mode. In group mode (widget 20001) the two toggle icons are loaded
 * and one sub-button is built per element. In single mode one icon is loaded and a click opens the
 * first element. Expanding runs openGroupView to prepare per-item margin animators, then show
 * animates the container width and starts them. Collapsing pairs hideGroupView with reset in the
 * same way. Item clicks go through Utility.invokeStaticMethod to OpenItemComponent(Context,
 * ComponentItem, JSONObject) on the static ComponentClickClass.
 */
package com.ixnevex.model.view.floatwin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.model.R;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloatButtonGroup extends RelativeLayout implements View.OnClickListener
{
    /**
     * Visible while collapsed; in group mode a click on it expands the group.
     */
    CircularImageViewX openedImg;
    /**
     * Visible while expanded; a click on it collapses the group. Added before openedImg and starts
     * GONE.
     */
    CircularImageViewX closedImg;
    Context mContext;
    /**
     * Sub-buttons keyed 0..n-1 in the order they were added, so index loops can call get(i)
     * directly.
     */
    SparseArray<CircularImageViewX> viewItems = new SparseArray<>();
    /**
     * Per-item margin animators under the same keys as viewItems. openGroupView and hideGroupView
     * rebuild them without starting them; show or reset starts them.
     */
    SparseArray<ValueAnimator> animatorSparseArray = new SparseArray<>();
    int animationTime = 350;
    /**
     * True while expanded. onClick checks it so that each toggle only acts from the matching
     * state.
     */
    boolean isShow = false;
    boolean isGroupMode = true;
    public ComponentItem componentItem;
    /**
     * The most recent container-width animator. It is cancelled before a toggle starts a new one,
     * so two width animations never fight over the LayoutParams.
     */
    ValueAnimator widthValueAnimator;
    /**
     * The single element opened by a click in single mode; set only by setData.
     */
    JSONObject firstObj;
    public static Class ComponentClickClass;

    /**
     * Target width for show. Stays -1 until openGroupView sets it from the last item's position.
     */
    int maxWidth = -1;
    /**
     * Guards init so the toggle buttons are created and added only once per instance.
     */
    boolean initlized = false;

    public FloatButtonGroup(Context context)
    {
        super(context);
        init(context);
    }

    public FloatButtonGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public FloatButtonGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context)
    {
        if (!initlized)
        {
            initlized = true;
            mContext = context;
            int size60dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);


            // Both toggle buttons use the same end-aligned square params, so they overlap exactly
            // and swapping their visibility looks like one button changing its icon.
            LayoutParams layoutParamsOpen = new LayoutParams(size60dp, size60dp);
            layoutParamsOpen.alignWithParent = true;
            layoutParamsOpen.addRule(ALIGN_PARENT_END);
            LayoutParams layoutParamsClose = new LayoutParams(size60dp, size60dp);
            layoutParamsClose.alignWithParent = true;
            layoutParamsClose.addRule(ALIGN_PARENT_END);
            openedImg = new CircularImageViewX(mContext);
            openedImg.setLayoutParams(layoutParamsOpen);
            closedImg = new CircularImageViewX(mContext);
            closedImg.setLayoutParams(layoutParamsClose);
            addView(closedImg);
            closedImg.setVisibility(GONE);
            // Added last, so it is drawn above closedImg and above the sub-buttons, which
            // addSubject inserts at index 0.
            addView(openedImg);

            setBackgroundResource(R.drawable.float_btngroup_bgstyle);
            openedImg.setOnClickListener(this);
            closedImg.setOnClickListener(this);

            /**图片默认样式**/
            openedImg.defaultBackGroundColor = 0;
            openedImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            openedImg.checkFilesuffix = false;
            openedImg.setDefaultRes();
            closedImg.defaultBackGroundColor = 0;
            closedImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            closedImg.checkFilesuffix = false;
            closedImg.setDefaultRes();
        }
    }

    public void setData(JSONObject data)
    {
        try
        {
            // Returns to the collapsed state before parsing, so the toggle state matches the fresh
            // content.
            openedImg.setVisibility(VISIBLE);
            closedImg.setVisibility(GONE);
            isShow = false;

            // If "pendant" is missing, the optInt call below throws. The catch block swallows the
            // exception, leaving the view collapsed and holding the new componentItem.
            JSONObject pendant = data.optJSONObject("pendant");
            // Turns the org.json object into a string and parses it again with fastjson to get the
            // ComponentItem model that the click handler passes on.
            componentItem = com.alibaba.fastjson.JSONObject.parseObject("" + pendant, ComponentItem.class);
            // A missing widget value defaults to 20002, so group mode is only used when the value
            // is exactly 20001.
            isGroupMode = pendant.optInt("widget",20002) == 20001;
            JSONObject other_field = pendant.optJSONObject("other_field");
            // Without other_field, both toggle icons are loaded from an empty string.
            String un_icon = other_field != null ? other_field.optString("un_icon") : "";
            String on_icon = other_field != null ? other_field.optString("on_icon") : "";
            JSONArray element = pendant.optJSONArray("element");

            // Animations are cancelled before their views are removed, so no listener keeps
            // changing a detached view. reset then shrinks the width back to the dime_60 size.
            clearGroupAnimation();
            clearGroupView();
            reset();

            if (isGroupMode)
            {
                // 集合模式
                setCloseBtnUrl(on_icon);
                setOpenBtnUrl(un_icon);
                addSubject(element);
            } else
            {
                // 单元件模式
                firstObj = element.optJSONObject(0);
                String icon = firstObj.optString("icon", "");
                setOpenBtnUrl(icon);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setOpenBtnUrl(String url)
    {
        openedImg.load(url);
    }

    public void setCloseBtnUrl(String url)
    {
        closedImg.load(url);
    }

    public void addSubject(JSONArray element)
    {
        // Sub-buttons use dime_34 here, matching the spacing in openGroupView.
        int size34dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_34);


        // A null array throws here, and setData's catch block absorbs it.
        for (int i = 0; i < element.length(); i++)
        {
            final JSONObject item = element.optJSONObject(i);
            final CircularImageViewX circularImageViewX = new CircularImageViewX(mContext);
            circularImageViewX.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Each listener captures its own element, so a click opens the matching JSON
                    // item together with the shared componentItem.
                    Utility.invokeStaticMethod(ComponentClickClass, "OpenItemComponent", new Object[]
                                    {
                                            mContext,
                                            componentItem,
                                            item
                                    },
                            new Class[]{Context.class, ComponentItem.class, JSONObject.class});
                }
            });
            final LayoutParams layoutParams = new LayoutParams(size34dp, size34dp);
            layoutParams.alignWithParent = true;
            layoutParams.addRule(ALIGN_PARENT_END);
            layoutParams.addRule(CENTER_VERTICAL);
            // Inserting at index 0 puts every sub-button below the toggle buttons in drawing
            // order. With margin 0, each one starts hidden behind the toggle.
            addView(circularImageViewX, 0);
            circularImageViewX.setLayoutParams(layoutParams);
            // Using the current size as the key keeps the keys contiguous from 0, which the index
            // loops in openGroupView and hideGroupView depend on.
            viewItems.append(viewItems.size(), circularImageViewX);

            // 设置默认样式
            circularImageViewX.defaultBackGroundColor = 0;
            circularImageViewX.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            circularImageViewX.checkFilesuffix = false;
            circularImageViewX.setDefaultRes();
            circularImageViewX.load(item.optString("icon"));
            // Stays hidden until openGroupView makes it visible and slides it out.
            circularImageViewX.setVisibility(View.INVISIBLE);
        }
    }



    protected void show()
    {
        int size60dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        // Grows the container from the dime_60 size to maxWidth. This relies on openGroupView
        // having set maxWidth first, which onClick ensures.
        widthValueAnimator = ValueAnimator.ofInt(size60dp, maxWidth);
        widthValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int value = (int) animation.getAnimatedValue();
                // Changing LayoutParams.width on every frame makes the parent lay the container
                // out again at the new width.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = value;
                setLayoutParams(layoutParams);
                invalidate();
            }
        });
        widthValueAnimator.setDuration(animationTime);
        widthValueAnimator.start();
        // Starts the item animators only after the width animator, so both begin in the same
        // frame.
        for (int i = 0; i < animatorSparseArray.size(); i++)
        {
            animatorSparseArray.get(i).start();
        }
    }

    protected void reset()
    {
        int size60dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        // Shrinks from the current measured width. Before the first layout that width is 0, so the
        // first call from setData animates from 0 up to the dime_60 size.
        widthValueAnimator = ValueAnimator.ofInt(getMeasuredWidth(), size60dp);
        widthValueAnimator.setInterpolator(new DecelerateInterpolator());
        widthValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = value;
                setLayoutParams(layoutParams);
                invalidate();
            }
        });
        widthValueAnimator.setDuration(animationTime);
        widthValueAnimator.start();
        // Starts the collapse animators built by hideGroupView. When called from setData,
        // clearGroupAnimation has just emptied the array, so only the width changes.
        for (int i = 0; i < animatorSparseArray.size(); i++)
        {
            animatorSparseArray.get(i).start();
        }
    }


    @Override
    public void onClick(View v)
    {
        if (isGroupMode)
        { // 集合模式
            // Both flag checks make a repeated click in the wrong state do nothing.
            if (v == openedImg && isShow == false)
            {
                openedImg.setVisibility(GONE);
                closedImg.setVisibility(VISIBLE);
                isShow = true;
                if (widthValueAnimator != null)
                {
                    widthValueAnimator.cancel();
                }
                // openGroupView must run before show, because show reads maxWidth and starts the
                // animators that openGroupView prepares.
                openGroupView();
                show();
            } else if (v == closedImg && isShow == true)
            {
                openedImg.setVisibility(VISIBLE);
                closedImg.setVisibility(GONE);
                isShow = false;
                if (widthValueAnimator != null)
                {
                    widthValueAnimator.cancel();
                }
                hideGroupView();
                reset();
            }
        } else
        { // 单元件模式
            // In single mode closedImg stays GONE, so the click comes from openedImg and opens
            // firstObj.
            Utility.invokeStaticMethod(ComponentClickClass, "OpenItemComponent", new Object[]
                            {
                                    mContext,
                                    componentItem,
                                    firstObj
                            },
                    new Class[]{Context.class, ComponentItem.class, JSONObject.class});
        }
    }

    protected void openGroupView()
    {
        clearGroupAnimation();
        final int size20dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_twenty);
        final int size60dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        final int size34dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_34);
        int size3dp = mContext.getResources().getDimensionPixelSize(R.dimen.dime_three);
        // Each item's animator starts from its current marginEnd, so expanding during a collapse
        // continues from where the item is instead of jumping.
        for (int i = 0; i < viewItems.size(); i++)
        {
            final CircularImageViewX circularImageViewX = viewItems.get(i);
            circularImageViewX.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams layoutParams = (LayoutParams) circularImageViewX.getLayoutParams();
            // Item i sits past the toggle width, i+1 gaps and i earlier items. For example, with
            // dime_twenty=20, dime_34=34 and dime_60=60 pixels, i=1 gives 2*20+34+60=134.
            int end = (i + 1) * size20dp + (i * size34dp) + size60dp - 0;
            // Overwritten on every pass, so the last item sets the final value. Continuing the
            // example with dime_three=3, two items give maxWidth = 134+34+3 = 171.
            maxWidth = end + size34dp + size3dp; // 3个dp偏差量
            final ValueAnimator animator = ValueAnimator.ofInt(layoutParams.getMarginEnd(), end);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    int value = (int) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) circularImageViewX.getLayoutParams();
                    layoutParams.setMarginEnd(value);
                    circularImageViewX.setLayoutParams(layoutParams);
                    invalidate();
                }
            });
            animator.setDuration(animationTime);
            // Stored but not started; show starts them together with the width animator.
            animatorSparseArray.put(i, animator);
        }
    }

    protected void hideGroupView()
    {
        clearGroupAnimation();
        for (int i = 0; i < viewItems.size(); i++)
        {
            final CircularImageViewX circularImageViewX = viewItems.get(i);
            final RelativeLayout.LayoutParams layoutParams = (LayoutParams) circularImageViewX.getLayoutParams();
            // Every item slides back to margin 0, behind the toggle button.
            int end = 0;
            final ValueAnimator animator = ValueAnimator.ofInt(layoutParams.getMarginEnd(), end);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    int value = (int) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) circularImageViewX.getLayoutParams();
                    layoutParams.setMarginEnd(value);
                    circularImageViewX.setLayoutParams(layoutParams);
                    // The last frame of an uninterrupted run has value 0, so the item is hidden
                    // only once it is fully back behind the toggle.
                    if (value == 0)
                    {
                        circularImageViewX.setVisibility(View.INVISIBLE);
                    }
                    invalidate();
                }
            });
            animator.setDuration(animationTime);
            animatorSparseArray.put(i, animator);
        }
    }

    /**
     * Detaches each sub-button from its parent and forgets it. Callers cancel the item animators
     * first, because clearGroupView does not touch them.
     */
    protected void clearGroupView()
    {
        for (int i = 0; i < viewItems.size(); i++)
        {
            CircularImageViewX circularImageViewX = viewItems.get(i);
            if (circularImageViewX != null && circularImageViewX.getParent() != null)
            {
                ((ViewGroup) circularImageViewX.getParent()).removeView(circularImageViewX);
            }
        }
        viewItems.clear();
    }

    protected void clearGroupAnimation()
    {
        for (int i = 0; i < animatorSparseArray.size(); i++)
        {
            // Listeners are removed as well as the animator being cancelled, so a stopped animator
            // can never change a view that has been removed.
            animatorSparseArray.get(i).cancel();
            animatorSparseArray.get(i).removeAllUpdateListeners();
        }
        animatorSparseArray.clear();
    }

    /**
     * True only for a non-null item whose "pendant" value is a JSON object, which is the same key
     * setData reads.
     */
    public static boolean haveFloatField(JSONObject item)
    {
        return item != null && item.optJSONObject("pendant") != null;
    }

    /**
     * Stops all animation and removes the sub-buttons. Width and toggle visibility are left as
     * they are until the next setData.
     */
    public void clear()
    {
        clearGroupAnimation();
        clearGroupView();
        if (widthValueAnimator != null)
        {
            widthValueAnimator.cancel();
        }
    }
}
