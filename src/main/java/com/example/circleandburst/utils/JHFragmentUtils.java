package com.example.circleandburst.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class JHFragmentUtils {

    /**
     * Puts the fragment into the container view.
     */
    public static void add(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commit();
    }
}
