/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served on Maven Central): a
 * title whose colour moves between the normal and the selected colour as its page is entered or
 * left.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    protected int mNormalColor;
    protected int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
