package com.talmerex.MediaPlayer;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoThumbnailUtils {

	private static final String LOG_TAG = "VideoThumbnailUtils";
	/**
	 * Never read in the shown code.
	 */
	private static final int mNativeMethodCount = 19;
	/**
	 * Native handle; zero until the native side sets it.
	 */
	private long mNativeContext = 0;
	private boolean prepared = false;

	/* metadata key value */
	public static final int METADATA_KEY_FILE_TYPE = 1000;
	public static final int METADATA_KEY_FILE_BITRATE = 1001;
	public static final int METADATA_KEY_FILE_SIZE = 1002;
	public static final int METADATA_KEY_VIDEO_TYPE = 3000;
	public static final int METADATA_KEY_VIDEO_BITRATE = 3001;
	public static final int METADATA_KEY_VIDEO_WIDTH = 3002;
	public static final int METADATA_KEY_VIDEO_HEIGHT = 3003;
	public static final int METADATA_KEY_DURATION = 9;
	public static final int METADATA_KEY_FRAME_RATE = 17;
	public static final int METADATA_KEY_AUDIO_TYPE = 2000;
	public static final int METADATA_KEY_AUDIO_BITRATE = 2001;
	public static final int METADATA_KEY_AUDIO_SAMPLERATE = 2002;
	public static final int METADATA_KEY_AUDIO_BITSPERSAMPLE = 2003;
	public static final int METADATA_KEY_AUDIO_CHANNEL = 2004;

	public static final int SEEKMODE_KEYFRAME_ONLY = 0;
	public static final int SEEKMODE_CONTINUOUS = 1;
	public static final int SEEKMODE_CYCLEPLAY = 2;
	
	// Fill style
	public static final int FILL = 0;
	public static final int FIT_IN = 1;
	public static final int FIT_OUT = 2;
	
	/* rotation */
	public static final int ROTATE_0 				= 0;
	public static final int ROTATE_90 				= 90;
	public static final int ROTATE_180 				= 180;
	public static final int ROTATE_270 				= 270;

	/* capture the next frame */
	public static final int CAPTURE_NEXT_FRAME		= -1;
	
	// Decode mode
	public static final int DECODE_MODE_DEFAULT 	= 0;
	public static final int DECODE_MODE_PREFER_HW	= 1;

	private VideoInfo videoInfo = new VideoInfo();
	private AudioInfo audioInfo = new AudioInfo();
	private ClipInfo clipInfo = new ClipInfo();
	
	/**
	 * Defaults to RGB_565 and is reset to it by release.
	 */
	Bitmap.Config outputConfig = Bitmap.Config.RGB_565;
	int targetWidth = 0;
	int targetHeight = 0;

	/**
	 * Unpacks a packed four-character code, high byte first, e.g. 0x41424344 gives "ABCD".
	 */
	private String fourCcToString(int fourCc) {
		return String.format("%c%c%c%c",
						(fourCc >> 24) & 0xff,
						(fourCc >> 16) & 0xff,
						(fourCc >> 8) & 0xff,
						fourCc & 0xff
					);
	}

	/**
	 * These fields are filled by the native info calls, which write them by name; renaming a field
	 * or changing its type breaks that.
	 */
	private class VideoInfo {
		public int type;
		public int bitRate;
		public float frameRate; //the video frame rate
		public int width;
		public int height;
		public int duration; /* the output duration of video */
		
		public VideoInfo() {
			type = 0;
			bitRate = 0;
			frameRate = 0;
			width = 0;
			height = 0;
			duration = 0;
		}
	}

	private class AudioInfo {
		public int type;
		public int bitRate;
		public int sampleRate;
		public int bitsPerSample;
		public int channel;
		public int duration; /* the output duration of audio */
		
		public AudioInfo() {
			type = 0;
			bitRate = 0;
			sampleRate = 0;
			bitsPerSample = 0;
			channel = 0;
			duration = 0;
		}
	}
	private class ClipInfo {
		public int type;
		public int duration;
		public int bitRate;
		public long fileSize;
		
		public ClipInfo() {
			type = 0;
			duration = 0;
			bitRate = 0;
			fileSize = 0;
		}
	}

	/**
	 * Returns null when the source cannot be opened or captured; every exception except an Error
	 * is swallowed.
	 */
	public static Bitmap captureVideoFrame(String path, int timeUs) {
		Bitmap bitmap = null;
		VideoThumbnailUtils mp = new VideoThumbnailUtils();
		try {
			mp.setDataSource(path);
			// The source's own size is read from the info filled by setDataSource, so the frame
			// comes out at native resolution; it must come before prepare, which locks the size.
			mp.setTargetSize(mp.getVideoWidth(), mp.getVideoHeight());
			mp.prepare();
			bitmap = mp.captureFrame(timeUs);
		}catch(IllegalArgumentException ex) {
		}catch(RuntimeException ex) {
		}catch(java.io.IOException ex) {
		}finally {
			try {
				mp.release();
			}catch(RuntimeException ex) {
			}
		}
		
		return bitmap;
	}

	/**
	 * Returns null on any failure. The player is always released, and errors from release are
	 * swallowed too.
	 */
	public static Bitmap createVideoThumbnail(String path, int targetW, int targetH) {
		Bitmap bitmap = null;
		VideoThumbnailUtils mp = new VideoThumbnailUtils();
		try {
			mp.setDataSource(path);
			// Blank output is allowed here, so a source with no decodable first frame can still
			// give a bitmap instead of failing.
			mp.setAllowBlankOutput(true);
			mp.setTargetSize(targetW, targetH);
			mp.prepare();
			bitmap = mp.captureFrame(0);
		}catch(IllegalArgumentException ex) {
		}catch(RuntimeException ex) {
		}catch(java.io.IOException ex) {
		}finally {
			try {
				mp.release();
			}catch(RuntimeException ex) {
			}
		}
		
		return bitmap;
	}

	/**
	 *  VideoThumbnailUtils constructor
	 */
	public VideoThumbnailUtils() {
		Log.v(LOG_TAG, "VideoThumbnailUtils");
	}

	/**
	 *  Sets the data source to a path
	 *
	 * @param path the path of the file descriptor, or the network path
	 */
	public void setDataSource(String path) throws java.io.IOException {
		setDataSource(path, 0);
	}

	/**
	 * The clip, video and audio info are cached here, right after the source is opened; getters
	 * and extractMetadata read these copies and never query again.
	 */
	public void setDataSource(String path, int flags) throws java.io.IOException {
		_setDataSource(path, flags);
		_getClipInfo(clipInfo);
		_getVideoInfo(videoInfo);
		_getAudioInfo(audioInfo);
	}

	/**
	 *  Sets the data source to a FileDescriptor
	 *
	 * @param fd the FileDescriptor for the file you want to play
	 */
	public void setDataSource(FileDescriptor fd) throws java.io.IOException {
		// The length is a very large constant, so the data runs from the start of the descriptor
		// with no practical limit.
		setDataSource(fd, 0, 0x7ffffffffffffffL, 0);
	}

	/**
	 *  Sets the data source to a FileDescriptor
	 *
	 * @param fd the FileDescriptor for the file you want to play
	 * @param offset the offset into the file where the data to be played starts, in bytes
	 * @param length the length in bytes of the data to be played
	 */
	public void setDataSource(FileDescriptor fd, long offset, long length, int flags) throws java.io.IOException {
		_setDataSource(fd, offset, length, flags);
		_getClipInfo(clipInfo);
		_getVideoInfo(videoInfo);
		_getAudioInfo(audioInfo);
	}

	/**
	 *  Sets the data source to a ArcMediaPlayer instance
	 *
	 * @param player the ArcMediaPlayer instance for playback
	 */
	public void setDataSource(ArcMediaPlayer player) throws java.io.IOException {
		_setDataSource(player);
		_getClipInfo(clipInfo);
		_getVideoInfo(videoInfo);
		_getAudioInfo(audioInfo);
	}
	
	/**
	 *  Sets the seek mode.
	 * 
	 * @param mode the seek mode.
	 * 			<ul>
	 * 			<li>SEEKMODE_KEYFRAME_ONLY
	 * 			<li>SEEKMODE_CONTINUOUS
	 * 			<li>SEEKMODE_CYCLEPLAY
	 * 			</ul>
	 */
	public void setSeekMode(int mode) {
		_setSeekMode(mode);
	}

	/**
	 * Prepares the thumbnail player.
	 */
	public void prepare() {
		// The flag is set before the native call, so setTargetSize and setOutputFormat are ignored
		// from here on, even if _prepare throws.
		prepared = true;
		_prepare();
	}

	/**
	 * Releases the thumbnail player and resets the output settings.
	 */
	public void release() {
		// The output settings return to their defaults, so a reused instance needs setTargetSize
		// and setOutputFormat again before its next prepare.
		targetWidth = 0;
		targetHeight = 0;
		outputConfig = Bitmap.Config.RGB_565;

		_release();
		prepared = false;
	}

	/**
	 * Sets the destination rotation mode
	 *
	 * @param mode ROTATE_0, ROTATE_90, ROTATE_180 or ROTATE_270
	 */
	public void setRotation(int mode) {
		_setRotation(mode);
	}

	public void setFillStyle(int style) {
		_setFillStyle(style);
	}

	/**
	 * Sets the configuration file.
	 *
	 * @param filename the configuration file
	 */
	public void setConfigFile(String filename) {
		_setConfigFile(filename);
	}

	/**
	 * Sets whether blank output is allowed.
	 *
	 * @param allow true to allow blank output
	 */
	public void setAllowBlankOutput(boolean allow) {
		_setAllowBlankOutput(allow);
	}
	
	/**
	 * Sets the output pixel format for the output image (1 for ARGB_8888,
	 * 4 for RGB_565). Ignored once prepared.
	 *
	 * @param pixelformat the output pixel format
	 */
	public void setOutputFormat(int pixelformat) {
		// Java keeps the format in outputConfig for sizing the buffer and the native side keeps
		// its own copy; both change together or not at all.
		if (!prepared) {
			switch (pixelformat){
			case 1:
				outputConfig = Bitmap.Config.ARGB_8888;
				_setOutputFormat(pixelformat);
				break;
			case 4:
				outputConfig = Bitmap.Config.RGB_565;
				_setOutputFormat(pixelformat);
				break;
			// An unknown format leaves the earlier format in place on both sides.
			default:
				Log.e(LOG_TAG, "Unsupported pixel format");
				break;
			}
		}
	}

	/**
	 * Sets final size
	 *
	 * @param outWidth the final width of the image
	 * @param outHeight the final height of the image
	 */
	public void setTargetSize(int outWidth, int outHeight) {
		// Once prepared, the new size is dropped without any error.
		if (!prepared) {
			targetWidth = outWidth;
			targetHeight = outHeight;
			_setTargetSize(outWidth, outHeight);
		}
	}

	/**
	 * 
	 * @return the video height in pixel
	 */
	public int getVideoHeight() {
		return videoInfo.height;
	}

	/**
	 * 
	 * @return the video width in pixel
	 */
	public int getVideoWidth() {
		return videoInfo.width;
	}

	public int getCaptureFrameTime() {
		return _getCaptureFrameTime();
	}

	/**
	 * 
	 * @return whether the source is seekable
	 */
	public boolean isSeekable() {
		return _isSeekable();
	}

	/**
	 * Gets the metadata for the given key.
	 *
	 * @param key the key for the metadata.
	 * @return the metadata for the specified key.
	 */
	public String extractMetadata(int key) {
		String value = null;
		// Cached keys are read from the stored info; any other key goes to the native side and may
		// return null.
		switch (key) {
		case METADATA_KEY_FILE_TYPE:
			value = fourCcToString(clipInfo.type);
			break;
		case METADATA_KEY_FILE_BITRATE:
			value = String.format("%d", clipInfo.bitRate);
			break;
		case METADATA_KEY_VIDEO_TYPE:
			value = fourCcToString(videoInfo.type);
			break;
		case METADATA_KEY_VIDEO_BITRATE:
			value = String.format("%d", videoInfo.bitRate);
			break;
		case METADATA_KEY_VIDEO_WIDTH:
			value = String.format("%d", videoInfo.width);
			break;
		case METADATA_KEY_VIDEO_HEIGHT:
			value = String.format("%d", videoInfo.height);
			break;
		case METADATA_KEY_DURATION:
			// Duration comes from the clip info, not the video or audio info.
			value = String.format("%d", clipInfo.duration);
			break;
		case METADATA_KEY_FRAME_RATE:
			value = String.format("%.2f", videoInfo.frameRate);
			break;
		case METADATA_KEY_AUDIO_TYPE:
			value = fourCcToString(audioInfo.type);
			break;
		case METADATA_KEY_AUDIO_BITRATE:
			value = String.format("%d", audioInfo.bitRate);
			break;
		case METADATA_KEY_AUDIO_SAMPLERATE:
			value = String.format("%d", audioInfo.sampleRate);
			break;
		case METADATA_KEY_AUDIO_BITSPERSAMPLE:
			value = String.format("%d", audioInfo.bitsPerSample);
			break;
		case METADATA_KEY_AUDIO_CHANNEL:
			value = String.format("%d", audioInfo.channel);
			break;
		default:
			value = _extractMetadata(key);
			break;
		}

		return value;
	}

	/**
	 * Gets the duration of the file.
	 *
	 * @return the duration of the clip
	 */
	public int getDuration() {
		return clipInfo.duration;
	}

	/**
	 * Captures one frame at the given time into a bitmap of the target size.
	 */
	public Bitmap captureFrame(int timeUs) throws IOException {	
		// The bitmap is sized from the target size, which stays 0 unless setTargetSize ran before
		// prepare; Bitmap.createBitmap rejects a zero width or height.
		Bitmap btpFrame = Bitmap.createBitmap(targetWidth, targetHeight, outputConfig);
		
		// Rounds the row width up to a multiple of 4 pixels, e.g. a width of 98 gives a stride of
		// 100; the buffer holds stride times height pixels.
		int strideWidth = (targetWidth + 3) / 4 * 4;
		int frameSize = strideWidth * targetHeight;
		
		// RGB_565 takes 2 bytes per pixel and ARGB_8888 takes 4, e.g. 100 x 50 in RGB_565 gives
		// 10000 bytes. Only these two configs are set by this class.
		if (outputConfig == Bitmap.Config.RGB_565 ) {
			frameSize *= 2;
		}else if (outputConfig == Bitmap.Config.ARGB_8888 ){
			frameSize *= 4;
		}

       	byte[] data = new byte[frameSize];
		_captureFrame(timeUs, data);
		// copyPixelsFromBuffer reads the bitmap's own row layout, so the native side must fill
		// data in that layout.
		btpFrame.copyPixelsFromBuffer(ByteBuffer.wrap(data));
		
		return btpFrame;
	}

	private native void _captureFrame(int timeUs, byte[] data);
	private native int _getVideoInfo(Object thumbInfo);
	private native int _getAudioInfo(Object thumbInfo);
	private native int _getClipInfo(Object thumbInfo);
	private native String _extractMetadata(int key);
	private native void _setDataSource(String path, int flags) throws java.io.IOException;
	private native void _setDataSource(FileDescriptor fd, long offset, long length, int flags) throws java.io.IOException;
	private native void _setDataSource(Object thumbnail) throws java.io.IOException;
	private native void _prepare();
	private native void _release();
	private native boolean _isSeekable();
	private native void _setSeekMode(int mode);
	private native int _getCaptureFrameTime();
	private native void _setRotation(int rotation);
	private native void _setFillStyle(int fillStyle);
	private native void _setAllowBlankOutput(boolean allowBlank);
	private native void _setConfigFile(String configFile);
	private native void _setOutputFormat(int pixelFormat);
	private native void _setTargetSize(int width, int height);
}
