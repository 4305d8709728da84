/*
 * Wraps a target surface plus the output rectangle for video frames, with an optional EGL
 * environment built through EglHelper. newInstance checks that a SurfaceHolder or Surface is
 * valid, stores it with the rect, and leaves OpenGL off. The private methods drive the helper:
 * createEGL, then suspend and resume, then destroyEGL. Each create or resume refreshes the four
 * cached EGL objects.
 */
package com.talmerex.MediaPlayer.glrender;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class MDisplayContext {
	private MRect				mFrameOutputRect ;
	private Object 				mHolderOrSurface ;
	
	private EglHelper			mOpenGL ;
	//Object 4 components
	private Object 				mEglCtx ;
	private Object				mEglDpy ;
	private Object				mEglSur ;
	private Object				mEglCfg ;
	
	private MDisplayContext(){
		/*constructor*/
	}

	/**
	 * A helper is created only when none exists. On a second call bError stays false, so the
	 * method returns -1 and clears bUseOpenGL. When init returns true, it returns 0 and sets the
	 * flag.
	 */
	private int createEGL( Object oHolderOrSurface){
		boolean bError = false ;
		if( mOpenGL == null ){
			mOpenGL =EglHelper.create() ;
			bError = mOpenGL.init(oHolderOrSurface, null) ;
		}
		
		get4Components() ;
		/*success is 0, faild -1*/
		
		if( !bError){
			bUseOpenGL =false ;
			return -1 ;
		}
		bUseOpenGL =true ;
		return 0 ;
	}
	
	/**
	 * Copies the helper's context, display, surface and config as untyped objects. resume calls it
	 * again so the cache matches the helper's state after resuming.
	 */
	private void get4Components(){
		if( mOpenGL != null ){
			mEglCtx = mOpenGL.getContext() ;
			mEglDpy = mOpenGL.getDisplay() ;
			mEglSur = mOpenGL.getSurface() ;
			mEglCfg = mOpenGL.getConfig() ;
		}
	}

	private void resume( Object oHolderOrSurface){
		if( mOpenGL != null ){
			mOpenGL.resume(oHolderOrSurface) ;
		}
		get4Components() ;
	}
	
	private void suspend(){
		if( mOpenGL != null ){
			mOpenGL.suspend() ;
		}
	}
	
	private void destroyEGL(){
		
		try{
			if( mOpenGL != null ){
				mOpenGL.destroy() ;
				// Clearing the helper lets a later createEGL build a new one.
				mOpenGL =null ;
			}

		}catch( Exception e ){
			// An exception from destroy is only logged, and mOpenGL then stays set.
			Log.e("MDisplayContext", "createEgl out but something has wrong, " + e.getMessage());
		}
		
	}
	
	
	
	@SuppressLint("NewApi")
	public static MDisplayContext newInstance( MRect frameOutputRect, Object oSurface ){
		
		Log.e("MDisplayContext" , "MDisplayContext::newInstance ++ 1659");
		if( frameOutputRect == null ){
			Log.e("MDisplayContext" , "MDisplayContext::newInstance ,rect is null 123");
			return null ;
		}
		Log.e("MDisplayContext" , "MDisplayContext::newInstance 123456");
		MDisplayContext result =null;
		// Any other type, null included, leaves result null, so the method returns null without
		// throwing.
		if( oSurface instanceof  SurfaceHolder){
			//new object
			Log.e("MDisplayContext" , "MDisplayContext::newInstance 1 1436");
			SurfaceHolder holder = ((SurfaceHolder) oSurface) ;
			if( !holder.getSurface().isValid()){
				Log.e("MDisplayContext" , "MDisplayContext::newInstance");
				throw new RuntimeException("SurfaceHolder is invalid!!!") ;
			}
			result = new MDisplayContext() ;
			result.mFrameOutputRect = frameOutputRect ;
			
			// Below API 18 the holder itself is kept; from 18 on, its Surface is stored.
			if( Build.VERSION.SDK_INT <18 ){
				result.mHolderOrSurface = holder ;
			}else {
				result.mHolderOrSurface = holder.getSurface() ;
			}
		}
		else if( oSurface instanceof Surface ) {
			Log.e("MDisplayContext" , "MDisplayContext::newInstance 2 1436");
			Surface surface = (Surface) oSurface ;
			if( !surface.isValid() ){
				throw new RuntimeException("Surface is invalid!!!") ;
			}
			result =new MDisplayContext() ;
			result.mFrameOutputRect = frameOutputRect ;
			result.mHolderOrSurface = surface ;
		}
		
		// OpenGL is not used
		if( result != null ){
			result.bUseOpenGL =false ;
		}
		Log.e("MDisplayContext" , "MDisplayContext::newInstance --");
		return result ;
	}
	
	
	public int getHeight(){
		if( mFrameOutputRect == null ){
			return 0;
		}else {
			// For example, top 0 and bottom 720 give 720.
			return mFrameOutputRect.bottom -mFrameOutputRect.top ;
		}
		
	}
	
	public int getWidth(){
		if( mFrameOutputRect == null ){
			return 0;
		}else {
			return mFrameOutputRect.right -mFrameOutputRect.left ;
		}
	}
	
	/**
	 * newInstance sets this false; only a successful createEGL sets it true.
	 */
	private boolean		bUseOpenGL ;
	public boolean isUseOpenGL( ){
		return bUseOpenGL ;
	}
	
}
