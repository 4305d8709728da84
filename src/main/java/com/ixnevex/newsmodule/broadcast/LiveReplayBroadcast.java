/*
 * Routes live replay broadcasts to two optional listeners. PlayAction carries a serialized
 * ProgramListItem under "data" for LiveReplayHandle, while UpdateState and UpdateChoose carry an
 * int "index" for UpdateListState. Each listener is checked for null at dispatch, so either may be
 * left unset.
 */
package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.model.news.ProgramListItem;

public class LiveReplayBroadcast extends BroadcastReceiver {

    public LiveReplayHandle liveReplayHandle;
    public UpdateListState updateListState;
    public final static String PlayAction = "PlayAction";
    public final static String UpdateState = "UpdateState";
    public final static String UpdateChoose = "UpdateChoose";
    /**
     * Registration flag kept for the owner; this receiver never reads it.
     */
    public boolean registed = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if(PlayAction.equals(intent.getAction())){
            // The cast expects the "data" extra to be a ProgramListItem; a missing extra gives
            // null, and the play request is dropped.
            ProgramListItem item = (ProgramListItem) intent.getSerializableExtra("data");
            if(item != null){
                if(liveReplayHandle != null){
                    liveReplayHandle.handleItem(item);
                }
            }
        }
        else if(UpdateState.equals(intent.getAction())){
            // A missing "index" extra arrives as -1 and is passed to the listener unchanged.
            int index = intent.getIntExtra("index", -1);
            if(updateListState != null){
                updateListState.updateListPlayState(index);
            }
        }
        else if(UpdateChoose.equals(intent.getAction())){
            // Same -1 default as UpdateState, but it goes to the chosen-index callback instead of
            // the play-state one.
            int index = intent.getIntExtra("index",-1);
            if(updateListState != null){
                updateListState.updateChoosePlayIndex(index);
            }
        }
	}

    public interface LiveReplayHandle{
        public void handleItem(ProgramListItem item);
    }

    public interface UpdateListState{
        public void updateListPlayState(int index);
        public void updateChoosePlayIndex(int index);
    }
}
