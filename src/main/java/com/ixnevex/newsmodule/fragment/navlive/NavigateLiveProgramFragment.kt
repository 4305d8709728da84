/*
 * Shows one day's program guide for a video and lets the user switch between replay items and the
 * live item, passing each switch to the parent NavigateLiveFragment through handleReplay.
 * updateDate is the entry point: it keys the state by video id plus date, restores or resets the
 * chosen index, empties the list and asks VideoLiveProgramListInvoker for the guide. On success
 * the callback fills the adapter, scrolls to the live or chosen row and starts a repeating redraw.
 * The click handler and updateDate share chooseIndexMap and adapter.chooseIndex, where -1 means
 * live mode.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.pelrelia.app.user.utils.RxUtils
import com.ixnevex.model.fragment.BaseFragment
import com.ixnevex.model.interfaces.DataInvokeCallBack
import com.ixnevex.model.news.LiveProgramListReciver
import com.ixnevex.model.news.ProgramListItem
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter
import com.ixnevex.newsmodule.utils.VideoLiveProgramListInvoker

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.concurrent.TimeUnit

class NavigateLiveProgramFragment : BaseFragment() {
    companion object {
        /**
         * Argument keys read in initOther; both must be present and non-empty for a load to start.
         */
        const val VideoID = "VideoId"
        const val Date = "Date"
    }

    /**
     * Keys are currentDate values, e.g. videoId "v1" and date "0501" give "v10501"; a value of -1
     * means live mode for that key.
     */
    private var chooseIndexMap: MutableMap<String, Int> = HashMap()//记录每个日期对应的选中项

    var currentDate: String? = null
    private var programList: RecyclerView? = null
    private var adapter: NavLiveProgramListAdapter? = null
    private var noProgram: TextView? = null
    private var programListInvoker: VideoLiveProgramListInvoker? = null
    /**
     * Seconds between list redraws in timerUpdateProgramList.
     */
    private val interval = 10L
    private var disposeAble: Disposable? = null

    override fun getLayoutResID(): Int {
        return R.layout.navigate_liveprogram
    }

    override fun initView() {
        programList = findViewById<RecyclerView>(R.id.programList)
        noProgram = findViewById<TextView>(R.id.noProgram)
        programList?.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(activity, true)
        adapter = NavLiveProgramListAdapter(activity)
        programList?.adapter = adapter
        adapter!!.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener {
            override fun onItemClick(index: Int, flag: Boolean, sender: BaseRecyclerAdapter<Any>) {
                // Replay row: tapping the row that is already chosen changes nothing; any other
                // replay row becomes chosen, is remembered under currentDate and is reported to
                // the parent.
                if (ProgramListItem.getItemState(adapter!!.getItem(index)) == ProgramListItem.GuideItemState.REPLAY) {
                    if (index != adapter!!.chooseIndex) {//点击选中的item，直播点播状态无变化
                        adapter!!.chooseIndex = index
                        chooseIndexMap.set(currentDate!!, index)
                        // 进入回看模式
                        val parent = parentFragment
                        if (parent is NavigateLiveFragment) {
                            val item = adapter!!.getItem(index)
                            parent.handleReplay(item)
                        }
                    }

                } else if (ProgramListItem.getItemState(adapter!!.getItem(index)) == ProgramListItem.GuideItemState.LIVE) {
                    // Live row: acts only when a replay row was chosen, resetting to -1 and
                    // passing the live item to the same handleReplay call.
                    if (adapter!!.chooseIndex != -1) {//选中了点播节目再次选中直播节目
                        adapter!!.chooseIndex = -1
                        chooseIndexMap.set(currentDate!!, -1)
                        // 进入直播模式
                        val parent = parentFragment
                        if (parent is NavigateLiveFragment) {
                            val item = adapter!!.getItem(index)
                            parent.handleReplay(item)
                        }

                    }
                }
                // Redraws after every tap, including ignored ones, so the chosen highlight matches
                // chooseIndex.
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun initOther() {
        super.initOther()
        val videoId = fragmentArguments.getString(VideoID)
        val date = fragmentArguments.getString(Date)
        // With a missing or empty argument no request is made and only the empty-list text is
        // shown.
        if (!videoId.isNullOrEmpty() && !date.isNullOrEmpty()) {

            updateDate(videoId, date)
        } else {
            setNoProgramListVisible(View.VISIBLE)
        }
    }

    @JvmOverloads
    fun updateDate(videoId: String, date: String, isChangeChannel: Boolean = false) {
        currentDate = videoId + date
        // Ends the previous invoker before a new one replaces it.
        programListInvoker?.destory()
        val key = currentDate!!
        val tag = chooseIndexMap.get(key)
        // A channel change discards every remembered selection and keeps only the new key, set to
        // live.
        if (isChangeChannel){
            adapter!!.chooseIndex=-1
            chooseIndexMap.clear()
            chooseIndexMap.put(key,-1)
        }else{
            // A saved replay index is restored; a missing or -1 entry is stored and applied as -1.
            if (tag != null && tag > -1) {
                adapter!!.chooseIndex = tag
            }else{
                chooseIndexMap.put(key,-1)
                adapter!!.chooseIndex=-1
            }
        }
        // Clears the old guide and stops the timer before the request, so the previous day's rows
        // are not shown or redrawn while loading.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        clearTimer()
        programListInvoker = VideoLiveProgramListInvoker(object : DataInvokeCallBack<LiveProgramListReciver> {
            override fun fault(data: Any?) {
                println(data)
                setNoProgramListVisible(View.VISIBLE)
            }

            override fun success(data: LiveProgramListReciver) {
                // Only the first entry's programList is used; a false state, or a null or empty
                // list at either level, falls through to the empty-list text.
                if (data.state) {
                    if (data.programListItems != null && data.programListItems.size > 0) {
                        val guideItems = data.programListItems[0].programList
                        if (guideItems != null && guideItems.size > 0) {
                            adapter!!.data.addAll(guideItems)
                            adapter!!.notifyDataSetChanged()
                            adapter!!.data.forEachIndexed { index: Int, programListItem: ProgramListItem ->
                                findLive(index, programListItem)
                            }
                            timerUpdateProgramList()
                            setNoProgramListVisible(View.GONE)
                            return
                        }
                    }
                }
                setNoProgramListVisible(View.VISIBLE)
            }

            // In live mode it scrolls to every LIVE row in order, so the last one wins; otherwise
            // it scrolls only to the chosen index.
            var findLive: (Int, ProgramListItem) -> Unit = { index, item ->
                if (adapter!!.chooseIndex == -1) {
                    val state = ProgramListItem.getItemState(item)
                    if (state == ProgramListItem.GuideItemState.LIVE) {
                        programList?.scrollToPosition(index)
                    }
                } else {
                    if (index == adapter!!.chooseIndex) {
                        programList?.scrollToPosition(index)
                    }
                }
            }
        })
        programListInvoker?.getLiveVideoProgramList(videoId, date)
    }

    private fun setNoProgramListVisible(visible: Int) {
        if (noProgram != null) {
            noProgram?.visibility = visible
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        programListInvoker?.destory()
        adapter?.data?.clear()
        clearTimer()
    }

    private fun timerUpdateProgramList() {
        clearTimer()
        // The first tick fires at once, then every interval seconds; each tick only rebinds rows
        // and fetches nothing.
        disposeAble = Observable.interval(0, interval, TimeUnit.SECONDS)
                .compose(RxUtils.schedulersTransformer<Long>())
                .subscribe(Consumer<Long> { aLong ->
                    adapter?.notifyDataSetChanged()
                })
    }

    private fun clearTimer() {
        // The reference is kept after dispose, so later calls skip it through the isDisposed
        // check.
        if (disposeAble != null && !disposeAble!!.isDisposed) {
            disposeAble?.dispose()
        }
    }
}
