/*
 * A radio button for the home bottom navigation that builds its unchecked and checked icon
 * drawables from a ModuleItem. The source is bundled resource ids, local file names mapped to
 * drawable resources, remote URLs loaded through GlideUtils, or fixed resources for the
 * user-center and more tabs. The item's isBigIco flag and the server config's first_navigate_style
 * pick the target fields. A small icon is scaled into uncheckedDrawable/checkedDrawable. Otherwise
 * the bitmap is stored raw in uncheckedBgDrawable/checkedBgDrawable, or with style 1 first
 * composited onto a cell-sized canvas. Every path that finishes building icons hands them to the
 * inherited updateEffDrawable. Remote loading runs the unchecked load first and chains the checked
 * load from its success, with failures falling back to setDefaultState.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class HomeNavigateRadioBtn extends RadioButtonX {
    public static final String TAG = HomeNavigateRadioBtn.class.getSimpleName();
    public boolean isOnlyImg = false; //是否是只有图片的按钮

    public HomeNavigateRadioBtn(Context context) {
        super(context);
        this.context = context;
    }

    public HomeNavigateRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeNavigateRadioBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Assigned by every constructor right after super, and read for the AppFactoryGlobalConfig
     * lookups and the screen metrics used in zoomEmptyTxtDrawable.
     */
    protected Context context ;

    /**
     * 设置默认显示效果
     * @param item :设置默认图片和高亮显示图片
     */
    public void setDefaultState(ModuleItem item) {

        // Whenever imgNormalResId is positive, the bitmaps for both states come from the item's
        // resource ids, cast to BitmapDrawable. The check on
        // imgPressResId only decides whether the checked state gets its own copy or is derived
        // from the unchecked one.
        if (item.imgNormalResId > 0) {

            // The cast throws ClassCastException if the resource is not a bitmap drawable, so the
            // item's resource ids must point at bitmap images.
            BitmapDrawable unCheckedBmd = (BitmapDrawable) getResources().getDrawable(item.imgNormalResId);
            uncheckedDrawable = new BitmapDrawable(getResources(), zoomeBitmap(unCheckedBmd.getBitmap()));
            Log.e("ADFGH", "setDefaultState2 uncheckedDrawable  "+uncheckedDrawable);
            // Small icons outside style 1 are scaled to the bar height. Big icons, or any icon
            // under style 1, go to the background field instead. That field takes the raw bitmap
            // unless style is 1, in which case the icon is centered on a blank cell-width canvas.
            // In this branch uncheckedDrawable from above keeps its scaled value as well.
            if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                uncheckedDrawable = new BitmapDrawable(getResources(), zoomeBitmap(unCheckedBmd.getBitmap()));
                Log.e("ADFGH", "setDefaultState uncheckedDrawable  "+uncheckedDrawable);
            }else {
                unCheckedBmd.setAntiAlias(true);
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                    uncheckedBgDrawable = new BitmapDrawable(unCheckedBmd.getBitmap());
                }else {
                    uncheckedBgDrawable = new BitmapDrawable(getResources(),zoomEmptyTxtDrawable(unCheckedBmd.getBitmap()));
                }

            }

            // With a pressed resource the checked state gets its own artwork, chosen by the same
            // three-way layout rule as the unchecked one.
            if (item.imgPressResId > 0) {
                BitmapDrawable checkBmd = (BitmapDrawable) getResources().getDrawable(item.imgPressResId);
                if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                    checkedDrawable = new BitmapDrawable(getResources(), zoomeBitmap(checkBmd.getBitmap()));
                }else {
                    checkBmd.setAntiAlias(true);
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                        checkedBgDrawable = new BitmapDrawable(checkBmd.getBitmap());
                    }else {
                        checkedBgDrawable = new BitmapDrawable(getResources(),zoomEmptyTxtDrawable(checkBmd.getBitmap()));
                    }
                }

                updateEffDrawable();
            } else {
                // Without a pressed resource the checked state is built from the unchecked bitmap
                // under the same layout rule. The main color is then passed to setTint together
                // with uncheckedTextColor.
                if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                    checkedDrawable = new BitmapDrawable(getResources(), zoomeBitmap(Bitmap.createBitmap(unCheckedBmd.getBitmap())));
                }else if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                    checkedBgDrawable = new BitmapDrawable(getResources(), unCheckedBmd.getBitmap());
                }else {
                    checkedBgDrawable = new BitmapDrawable(getResources(),zoomEmptyTxtDrawable(unCheckedBmd.getBitmap()));
                }

                updateEffDrawable();
                setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), uncheckedTextColor);
            }


        } else if (!TextUtils.isEmpty(item.imgNormalLocalPath)) {
            // The local path is reduced to its file name without suffix and looked up as a
            // drawable in the app package, so only files bundled as resources resolve.
            int normalIcon = Utility.getResId(context, FileUtil.getFileNameNoSuffix(item.imgNormalLocalPath), "drawable");
            int checkIcon = Utility.getResId(context, FileUtil.getFileNameNoSuffix(item.imgPressLocalPath), "drawable");
            // Only the normal icon is checked. If it resolves but the pressed one does not,
            // checkIcon stays non-positive. The recursive call then derives the checked state from
            // the unchecked bitmap through the else branch at the pressed-resource check.
            if (normalIcon <= 0) {
                normalIcon = R.drawable.default_navigate_normal;
                checkIcon = R.drawable.default_navigate_checked;
            }
            // Recursing with resolved ids hands all bitmap work to the resource-id branch. The
            // name, URLs, type and isBigIco are carried over from the original item.
            setDefaultState(new ModuleItem(item.name, normalIcon, checkIcon, item.imgNormalUrl, item.imgPressUrl, item.type,item.isBigIco));
        } else {
            // With neither resource id nor local path, the built-in default navigate pair is used.
            setDefaultState(new ModuleItem(item.name, R.drawable.default_navigate_normal, R.drawable.default_navigate_checked,
                    item.imgNormalUrl, item.imgPressUrl, item.type,item.isBigIco));
        }
    }

    private Bitmap zoomeBitmap(Bitmap bitmap) {
        float newHeight = 0;
        float newWidth = 0;
        if (getCompoundPaddingTop() > 0) {
            newWidth = ((float) getCompoundPaddingTop() / bitmap.getHeight()) * bitmap.getWidth();
        } else {
            int top = getResources().getDimensionPixelSize(R.dimen.home_table_container_paddingtop);
            int bottom = getResources().getDimensionPixelSize(R.dimen.home_table_container_paddingbottom);
            newHeight = getResources().getDimensionPixelSize(R.dimen.home_table_btn_height) - top - bottom;
            newWidth = ((newHeight - Utility.getTextViewHeight(this) - getCompoundDrawablePadding()) / bitmap.getHeight()) * bitmap.getWidth();
        }

        // The result is scaled to the home_bottom_navigatbtn_height dimension with width in
        // proportion. For example, a 96x64 bitmap with a 48px target becomes 48/64*96 = 72px wide.
        // The division is in float because newHeight is a float.
        newHeight = getResources().getDimensionPixelSize(R.dimen.home_bottom_navigatbtn_height);
        newWidth = (newHeight / bitmap.getHeight()) * bitmap.getWidth();
        Bitmap scaleBmp = BitmapUtil.zoomBitmap(bitmap, newWidth, newHeight);

        return scaleBmp;

    }

    /**
     * Public scaler used by setUserCenterDrawable and setMoreDrawable. Like zoomeBitmap, it
     * returns a bitmap at home_bottom_navigatbtn_height with the aspect ratio kept.
     */
    public Bitmap zoomeBitmap4PersonMore(Bitmap bitmap) {
        int top = getResources().getDimensionPixelSize(R.dimen.home_table_container_paddingtop);
        int bottom = getResources().getDimensionPixelSize(R.dimen.home_table_container_paddingbottom);
        float newHeight = getResources().getDimensionPixelSize(R.dimen.home_table_btn_height) - top - bottom;
        float newWidth = 0;
        newWidth = ((newHeight - Utility.getTextViewHeight(this) - getCompoundDrawablePadding()) / bitmap.getHeight()) * bitmap.getWidth();

        newHeight = getResources().getDimensionPixelSize(R.dimen.home_bottom_navigatbtn_height);
        newWidth = (newHeight / bitmap.getHeight()) * bitmap.getWidth();
        return BitmapUtil.zoomBitmap(bitmap, newWidth, newHeight);

    }

    public void loadUnCheckedImg(final ModuleItem item) {
        // Starts the remote load of the normal icon. The checked icon is only requested from this
        // listener's success path, so the unchecked field is always filled before loadCheckedImg
        // runs.
        GlideUtils.loadUrl(item.imgNormalUrl, getContext(), null, true, new GlideUtils.SimpleGlidelistener() {
            @Override
            public void failed() {
                super.failed();
                // On failure the item is rebuilt from its resource ids, local path or the built-in
                // defaults. postInvalidate schedules a redraw and may be called from any thread.
                setDefaultState(item); //加载失败使用默认图标
                postInvalidate();      //刷新ui
            }

            @Override
            public void success(Drawable res) {
                super.success(res);

                // The instanceof test also rejects null. Any other drawable type is routed to
                // failed() below and so to the default icons.
                if ((res != null) && (res instanceof BitmapDrawable)) {//只处理BitmapDrawable类型
                    BitmapDrawable bitmapDrawable;
                    if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                        bitmapDrawable= new BitmapDrawable(getResources(), zoomeBitmap(((BitmapDrawable) res).getBitmap()));
                        uncheckedDrawable = bitmapDrawable;
                    }else if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                        // In this layout the loaded drawable is stored as-is, without scaling or
                        // copying.
                        bitmapDrawable = (BitmapDrawable) res;
                        uncheckedBgDrawable =bitmapDrawable;
                    }else {
                        bitmapDrawable = new BitmapDrawable(getResources(), zoomEmptyTxtDrawable(((BitmapDrawable) res).getBitmap()));
                        uncheckedBgDrawable =bitmapDrawable;
                    }

                    Log.d(TAG, "load unchecked res complete");
                    // With no pressed URL, the checked icon is derived from the unchecked one and
                    // tinted with the main color through Utility.tintDrawable, so no second
                    // request is made.
                    if (TextUtils.isEmpty(item.imgPressUrl)) {
                        Drawable drawable;
                        if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                            // bitmapDrawable is already scaled here. Scaling again targets the
                            // same height, so the size does not change.
                            drawable = new BitmapDrawable(getResources(), zoomeBitmap(bitmapDrawable.getBitmap()));
                            drawable= Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), drawable);
                            checkedDrawable =drawable;
                        }else {
                            drawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(bitmapDrawable.getBitmap()));
                            drawable= Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), drawable);
                            checkedBgDrawable =drawable;
                        }

                        updateEffDrawable();
                        setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), uncheckedTextColor);
                        postInvalidate();
                    } else {
                        // Chaining the pressed load here keeps the order unchecked-then-checked
                        // that loadCheckedImg's failure path relies on.
                        loadCheckedImg(item); //加载pressed
                    }
                } else {
                    failed();
                }
            }
        });
    }

    /**
     * When this load fails, the checked state is derived from the stored unchecked icon
     * (uncheckedDrawable or uncheckedBgDrawable, matching the layout). That field must
     * therefore already hold a BitmapDrawable, or the cast throws.
     */
    private void loadCheckedImg(final ModuleItem item) {

        GlideUtils.loadUrl(item.imgPressUrl, getContext(), null, true, new GlideUtils.SimpleGlidelistener() {
            @Override
            public void failed() {
                super.failed();
                Drawable drawable;
                // Failure derives the checked icon from the stored unchecked bitmap, following the
                // same layout rule used to store it.
                if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                    drawable = new BitmapDrawable(getResources(), zoomeBitmap(Bitmap.createBitmap(((BitmapDrawable) uncheckedDrawable).getBitmap())));
                    checkedDrawable =drawable;
                }else if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                    drawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(((BitmapDrawable) uncheckedBgDrawable).getBitmap()));
                    checkedBgDrawable =drawable;
                }else {
                    drawable = new BitmapDrawable(getResources(), zoomEmptyTxtDrawable(((BitmapDrawable) uncheckedBgDrawable).getBitmap()));
                    checkedBgDrawable =drawable;
                }

                // Only this derived case passes the main color to setTint. A successful pressed
                // load keeps its own colors.
                updateEffDrawable();
                setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), uncheckedTextColor);
                postInvalidate();
            }

            @Override
            public void success(Drawable res) {
                super.success(res);

                // A null or non-bitmap result is handled as a failure. postInvalidate then runs
                // once more after the failure path has already redrawn.
                if ((res != null) && (res instanceof BitmapDrawable)) {
                    BitmapDrawable bitmapDrawable;
                    if (!item.isBigIco&&AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1){
                        bitmapDrawable= new BitmapDrawable(getResources(), zoomeBitmap(((BitmapDrawable) res).getBitmap()));
                        checkedDrawable = bitmapDrawable;
                    }else if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style!=1) {
                        bitmapDrawable = (BitmapDrawable) res;
                        checkedBgDrawable = bitmapDrawable;
                    }else {
                        bitmapDrawable = new BitmapDrawable(getResources(), zoomEmptyTxtDrawable(((BitmapDrawable) res).getBitmap()));
                        checkedBgDrawable = bitmapDrawable;
                    }

                    updateEffDrawable();
                    Log.d(TAG, "load checked res complete");
                } else {
                    failed();
                }
                postInvalidate();
            }
        });
    }

    //加载一张空文字的图片
    protected Bitmap zoomEmptyTxtDrawable(Bitmap bitmap) {
        // Each cell is the screen width divided by the number of navigates, using integer
        // division. For example, 1080px over 5 navigates gives 216px. An empty navigate list makes
        // this throw ArithmeticException.
        int width = context.getResources().getDisplayMetrics().widthPixels/ AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigates().size();
        int height =context.getResources().getDimensionPixelOffset(R.dimen.dimen25);;

        // ARGB_8888 keeps the area around the icon transparent, so only the icon shows inside the
        // cell.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        canvas.drawBitmap(b,0,0,paint);

        // The icon is forced to a height-by-height square, so non-square artwork is stretched
        // rather than kept in proportion.
        Bitmap bg = BitmapUtil.zoomBitmap(bitmap, height, height);
        // Centers the icon horizontally and places it 2px from the top. With a 216px cell and a
        // 75px height, the left offset is (216-75)/2 = 70.
        int emptyW = (width-height)/2;
        canvas.drawBitmap(bg,emptyW,2,paint);
        return b;
    }

    /**
     * 加载个人中心
     */
    public void setUserCenterDrawable() {
        // Uses fixed user-center resources. Only the small-icon fields are set, regardless of
        // isBigIco or first_navigate_style.
        BitmapDrawable usercenterBmd = (BitmapDrawable) getResources().getDrawable(R.drawable.mine_unchecked);
        uncheckedDrawable = new BitmapDrawable(getResources(),zoomeBitmap4PersonMore(usercenterBmd.getBitmap()));

        BitmapDrawable usercenterCheckBmd = (BitmapDrawable) getResources().getDrawable(R.drawable.mine_checked_red);
        // The checked artwork is copied from the resource bitmap before scaling, and the main
        // color is then passed to setTint with uncheckedTextColor.
        Bitmap bitmap = Bitmap.createBitmap(usercenterCheckBmd.getBitmap());
        Drawable drawable = new BitmapDrawable(getResources(),zoomeBitmap4PersonMore(bitmap));
        checkedDrawable =drawable;
        updateEffDrawable();
        setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), uncheckedTextColor);
    }

    /**
     * 加载更多
     */
    public void setMoreDrawable() {
        // Same pattern as setUserCenterDrawable, built from the fixed "more" resource pair. Both
        // the unchecked and checked bitmaps are scaled by zoomeBitmap4PersonMore before
        // updateEffDrawable and setTint run.
        BitmapDrawable moreBmd = (BitmapDrawable) getResources().getDrawable(R.drawable.more_unchecked);
        uncheckedDrawable = new BitmapDrawable(getResources(),zoomeBitmap4PersonMore(moreBmd.getBitmap()));

        BitmapDrawable morecheckBmd = (BitmapDrawable) getResources().getDrawable(R.drawable.more_checked);
        Drawable drawable = new BitmapDrawable(getResources(),zoomeBitmap4PersonMore(morecheckBmd.getBitmap()));
        checkedDrawable =drawable;
        updateEffDrawable();
        setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor(), uncheckedTextColor);
    }


}
