/*
 * Shows one class: its header (name, publish date, member count), a top-three score podium, an
 * announcement marquee, and three tabbed pages. Startup runs three requests one after another.
 * Each is started from the previous request's onFinished, so the next one runs whether the earlier
 * one succeeded or not. The order is class info, then score rank, then announcements. The pager
 * adapter is only attached once the class info reply arrives, because the first page is built from
 * its description. Fragments are created lazily and cached in a fixed three-slot array.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ClassPagerAdapter;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.ClassCourseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.ClassInfoFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.StudyRecordFragment;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassInfoReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Description: 班级
 */
public class GBXXClassActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout               tabLayout;
    private ZViewPager              viewPager;
    private MarqueeView             marqueeView;
    private TextView                classNameView;
    private TextView                dateView;
    private TextView                numberView;
    /**
     * One cached fragment per tab index 0..2; a slot stays null until getFragment first asks for
     * it.
     */
    private BaseFrameFrag[]         fragments = new BaseFrameFrag[3];
    /**
     * Holds the ids returned by CourseApi: slot 0 is class info, 1 is the score rank and 2 is the
     * announcements.
     */
    private String[]                requests  = new String[3];
    /**
     * Filled by the announcement reply and handed to the marquee in that request's onFinished.
     */
    private ArrayList<String>       announceNames;
    private String                  classId;
    /**
     * Copied from the class info reply before the adapter is set, so the intro page built at index
     * 0 gets the real text.
     */
    public String                   classDescription;//班级描述
    /**
     * Intent extra; the value "1" makes the header show a fixed label in place of the member
     * count.
     */
    private String                  openFlag;
    private ImageView               headerIcon1;
    private ImageView               headerIcon2;
    private ImageView               headerIcon3;
    private TextView                headerName1;
    private TextView                headerName2;
    private TextView                headerName3;
    private ImageView               rankIcon1;
    private ImageView               rankIcon2;
    private ImageView               rankIcon3;
    private ImageView               scoreRankIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_class);
        setToolbarTitle("我的班级");
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        super.onDestroy();
    }

    /*初始化*/
    private void initViews() {
        scoreRankIcon = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // Child 0 of a TabLayout is its internal tab strip; this gives it 20dp of horizontal
        // padding, converted to pixels for the screen density.
        tabLayout.getChildAt(0)
                .setPadding(DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 20), 0, DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 20), 0);
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        classNameView = getView(R.id.tv_name);
        dateView = getView(R.id.tv_date);
        numberView = getView(R.id.tv_number);
        headerIcon1 = getView(R.id.iv_header_icon_01);
        headerIcon2 = getView(R.id.iv_header_icon_02);
        headerIcon3 = getView(R.id.iv_header_icon_03);
        headerName1 = getView(R.id.tv_header_name_01);
        headerName2 = getView(R.id.tv_header_name_02);
        headerName3 = getView(R.id.tv_header_name_03);
        rankIcon1 = getView(R.id.iv_rank_01);
        rankIcon2 = getView(R.id.iv_rank_02);
        rankIcon3 = getView(R.id.iv_rank_03);
        // Only the score rank icon gets a click handler; onClick routes it to the full ranking
        // screen.
        scoreRankIcon.setOnClickListener(this);

        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");
        // Starts the request chain; both ids above must be read first, because the callbacks use
        // classId and openFlag.
        loadClassInfo();
    }

    /**
     * Runs once, from the class info success path, before the pager gets its adapter. It adds
     * three tabs, then links the TabLayout to the pager.
     */
    private void setupTabs() {
        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Lazy cache: the first call for an index builds the fragment through createFragment and later
     * calls return the same instance. An index outside 0..2 throws, because the array has three
     * slots.
     */
    public BaseFrameFrag getFragment(int index) {
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }
        return fragments[index];
    }

    private BaseFrameFrag createFragment(int index) {
        // Index 0 gets the class description, 1 the course list and any other index the study
        // record. Both of the last two are keyed by classId.
        return index == 0 ? ClassInfoFragment.newInstance(classDescription) : index == 1 ? ClassCourseFragment.newInstance(classId) : StudyRecordFragment
                .newInstance(classId);
    }

    public String getTabTitle(int position) {
        // Titles follow the same index order as createFragment: intro, courses, study record.
        return position == 0 ? "班级简介" : position == 1 ? "班级课程" : "学习记录";
    }

    public void loadClassInfo() {
        requests[0] = CourseApi.requestClassInfo(classId, new ZResponse<ClassInfoReply>(ClassInfoReply.class) {

            @Override
            public void onSuccess(Response response, ClassInfoReply reply) {
                handleClassInfo(response, reply);
            }

            public void handleClassInfo(Response response, ClassInfoReply reply) {
                // A null reply leaves the header blank and never creates the tabs or the adapter.
                // onFinished still moves on to the score rank.
                if (reply != null) {
                    classNameView.setText(reply.className);
                    // publishTime is parsed into a Calendar and reformatted with a year-month-day
                    // pattern that uses Chinese unit characters.
                    String dateTime = CalendarUtil.getDateTime(CalendarUtil.getCalendar(reply.publishTime)
                            .getTime(), "yyyy年MM月dd日");
                    dateView.setText(dateTime);
                    if (openFlag != null && "1".equals(openFlag)) {
                        numberView.setText("全部");
                    } else {
                        // For example, classUserNum 25 shows "25人".
                        numberView.setText(reply.classUserNum + "人");
                    }

                    classDescription = reply.classDescription;
                    setupTabs();
                    ClassPagerAdapter mAdapter = new ClassPagerAdapter(GBXXClassActivity.this, getSupportFragmentManager());
                    viewPager.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chains the next request here rather than in onSuccess, so a failed class info
                // load does not stop the podium and marquee from loading.
                loadScoreRank();
            }

        });
    }

    public void loadScoreRank() {
        // Asks for page 1 with three entries, just enough to fill the three podium slots.
        requests[1] = CourseApi.requestClassScoreRank(1, 3, UserBiz.getUserId(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
            @Override
            public void onSuccess(Response response, ClassScoreRankReply reply) {
                handleScoreRank(response, reply);
            }

            public void handleScoreRank(Response response, ClassScoreRankReply reply) {
                if (reply != null) {
                    List<ClassScoreRankReply.ListBean> items = reply.list;
                    // Each slot is shown only when the list reaches it. For example, two entries
                    // show slots 1 and 2 and hide slot 3. INVISIBLE, unlike GONE, keeps each
                    // slot's space so the podium layout does not shift.
                    if (items.size() > 0) {
                        headerName1.setVisibility(View.VISIBLE);
                        headerIcon1.setVisibility(View.VISIBLE);
                        rankIcon1.setVisibility(View.VISIBLE);
                        headerName1.setText(items.get(0).nickName);
                    } else {
                        headerName1.setVisibility(View.INVISIBLE);
                        headerIcon1.setVisibility(View.INVISIBLE);
                        rankIcon1.setVisibility(View.INVISIBLE);
                    }
                    if (items.size() > 1) {
                        headerName2.setVisibility(View.VISIBLE);
                        headerIcon2.setVisibility(View.VISIBLE);
                        rankIcon2.setVisibility(View.VISIBLE);
                        headerName2.setText(items.get(1).nickName);
                    } else {
                        headerName2.setVisibility(View.INVISIBLE);
                        headerIcon2.setVisibility(View.INVISIBLE);
                        rankIcon2.setVisibility(View.INVISIBLE);
                    }
                    if (items.size() > 2) {
                        headerName3.setVisibility(View.VISIBLE);
                        headerIcon3.setVisibility(View.VISIBLE);
                        rankIcon3.setVisibility(View.VISIBLE);
                        headerName3.setText(items.get(2).nickName);
                    } else {
                        headerName3.setVisibility(View.INVISIBLE);
                        headerIcon3.setVisibility(View.INVISIBLE);
                        rankIcon3.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMag) {
                // Code 204 skips the default error handling, so an empty ranking produces no error
                // output from the base class.
                if (errorCode != 204) {
                    super.onError(errorCode, errorMag);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Announcements load after the ranking has finished, in either outcome.
                loadAnnouncements();
            }
        });
    }

    private void loadAnnouncements() {
        // Page 1 with three entries feeds only the marquee; the full list lives in
        // GBXXClassAnnouncementListActivity.
        requests[2] = CourseApi.requestClassAnnounceList(1, 3, UserBiz.getUserId(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply reply) {
                handleAnnouncements(response, reply);
            }

            public void handleAnnouncements(Response response, ClassAnncounceListReply reply) {
                if (reply != null) {
                    List<ClassAnncounceListReply.DataBean> datas = reply.data;
                    // A fresh list is created on each success, so the marquee shows only the names
                    // from this reply, in reply order.
                    announceNames = new ArrayList<>();
                    for (ClassAnncounceListReply.DataBean data : datas) {
                        announceNames.add(data.announceName);
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Starts scrolling from onFinished, which also runs after a failed request.
                marqueeView.startWithList(announceNames);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Any tapped item opens the full announcement list for the class; the
                        // position and the tapped text are not used.
                        ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementListActivity.class, "classId", classId);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_score_rank:
                // The ranking screen reads this "classId" extra in its own onCreate.
                ActivityUtil.startActivity(mActivity, GBXXClassScoreRankActivity.class, "classId", classId);
                break;
            default:
                break;
        }

    }

}
