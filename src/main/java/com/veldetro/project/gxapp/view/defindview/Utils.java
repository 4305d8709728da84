package com.veldetro.project.gxapp.view.defindview;

import android.hardware.Camera;

public class Utils {

    /** True when the camera can be opened, that is when the app may use it. */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.getParameters();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
