package com.ixnevex.assembly.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

public class AnimationCenterUtil {

    private static AnimationCenterUtil mInstace = null;

    /**
     * Lazily creates one shared instance on first call; there is no synchronization, so two
     * threads calling at once can each build their own.
     */
    public static AnimationCenterUtil getInstance() {
        if (mInstace == null) {
            mInstace = new AnimationCenterUtil();
        }

        return mInstace;
    }

    /**
     * 旋转动画
     * @param view
     */
    public void rotateAnimation(View view, Animation.AnimationListener listener) {
        AnimationSet animationSet = new AnimationSet(true);
        //设置旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);

        //设置动画组合
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(listener);
        animationSet.addAnimation(rotateAnimation);
        view.startAnimation(animationSet);
    }
}
