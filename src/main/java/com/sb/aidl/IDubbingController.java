package com.sb.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The dubbing service's controls: the dubbing video's download and cache, and the voice
 * recordings. The service runs in the app's process, so its binder is the controller itself.
 */
public interface IDubbingController extends IInterface {
    boolean cached() throws RemoteException;

    String getCachedFilePath() throws RemoteException;

    void downLoadDubbingVideo(String url) throws RemoteException;

    void addDubbingVideoDownloadListener(IDubbingVideoDownloadListener listener) throws RemoteException;

    void removeDubbingVideoDownloadListener(IDubbingVideoDownloadListener listener) throws RemoteException;

    void addRecordingListener(IDubbingRecordingListener listener) throws RemoteException;

    void removeRecordingListener(IDubbingRecordingListener listener) throws RemoteException;

    /** Records the microphone into filePath for duration milliseconds. */
    void startRecording(String filePath, int duration) throws RemoteException;

    void stopRecording() throws RemoteException;

    void removeRecordingFile(String filePath) throws RemoteException;

    abstract class Stub extends Binder implements IDubbingController {
        private static final String DESCRIPTOR = "com.sb.aidl.IDubbingController";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDubbingController asInterface(IBinder binder) {
            return binder == null ? null : (IDubbingController) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
