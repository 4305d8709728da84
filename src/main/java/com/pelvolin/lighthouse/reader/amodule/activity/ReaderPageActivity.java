/*
 * Shows a periodical issue as swipeable pages. It takes the passed resource and loads the page
 * image URLs, either from a local cache or from the network, then feeds them to a ViewPager. The
 * pager, seek bar, page counter text and progress view are kept in step by the page-change and
 * seek-bar listeners. The current page is written to the database on stop and restored whenever
 * pages are shown. A bottom bar opens the catalogue and history screens and toggles the collect
 * flag, which is fetched at startup. Resources with no resource id are handed to the web-view
 * activity instead.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.common.log.LLog;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderPagerAdapter;
import com.pelvolin.lighthouse.reader.entity.ReaderPageCache;
import com.pelvolin.lighthouse.reader.entity.ReaderPageRecord;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.google.gson.JsonObject;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报刊阅读页--翻页浏览
 */
public class ReaderPageActivity extends BaseActivity implements View.OnClickListener {

    private ZViewPager        viewPager;
    private ReaderResourceInfo resourceInfo;
    private ReaderPagerAdapter pagerAdapter;

    /*页码进度*/
    private ZHorProgressView progressView;

    /*底栏*/
    private LinearLayout bottomLayout;
    private TextView     historyButton;
    private TextView     catalogueButton;
    private TextView     collectButton;
    private TextView     shareButton;

    private SeekBar  seekBar;
    private TextView seekText;

    /**
     * Cache key for page lists, built as type_resourceId_issueId so each issue of each resource
     * gets its own cached reply; for example type 1, id "a" and issue "5" give "1_a_5".
     */
    private String   resourceKey;
    /**
     * Handles of in-flight requests, passed together to ZHttp in onDestroy. Slot 0 holds the page
     * list, slot 1 the collect-state query and slot 2 the collect toggle; each new call of the
     * same kind overwrites its slot.
     */
    private String[] requests = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_reader_readerpage);

        // The parcelable must be present, or the screen closes at once before any views exist.
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            this.finish();
            return;
        }
        // A null id or the literal "无" marks an external link. The link URL is passed as the
        // "data" extra that ReaderPageWebActivity reads, and this activity finishes without
        // building views.
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {//外链
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            this.startActivity(intent);
            this.finish();
            return;
        }

        resourceKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;

        setToolbarTitle(resourceInfo.resourceName);

        initViews();
        // Both bars start hidden, and later calls change them. This must run after initViews
        // because setBarVisible uses bottomLayout.
        setBarVisible(false);

        ActivityStackUtil.recordVisit(this, resourceInfo.resourceName, resourceInfo.resourceId);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // viewPager stays null when onCreate returned early, so nothing is saved then. The current
        // item is zero-based, the same index that restoreReadPosition hands back to
        // setCurrentItem.
        if (viewPager != null) {//提前结束时未初始化
            saveReadPosition(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDestroy() {
        // Passes every stored request handle to ZHttp for cancelling before the activity is torn
        // down.
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Shows the 1-based page while dragging; progress 4 shows "5/count".
            seekText.setText((progress + 1) + "/" + resourceInfo.count);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The pager moves only when the finger lifts, and it uses the bar's progress value
            // directly as the item index.
            int progress = seekBar.getProgress();
            if (progress >= 0) {
                viewPager.setCurrentItem(progress);
            }
        }
    };

    public void initViews() {
        viewPager = (ZViewPager) getView(R.id.viewPager);

        bottomLayout = (LinearLayout) getView(R.id.ll_bottom);
        historyButton = (TextView) getView(R.id.tv_op_history);
        catalogueButton = (TextView) getView(R.id.tv_op_catalogue);
        collectButton = (TextView) getView(R.id.tv_op_collect);
        shareButton = (TextView) getView(R.id.tv_op_share);
        seekText = (TextView) getView(R.id.tv_seekbar);

        catalogueButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);

        // The counter, seek bar and progress view start at the first page and are synced from
        // onPageSelected after that.
        seekText.setText("1/" + resourceInfo.count);
        seekBar = (SeekBar) getView(R.id.seekBar);
        seekBar.setMax(resourceInfo.count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(mSeekBarListener);

        progressView = (ZHorProgressView) getView(R.id.progressView);
        progressView.setProgressTextStyle(2).setMaxProgress(resourceInfo.count).setProgress(1);
        // Resource type 3 gets no history button.
        if (resourceInfo.resourceType == 3) {
            historyButton.setVisibility(View.GONE);
        }
        viewPager.setCatchTouchException(true);
        // Keeps the progress view, seek bar and counter on the 1-based page number; position 0
        // shows "1/count".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                progressView.setProgress(position + 1);
                seekBar.setProgress(position + 1);
                seekText.setText((position + 1) + "/" + resourceInfo.count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Both requests start only after the views exist, since their callbacks write to viewPager
        // and collectButton.
        loadPageList();
        requestCollectState();
    }

    //恢复读取记录
    private void restoreReadPosition() {
        // Page records are looked up by resourceInfo.id, not by resourceKey, so the restored
        // position depends on the id alone.
        ReaderPageRecord pageRecord = DatabaseManager.getInstance().queryObject(ReaderPageRecord.class, resourceInfo.id);
        if (pageRecord != null) {
            viewPager.setCurrentItem(pageRecord.position);
        }
    }

    //保存阅读记录
    private void saveReadPosition(int position) {
        // insertOrReplace keeps one record per key, and it is overwritten on every stop.
        ReaderPageRecord pageRecord = new ReaderPageRecord(resourceInfo, position);
        DatabaseManager.getInstance().insertOrReplaceObject(pageRecord);
    }

    public void toggleActionBar() {
        // mActivity is cast to AppCompatActivity to reach the support action bar; when there is no
        // bar, nothing changes.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            setBarVisible(!actionBar.isShowing());
        }
    }

    private void setBarVisible(boolean visible) {
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        // The bottom bar follows the requested state even when there is no action bar.
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void loadPageList() {
        // The cached raw reply is used if it parses and holds at least one page URL. An absent,
        // unparsable or empty cache entry falls through to the network, and a failed parse is only
        // printed, leaving reply null.
        ReaderPageCache pageCache = DatabaseManager.getInstance().queryObject(ReaderPageCache.class, resourceKey);
        if (pageCache != null) {
            String readerData = pageCache.getData();//缓存数据

            BookanReaderPageReply reply = null;
            try {
                reply = GsonUtil.stringToBean(readerData, BookanReaderPageReply.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reply != null && reply.data.paperUrls != null && reply.data.paperUrls.size() > 0) {
                showPages(reply.data.paperUrls);//数据合理，直接显示出来
                JsonObject notPagesObj = new JsonObject();
            } else {
                requestPages();//从网络获取每页url
            }
        } else {
            requestPages();//从网络获取每页url
        }
    }

    public void requestPages() {
        // The raw string reply is cached as-is under resourceKey so loadPageList can parse it
        // again next time. Only replies with page URLs are cached and shown. Network errors do
        // nothing visible, while a parse exception logs the raw text and shows a toast.
        requests[0] = ReaderApi.requestBookData(this.resourceInfo, new ZStringResponse(this, "正在加载……") {
            @Override
            public void onSuccess(Response response, Object result) {
                parseReply(response, (String) result);
            }

            @Override
            public void onError(int errorCode, Call call, Exception e) {

            }

            public void parseReply(Response response, String result) {
                BookanReaderPageReply reply = null;
                try {
                    reply = GsonUtil.stringToBean(result, BookanReaderPageReply.class);
                    if (reply.data.paperUrls != null && reply.data.paperUrls.size() > 0) {
                        //插入到缓存，自动处理替换原有数据
                        ReaderPageCache pageCache = new ReaderPageCache();
                        pageCache.setKey(resourceKey);
                        pageCache.setData(result);
                        DatabaseManager.getInstance().insertOrReplaceObject(pageCache);
                        //获取有效数据成功
                        showPages(reply.data.paperUrls);
                    }
                } catch (Exception e) {
                    LLog.log(AppGlobals.APP_CONTEXT, "ReaderApiMgr.requestBookData()数据解析出错:" + result);
                    ToastUtil.toastShort("数据解析出错");
                }

            }
        });
    }

    private void showPages(ArrayList<BookanReaderPageReply.PaperUrl> paperUrls) {
        // A new adapter replaces any earlier one. The position is restored after setAdapter
        // because the pager has no pages to select before it.
        pagerAdapter = new ReaderPagerAdapter(getSupportFragmentManager(), paperUrls);
        viewPager.setAdapter(pagerAdapter);
        //显示记录
        restoreReadPosition();
    }

    public void requestCollectState() {
        requests[1] = ReaderApi.requestCollectState(resourceInfo.id, new ZResponse(ReaderCollectStateReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleCollectState(response, (ReaderCollectStateReply) reply);
            }

            public void handleCollectState(Response response, ReaderCollectStateReply reply) {
                // Any non-zero collect_state marks the resource as collected.
                collectButton.setSelected(reply.collect_state != 0);
            }

            @Override
            public void onError(int errcode, String err) {

            }
        });
    }

    public void toggleCollect() {
        // Sends the opposite of the button's current selection: a selected button sends 0 and an
        // unselected one sends 1. On success the button is flipped locally rather than read from
        // the reply. The result code reports the outcome: selected after the flip gives
        // RESULT_CANCELED, unselected gives RESULT_OK.
        int state = this.collectButton.isSelected() ? 0 : 1;
        requests[2] = ReaderApi.setCollectState(resourceInfo.id, state, new ZResponse(ReaderCollectStateReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleCollectState(response, (ReaderCollectStateReply) reply);
            }

            public void handleCollectState(Response response, ReaderCollectStateReply reply) {
                collectButton.setSelected(!collectButton.isSelected());
                setResult(collectButton.isSelected() ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == catalogueButton) {
            Intent intent = new Intent(mActivity, CatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivityWithCallback(intent, new ResultActivityHelper.ResultActivityListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The catalogue returns a 1-based page number. The default of -1, or 0, is
                        // ignored; page 3 moves the pager to item 2 and hides the bars.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {//页码从1开始
                            viewPager.setCurrentItem(page - 1);
                            setBarVisible(false);
                        }
                    }
                }
            });
        } else if (v == collectButton) {
            toggleCollect();
        } else if (v == shareButton) {

        } else if (v == historyButton) {
            // History opens with the same resource parcel and is started without a result
            // callback.
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            this.startActivity(intent);
        }
    }
}
