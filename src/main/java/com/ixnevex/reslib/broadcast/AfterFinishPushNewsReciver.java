/*
 * Passes a broadcast on to an optional FinishReadHandle callback, but only when the intent names
 * this app's own package.
 */
package com.ixnevex.reslib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AfterFinishPushNewsReciver extends BroadcastReceiver {

    public static final String FINISH_PUSHNEWS="FINISH_PUSHNEWS";


    public FinishReadHandle finishReadHandle;


    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent==null){
            return;
        }
        // The package comes from the extra keyed by Intent.ACTION_ATTACH_DATA; a missing extra
        // gives null, so equals() fails and nothing runs.
        String packageName=intent.getStringExtra(Intent.ACTION_ATTACH_DATA);
      if(context.getPackageName().equals(packageName)){
          //读取完消息后调用
          if(finishReadHandle!=null){
              finishReadHandle.finishReadNews(context);
          }

      }
    }


    public interface FinishReadHandle{
        void finishReadNews(Context context);
    }
}
