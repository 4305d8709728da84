package com.sb.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** Told by the dubbing service how the download of the dubbing video goes. */
public interface IDubbingVideoDownloadListener extends IInterface {
    void dubbingVideoDownloadSuccess(String filePath) throws RemoteException;

    void dubbingVideoDownloadError(String info) throws RemoteException;

    void dubbingVideoDownloadProgress(long current, long total) throws RemoteException;
}
