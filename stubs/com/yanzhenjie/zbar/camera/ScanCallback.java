/* Stand-in for the zbar camera library's (not usable here: native zbar) scan result callback. */
package com.yanzhenjie.zbar.camera;

public interface ScanCallback {
    void onScanResult(String result);
}
