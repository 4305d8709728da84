package com.sb.recorder;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** Records the microphone into an AMR file with the platform MediaRecorder. */
public class DubbingMediaRecorder {
    /** The folder of the dubbing recordings. */
    public static final String RECORDING = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/dubbing";

    private MediaRecorder recorder;

    public void start(String filePath) throws IOException {
        stop();
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        recorder.prepare();
        recorder.start();
    }

    /** Ends the recording; true when one was under way. */
    public boolean stop() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        return true;
    }
}
