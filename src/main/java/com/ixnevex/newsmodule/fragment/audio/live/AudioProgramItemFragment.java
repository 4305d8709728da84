/*
 * Audio version of a live program list page that sets itself up in initOther. It chooses an
 * adaptor by the fullScreen flag and handles taps on program rows. A tap selects the program and
 * sends a local "PlayAction" broadcast carrying the item. It also registers a LiveReplayBroadcast
 * receiver for "UpdateState" and "UpdateChoose", fills the list from the "Program" argument and
 * sets the replay label.
 */
package com.ixnevex.newsmodule.fragment.audio.live;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.video.live.LiveProgramAdaptor;
import com.ixnevex.newsmodule.adaptor.video.live.LiveProgramAdaptor1;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.fragment.video.live.LiveProgramItemFragment;

import java.util.List;

public class AudioProgramItemFragment extends LiveProgramItemFragment {

    @Override
    protected void initOther() {
        boolean isFull = getFragmentArguments().getBoolean("fullScreen");
        // The compact layout uses LiveProgramAdaptor1, and full screen uses LiveProgramAdaptor.
        if (!isFull) {
            liveProgramAdaptor = new LiveProgramAdaptor1(getActivity());
        } else {
            liveProgramAdaptor = new LiveProgramAdaptor(getActivity());
        }
        programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tenantid = getResources().getString(R.string.tenantid);
                //如果 不是江西 就可以点击
                if(!tenantid.equals(getResources().getString(R.string.tenant_jiangxi))){
                    // Header rows count as list positions, so with one header a tap at position 3
                    // maps to item 2.
                    int index = position - programList.getHeaderViewsCount();
                    ProgramListItem item = liveProgramAdaptor.getItem(index);
                    if (item != null) {
                        // Taps on the row that is already selected, or on a program still
                        // COMING_SOON, are ignored.
                        if (liveProgramAdaptor.selectedIndex != index && (ProgramListItem.GuideItemState.COMING_SOON != ProgramListItem.getItemState(item))) {
                            liveProgramAdaptor.selectedIndex = index;
                            liveProgramAdaptor.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("PlayAction");
                            intent.putExtra("data", item);
                            // A local broadcast reaches only receivers in this app process;
                            // sendUpdateChoose then runs.
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            sendUpdateChoose();
                        }
                    }
                }

            }

        });
        liveReplayBroadcast = new LiveReplayBroadcast();
        liveReplayBroadcast.updateListState = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UpdateState");
        intentFilter.addAction("UpdateChoose");
        // The receiver is registered on the activity for both actions and calls back into this
        // fragment through updateListState.
        getActivity().registerReceiver(liveReplayBroadcast, intentFilter);
        // AudioLiveProgramTable leaves this out when the program and tab counts differ, so the
        // list then starts empty.
        List<ProgramListItem> programListItems = (List<ProgramListItem>) getFragmentArguments().getSerializable("Program");
        if (programListItems != null) {
            setListData(programListItems);
        }
        liveProgramAdaptor.replayStrId = R.string.audio_replay;
    }

    @Override
    protected ProgramListItem updateLiveLabelDelay(int timeDiffInSec) {
        return super.updateLiveLabelDelay(timeDiffInSec);
    }
}
