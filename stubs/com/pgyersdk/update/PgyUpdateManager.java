/*
 * Stand-in for the Pgyer update SDK (not served), an app distribution service that can't be had
 * here: its update check answers that no update is available.
 */
package com.pgyersdk.update;

public class PgyUpdateManager {

    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs the update check. */
        public void register() {
            if (listener != null) {
                listener.onNoUpdateAvailable();
            }
        }
    }
}
