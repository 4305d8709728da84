/*
 * Stand-in for EasyPermissions' PermissionRequest (pub.devrel, not served on Maven Central): the
 * permissions to ask for from a Fragment, with the rationale dialog's texts.
 */
package pub.devrel.easypermissions;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public final class PermissionRequest {

    final Fragment fragment;
    final int requestCode;
    final String[] perms;
    String rationale;
    String positiveButtonText;
    String negativeButtonText;

    private PermissionRequest(Builder builder) {
        fragment = builder.fragment;
        requestCode = builder.requestCode;
        perms = builder.perms;
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText;
        negativeButtonText = builder.negativeButtonText;
    }

    public static final class Builder {
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(@NonNull Fragment fragment, int requestCode, @NonNull String... perms) {
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
            positiveButtonText = fragment.getString(android.R.string.ok);
            negativeButtonText = fragment.getString(android.R.string.cancel);
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
