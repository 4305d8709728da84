/*
 * Shows a live-TV page: one list request for the catalog returns the channels and a week of dates,
 * after which the main layout is inflated from a ViewStub, the channel and date strips are filled,
 * and the first channel is played. A channel switch fetches that channel's article detail, and
 * doLiveChannelPlayHandle rebuilds the shared videoPlayObj and lineMap from its video JSON.
 * handleReplay later reads those same two fields to play a replay or go back to live. A
 * NavigateLiveProgramFragment child receives the selected channel's vid and date. Playback is
 * paused on onPause, unChosoed or hide and resumed in choosed, with beforeFuckIsPlay carrying the
 * state between them.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewStub
import com.pelrelia.fbnavsk.navPaddingTopMatch
import com.pelrelia.nav2.fragment.HqySBFragment
import com.ixnevex.appfactory.cache.AppConfig
import com.ixnevex.assembly.util.DateParse
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer
import com.ixnevex.model.interfaces.DataInvokeCallBack
import com.ixnevex.model.interfaces.IStatusBarColor
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.ArticleItemReciver
import com.ixnevex.model.news.BaseMessageReciver
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.model.news.ProgramListItem
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.model.view.floatwin.FloatButtonGroup
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter
import com.ixnevex.newsmodule.model.VideoPlayObj
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl
import com.ixnevex.newsmodule.utils.LiveMediaPlayBackInvoker
import com.ixnevex.newsmodule.utils.NewsDetailInvoker
import com.ixnevex.newsmodule.utils.NewsListDataInvoker
import com.ixnevex.newsmodule.utils.ShareGridPopUtils
import com.ixnevex.newsmodule.utils.VideoAddressGet
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class NavigateLiveFragment : HqySBFragment(), DataInvokeCallBack<NavLiveData> {

    /**
     * pageIndex and perPageSize go into the single list request, and pageIndex is never changed
     * here, so each load asks for page 1 with up to 50 items.
     */
    private var pageIndex: Int = 1
    private var perPageSize: Int = 50
    private var programDateList: RecyclerView? = null
    private var player: VideoPlayer? = null
    private var detailInvoker: NewsDetailInvoker? = null
    private var liveChannelTableList: RecyclerView? = null
    private var channelTableAdapter: NavLiveChannelTableAdapter? = null
    private var dateAdapter: NavLiveProgramDateAdapter? = null
    private var programFragment: NavigateLiveProgramFragment? = null
    private var dataInvoker: NewsListDataInvoker? = null
    private var mLoadingView: View? = null
    private var mEmptyContent: View? = null
    /**
     * The main layout waits in this stub until the first successful response; every view looked up
     * in initFuckContent exists only after it is inflated.
     */
    private var fuckContent: ViewStub? = null
    /**
     * Set by unChooseHandle to whether the player was playing when it was paused, so choosed
     * resumes only playback that this fragment itself interrupted.
     */
    private var beforeFuckIsPlay: Boolean = false
    /**
     * Starts from AppConfig.isAutoplay, but doLiveChannelPlayHandle sets it to true after the
     * first channel that plays, so later channel switches start at once.
     */
    private var isAutoPlay: Boolean = false
    private var navLiveShare: View? = null
    /**
     * Taken from the current channel's cdnConfigEncrypt; replay lines and the URLAuth.EncrptMode
     * code in handleReplay reuse it.
     */
    private var cdnEncrypt: String? = null
    /**
     * Maps each quality title of the current channel to its reviewUrl; it is rebuilt for each
     * channel and handleReplay takes its first entry.
     */
    private val lineMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Holds the current channel's live quality lines; handleReplay puts it back into the player
     * when a LIVE item is picked.
     */
    private val videoPlayObj: VideoPlayObj = VideoPlayObj()
    private var moreChannelLayout: View? = null
    private var navLiveDropDownListAdapter: NavLiveDropDownListAdapter? = null
    private var dropDownChannelView: View? = null
    private var closeChannelList: View? = null
    private var dropDownChannelList: RecyclerView? = null

    override fun getLayoutResID(): Int {
        return R.layout.navgate_livefragment
    }

    override fun initView() {
        fuckContent = findViewById(R.id.fuckContent)
        mLoadingView = findViewById(R.id.mLoadingView)
        mEmptyContent = findViewById(R.id.mEmptyContent)
        // After a fault the empty view is shown, and tapping it repeats the same list request.
        mEmptyContent!!.setOnClickListener { loadData() }
    }

    override fun initOther() {
        super.initOther()
        // catalog must be read before loadData, because its catid is the request key; a missing
        // argument sends an empty id.
        catalog = fragmentArguments?.getParcelable("catalog")
        dataInvoker = NewsListDataInvoker(this)
        // Handles the replay URL requested by handleReplay: a true state with a non-empty data.url
        // becomes a single standard-quality line carrying the current cdnEncrypt and the
        // configured CDN iv and key, which replaces the player's list and plays from index 0.
        // Every other result goes to fault and only shows a snackbar.
        liveMediaPlayBackInvoker = LiveMediaPlayBackInvoker(object : DataInvokeCallBack<BaseMessageReciver> {
            override fun success(data: BaseMessageReciver) {
                Log.d(TAG, "LivePlayBackUrlReciver success")
                if (data.state) {
                    val reciveData = data.orginData.optJSONObject("data")
                    if (reciveData != null && reciveData.optString("url")?.isNotEmpty() == true) {
                        var url = reciveData.optString("url")
                        player?.setErrorViewVisible(View.GONE)
                        player?.stop()
                        val replayObj = VideoPlayObj()
                        val lineItem = VideoPlayObj.VideoLineItem()
                        lineItem.setCdnEncypt(cdnEncrypt)
                        replayObj.cdn_iv = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv
                        replayObj.cdn_key = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key
                        lineItem.setAddress(url)
                        lineItem.setQuality(getString(R.string.standard_quility))
                        replayObj.getMediaItem().add(lineItem)
                        player?.getMediaObjs()?.clear()
                        player?.addMediaObjs(replayObj)
                        player?.setAutoPlay(true)
                        if (replayObj.getMediaItem().size > 0) {
                            player?.setBegin(true)
                            player?.playVideobj(0)
                        }
                    } else {
                        this.fault(null)
                    }
                } else {
                    this.fault(null)
                }
            }

            override fun fault(data: Any?) {
                Log.d(TAG, "LivePlayBackUrlReciver fault")
                ViewUtils.showSnackBar(mRootView, R.string.getplaybackurlerror)
            }
        })
        loadData()
    }

    private fun loadData() {
        // Because dataInvoker was built with this, the reply arrives in this fragment's success or
        // fault.
        dataInvoker!!.getArticleListById((catalog?.catid ?: ""), pageIndex, perPageSize, false, NavLiveData())
    }

    /**
     * Runs from success: it hides the loading and empty views, inflates the stub, then wires the
     * drop-down, share, player and both strips.
     */
    private fun initFuckContent() {
        mLoadingView?.visibility = View.GONE
        mEmptyContent?.visibility = View.GONE
        fuckContent?.inflate()
        navLiveShare = findViewById(R.id.navLiveShare)
        dropDownChannelView = findViewById(R.id.dropDownChannelView)
        closeChannelList = findViewById(R.id.closeChannelList)
        dropDownChannelList = findViewById(R.id.dropDownChannelList)
        moreChannelLayout = findViewById(R.id.moreChannelLayout)
        navLiveDropDownListAdapter = NavLiveDropDownListAdapter(activity!!)
        // The drop-down gets a copy of the channel strip's data and selection, so both lists
        // agree, and it scrolls to the selected channel.
        moreChannelLayout?.setOnClickListener {
            dropDownChannelView?.visibility = View.VISIBLE
            navLiveDropDownListAdapter!!.data.clear()
            navLiveDropDownListAdapter!!.data.addAll(channelTableAdapter!!.data)
            navLiveDropDownListAdapter!!.selectedIndex = channelTableAdapter!!.selectedIndex
            dropDownChannelList?.adapter = navLiveDropDownListAdapter
            dropDownChannelList?.scrollToPosition(channelTableAdapter!!.selectedIndex)
        }
        // Hides the overlay, empties the copied data and detaches the adapter; the channel click
        // handler also calls it after every click, so a choice always closes the list.
        val closeListener: (View?) -> Unit = {
            dropDownChannelView?.visibility = View.GONE
            navLiveDropDownListAdapter!!.data.clear()
            dropDownChannelList?.adapter = null
        }
        closeChannelList?.setOnClickListener {
            closeListener(it)
        }
        dropDownChannelList?.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(activity, true)

        navLiveShare?.setOnClickListener {
            // Shares the currently selected channel's article and does nothing while no channels
            // are loaded.
            if (channelTableAdapter!!.data.size > 0) {
                ShareGridPopUtils.show(activity, channelTableAdapter!!.data[channelTableAdapter!!.selectedIndex], catalog, false, false, mRootView
                )
            }
        }
        player = findViewById(R.id.videoPlayer)
        player?.hideButtonBack()
        player?.fullScreenAdd2WindowContentLayer = true
        player?.setCollectionBtnVisible(false)
        player?.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(activity).mainColor)
        // Without autoplay the loading spinner is hidden and the big centre play button is shown,
        // so the user starts playback by hand.
        var appConfig = AppConfig(activity)
        isAutoPlay = appConfig.isAutoplay

        if (!isAutoPlay) {
            player?.hideLoadingView()
        }

        player?.setAutoPlay(isAutoPlay)
        player?.centerBigPlay!!.visibility = if (isAutoPlay) View.GONE else View.VISIBLE
        player?.setControlanthologyEnable(false)
        player?.setControlProgrammeEnable(false) //底下就是一些隐藏功能的操作，简单管用也
        player?.setShareBtnVisible(false) //分享按钮
        player?.setControlProgrammeAlarmEnable(false)//预约按钮
        player?.toggleFullScreenEnable(false) // 全屏按钮
        programDateList = findViewById(R.id.programDateList)
        liveChannelTableList = findViewById(R.id.liveChannelTableList)
        player?.hideButtonBack()
        programDateList?.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(activity, false)
        liveChannelTableList?.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(activity, false)
        dateAdapter = NavLiveProgramDateAdapter(activity)
        programDateList?.adapter = dateAdapter
        // Picking the date that is already selected is ignored. Otherwise the current channel's
        // vid (or an empty string when no channels exist) and the new date go to the program
        // fragment. Before that fragment exists, only the selection changes.
        dateAdapter!!.setItemClickListener { position, isSelected, adapter ->
            if (position != dateAdapter!!.selectedIndex) {
                val item = dateAdapter!!.getItem(position)
                dateAdapter!!.selectedIndex = position
                var articleItem: ArticleItem? = null
                if (channelTableAdapter!!.data.size > 0) {
                    articleItem = channelTableAdapter!!.data[channelTableAdapter!!.selectedIndex]

                }

                if (programFragment != null) {
                    programFragment?.updateDate(articleItem?.vid ?: "", item.date!!)
                }
            }
        }
        channelTableAdapter = NavLiveChannelTableAdapter(activity)
        liveChannelTableList?.adapter = channelTableAdapter
        // Shared by the strip and the drop-down. A new position updates both selections, plays
        // that channel and creates the program fragment or updates it with the selected date. The
        // strip is scrolled only when the click came from the drop-down. Both branches close the
        // drop-down.
        val channelClickListener: (Int, Boolean, BaseRecyclerAdapter<*>) -> Unit = { position: Int, isSelected: Boolean, adapter1: BaseRecyclerAdapter<*> ->
            if (position != channelTableAdapter!!.selectedIndex) {
                channelTableAdapter!!.selectedIndex = position
                navLiveDropDownListAdapter!!.selectedIndex = position
                switchChannel(channelTableAdapter!!.getItem(position))
                val weekListItem = dateAdapter!!.getItem(dateAdapter!!.selectedIndex)
                if (programFragment == null) {
                    addProgramListFragment(channelTableAdapter!!.getItem(position).vid, weekListItem.date!!)
                }
                // After addProgramListFragment above, programFragment is no longer null, so on the
                // first switch updateDate also runs right after creation.
                if (programFragment != null) {
                    programFragment?.updateDate(channelTableAdapter!!.getItem(position).vid, weekListItem.date!!, true)//当前换台再加载就可以了
                }
                if (adapter1 is NavLiveDropDownListAdapter) {
                    liveChannelTableList?.scrollToPosition(position)
                }
                closeListener(null)
            } else {
                closeListener(null)
            }
        }
        channelTableAdapter!!.setItemClickListener { position, isSelected, adapter ->
            channelClickListener(position, isSelected, adapter)
        }
        navLiveDropDownListAdapter!!.setItemClickListener { position, isSelected, adapter ->
            channelClickListener(position, isSelected, adapter)
        }
    }

    /**
     * The previous NewsDetailInvoker is destroyed before a new one replaces it, and the player is
     * stopped before the detail request. The spinner is shown only when autoplay is on, because
     * otherwise the user starts playback.
     */
    private fun switchChannel(articleItem: ArticleItem) {
        player?.setErrorViewVisible(View.GONE)
        detailInvoker?.destory()
        player?.stop()
        if (isAutoPlay) {
            player?.showLoadingView()
        }
        detailInvoker = NewsDetailInvoker(object : DataInvokeCallBack<ArticleItemReciver> {
            override fun fault(data: Any?) {
                showErrorView()
            }

            override fun success(data: ArticleItemReciver) {
                doLiveChannelPlayHandle(data.articleItem)
            }
        })
        // The detail reply goes to doLiveChannelPlayHandle, and a fault goes straight to the error
        // view.
        detailInvoker!!.getArticleById("" + articleItem.id, "", catalog?.catid)
    }

    /**
     * Stops playback, shows the player's error overlay and big play button, and shows a snackbar.
     */
    private fun showErrorView() {
        player?.centerBigPlay!!.visibility = View.VISIBLE
        player!!.stop()
        player!!.setErrorViewVisible(View.VISIBLE)
        ViewUtils.showSnackBar(mRootView, R.string.getlivestreamerror)
    }

    /**
     * Parses the article's video JSON string and asks VideoAddressGet for its array of lines. A
     * null article, an empty or null array, or any exception such as malformed JSON ends in
     * showErrorView.
     */
    private fun doLiveChannelPlayHandle(articleItem: ArticleItem?) {
        if (articleItem == null) {
            showErrorView()
        } else {
            try {
                setVideoPlayerListener()
                player?.setAutoPlay(isAutoPlay)
                player?.centerBigPlay!!.visibility = if (isAutoPlay) View.GONE else View.VISIBLE
                player?.showVideoTitleInfo(articleItem.title)
                val video = JSONObject(articleItem.video)
                val tsAddress = VideoAddressGet.getAddress(video)

                // The elvis operator binds tighter than the comparison, so a null array counts as
                // length 0 and takes the error branch.
                if (tsAddress?.length() ?: 0 > 0) {
                    player?.stop()
                    videoPlayObj.getMediaItem()?.clear()
                    lineMap.clear()
                    videoPlayObj.setTitle(articleItem.title)
                    videoPlayObj.setVID(articleItem.vid)
                    val poster = video.optString("poster", "")
                    player?.setPoster(poster)

                    //cdn
                    cdnEncrypt = video.optString("cdnConfigEncrypt")
                    videoPlayObj.cdn_iv = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv
                    videoPlayObj.cdn_key = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key
                    val getCurrentTenantid = resources.getString(R.string.tenantid)
                    // The stream field depends on the build's tenant: when the tenantid resource
                    // equals tenant_jiangxi the entry's liveStream is used, otherwise its url.
                    val jjxTentantid = resources.getString(R.string.tenant_jiangxi)
                    // Each array entry becomes one quality line, titled by its "title". lineMap
                    // keeps the review URL under the same title for replay. The map is cleared
                    // above, so it holds only this channel's titles.
                    for (i in 0 until tsAddress.length()) {
                        val videoObj = tsAddress.optJSONObject(i)
                        val title = videoObj.optString("title")
                        val url =
                                if (getCurrentTenantid == jjxTentantid) videoObj.optString("liveStream") else videoObj.optString("url")
                        lineMap[title] = videoObj.optString("reviewUrl")
                        val lineItem = VideoPlayObj.VideoLineItem()
                        lineItem.setAddress(url)
                        lineItem.setQuality(title)
                        lineItem.setCdnEncypt(cdnEncrypt)
                        videoPlayObj.getMediaItem()?.add(lineItem)
                    }
                    player!!.getMediaObjs().clear()
                    player!!.addMediaObjs(videoPlayObj)
                    // The first line, index 0, plays only when at least one entry produced a line.
                    if (videoPlayObj.getMediaItem()?.isNotEmpty() == true) {
                        player!!.playVideobj(0)
                    }
                    // From this point on, channel switches autoplay whatever AppConfig said.
                    isAutoPlay = true
                } else {
                    showErrorView()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "" + e.message)
                showErrorView()
            }
        }
    }

    /**
     * Selects the entry whose date equals today's date formatted as yyyyMMdd in the device's
     * default time zone. When no entry matches, selectedIndex keeps its earlier value. The scroll
     * is posted so it runs after the list has laid out the new data.
     */
    private fun updateDateList() {
        //更新日期
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        val todayString = dateFormat.format(date)
        dateAdapter!!.data.forEachIndexed { index, it ->
            if (it.date == todayString) {
                dateAdapter!!.selectedIndex = index
            }
        }
        dateAdapter!!.notifyDataSetChanged()
        programDateList!!.post {
            if (dateAdapter!!.data.size > 0) {
                programDateList!!.scrollToPosition(dateAdapter!!.selectedIndex)
            }
        }
    }

    /**
     * Refreshes the strip and plays item 0 whenever any channel exists; selectedIndex itself is
     * not reset here.
     */
    private fun updateTableChannel() {
        channelTableAdapter!!.notifyDataSetChanged()
        if (channelTableAdapter!!.data.size > 0) {
            switchChannel(channelTableAdapter!!.getItem(0))
        }
    }

    /**
     * The VideoId and Date arguments set the program list's channel and day.
     * commitNowAllowingStateLoss adds it to fuckProgramList synchronously, so programFragment can
     * be used right away, and it does not throw if the state has already been saved.
     */
    private fun addProgramListFragment(videoId: String, date: String) {
        programFragment = NavigateLiveProgramFragment()
        val bundle = Bundle()
        bundle.putString("VideoId", videoId)
        bundle.putString("Date", date)
        programFragment!!.setArguments(bundle)
        childFragmentManager.beginTransaction().add(R.id.fuckProgramList, programFragment!!)
                .commitNowAllowingStateLoss()
    }

    /**
     * Resumes only when unChooseHandle found the player playing and paused it.
     */
    override fun choosed() {
        super.choosed()
        if (beforeFuckIsPlay) {
            player?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        unChooseHandle()
    }
    /**
     * hadChoosed comes from the base fragment, so only the currently chosen page replays choosed
     * when it resumes.
     */
    override fun onResume() {
        super.onResume()
        if(hadChoosed){
            choosed()
        }
    }

    override fun unChosoed() {
        super.unChosoed()
        unChooseHandle()
    }

    /**
     * Pauses only a playing player and records that; otherwise the flag is cleared, so a later
     * choosed will not start playback the user had not started.
     */
    private fun unChooseHandle() {
        val isPlay = player?.isPlaying ?: false
        if (isPlay) {
            beforeFuckIsPlay = true
            player?.pause()
        } else {
            beforeFuckIsPlay = false
        }
    }

    /**
     * Stops both request invokers and the player, then removes the child program fragment through
     * childFragmentManager, as the comment below requires, and finally destroys the replay
     * invoker.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailInvoker?.destory()
        dataInvoker?.destory()
        player?.stop()
        //child 引用注意使用childfragmentManager 移除 才可以正常销毁
        if (programFragment != null) {
            childFragmentManager.beginTransaction().remove(programFragment!!)
                    .commitNowAllowingStateLoss()
        }
        liveMediaPlayBackInvoker?.destory()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            unChooseHandle()
        }
    }

    /**
     * With a false state nothing changes and the loading view stays visible. On the first success
     * the initial updateDateList and updateTableChannel run on empty adapters; the channel list is
     * then copied in and channel 0 starts. The week list is appended and today's entry selected.
     * For example, when today's date is the fourth entry, selectedIndex becomes 3 and that entry's
     * date plus the first channel's vid create the program fragment.
     */
    override fun success(data: NavLiveData) {
        if (data.state) {
            val orginData = data.orginData
            // The float button group is built only when the response's data object has the float
            // field, and hidden otherwise.
            val floatData = orginData?.optJSONObject("data")
            if (FloatButtonGroup.haveFloatField(floatData)) {
                initFloatWin(floatData)
            } else {
                hideFloatWin()
            }
            initFuckContent()
            updateDateList() // 更新日期列表

            updateTableChannel()// 更新频道列表

            if (data.articleList!!.isNotEmpty()) {
                channelTableAdapter!!.data.clear()
                channelTableAdapter!!.data.addAll(data.articleList!!)
                updateTableChannel()
            }
            val weekListSize = data.weekList!!.size

            if (weekListSize > 0) {
                dateAdapter!!.data.addAll(data.weekList!!)
                updateDateList() // 更新日期列表
            }

            if (data.weekList?.size!! > 0 && data.articleList!!.isNotEmpty()) {
                val articleItem = data.articleList!![0]
                val videoId = articleItem.vid.toString() + ""
                val date = data.weekList!![dateAdapter!!.selectedIndex].date
                if (!date.isNullOrEmpty()) {
                    addProgramListFragment(videoId, date)
                }
            }
        }

    }

    /**
     * Prints the error, hides the loading view and shows the empty view, whose click retries
     * loadData.
     */
    override fun fault(data: Any?) {
        println("error" + data?.toString())
        mLoadingView?.visibility = View.GONE
        mEmptyContent?.visibility = View.VISIBLE
    }

    internal fun handleReplay(item: ProgramListItem) {
        try {
            player?.setErrorViewVisible(View.GONE)
            player?.stop()
            player?.setAutoPlay(true)
            val keySet = lineMap.entries
            val iterator = keySet.iterator()
            val state = ProgramListItem.getItemState(item)
            if (ProgramListItem.GuideItemState.REPLAY == state) {
                // With an empty lineMap, for example before any channel has played, no replay
                // request is sent.
                if (iterator.hasNext()) {
                    val entry = iterator.next()
                    val URL = entry.value
                    val starttime = "&starttime="
                    val endtime = "&endtime="
                    val startDate = DateParse.parseDate(item.starttime, null)
                    val endDate = DateParse.parseDate(item.endtime, null)
                    val start = starttime + startDate!!.time
                    val end = endtime + endDate!!.time
                    liveMediaPlayBackInvoker?.getLiveUrlPlayBackUrl(
                            URL,
                            URLAuth.EncrptMode(cdnEncrypt, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv)?.code,
                            startDate.time,
                            endDate.time
                    )
                }
            } else if (ProgramListItem.GuideItemState.LIVE == state) {
                player?.getMediaObjs()?.clear()
                player?.setAutoPlay(true)
                player?.addMediaObjs(videoPlayObj)
                if (videoPlayObj.getMediaItem()?.isNotEmpty() == true) {
                    player?.setBegin(true)
                    player?.playVideobj(0)
                }
            }
            setVideoPlayerListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Full screen is disabled until playerListener.onPrepared turns it back on, so it is only
     * offered once a stream has been prepared.
     */
    private fun setVideoPlayerListener() {
        player?.toggleFullScreenEnable(false)
        player?.setOnPlayerListener(playerListener)
    }

    private var liveMediaPlayBackInvoker: LiveMediaPlayBackInvoker? = null
    private var catalog: CatalogItem? = null
    /**
     * Each full-screen toggle asks the host activity to refresh its status bar colour when it
     * implements IStatusBarColor.
     */
    private val playerListener = object : VideoPlayerListenerImpl() {
        override fun onPrepared(currentMediaIndex: Int) {
            super.onPrepared(currentMediaIndex)
            player?.toggleFullScreenEnable(true)
        }

        override fun ontoggleFullScreen(currentMediaIndex: Int, isFullScreen: Boolean) {
            super.ontoggleFullScreen(currentMediaIndex, isFullScreen)
            if (activity is IStatusBarColor) {
                (activity as IStatusBarColor).refreshStatusBarColor()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navPaddingTopMatch()
    }

}
