/*
 * Decides once per process whether the device looks like an emulator. It combines Build property
 * checks with probes for QEMU-related pipes, a driver name in /proc/tty/drivers, and known files.
 * The result is computed lazily with double-checked locking and cached on the single instance. A
 * Build match alone is enough; the file probes count only when the pipe, driver and file checks
 * all succeed together.
 */
package com.pelrelia.android.analytics;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

/**
 * Description:判断是否模拟器
 */
final class AntiEmulator {


    /**
     * Finding any one of these paths makes checkPipes true.
     */
    private String[] known_pipes = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    // Add more known QEmu Drivers here
    private String[] known_qemu_drivers = {
            "goldfish"
    };

    /**
     * CheckEmulatorFiles treats the presence of any one of these files as a match.
     */
    private String[] known_files = {
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
    };

    /**
     * null means the result has not been computed yet, which is why this is a Boolean object and
     * not a primitive.
     */
    private Boolean isEmulator = null;

    private AntiEmulator() {
    }

    static AntiEmulator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取是否是模拟器（无参数）
     * Returns true if the device is suspected to be an emulator.
     */
    boolean isEmulator() {
        // The outer null test skips the lock once the result is cached. The inner test stops a
        // second thread that also saw null from computing the result again.
        if (isEmulator == null) {
            synchronized (this) {
                if (isEmulator == null) {
                    boolean fromBuild = checkBuild();
                    boolean fromPipes = checkPipes();
                    boolean fromDriverFiles = checkQEmuDriverFiles();
                    boolean fromEmulatorFiles = CheckEmulatorFiles();
                    // Example: a FINGERPRINT starting "generic/" gives true on its own. A device
                    // that has /dev/qemu_pipe but no "goldfish" driver entry gives false.
                    isEmulator = fromBuild || (fromPipes && fromDriverFiles && fromEmulatorFiles);
                }
            }
        }
        return isEmulator;
    }

    private boolean checkPipes() {
        for (String pipes : known_pipes) {
            File qemu_socket = new File(pipes);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }

    private Boolean checkQEmuDriverFiles() {
        // Skipped entirely, returning false, when the file is missing or unreadable.
        File driver_file = new File("/proc/tty/drivers");
        if (driver_file.exists() && driver_file.canRead()) {
            // Only the first 1024 bytes of the file are read
            byte[] data = new byte[1024];

            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(driver_file);
                // Read the File
                inStream.read(data);
            } catch (Exception exception) {
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (Exception ignored) {
                }
            }

            // Convert data to a string
            String driver_data = new String(data);
            for (String known_qemu_driver : known_qemu_drivers) {
                if (driver_data.contains(known_qemu_driver)) {
                    return true;
                }
            }
        }
        return false;

    }

    private Boolean CheckEmulatorFiles() {
        for (String File : known_files) {
            File qemu_file = new File(File);
            if (qemu_file.exists()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean checkBuild() {
        // Any single match among these Build fields marks the device as an emulator.
        boolean result = Build.FINGERPRINT.startsWith("generic/")
                || Build.FINGERPRINT.startsWith("generic_x86/")
                || Build.MODEL.equals("google_sdk")
                || Build.MODEL.equals("Android SDK built for x86")
                || Build.MODEL.contains("Emulator")
                || Build.DEVICE.equals("generic_x86")
                || Build.DEVICE.equals("generic")
                || Build.DEVICE.equals("vbox86p")
                || Build.BRAND.equals("generic")
                || Build.BRAND.equals("generic_x86")

                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.startsWith("google_sdk")
                || Build.PRODUCT.startsWith("sdk_");
        return result;
    }

    private static class SingletonHolder {
        static final AntiEmulator INSTANCE = new AntiEmulator();
    }

}
