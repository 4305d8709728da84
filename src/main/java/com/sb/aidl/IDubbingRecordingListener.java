package com.sb.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** Told by the dubbing service when a recording has ended or failed. */
public interface IDubbingRecordingListener extends IInterface {
    void recordingEnd(String filePath) throws RemoteException;

    void recordingError(String info) throws RemoteException;
}
