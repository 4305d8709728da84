/*
 * Runs a linear scaleY animation from 0 to 1 on a view with the caller's listener, using a shared
 * duration that can be read and changed.
 */
package com.ixnevex.model.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

const val TYPE_PAGE_SCALE_Y = "page_scale_y"

/**
 * Defaults to 300 ms; setAnimationLong changes it for every later pageTransition call.
 */
private var animationLong: Long = 300

fun setAnimationLong(animationLong: Long) {
    com.ixnevex.model.utils.animationLong = animationLong
}

fun getAnimationLong(): Long {
    return animationLong
}

fun pageTransition(animationView: View, type: String, listener: Animator.AnimatorListener) {

    // Every type, known or not, gets the same scaleY animation.
    val animator = when (type) {
        TYPE_PAGE_SCALE_Y -> ObjectAnimator.ofFloat(animationView, "scaleY", 0f, 1f)
        else -> ObjectAnimator.ofFloat(animationView, "scaleY", 0f, 1f)
    }

    animator.duration = animationLong
    animator.interpolator = LinearInterpolator()
    animator.addListener(listener)
    animator.start()

}
