/*
 * Shows a paged list from getAuthorMenuContent for one menu item and user id, both read from the
 * arguments that newInstance sets. onViewCreated reads those arguments, adds a divider and calls
 * f5. The refresh and load-more callbacks set pageIndex, then call loadData. loadData's success
 * handler ends the refresh or load-more state and, for menu type 1, replaces or appends the
 * adapter data. Its error handler rolls pageIndex back and shows a network state view.
 */
package com.lanmelor.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.pelrelia.app.user.utils.RxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils
import com.ixnevex.newsmodule.fragment.nav2.BaseRecyclerListFragment
import com.ixnevex.reslib.util.DataInvokeUtil
import com.lanmelor.adapter.LanmeLorMenuItemFragmentListAdapter
import com.lanmelor.details.been.BaseData
import com.lanmelor.details.been.menu.AuthorMenuItem
import com.lanmelor.details.been.menufragmentlist.AuthorMenuItemResult
import com.lanmelor.details.been.menufragmentlist.IMenuItemList
import com.lanmelor.details.been.menufragmentlist.Meta
import com.lanmelor.view.RecycleViewDivider

import org.jetbrains.anko.bundleOf

class LanmeLorMenuItemFragment : BaseRecyclerListFragment<LanmeLorMenuItemFragmentListAdapter>(), OnRefreshLoadMoreListener {
    companion object {
        const val DATA = "data"
        const val USER_ID = "user_id"
        @JvmStatic
        fun newInstance(mentItem: AuthorMenuItem, user_id: String): LanmeLorMenuItemFragment {
            val fragment = LanmeLorMenuItemFragment()
            val bundle = bundleOf(DATA to mentItem, USER_ID to user_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRecyclerAdapter(): LanmeLorMenuItemFragmentListAdapter {
        return LanmeLorMenuItemFragmentListAdapter(activity)
    }

    override fun initView() {
        super.initView()
        recyclerView.isNestedScrollingEnabled = true
    }

    /**
     * Both fields stay null until onViewCreated runs; a null menuItem sends a null id to the
     * request and skips the type branch, so the list never fills.
     */
    var menuItem: AuthorMenuItem? = null
    var user_id: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuItem = arguments?.getParcelable<AuthorMenuItem>(DATA)
        // The "" default covers only a missing key; if arguments itself is null, user_id stays
        // null.
        user_id = arguments?.getString(USER_ID, "")

        val mDivider = RecycleViewDivider(
                activity!!, LinearLayoutManager.VERTICAL
                , R.drawable.recycler_view_divider)
        recyclerView?.addItemDecoration(mDivider)
        f5()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex advances before the request and is rolled back on error, so a failed
        // load-more asks for that page again on the next attempt.
        pageIndex++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success handler replace the list instead of appending to it.
        pageIndex = 1
        loadData()
    }

    private fun loadData() {
        DataInvokeUtil.getLanmeLorApi()
                .getAuthorMenuContent(user_id, menuItem?.id, pageIndex)
                .compose(RxUtils.schedulersTransformer())
                .compose(TransUtils.fastJSonTransform(AuthorMenuItemResult::class.java))
                .subscribe({
                    // A response can arrive after the fragment has detached, so the handler stops
                    // before touching any views.
                    if (activity == null) return@subscribe
                    refreshLayout.finishRefresh()
                    closeStateView()
                    // This runs before isState is checked, so paging is closed even on a failed
                    // state; e.g. pageIndex 3 with lastPage 3 disables further load-more.
                    if (pageIndex == (it.data as BaseData<*>).paging.lastPage)
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    else
                        refreshLayout.finishLoadMore()

                    if (it.isState) {

                        // Only menu type 1 fills the list; types 2 and 3 are just logged
                        menuItem?.type?.apply {
                            when (this) {
                                1 -> {
                                    if (pageIndex == 1) {
                                        // Page 1 swaps in the whole article list, while later
                                        // pages append; orEmpty makes a null article list append
                                        // nothing.
                                        recyclerAdapter.setData((it.data as BaseData<Meta>).meta.article as MutableList<IMenuItemList>?)
                                    } else {
                                        recyclerAdapter.data.addAll((it.data as BaseData<Meta>).meta.article.orEmpty())
                                    }
                                    // On page 1 the adapter is reattached so the view rebinds from
                                    // scratch; later pages redraw the whole list with
                                    // notifyDataSetChanged.
                                    if (pageIndex == 1) {
                                        recyclerView.adapter = recyclerAdapter
                                    } else {
                                        recyclerAdapter.notifyDataSetChanged()
                                    }
                                }
                                2 -> {
                                    Log.w("FUCK", "no action")
                                }
                                3 ->{
                                    Log.w("FUCK", "no action")
                                }
                            }
                        }

                    }

                    // This also runs when isState is false, so an unsuccessful first page shows
                    // the no-content view.
                    if (recyclerAdapter?.data?.isEmpty() == true)
                        showStateView(TYPE_NO_CONTENT, false)

                }, {
                    Log.w("FUCK", it.message.toString())
                    // Page 1 is never decremented, so a failed refresh keeps pageIndex at 1.
                    if (pageIndex > 1) pageIndex--
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
                })

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The non-null assertion on activity means this must only be called while the fragment is
        // attached.
        return ViewUtils.generateRecyclerLinearLayoutManager(activity!!, true)
    }


}
