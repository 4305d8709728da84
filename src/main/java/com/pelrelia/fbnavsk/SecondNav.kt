/*
 * Shows a second-level navigation screen: a row of tab titles above a ViewPager with one content
 * fragment per catalog item, plus an optional column editor that can reorder the shown items.
 * getArgs fills the initial catalog list and navigate from the fragment arguments or the activity
 * intent. initOther then uses pre-handled data from SecondNavEditData, reuses the existing list,
 * or asks NavigateDataInvoker for the child list, whose reply arrives in success or fault. success
 * and the pre-handled path both end in gogogo, which runs initTableView and then setTabLayoutData;
 * that method builds the page fragments, the adapter and the indicator. The toolbar actions, the
 * chosen state and the hidden state are all passed on to the page fragments held by
 * contentFragmentAdapter.
 */
package com.pelrelia.fbnavsk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.pelrelia.nav2.fragment.HqySBFragment
import com.pelrelia.nav2.interfaces.ISecondFragment
import com.pelrelia.view.XViewPager
import com.ixnevex.assembly.adapter.CatalogContentFragmentAdapter
import com.ixnevex.assembly.adapter.IAdapterTitle
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.assembly.util.Utility
import com.ixnevex.assembly.views.EditColumnView
import com.ixnevex.model.fragment.INaviateState
import com.ixnevex.model.interfaces.DataInvokeCallBack
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.model.utils.AppModuleUtils
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.fragment.navigate.IHammerNavigate4LBS
import com.ixnevex.newsmodule.model.NavigateListReciver
import com.ixnevex.newsmodule.utils.LBSChooseListener
import com.ixnevex.newsmodule.utils.NavigateDataInvoker
import com.ixnevex.newsmodule.utils.getTableIndicatorGap
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.ixnevex.reslib.enums.Navigate
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop
import com.ixnevex.reslib.enums.haveSecondNavigate
import com.ixnevex.reslib.enums.secondNavOnToolBar
import com.ixnevex.reslib.interfaces.ICatalogNav
import com.ixnevex.reslib.model.NavBarBackground
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SecondNav : HqySBFragment(), ISecondFragment, DataInvokeCallBack<NavigateListReciver>,ViewPager.OnPageChangeListener, EditColumnView.OnChangeListener,EditColumnView.OnChannelSelectLisener, View.OnClickListener, ToolBarActionF5OrTop {

    /**
     * Set by choosed and cleared by unChosoed; choosedIndexNavigate only passes page selection on
     * to the children while this is true.
     */
    protected var isChoosed: Boolean = false
    var hadChooseZero: Boolean = false
    /**
     * 下面的Tab是否为占位视图
     */
    var isStubTabLayout = false
    /**
     * Filled in getArgs from the "navigate" argument when still null; its id is handed to the
     * column editor.
     */
    protected var mNavigate: Navigate? = null
    /**
     * Catalog list the tabs are built from: taken from the arguments or intent, from the
     * pre-handled data, or from the network reply. onSaveInstanceState saves it under the
     * catatlogs key.
     */
    private var navigateItems: MutableList<CatalogItem>? = null
    /**
     * Titles for the indicator; replaced in setTabLayoutData and onChange together with the
     * adapter's titleList. Being lateinit, reading it before the tabs are built throws.
     */
    lateinit var mDataList: ArrayList<IAdapterTitle>
    /**
     * Holds every item passed in, including any for which no page fragment could be made.
     */
    protected var mShowMenuData: ArrayList<CatalogItem>? = null//显示标签
    /**
     * Page fragments; the same list instance is passed to the adapter.
     */
    internal var list: MutableList<Fragment> = ArrayList()
    /**
     * Set to 0 whenever setCatalogItemContentList builds a new adapter.
     */
    var lastSelectIndex = -1
    private var contentFragmentAdapter: CatalogContentFragmentAdapter? = null
    private var mCatalogItemContainer: MagicIndicator? = null
    /**
     * Created in initIndicator; onChange and updateChildItemFragment both use it, so they rely on
     * the tabs having been built.
     */
    lateinit var commonNavigator: CommonNavigator

    //预处理
    var isPreHandlerMode: Boolean = false//是不是预处理模式
    /**
     * Taken from SecondNavEditData for the current navigate; when its showData is non-empty the
     * fragment runs in pre-handle mode.
     */
    var dataItem: SecondNavEditData.DataItem? = null//预处理的数据

    var navigateDatInvoker: NavigateDataInvoker? = null

    /**
     * 展开编辑的按钮
     */
    var expand_Btn: ImageView? = null

    var mEditColumnView: EditColumnView? = null//编辑视图
    var mShowEdit: RelativeLayout? = null
    var viewPager: XViewPager? = null
    private var tabLayoutStub: ViewStub? = null


    /**
     * Chooses where the catalog list comes from; every path that has data ends in gogogo, either
     * directly or through success.
     */
    override fun initOther() {
        super.initOther()
        navigateDatInvoker = NavigateDataInvoker(this)
        navigate?.let {
            dataItem = SecondNavEditData.getInstance().getNavigatePreHandleItem(it)
            val showData = dataItem?.showData
            // A non-empty pre-handled list skips the network request altogether.
            if (showData != null && !showData.isEmpty()) {
                isPreHandlerMode = true
                navigateItems = dataItem?.showData
                Log.w("FUCK", "取到已经预处理过的导航数据 直接开干")
                gogogo()
                return
            }
            // Without a second navigate, success(null) builds the tabs from whatever getArgs
            // found.
            if (haveSecondNavigate(it)) {
                if (navigateItems != null && navigateItems!!.size > 0) {
                    success(null)
                    return
                }
                // Asynchronous request; the reply arrives in success or fault.
                navigateDatInvoker?.invokeChildNavigate(it.id, activity)
            } else {
                success(null)
            }
        }
    }

    fun getIsStubTabLayout(): Boolean = isStubTabLayout

    public override fun getLayoutResID(): Int {
        return R.layout._newfs2rdnavbk
    }

    override fun initView() {
        loadingView = findViewById(R.id.loadingLayout)
        loadingView?.setBackgroundColor(Color.TRANSPARENT)
        initStateView()
        // Tapping the error view retries the request, but only when a load is not already running.
        loadingView.setOnClickListener {
            if (!currentState.equals(TYPE_LOADING)) {
                navigate?.let {
                    navigateDatInvoker?.invokeChildNavigate(it.id, activity)
                }
                showStateView(TYPE_LOADING, false)
            }
        }
        viewPager = Utility.findViewById(mRootView, R.id.mContentViewPager) as XViewPager?

        tabLayoutStub = mRootView.findViewById(R.id.tabLayoutStub)
        // Fills navigateItems and mNavigate, which initOther and success then read.
        getArgs()
        setListener()
    }

    override fun success(data: NavigateListReciver?) {

        // Catalog item that stands for the current navigate itself; it becomes the first tab.
        val catalogItem = AppModuleUtils.getNavigateArgs(navigate as ICatalogNav?)//获得当前导航项
        catalogItem?.let { it.setNavigate(navigate) }
        // With a fresh reply the navigate's own item is put in front, renamed to sname when that
        // is non-empty. Example: a reply with 3 catalogs gives 4 tabs, with the own item at index
        // 0.
        if (data != null && data.catalogs != null) {

            catalogItem?.let {
                if (!TextUtils.isEmpty(it.navigate.sname)) {
                    it.setCatname(it.navigate.sname)
                }
                //插入到第一个位置
                data.catalogs.add(0, catalogItem)
            }
            navigateItems = data.catalogs

        } else if (navigateItems != null) {
            catalogItem?.let {
                if (!TextUtils.isEmpty(it.navigate.sname)) {
                    it.setCatname(it.navigate.sname)
                }
                //插入到第一个位置
                navigateItems?.add(0, catalogItem)
            }
        }
        gogogo()
    }

    /**
     * 根据 navigate的类型识别 一级栏目 tb/list
     */
    private fun gogogo() {
        // When the toolbar hosts the second navigation the tabs are used in place; otherwise the
        // stub is inflated and isStubTabLayout is set, which changes how
        // setCatalogItemContentList, setRelayContentViewPadding and getTableLayoutHeight behave.
        val it = navigate
        if (it != null && secondNavOnToolBar(it)) {
            initTabLayout()
        } else {
            isStubTabLayout = true
            tabLayoutStub?.inflate()
            initTabLayout()
        }
    }

    /**
     * 设置导航栏目下面的分割线是否显示
     */
    fun setTableBottomDivideVisible(visible: Boolean) {
        // A missing divider view is ignored.
        val view = mRootView.findViewById<View>(R.id.homeBottomDivider)
        if (visible) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }


    private fun initTabLayout() {
        Log.w("FUCK", "initTabLayout start")
        initTableView()
        setTabLayoutData()
        Log.w("FUCK", "initTabLayout end")

    }

    /**
     * Shows the network error state; tapping it retries, as set up in initView.
     */
    override fun fault(data: Any?) {
        Log.w("FUCK", "get second navigate error")
        showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
    }

    /**
     * Toggles the column editor from the expand button.
     */
    override fun onClick(v: View?) {
        val id = if (v != null) v.getId() else -1
        if (id == R.id.expand_container_taps) {
            if (mEditColumnView != null) {
                // Opening brings the editor to the front, scrolls it to the top, gives it the
                // current shown items and page, then plays the show animation.
                if (!mEditColumnView!!.isShown) {
                    mEditColumnView!!.bringToFront()
                    val scrollView = mEditColumnView!!.scroll_view
                    scrollView?.scrollTo(0, 0)
                    mEditColumnView!!.visibility = View.VISIBLE
                    mEditColumnView!!.setCurrShowData(mShowMenuData)
                    mEditColumnView!!.currPage(viewPager?.currentItem ?: 0)
                    val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.edit_nav_show)
                    mEditColumnView!!.startAnimation(hyperspaceJumpAnimation)
                } else {
                    // When already shown, the editor closes itself.
                    mEditColumnView!!.closeProcess()
                }
            }
        }
    }

    /**
     * Called when a channel is picked in the editor; the pager scrolls smoothly to it, and any
     * exception is only printed.
     */
    override fun onSelect(ps: Int) {
        lastSelectIndex = ps
        try {
            viewPager?.setCurrentItem(lastSelectIndex, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the pages and titles from the editor's new list; a null list leaves everything
     * unchanged.
     */
    override fun onChange(catalogItems: List<CatalogItem>?) {
        if (catalogItems != null) {
            mShowMenuData?.clear()
            list.clear()

            mShowMenuData?.addAll(catalogItems)
            val titlleList = ArrayList<IAdapterTitle>()

            mShowMenuData?.let { showMenuData ->
                showMenuData.forEach {
                    val viewContentFragment = getViewContentFragment(it)
                    // Items without a fragment are kept out of the pages and titles but stay in
                    // mShowMenuData.
                    if (viewContentFragment != null) {
                        list.add(viewContentFragment)
                        titlleList.add(it)
                    }
                }
                setCatalogItemContentList(childFragmentManager, list)
                contentFragmentAdapter?.titleList = titlleList
                if (lastSelectIndex >= showMenuData.size) {
                    lastSelectIndex = 0
                    viewPager?.setCurrentItem(lastSelectIndex)
                } else {
                    viewPager?.setCurrentItem(lastSelectIndex)
                }
                // Moves the indicator highlight directly, so it follows even when the page index
                // has not changed.
                mCatalogItemContainer?.onPageSelected(lastSelectIndex)
                mDataList = titlleList
                // Titles are rebuilt from mDataList, and the divider gap is then applied again.
                commonNavigator.notifyDataSetChanged()
                resetIndicatorPadding()
            }
        }
    }

    /**
     * 重置一级栏目View的Padding值
     */
    private fun resetIndicatorPadding() {
        // The gap between titles comes from a divider drawable: a transparent bitmap 1 pixel high,
        // placed between the titles.
        val titleContainer = commonNavigator.titleContainer

        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        var width = getTableIndicatorGap(activity!!)
        val textPadding = resources.getDimension(R.dimen.dimen1).toInt() * 2
        // Example: a gap of 30 with dimen1 of 4 gives 30 - 8 = 22; a gap of 6 is not larger than
        // 8, so it stays 6.
        if (width > textPadding) width -= textPadding
        titleContainer.setDividerDrawable(BitmapDrawable(activity!!.resources, Bitmap.createBitmap(width, 1, Bitmap.Config.ALPHA_8)))
    }

    /**
     * Needs mCatalogItemContainer from initTableView and mDataList set beforehand; bind keeps the
     * indicator in step with page scrolling.
     */
    fun initIndicator() {
        commonNavigator = CommonNavigator(activity!!)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = SecondNavIndicatorAdapter(this)
        mCatalogItemContainer?.navigator = commonNavigator
        resetIndicatorPadding()
        ViewPagerHelper.bind(mCatalogItemContainer, viewPager)
    }

    protected fun initTableView() {
        mCatalogItemContainer = mRootView.findViewById(R.id.mCatalogItemContainer)

        mEditColumnView = findViewById(R.id.editcolumnview)
        if (mNavigate != null) {
            mEditColumnView?.setCataLogId(mNavigate?.id)
        }
        // In normal mode the editor gets the raw list; in pre-handle mode it gets the prepared
        // item and catalogs and refreshes with updateData(false).
        if (!isPreHandlerMode) {
            mEditColumnView?.setData(navigateItems)
        } else {
            mEditColumnView?.dataItem = dataItem
            mEditColumnView?.mCatalogItems = dataItem?.mCatalogItems

            mEditColumnView?.updateData(false)
        }
        mEditColumnView?.setOnChangeListener(this)
        mEditColumnView?.setOnChannelSelectLisener(this)

        mShowEdit = findViewById(R.id.expand_container_taps)
        // The edit button is shown only when the server config has otherFunction with
        // navigate_edit above 0.
        val isopen = AppFactoryGlobalConfig.getAppServerConfigInfo(activity).otherFunction != null && AppFactoryGlobalConfig.getAppServerConfigInfo(activity).otherFunction.navigate_edit > 0
        if (!isopen) {
            mShowEdit?.visibility = View.GONE
        } else {
            mShowEdit?.visibility = View.VISIBLE
            mShowEdit?.setOnClickListener(this)
            expand_Btn = Utility.findViewById(mRootView, R.id.expand_Btn) as ImageView?
        }
    }

    /**
     * Reads the fragment arguments first and the activity intent only when there are none. A
     * missing list falls back to a single "catalog" item, and any exception is logged, leaving the
     * fields as they were.
     */
    protected fun getArgs() {
        try {
            if (fragmentArguments != null) {
                navigateItems = fragmentArguments!!.getParcelableArrayList(catatlogs)
            } else if (activity != null) {
                navigateItems = activity!!.intent.getParcelableArrayListExtra(catatlogs)
            }
            if (navigateItems == null) {
                navigateItems = ArrayList()
                if (fragmentArguments != null) {
                    val item: CatalogItem = fragmentArguments!!.getParcelable("catalog")
                    navigateItems!!.add(item)
                } else if (activity != null) {
                    val item: CatalogItem = activity!!.intent.getParcelableExtra("catalog")
                    navigateItems!!.add(item)
                }
            }
            if (mNavigate == null) {
                mNavigate = fragmentArguments!!.getParcelable("navigate")
                Log.i("test", "mNavigate:" + mNavigate!!.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, e.message)
        }

    }

    protected fun setListener() {
        viewPager?.addOnPageChangeListener(this)
    }

    /**
     * With the toolbar shown and the stub tab row, the row is pushed below the status bar and the
     * toolbar. Example: 24 + 56 gives a top margin of 80.
     */
    override fun setRelayContentViewPadding() {
        if (showToolBar && isStubTabLayout) {
            val tableView = mRootView.findViewById<View>(R.id.table_layout)
            tableView?.let {
                val lp = it.layoutParams as? ViewGroup.MarginLayoutParams
                val actionBarHeight = toolbarLayoutHeight
                lp?.topMargin = ViewUtils.getStatusBarHeight(it.context.resources) + actionBarHeight
                Log.d(TAG, "actionBarHeight :$actionBarHeight  topMargin： ${lp?.topMargin}")
                it.requestLayout()
            }
        }
        Log.w(TAG, "不重写 交给真实的去设置")
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Ignored until an adapter exists.
     */
    override fun onPageSelected(index: Int) {

        if (contentFragmentAdapter != null) {
            choosedIndexNavigate(index)
        }
    }

    /**
     * The selected page gets choosed and every other INaviateState page gets unChosoed, but only
     * while this fragment is itself chosen.
     */
    protected fun choosedIndexNavigate(index: Int) {
        if (isChoosed) {
            if (contentFragmentAdapter != null) {
                val item = contentFragmentAdapter!!.getItem(index)
                if (item != null && item is INaviateState) {
                    (item as INaviateState).choosed()
                    for (i in contentFragmentAdapter!!.list) {
                        if (i != null && i is INaviateState && i!=item) {
                            (i as INaviateState).unChosoed()
                        }
                    }
                }
            }
        }
    }


    override fun onPageScrollStateChanged(arg0: Int) {

    }

    /**
     * 获取显示内容的Fragment
     *
     * @param catalogItem 对应的catalogItem
     * @return 返回将要显示的内容的fragment
     */
    fun getViewContentFragment(catalogItem: CatalogItem): Fragment? {
        // Returns null when no content fragment fits the item; callers skip such items.
        return AppModuleUtils.getViewContentFragment(activity!!, catalogItem)
    }




    /**
     * 初始化内容页面
     *
     * @param list
     */
    @CallSuper
    protected fun setCatalogItemContentList(manager: FragmentManager, list: List<Fragment>) {

        // A single page hides the tab row.
        if (list.size == 1) {
            val itemTab = mRootView.findViewById<View>(R.id.table_layout)
            itemTab?.visibility = View.GONE
        } else {
            val tabLayout = mRootView.findViewById<View>(R.id.table_layout)
            if (tabLayout != null) {
                tabLayout.visibility = View.VISIBLE

                // In stub mode the row gets a white background and the expand button loads the
                // more-navigate logo, with taps_add_norm passed as the drawable.
                if (isStubTabLayout) {
                    tabLayout.setBackgroundColor(Color.WHITE)
                    GlideUtils.loadUrl(navigate?.getMore_navigate_logo(), expand_Btn, null, ContextCompat.getDrawable(tabLayout.context, R.drawable.taps_add_norm))
                } else {

                    (mEditColumnView?.parent as ViewGroup)?.removeView(mEditColumnView as View)//从原父容器中移除
                    mRootView.addView(mEditColumnView as View)

                    val layoutParams = mEditColumnView?.layoutParams as? ViewGroup.MarginLayoutParams?
                    layoutParams?.topMargin = ViewUtils.getStatusBarHeight(mRootView.context.resources)
                    mEditColumnView?.requestLayout()

                }
            }

            // A toolbar height of 0 means it is not laid out yet, so padding and background wait
            // for a one-shot pre-draw listener that removes itself.
            if (toolbarLayoutHeight == 0) {
                val toolbar = toolbar
                toolbar?.viewTreeObserver?.addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            override
                            fun onPreDraw(): Boolean {
                                setRelayContentViewPadding()
                                resetTopBackGroundHeight()//重置图

                                this@SecondNav.toolbar?.viewTreeObserver?.removeOnPreDrawListener(this)
                                return true
                            }
                        })
            } else {
                setRelayContentViewPadding()
                resetTopBackGroundHeight()//重置图
            }

        }
        // A new adapter is made on every call; needDestory is set to false for it.
        contentFragmentAdapter = CatalogContentFragmentAdapter(manager, list)
        contentFragmentAdapter?.needDestory = false
        lastSelectIndex = 0
        viewPager?.adapter = contentFragmentAdapter
        val limit = 1
        // Keeps one page on each side of the current one alive.
        viewPager?.offscreenPageLimit = limit//预加载的页面数
        // Pushes the chosen state to the first page of the new adapter.
        onPageSelected(0)
    }

    /**
     * Keeps the loading view below the status bar and toolbar, the same way the stub tab row is
     * placed.
     */
    override fun setTopBackground(navBarBackground: NavBarBackground, view: View) {
        super.setTopBackground(navBarBackground, view)
        val layoutParams = loadingView?.layoutParams as? ViewGroup.MarginLayoutParams
        val actionBarHeight = toolbarLayoutHeight
        layoutParams?.topMargin = ViewUtils.getStatusBarHeight(view.context.resources) + actionBarHeight
        loadingView?.requestLayout()
    }

    /**
     * Non-zero only for a visible stub tab row; in toolbar mode the tabs add no height here.
     */
    fun getTableLayoutHeight(): Int {
        val rootView = mRootView
        val tableLayout = rootView?.findViewById<View>(R.id.table_layout)
        return if (tableLayout != null && tableLayout.visibility != View.GONE && isStubTabLayout) tableLayout.context.resources.getDimensionPixelOffset(R.dimen.second_tablelayout_height) else 0
    }

    override fun onDestroy() {
        super.onDestroy()
        if (navigateItems != null) {
            navigateItems = null
        }
    }


    /**
     * Uses the same key that getArgs reads the list from.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val tableList = ArrayList<CatalogItem>()
        if (navigateItems != null) {
            tableList.addAll(navigateItems!!)
            outState.putParcelableArrayList(catatlogs, tableList)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Pre-handle mode uses navigateItems; otherwise the editor's showData is used, or an empty
     * list.
     */
    protected fun setTabLayoutData() {
        val navigateItems = if (isPreHandlerMode) navigateItems!! else (mEditColumnView?.showData ?: ArrayList<CatalogItem>())
        mShowMenuData = ArrayList()
        mShowMenuData?.let { mNavigatestemp ->
            mNavigatestemp.addAll(navigateItems)
            val mNavigates: List<CatalogItem> = mNavigatestemp
            val shownItems = ArrayList<CatalogItem>()
            for (i in mNavigates.indices) {
                val item = getViewContentFragment(mNavigates[i])
                if (item != null) {
                    shownItems.add(mNavigates[i])
                    if (item is HqySBFragment) {
                        // navigateIndex is the index in the full item list, not among the pages.
                        // Example: items A, B, C with no fragment for B give two pages, and C gets
                        // index 2.
                        item.navigateIndex = i
                    }
                    list.add(item)
                }
            }
            try {
                // With no pages, no adapter or indicator is built, yet the state view is still
                // closed below.
                if (list.size > 0) {
                    setCatalogItemContentList(childFragmentManager, list)
                    val titles = ArrayList<IAdapterTitle>()
                    titles.addAll(shownItems)
                    contentFragmentAdapter?.titleList = titles
                    mDataList = titles
                    initIndicator()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, e.message + "")
            }
        }
        closeStateView()
    }

    /**
     * 全量更新某一个 CatalogItem 对应的Fragment(Content或者LBS)
     * */
    override fun updateChildItemFragment(catalogItem: CatalogItem, oldFragment: Fragment, sameId: Boolean) {
        if (contentFragmentAdapter != null) {
            //普通局部刷新Item 从Adapter更新数据
            if (contentFragmentAdapter != null && contentFragmentAdapter!!.list != null && contentFragmentAdapter!!.list.contains(oldFragment)) {
                val adapterIndex = contentFragmentAdapter?.list?.indexOf(oldFragment) ?: -1
                val titleList = contentFragmentAdapter?.titleList
                if (titleList != null && adapterIndex > -1 && adapterIndex < titleList.size) {
                    titleList[adapterIndex] = catalogItem

                    val showMenuData = mShowMenuData
                    if (showMenuData != null && adapterIndex < showMenuData.size && showMenuData[adapterIndex] != null) {
                        showMenuData[adapterIndex].catname = catalogItem.catname
                        commonNavigator.notifyDataSetChanged()

                        val titleContainer = commonNavigator.titleContainer

                        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                        // Same divider gap calculation as resetIndicatorPadding.
                        var width = getTableIndicatorGap(activity!!)
                        val textPadding = resources.getDimension(R.dimen.dimen1).toInt() * 2
                        if (width > textPadding) width -= textPadding
                        titleContainer.setDividerDrawable(BitmapDrawable(activity!!.resources, Bitmap.createBitmap(width, 1, Bitmap.Config.ALPHA_8)))

                        mEditColumnView?.updateChannelItem(catalogItem, adapterIndex)
                        // A zero offset places the indicator exactly on the updated tab.
                        mCatalogItemContainer?.onPageScrolled(adapterIndex, 0f, 0)
                    }

                }
                // Same catalog, or already handled: only the title changes.
                if (sameId || LBSChooseListener.getInstance().hadHandle) {//同一个栏目 或者 已经处理过了 不走地理定位的流程
                    return
                }


                //更新地理位置栏目
                LBSChooseListener.getInstance().hadHandle = true
                val fragment = AppModuleUtils.getViewContentFragment(activity!!, catalogItem)
                if (fragment != null) {
                    if (fragment is HqySBFragment) {
                        fragment.navigateIndex = adapterIndex
                    }
                    contentFragmentAdapter?.setItem(adapterIndex, fragment)
                    viewPager?.updateItemFragment(adapterIndex, fragment)
                }
                return
            }
        }

        //LBS 通过父Fragment替换 oldFragment
        if (oldFragment.parentFragment is IHammerNavigate4LBS && !sameId && !LBSChooseListener.getInstance().hadHandle) {
            LBSChooseListener.getInstance().hadHandle = true
            val fragment = AppModuleUtils.getViewContentFragment(activity!!, catalogItem)
            if (fragment != null)
                (oldFragment.parentFragment as IHammerNavigate4LBS).replaceLBSFragment(catalogItem, oldFragment, fragment)
        }
    }



    /*ToolBar Click Action-------S*/

    override fun f5() {
        // The guard keeps currentItem within the adapter count before forwarding refresh to the
        // current page.
        if (contentFragmentAdapter != null && viewPager != null && contentFragmentAdapter!!.count > 0 && viewPager!!.currentItem < contentFragmentAdapter!!.count) {
            val item = contentFragmentAdapter?.getItem(viewPager!!.currentItem)
            if (item != null && item is ToolBarActionF5OrTop) {
                (item as ToolBarActionF5OrTop).f5()
            }
        }
    }

    /**
     * Same guard, forwarding the toolbar's other action to the current page.
     */
    override fun gun() {
        if (contentFragmentAdapter != null && viewPager != null && contentFragmentAdapter!!.count > 0 && viewPager!!.currentItem < contentFragmentAdapter!!.count) {
            val item = contentFragmentAdapter?.getItem(viewPager!!.currentItem)
            if (item != null && item is ToolBarActionF5OrTop) {
                (item as ToolBarActionF5OrTop).gun()
            }
        }
    }

    /**
     * Marks this fragment chosen and passes that on to the current page only.
     */
    override fun choosed() {
        isChoosed = true

        if (contentFragmentAdapter != null && viewPager != null && contentFragmentAdapter!!.count > 0 && viewPager!!.currentItem < contentFragmentAdapter!!.count) {
            val item = contentFragmentAdapter?.getItem(viewPager!!.currentItem)
            if (item != null && item is INaviateState) {
                (item as INaviateState).choosed()
            }
        }
    }

    /**
     * Clears the chosen state and passes it on to the current page.
     */
    override fun unChosoed() {
        isChoosed = false

        if (contentFragmentAdapter != null && viewPager != null && contentFragmentAdapter!!.count > 0 && viewPager!!.currentItem < contentFragmentAdapter!!.count) {
            val item = contentFragmentAdapter?.getItem(viewPager!!.currentItem)
            if (item != null && item is INaviateState) {
                (item as INaviateState).unChosoed()
            }
        }
    }


    /*ToolBar Click Action-------E*/
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (contentFragmentAdapter != null) {
            val itemFragmentList = contentFragmentAdapter!!.list
            if (itemFragmentList != null) {
                var index = 0
                val size = itemFragmentList.size
                while (index < size) {
                    val fragment = itemFragmentList[index]
                    if (fragment!=null){
                        if (hidden) {//所有的fragment都置为hidden
                            fragment.onHiddenChanged(hidden)
                        }else{//只有当前选中的那个显示
                            if (viewPager != null && index == viewPager!!.currentItem)
                                fragment.onHiddenChanged(hidden)
                            else
                                fragment.onHiddenChanged(!hidden)
                        }
                    }
                    index++
                }
            }
        }
    }

    /**
     * 第几个在 ViewPager中处于显示状态
     * @return  viewPager 为 null 时返回 0
     */
    fun getCurrentItemIndex(): Int = viewPager?.currentItem ?: 0


    /**
     * "catalogs" is the key for the catalog list in arguments, the intent and saved state.
     */
    companion object {
        private var Catatlogs = "catalogs"
        val catatlogs: String
            get() = Catatlogs
    }


}
