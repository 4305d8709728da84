/*
 * Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel, not served on Maven Central): a
 * dialog that tells a permission was denied for good and offers to open the app's settings page.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Fragment fragment;

    private AppSettingsDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("需要权限")
                .setMessage("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                        fragment.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;

        public Builder(@NonNull Fragment fragment) {
            this.fragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment);
        }
    }
}
