/*
 * Shows a branch's members as one list. The list starts with entries built from the branch's own
 * personnel list, passed in as BranchInfoReply, followed by contacts fetched from the server. A
 * pull refresh calls getContactList. When contacts come back, LoginMgr.refreshUserInfo runs first,
 * then getUsersByHash looks up each contact's id, name and logo by hash. mergeUsers copies those
 * fields onto the contacts and prepends the personnel entries, and showUsers hands the result to
 * the adapter. If the user-info refresh fails, a token error only shows a toast. Any other failure
 * opens LoginActivity, and its result either refreshes the list again or goes to MainActivity.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.MemberListAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.BranchInfoReply;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * e支部--党支部成员列表
 */
public class MemberListActivity extends BaseActivity {

    private ZRecyclerView listView;
    private MemberListAdapter adapter;
    /**
     * Passed in under the "data" extra. The size of its branchPersonnels list decides how many
     * rows at the top are personnel entries.
     */
    private BranchInfoReply branchInfo;
    /**
     * Slot 0 holds the contact list request and slot 1 the hash lookup request, so onDestroy can
     * cancel both.
     */
    private String[] requestHolder = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_memberlist);

        branchInfo = mBundle.getParcelable("data");
        // Without the parcel the screen shows a toast and finishes before any views are set up.
        if (branchInfo == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        listView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    private void initViews() {
        listView = getView(R.id.zrecyclerview);

        // Load-more is turned off, so only pull refresh loads data. Every load therefore uses
        // position 0 and replaces the list.
        listView.setIsLoadMoreEnabled(false);
        listView.setIsShowNoMore(false);
        listView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadMembers(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Starts the first load as soon as the refresh listener is in place.
        listView.refreshWithPull();

        listView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
            @Override
            public void onItemClick(View v, int position, ContactListReply.UsersBean data) {
                openChat(v, position, data);
            }

            public void openChat(View v, int position, ContactListReply.UsersBean data) {
                // Example with 3 personnel entries: positions 0 to 2 are personnel rows and ignore
                // taps, and position 3 is the first server contact.
                if (position >= (branchInfo.branchPersonnels == null ? 0 : branchInfo.branchPersonnels.size())) {//只有人员列表中后面自动同步过来的人才能跳转到聊天界面
                    if (!TextUtils.isEmpty(data.id) && !"0".equals(data.isRegister)) {//id不为空且isRegister不为0的用户才可以互动
                        ActivityUtil.startActivity(mActivity, ChatActivity.class, "data", data);
                    } else {
                        ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                    }
                }
            }
        });
    }

    public void loadMembers(final int position) {
        requestHolder[0] = AnnouncementApi.getContactList(new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply data) {
                handleContacts(response, data);
            }

            public void handleContacts(Response response, final ContactListReply data) {
                // With an empty or null contact list the indicator is stopped and the list keeps
                // its current rows.
                if (data.users != null && data.users.size() > 0) {
                    LoginMgr.refreshUserInfo(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenError, String msg) {
                            // The refresh callback acts only while mActivity is non-null.
                            if (mActivity != null) {
                                if (isSuccess) {
                                    syncUsers(position, data.users);
                                } else {
                                    listView.setPullLoadMoreCompleted();

                                    if (isTokenError) {
                                        ToastUtil.toastShort("token获取失败，请重试");
                                    } else {
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ResultActivityHelper.ResultActivityListener() {
                                            @Override
                                            public void onResult(int resultCode, Intent data) {
                                                if (resultCode == Activity.RESULT_OK) {//登录成功刷新当前页面
                                                    listView.refreshWithPull();
                                                } else {//登录未成功跳转到主页面
                                                    ActivityUtil.startActivity(mActivity, MainActivity.class);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                } else {
                    listView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // A failed contact request passes null to showUsers, and since position is 0 here
                // this replaces the list.
                showUsers(position == 0, null);
                listView.setPullLoadMoreCompleted();
            }
        });
    }

    //再通过哈希码获取到群成员的id等信息
    public void syncUsers(final int position, final List<ContactListReply.UsersBean> users) {
        // The users list passed in is later changed in place by mergeUsers and returned as the
        // list to show.
        requestHolder[1] = AnnouncementApi.getUsersByHash(users, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply data) {
                handleSyncResult(response, data);
            }

            public void handleSyncResult(Response response, ContactListReply data) {
                List<ContactListReply.UsersBean> syncedUsers = mergeUsers(users, data.users);
                showUsers(position == 0, syncedUsers);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                showUsers(position == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull indicator once the hash lookup has finished.
                listView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * For each contact, scans the synced list for the first entry with the same non-null hash and
     * copies its id, username and logo. Contacts with no match or a null hash keep their fields.
     * The work grows with the number of contacts times the number of synced entries.
     */
    private List<ContactListReply.UsersBean> mergeUsers(List<ContactListReply.UsersBean> users, List<ContactListReply.UsersBean> syncedUsers) {
        //按哈希把同步返回的id、username、logo合并到联系人对象中
        for (ContactListReply.UsersBean user : users) {
            for (ContactListReply.UsersBean syncedUser : syncedUsers) {
                if (user.hash != null && user.hash.equals(syncedUser.hash)) {
                    user.id = syncedUser.id;
                    user.username = syncedUser.username;
                    user.logo = syncedUser.logo;
                    break;
                }
            }
        }

        //把支部自建人员列表中的数据插入到合并后的联系人列表前面
        List<ContactListReply.UsersBean> personnels = new ArrayList<>();
        // A null personnel list is treated as empty, so in that case nothing is prepended.
        for (BranchInfoReply.BranchPersonnelsBean info : branchInfo.branchPersonnels != null ? branchInfo.branchPersonnels : new ArrayList<BranchInfoReply.BranchPersonnelsBean>()) {
            ContactListReply.UsersBean user = new ContactListReply.UsersBean();
            // Personnel entries set userName, while the lookup fills username on synced contacts;
            // these are two separate fields.
            user.userName = info.brPersonnelName;
            if (info.attachment != null && !info.attachment.isEmpty() && info.attachment.get(0) != null) {
                // Only the first attachment becomes the logo, prefixed with a fixed image base
                // address. Without an attachment the logo stays unset.
                user.logo = "http://static.example/img320/images/" + info.attachment.get(0).attachmentAddr;
            }
            user.brPersonnelTitle = info.brPersonnelTitle;
            personnels.add(user);
        }
        // Inserting at index 0 keeps the personnel entries first and in their original order. The
        // position check in openChat and the count given to the adapter both rely on this.
        users.addAll(0, personnels);

        return users;
    }

    public void showUsers(boolean reflash, List<ContactListReply.UsersBean> data) {
        if (adapter == null) {
            // The personnel count is fixed when the adapter is first created, on the first result
            // or error.
            adapter = new MemberListAdapter(branchInfo.branchPersonnels == null ? 0 : branchInfo.branchPersonnels.size());
            listView.setAdapter(adapter);
        }

        // reflash true replaces the adapter's rows, and false appends to them.
        if (reflash) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
