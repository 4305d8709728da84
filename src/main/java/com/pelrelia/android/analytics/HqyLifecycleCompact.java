/*
 * Support-library counterpart of the framework binding: it attaches a BindingV4Fragment, tagged
 * HQY_BINDING_FRAGMENT_, to an AppCompatActivity's support fragment manager or to a support
 * fragment's child manager. The page name and the host-type flag go into the fragment's arguments.
 * One tagged fragment is kept per manager, and later binds only reattach it, leaving its arguments
 * unchanged. trackFragmentVisible forwards visibility to that fragment.
 */
package com.pelrelia.android.analytics;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

final class HqyLifecycleCompact {

    static void bind(@NonNull final AppCompatActivity targetActivity) {
        // Takes the page name from the runtime class of the activity object rather than from its
        // component name.
        String activityName = targetActivity.getClass().getName();
        bind(targetActivity.getSupportFragmentManager(), activityName, false);
    }

    static void bind(@NonNull final Fragment targetFragment) {
        String names = ActivityUtil.getFragmentAndParentsName(targetFragment);
        bind(targetFragment.getChildFragmentManager(), names, true);
    }

    static void bind(@NonNull final Fragment targetFragment, String pageName) {
        String names = ActivityUtil.getFragmentAndParentsName(targetFragment);
        if (names != null) {
            // The page name becomes the fragment path, the separator and the caller's name, or
            // just the caller's name when the path is null.
            pageName = names + "##@#hqy#@##" + pageName;
        }
        bind(targetFragment.getChildFragmentManager(), pageName, true);
    }

    static void trackFragmentVisible(@NonNull final Fragment targetFragment,
                                            boolean isVisibleToUser) {
        // Without an added host, or without an earlier bind, there is no tagged child, and the
        // visibility change is dropped.
        if (targetFragment.isAdded()) {
            BindingV4Fragment bindingFragment = (BindingV4Fragment)
                    targetFragment.getChildFragmentManager()
                            .findFragmentByTag("HQY_BINDING_FRAGMENT_");
            if (bindingFragment != null) {
                bindingFragment.setParentVisible(isVisibleToUser);
            }
        }
    }


    private static void bind(@NonNull FragmentManager fragmentManager, String pageName,
                             boolean isTargetFragment) {
        BindingV4Fragment bindingFragment = (BindingV4Fragment)
                fragmentManager.findFragmentByTag("HQY_BINDING_FRAGMENT_");
        if (bindingFragment == null) {
            bindingFragment = new BindingV4Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("PageName", pageName);
            bundle.putBoolean("TARGET_TYPE", isTargetFragment);
            bindingFragment.setArguments(bundle);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(bindingFragment, "HQY_BINDING_FRAGMENT_");
            ft.commit();
        } else {
            // coverage: fragmentManager will invoke detach if parent fragment replace
            if (bindingFragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.attach(bindingFragment);
                ft.commit();
            }
        }
    }

}
