/*
 * Shows one day's program guide as a list and keeps its live and selected rows in step with the
 * sibling pages of the same table. The list comes from the fragment arguments or from setListData,
 * which fills the adaptor a second later on the shared handler, highlights the live program and
 * arms a message for its end time. When that message fires, the page refreshes, re-arms the timer
 * for the next live program and broadcasts "UpdateState". A row click starts playback through a
 * local "PlayAction" broadcast and sends "UpdateChoose" so other pages drop their selection. The
 * receiver registered for both actions holds this page as its UpdateListState, and both callback
 * methods compare the index carried by an event with liveTableIndex.
 */
package com.ixnevex.newsmodule.fragment.video.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.video.live.LiveProgramAdaptor;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.model.SimpleNavigateItem;

import java.util.Date;
import java.util.List;

public class LiveProgramItemFragment extends BaseFragment implements LiveReplayBroadcast.UpdateListState {
    /**
     * Shared by the delayed fill and scroll tasks and by the end-of-program message (what 1), so
     * onDestroy can clear all of them with one call.
     */
    protected Handler handler = new ProgramListHandle();
    public LiveProgramAdaptor liveProgramAdaptor;
    /**
     * This page's tab position, set by the table fragment when it creates the page; it tags
     * outgoing broadcasts and decides which incoming ones apply here.
     */
    public int liveTableIndex = 0;
    protected ListView programList;
    protected View noProgram;
    protected SimpleNavigateItem catalogItem;

    protected View isLoadingProgramList;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_liveprogram_listitem;
    }

    @Override
    public void initView() {
        catalogItem = getFragmentArguments().getParcelable("data");
        programList = (ListView) Utility.findViewById(mRootView, R.id.programList);
        noProgram = Utility.findViewById(mRootView, R.id.noProgram);
        isLoadingProgramList = Utility.findViewById(mRootView, R.id.isLoadingProgramList);
        // Starts in the loading state; setListData later hides the spinner in its finally block,
        // whichever way the fill ends.
        noProgram.setVisibility(View.GONE);
        isLoadingProgramList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending end-of-program message and the queued fill and scroll tasks so the
        // handler does not touch the adaptor after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        // Unregistering and dropping the callback stop broadcasts from other pages from reaching
        // this fragment after it is destroyed.
        getActivity().unregisterReceiver(liveReplayBroadcast);
        liveReplayBroadcast.updateListState = null;
    }

    @Override
    protected void initOther() {
        super.initOther();
        liveProgramAdaptor = new LiveProgramAdaptor(getActivity());

        programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String currentTenantid = LiveProgramItemFragment.this.getResources().getString(R.string.tenantid);

                if (!currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    // The click position counts list header views, so they are subtracted to get
                    // the adaptor index; with one header, position 3 maps to item 2.
                    int index = (position - programList.getHeaderViewsCount());
                    ProgramListItem item = liveProgramAdaptor.getItem(index);
                    // Ignores clicks on the row that is already selected and on programs that have
                    // not started yet.
                    if (item != null && liveProgramAdaptor.selectedIndex != index &&
                            ProgramListItem.GuideItemState.COMING_SOON != ProgramListItem.getItemState(item)) {

                        liveProgramAdaptor.selectedIndex = index;
                        liveProgramAdaptor.notifyDataSetChanged();
                        //视频播放广播
                        Intent playintent = new Intent();
                        playintent.setAction("PlayAction");
                        playintent.putExtra("data", item);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(playintent);
                        // Sent after playback starts so the other pages clear their highlighted
                        // row; this page ignores it because the index matches its own.
                        sendUpdateChoose();
                    }
                }
            }
        });
        liveReplayBroadcast = new LiveReplayBroadcast();
        liveReplayBroadcast.updateListState = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UpdateState");
        intentFilter.addAction("UpdateChoose");
        getActivity().registerReceiver(liveReplayBroadcast, intentFilter);

        // Lists handed over at creation are shown right away; otherwise the table fragment pushes
        // them in later through setListData.
        List<ProgramListItem> programListItems = (List<ProgramListItem>) getFragmentArguments().getSerializable(LiveProgramTableFragment.Program);
        if (programListItems != null) {
            setListData(programListItems);
        }

    }

    public void setListData(List<ProgramListItem> programListItems) {
        // The fill waits one second on the handler. An empty list shows the no-program view, and a
        // null list throws inside the try and lands in the catch, which shows that view too.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (programListItems.size() == 0) {
                        noProgram.setVisibility(View.VISIBLE);
                    } else {
                        liveProgramAdaptor.setListContentData(programListItems);
                        int liveState = getLiveItem();
                        ProgramListItem programListItem = liveProgramAdaptor.getItem(liveState);
                        // Only a live program past the first row is auto-selected, because
                        // getLiveItem also returns 0 when nothing is live.
                        if (liveState > 0 && ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(programListItem)) {
                            liveProgramAdaptor.selectedIndex = liveState;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 150 ms later, after setAdapter below has run, and
                                    // scrolls so the row before the live one sits at the top; live
                                    // row 5 puts row 4 at the top.
                                    if (liveState > 0)
                                        programList.setSelection(liveState - 1);
                                    else
                                        programList.setSelection(0);
                                    updateLiveLabelDelay(liveState);
                                }
                            },150);
                        }
                        programList.setAdapter(liveProgramAdaptor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (noProgram != null)
                        noProgram.setVisibility(View.VISIBLE);
                } finally {
                    if (isLoadingProgramList != null)
                        isLoadingProgramList.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Arms the end-of-program message when the given row is live. The delay is its end time minus
     * now plus 2000 ms, so a program ending 90 s from now fires after 92000 ms, just past the
     * switch. The row is returned either way.
     */
    protected ProgramListItem updateLiveLabelDelay(int liveState) {
        ProgramListItem programListItem = liveProgramAdaptor.getItem(liveState);
        if (ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(programListItem)) {
            Date today = new Date(System.currentTimeMillis());
            Date endDate = DateParse.parseDate(programListItem.getEndtime(), null);
            long dateDiff = endDate.getTime() - today.getTime() + 2000;
            handler.sendEmptyMessageDelayed(1, dateDiff);
        }
        return programListItem;
    }

    // Notifies the other program list pages that the live state changed
    protected void sendUpdateStateBroad() {
        Intent intent = new Intent();
        intent.setAction("UpdateState");
        intent.putExtra("index", liveTableIndex);
        getActivity().sendBroadcast(intent);
    }

    protected void sendUpdateChoose() {
        Intent intent = new Intent();
        intent.setAction("UpdateChoose");
        intent.putExtra("index", liveTableIndex);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Returns the index of the first LIVE row, or 0 when none is live, so a result of 0 does not
     * by itself say whether the first row is live.
     */
    protected int getLiveItem() {
        int positon = 0;
        for (int i = 0; i < liveProgramAdaptor.getCount(); i++) {
            ProgramListItem item = liveProgramAdaptor.getItem(i);
            if (ProgramListItem.getItemState(item).equals(ProgramListItem.GuideItemState.LIVE)) {
                positon = i;
                break;
            }
        }
        return positon;
    }

    @Override
    public void updateListPlayState(int liveItemIndex) {
        if (liveTableIndex != liveItemIndex) {
            liveProgramAdaptor.notifyDataSetChanged();
            int liveState = getLiveItem();
            updateLiveLabelDelay(liveState);
        }
    }

    @Override
    public void updateChoosePlayIndex(int tableIndex) {
        if (liveTableIndex != tableIndex) {
            liveProgramAdaptor.selectedIndex = -1;
        }
        liveProgramAdaptor.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    class ProgramListHandle extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Fires when a program ends: redraw so the row states move on, arm the timer for the
            // new live row, then tell the other pages.
            if (msg.what == 1) {
                liveProgramAdaptor.notifyDataSetChanged();
                int liveState = getLiveItem();
                updateLiveLabelDelay(liveState);
                sendUpdateStateBroad();
            }
        }
    }

    protected LiveReplayBroadcast liveReplayBroadcast;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", catalogItem);
        super.onSaveInstanceState(outState);
    }
}
