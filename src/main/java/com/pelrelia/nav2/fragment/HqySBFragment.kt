/*
 * Abstract base fragment for a navigation page. When a Navigate is in the arguments it inflates
 * the top-level shell, otherwise the second-level one, then inflates the subclass's layoutResID
 * into the content stub. It pads that content below the status bar and toolbar. The toolbar
 * measures 0 until first layout, so pre-draw listeners re-run the padding and top-background
 * sizing once it has a height. When the page is chosen it asks NavigateAdUtils for ad data and
 * triggers the activity's ambush action 500 ms later; the sticky EventBus subscriber then shows
 * the matching ad dialog. It also hosts an optional floating button group and round-trips a nested
 * bundle under SaveArgs.
 */
package com.pelrelia.nav2.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelrelia.nav2.interfaces.ISecondFragment
import com.pelrelia.nav2.toolbar.HqySbToolBar
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.interactsdk.utils.InteractTAG
import com.ixnevex.model.R
import com.ixnevex.model.eventbus.event.AfpCatalogEventResult
import com.ixnevex.model.eventbus.utils.NavigateAdUtils
import com.ixnevex.model.fragment.BaseFragment
import com.ixnevex.model.fragment.INaviateState
import com.ixnevex.model.interfaces.IInteractTrigger
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.model.view.floatwin.FloatButtonGroup
import com.ixnevex.reslib.enums.Navigate
import com.ixnevex.reslib.model.NavBarBackground

import java.util.Calendar

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class HqySBFragment : BaseFragment(), INaviateState, Handler.Callback {
    open var nid: String? = null
    open var navigate: Navigate? = null
    var toolbar: HqySbToolBar? = null
    var top_back_ground :ImageView? = null
    var toolBarBgContainer : ViewGroup?= null
    var realyContentView: ViewGroup? = null
  @JvmField
  var saveInstanceArguments: Bundle? = null
    @JvmField
    val SaveArgs = "SaveArgs"
    /**
     * Main-thread handler used only for the delayed Runnables in choosed and showAdDialog;
     * handleMessage returns false, so plain messages get no handling here.
     */
    protected var handler = Handler(Looper.getMainLooper(), this)

  init {
    Log.w(TAG, javaClass.simpleName + "init")
  }

  @JvmField
  var navigateIndex: Int = 0
  /**
   * Set in onCreateView to the opposite of showToolBar, but only when a Navigate is present;
   * onViewCreated reads it to paint the content white and push it below the status bar.
   */
  var when_toolbar_noshow = false
  /**
   * Returns 0 while the toolbar or its container is missing, and also before the first layout
   * pass. This is why callers register pre-draw listeners and compute again once the height is
   * known.
   */
  val toolbarLayoutHeight: Int
    get() {
      var height = 0
      if (toolbar == null) {
        Log.d(TAG, "toolbar is null ")
      } else if (toolbar?.container == null) {
        Log.d(TAG, "toolbar container is null ")
      } else {
        height = toolbar?.container!!.height
      }
      return height
    }
  var showToolBar = false
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getView()?.contentDescription = "index:$navigateIndex+  " + javaClass.simpleName + Calendar.getInstance().time
    // Pages hosted by an ISecondFragment root stay transparent so the parent's background shows
    // through; every other page gets a white background.
    if (rootFragment is ISecondFragment){
      mRootView?.setBackgroundColor(Color.TRANSPARENT)
    }else{
      mRootView?.setBackgroundColor(Color.WHITE)
    }

    top_back_ground = view.findViewById(R.id.top_back_ground)

    navigate?.top_background?.let { navBarBackground ->
      setTopBackground(navBarBackground,view)
    }


    if (when_toolbar_noshow ){
      realyContentView?.let { contentView->
        contentView.setBackgroundColor(Color.WHITE)

        // Top margin equals the status bar height, for example 24 px gives topMargin 24. It is
        // only applied when the layout params are MarginLayoutParams; otherwise nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
          val statusBarHeight = ViewUtils.getStatusBarHeight(view.context.resources)
          val lp = contentView.layoutParams
          if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin  = statusBarHeight
            contentView.requestLayout()
          }
        }
      }
    }
  }

  /**
   * Type "1" paints the parsed colour; any other type loads navBarBackground.img through
   * GlideUtils. Both paths size the view to status bar plus toolbar height. For example, 24 + 0
   * before layout gives 24, and 24 + 56 after layout gives 80, which is why
   * resetTopBackGroundHeight runs again from a pre-draw listener.
   */
  open fun setTopBackground(navBarBackground: NavBarBackground,view: View){
    if (navBarBackground.type =="1"){
      try {
        // If parseColor throws, the padding and height steps below are skipped and the exception
        // is only printed.
        top_back_ground?.setBackgroundColor(Color.parseColor(navBarBackground.color))

        if (Build.VERSION.SDK_INT >= 19) {
          val statusBarHeight = ViewUtils.getStatusBarHeight(view.context.resources)
          top_back_ground?.setPaddingRelative(0,statusBarHeight,0,0)

          val heightNew = statusBarHeight + toolbarLayoutHeight
          top_back_ground?.layoutParams?.height = heightNew
          top_back_ground?.requestLayout()

        }


      }catch (e :Exception){
        e.printStackTrace()
      }

    }else{
      if (Build.VERSION.SDK_INT >= 19) {
        val statusBarHeight = ViewUtils.getStatusBarHeight(view.context.resources)

        val heightNew = statusBarHeight + toolbarLayoutHeight
        top_back_ground?.layoutParams?.height = heightNew
        top_back_ground?.requestLayout()
      }

      GlideUtils.loadUrl(navBarBackground.img, top_back_ground)

    }

  }

  /**
   * Re-applies the Navigate's top background against mRootView so the height picks up the
   * now-measured toolbar; it does nothing when there is no Navigate or top_background.
   */
  protected fun resetTopBackGroundHeight() {

    navigate?.top_background?.let { navBarBackground ->
      setTopBackground(navBarBackground,mRootView)
    }

  }

   @JvmField
   var hadChoosed=false
   override fun choosed() {
    hadChoosed=true
    val catalogItem = fragmentArguments.getParcelable<CatalogItem>("catalog")
    if (null != catalogItem && null != catalogItem.afpAdCatalog && catalogItem.afpAdCatalog.position_id > 0) {
      // The key is the catid text followed by the position_id text, for example 12 and 3 give
      // "123". showAdDialog builds the same key to match the event.
      val id = catalogItem.catid.toString() + catalogItem.afpAdCatalog.position_id.toString()
      NavigateAdUtils.getInstance().setCurrentNav(id)
      NavigateAdUtils.getInstance().getAfpData(catalogItem, id)
      Log.w(TAG, "choosed:$catalogItem")
    }


    // 每个栏目+一个覆盖层来触发
    Log.w(InteractTAG.TAG, "triggerAmbushAction")
    // Computed now, before the delay, from the catalog item read at selection time.
    val haveAmbush = catalogItem?.ambushArrayList!=null && catalogItem.ambushArrayList!!.size>0
    // The last interaction action is cleared immediately and again inside the delayed Runnable.
    if (activity != null) {
      if (activity is IInteractTrigger) {
        val triggerApi: IInteractTrigger? = activity as IInteractTrigger?
        triggerApi?.clearLastAction()
      }
    }

    // The activity is checked again after 500 ms because the fragment may have detached in the
    // meantime.
    handler?.postDelayed(Runnable {
      if (activity != null) {
        if (activity is IInteractTrigger) {
          val triggerApi: IInteractTrigger? = activity as IInteractTrigger?
          triggerApi?.clearLastAction()
          if (haveAmbush) {
            triggerApi?.triggerAmbushAction(fragmentArguments)
          }
        }
      }
    }, 500)
  }

  /**
   * Only resets hadChoosed; ad and ambush state set in choosed is left untouched.
   */
  override fun unChosoed() {
    Log.w(TAG, "unChosoed")
    hadChoosed=false


  }

  /**********************Ad Control 集成****************************/
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun showAdDialog(result: AfpCatalogEventResult) {
    // The subscriber is sticky, so an event posted before registration in onCreateView is still
    // delivered. The dialog shows only when all of these hold: this fragment's key equals
    // NavigateAdUtils' current nav and result.type, it is not yet marked shown, and there are ad
    // results. A missing catalog item throws on !! and is caught below.
    try {
      val catalogItem = fragmentArguments.getParcelable<CatalogItem>("catalog")
      val navigate = catalogItem!!.catid.toString() + catalogItem.afpAdCatalog.position_id.toString()
      val current = NavigateAdUtils.getInstance().getCurrent()
      val hasData = result.data?.adResults != null && result.data?.adResults!!.size > 0
      if (navigate == current && current == result.type && !NavigateAdUtils.getInstance().hasShowed(current) && hasData) {
        val runnable = Runnable {
          NavigateAdUtils.getInstance().showAdDialog(activity, result)
          NavigateAdUtils.getInstance().addShowedNav(current)
        }
        // With no activity, the show is posted once more after 500 ms.
        if (activity!=null){
          runnable.run()
        }else{
          handler?.postDelayed(runnable,500)
        }

      }
    } catch (t: Exception) {
      t.printStackTrace()
    }
  }
  /**********************Ad Control 集成****************************/


  override fun handleMessage(msg: Message): Boolean {
    return false
  }

  @JvmField
  var floatButtonGroup: FloatButtonGroup? = null
  /**
   * Creates the group lazily and adds it to mRootView only when it has no parent, pinned
   * bottom-end. The end margin is dime_twenty and the bottom margin is dime_twenty plus dimen50.
   * setData runs on every call, even when already attached. The activity must be non-null.
   */
  protected fun initFloatWin(data: JSONObject?) {

    if (null == floatButtonGroup)
      floatButtonGroup = FloatButtonGroup(activity)

    if (floatButtonGroup?.parent == null) {
      val MARGIN = activity!!.resources.getDimensionPixelSize(R.dimen.dime_twenty)
      val W_H = activity!!.resources.getDimensionPixelSize(R.dimen.dime_60)
      val floatBottom = activity!!.resources.getDimensionPixelSize(R.dimen.dimen50)
      val floatLp = RelativeLayout.LayoutParams(W_H, W_H)
      floatLp.alignWithParent = true
      floatLp.addRule(RelativeLayout.ALIGN_PARENT_END)
      floatLp.marginEnd = MARGIN
      floatLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
      floatLp.bottomMargin = MARGIN + floatBottom
      mRootView.addView(floatButtonGroup)
      floatButtonGroup?.layoutParams = floatLp
    }
    floatButtonGroup?.setData(data)
  }


  /**
   * Detaches, clears and drops the group, so the next initFloatWin builds a new one; does nothing
   * when it is not attached.
   */
  fun hideFloatWin() {
    if (floatButtonGroup?.parent != null) {
      (floatButtonGroup?.parent as ViewGroup).removeView(floatButtonGroup)
      floatButtonGroup?.clear()
      floatButtonGroup = null
    }
  }

  fun setFloatWinVisible(visible:Int){
    floatButtonGroup?.visibility=visible
  }

  /**
   * True only when a group exists and its componentItem has been set.
   */
  fun haveFloat(): Boolean {
    return floatButtonGroup?.componentItem != null
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Restores the bundle that onSaveInstanceState writes under the same SaveArgs key.
    if (savedInstanceState != null) {
      saveInstanceArguments = savedInstanceState.getBundle(SaveArgs!!)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The registration check stops a repeated onCreateView from registering twice; onDestroy
    // unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // Saved state takes precedence over fragmentArguments as the source of the Navigate.
    if (savedInstanceState != null) {
      createBundle = savedInstanceState
    } else if (fragmentArguments != null) {
      createBundle = fragmentArguments
    }
    navigate = createBundle?.getParcelable<Navigate>("navigate")
    var rootViewLayoutId = R.layout._newnavbasefragment_secondlevel
    // With a Navigate, the toolbar shows when is_top_bar > 0, except for category "13". For
    // example, is_top_bar 1 with category "13" gives showToolBar false and when_toolbar_noshow
    // true.
    if (null != navigate) {
      showToolBar = navigate!!.is_top_bar > 0
      if ("13" == navigate!!.category) {
        showToolBar = false
      }
      when_toolbar_noshow = !showToolBar
      rootViewLayoutId = R.layout._newnavbasefragment_toplevel
    }
    mRootView = inflater.inflate(rootViewLayoutId, null) as ViewGroup
    // With a Navigate present, exactly one of the two flags is true, so the toolbar stub is always
    // inflated in that case.
    if (showToolBar || when_toolbar_noshow) {
      val toolbarStub = mRootView.findViewById<ViewStub>(R.id.toolbarStub)
      if (toolbarStub != null) {
        toolbarStub.inflate()
      }
      toolbar = mRootView.findViewById<HqySbToolBar>(R.id.hqysb_toolbar)
      // Before first layout the height is 0. The one-shot pre-draw listener re-applies the content
      // padding and background height once measured, then removes itself.
      if (toolbarLayoutHeight == 0) {
        if (toolbar != null) {
          val vto = toolbar?.viewTreeObserver
          vto?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
              if (showToolBar) {
                setRelayContentViewPadding()
              }

              resetTopBackGroundHeight()

              val observer = toolbar?.viewTreeObserver
              observer?.removeOnPreDrawListener(this)
              return true
            }
          })
        }
      }

      if (!showToolBar && toolbarStub != null) {
        toolbarStub.visibility = View.GONE
      }

      if (navigate != null) {
        // The third argument is true only when the toolbar is meant to be shown.
        toolbar?.update(navigate!!, this, if (when_toolbar_noshow) false else true)
        Log.d(TAG, "MMP toolbarLayoutHeight $toolbarLayoutHeight")
      }
    }

    if ("13" == navigate?.category) {
      // category 13 hides the toolbar and its background container
      toolBarBgContainer=  mRootView.findViewById(R.id.toolBarBgContainer)
      toolBarBgContainer?.setVisibility(View.GONE)
      toolbar?.setVisibility(View.GONE)
    }
    // The subclass's layoutResID is inflated in place of the stub; realyContentView stays null if
    // the inflated root is not a ViewGroup.
    val navigateContentView = mRootView.findViewById<View>(R.id.navigateContentView) as ViewStub
    navigateContentView.setLayoutResource(layoutResID)
    realyContentView = navigateContentView.inflate() as? ViewGroup
    realyContentView?.setBackgroundColor(Color.TRANSPARENT)
    // 为toolbar 预留相应的位置
    if (showToolBar) {
      setRelayContentViewPadding()
    }

    return mRootView
  }

  /**
   * 因为要使用恰当高度的toolbar所以使用viewTreeObserver来等待它适应布局完成之后再设置覆盖widgets的padding
   * 此方法被重写的话，最上面的针对toolbar监听的方法一定要保留。
   */
  protected open fun setRelayContentViewPadding() {
    // Top padding is status bar plus toolbar container height, for example 24 + 0 at first and 24
    // + 56 = 80 on the re-run. Each run overwrites the top padding, so repeated runs from several
    // listeners converge on the same value. Requires toolbar and its container to be non-null.
    if (realyContentView != null) {
      realyContentView!!.setBackgroundColor(Color.TRANSPARENT)
      if (toolbarLayoutHeight == 0) {
        if (toolbar != null) {
          val vto = toolbar?.viewTreeObserver
          vto?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
              setRelayContentViewPadding()
              val observer = toolbar?.viewTreeObserver
              observer?.removeOnPreDrawListener(this)
              return true
            }
          })
        }
      }

      if (Build.VERSION.SDK_INT >= 19) {
        val statusBarHeight = ViewUtils.getStatusBarHeight(realyContentView!!.context.resources)
        realyContentView!!.setPaddingRelative(realyContentView!!.paddingStart, statusBarHeight + toolbar!!.container!!.height!!,
                realyContentView!!.paddingEnd, realyContentView!!.paddingBottom)
        Log.d(TAG, "SecondNav 2左：" + realyContentView!!.paddingStart + " 上:" + realyContentView!!.paddingTop + " 右:" + realyContentView!!.paddingEnd + " 下" + realyContentView!!.paddingBottom + "  toolbarLayoutHeight: " + toolbarLayoutHeight)
      } else {
        realyContentView!!.setPaddingRelative(realyContentView!!.paddingStart, toolbar!!.container!!.height!!,
                realyContentView!!.paddingEnd, realyContentView!!.paddingBottom)
        Log.d(TAG, "SecondNav 1左：" + realyContentView!!.paddingStart + " 上:" + realyContentView!!.paddingTop + " 右:" + realyContentView!!.paddingEnd + " 下" + realyContentView!!.paddingBottom)
      }
    }
  }
   override fun onDestroy() {
    super.onDestroy()
       EventBus.getDefault().unregister(this)
  }

   override fun onDestroyView() {
    // Detaches mRootView from its parent before the base class tears the view down.
    if (mRootView?.parent != null) {
      (mRootView?.parent as ViewGroup).removeView(mRootView)
    }
    super.onDestroyView()
  }

   override fun onSaveInstanceState(outState: Bundle) {
    if (saveInstanceArguments != null) {
      outState.putBundle(SaveArgs, saveInstanceArguments)
    }
    super.onSaveInstanceState(outState)
  }

  /**
   * Unlike setRelayContentViewPadding, uses the fixed top_action_bar_height dimension and does not
   * wait for layout: top padding is status bar height plus that dimension on API 19+, otherwise
   * the dimension alone.
   */
  fun fuckFit(view: View) {
    val toolbarAndTableLayoutHeight = view.context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
    if (Build.VERSION.SDK_INT >= 19) {
      val statusBarHeight = ViewUtils.getStatusBarHeight(view.context.resources)
      view.setPaddingRelative(view.paddingStart, statusBarHeight + toolbarAndTableLayoutHeight,
              view.paddingEnd, view.paddingBottom)
    } else {
      view.setPaddingRelative(view.paddingStart, toolbarAndTableLayoutHeight,
              view.paddingEnd, view.paddingBottom)
    }
  }


}
