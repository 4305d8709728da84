/*
 * Attaches a hidden BindingFragment, added without a container view and tagged
 * HQY_BINDING_FRAGMENT_, to an activity's fragment manager or to a fragment's child fragment
 * manager, so that it follows the host's lifecycle. The public bind overloads work out a page name
 * and hand it to a private bind, together with a flag saying whether the host is a fragment. The
 * private bind stores both in the new fragment's arguments. Lookup by tag keeps one binding
 * fragment per manager: later calls only reattach it when it is detached. trackFragmentVisible
 * passes the host fragment's visibility to that same tagged fragment.
 */
package com.pelrelia.android.analytics;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

final class HqyLifecycle {

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    static void bind(@NonNull final Activity targetActivity) {
        String activityName = targetActivity.getComponentName().getClassName();
        bind(targetActivity.getFragmentManager(), activityName, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    static void bind(@NonNull final Activity targetActivity, String name) {
        // The class name stays the page name; the caller's name is passed separately and stored
        // under the "name" argument instead of replacing it.
        String activityName = targetActivity.getComponentName().getClassName();
        bind(targetActivity.getFragmentManager(), activityName, false, name);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    static void bind(@NonNull final Fragment targetFragment) {
        String names = ActivityUtil.getFragmentAndParentsName(targetFragment);
        bind(targetFragment.getChildFragmentManager(), names , true);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    static void bind(@NonNull final Fragment targetFragment, String pageName) {
        String names = ActivityUtil.getFragmentAndParentsName(targetFragment);
        if (names != null) {
            // The caller's name is joined onto the fragment path with the separator; for example,
            // path "A" and pageName "B" give "A##@#hqy#@##B". With a null path, pageName is used
            // alone.
            pageName = names + "##@#hqy#@##" + pageName;
        }
        bind(targetFragment.getChildFragmentManager(), pageName, true);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    static void trackFragmentVisible(@NonNull final Fragment targetFragment,
                                            boolean isVisibleToUser) {
            // Does nothing if the fragment is not added, or if bind was never called for it,
            // because then no tagged child exists.
            if (targetFragment.isAdded()) {
                BindingFragment bindingFragment = (BindingFragment) targetFragment.getChildFragmentManager().findFragmentByTag("HQY_BINDING_FRAGMENT_");
                if (bindingFragment != null) {
                    bindingFragment.setParentVisible(isVisibleToUser);
                }
            }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private static void bind(@NonNull FragmentManager fragmentManager, String pageName, boolean isTargetFragment) {
            BindingFragment bindingFragment = (BindingFragment)
                    fragmentManager.findFragmentByTag("HQY_BINDING_FRAGMENT_");
            // Arguments are set only when the fragment is first created, so calling bind again
            // with another page name keeps the first one.
            if (bindingFragment == null) {
                bindingFragment = new BindingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PageName", pageName);
                bundle.putBoolean("TARGET_TYPE", isTargetFragment);
                bindingFragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(bindingFragment, "HQY_BINDING_FRAGMENT_");
                // commit schedules the transaction on the main thread rather than running it at
                // once.
                ft.commit();
            } else {
            // coverage: fragmentManager will invoke detach if parent fragment replace
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2
                        && bindingFragment.isDetached()) {
                    // isDetached exists on the framework Fragment only from API 13, hence the
                    // version check; on older releases a detached binding fragment is left as it
                    // is.
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.attach(bindingFragment);
                    ft.commit();
                }
            }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private static void bind(@NonNull FragmentManager fragmentManager, String pageName, boolean isTargetFragment, String name) {
        BindingFragment bindingFragment = (BindingFragment)
                fragmentManager.findFragmentByTag("HQY_BINDING_FRAGMENT_");
        if (bindingFragment == null) {
            bindingFragment = new BindingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PageName", pageName);
            if (name != null) {
                bundle.putString("name", name);
            }
            bundle.putBoolean("TARGET_TYPE", isTargetFragment);
            bindingFragment.setArguments(bundle);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(bindingFragment, "HQY_BINDING_FRAGMENT_");
            ft.commit();
        } else {
            // coverage: fragmentManager will invoke detach if parent fragment replace
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2
                    && bindingFragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.attach(bindingFragment);
                ft.commit();
            }
        }
    }
}
