/*
 * Stand-in for EasyPermissions (pub.devrel, not served on Maven Central): checks runtime
 * permissions, asks for them from a support Fragment (after a rationale dialog where the system
 * says one should be shown) and hands the answer to the PermissionCallbacks receivers.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    public static boolean hasPermissions(Context context, @NonNull String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final PermissionRequest request) {
        final Fragment fragment = request.fragment;
        if (hasPermissions(fragment.getContext(), request.perms)) {
            int[] results = new int[request.perms.length];
            onRequestPermissionsResult(request.requestCode, request.perms, results, fragment);
            return;
        }
        boolean rationale = false;
        for (String perm : request.perms) {
            rationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!rationale) {
            fragment.requestPermissions(request.perms, request.requestCode);
            return;
        }
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(request.rationale)
                .setCancelable(false)
                .setPositiveButton(request.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(request.perms, request.requestCode);
                    }
                })
                .setNegativeButton(request.negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fragment instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) fragment).onPermissionsDenied(request.requestCode,
                                    Arrays.asList(request.perms));
                        }
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** A denied permission for which the system no longer shows a rationale was denied for good. */
    public static boolean somePermissionPermanentlyDenied(@NonNull Fragment host, @NonNull List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
