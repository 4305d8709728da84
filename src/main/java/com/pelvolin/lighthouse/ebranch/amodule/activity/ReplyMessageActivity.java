/*
 * Shows one secretary mailbox message and lets the user reply to it or delete it. The mail in the
 * "data" extra supplies the id, version and reply status. loadDetail fetches the full message,
 * keeps it in mailDetail and fills the question and answer views. checkConfirmStatus then asks the
 * server whether this user may reply and sets which of the reply prompt, answer area, edit and
 * delete buttons are visible. The reply prompt and edit button open a bottom popup that posts the
 * answer, delete asks for confirmation, and a successful reply or delete sets RESULT_OK and closes
 * the screen.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.ebranch.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

/**
 * desc   :支书信箱-回复信箱/查看邮件
 */
public class ReplyMessageActivity extends BaseActivity implements View.OnClickListener {
    private EditText  replyEditText;
    private TextView  questionTitleText;
    private TextView  questionContentText;
    private TextView  askTimeText;
    private TextView  deleteButton;
    private RelativeLayout contentLayout;
    private ImageView headIcon;
    private TextView  answerTimeText;
    private TextView  editButton;
    private TextView  answerContentText;
    private LinearLayout replyLayout;

    /**
     * A new popup is created on each showInputPopup call; sendAnswer dismisses the latest one
     * after a successful reply.
     */
    private PopupWindow                     inputPopup;
    /**
     * Stays null until the detail reply arrives. checkConfirmStatus and showInputPopup read it
     * without a null check, so they must run only after loadDetail succeeds.
     */
    private SecretaryMailDetailReply        mailDetail;
    private SecretaryMailListReply.DataBean mailData;
    /**
     * "0" means not yet answered and any other value is treated as answered; sendAnswer sets it to
     * "1" after a successful reply.
     */
    private String                          status;
    /**
     * Slot 0 holds the detail request, 1 the permission check, 2 the answer and 3 the delete. A
     * repeated call of one kind overwrites its slot, so only the latest task of each kind is held
     * for cancelling.
     */
    private String[] requestTasks = new String[4];//存放该Activity的请求task

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_replymessage);
        setToolbarTitle("支书信箱");

        // The list screen passes the mail as a parcelable; its status is kept in a separate field
        // so it can change locally after a reply.
        mailData = getIntent().getParcelableExtra("data");
        status = mailData.status;
        initViews();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the superclass teardown runs.
        ZHttp.cancelRequest(requestTasks);
        super.onDestroy();
    }

    private void initViews() {
        questionTitleText = (TextView) getView(R.id.tv_question_title);
        questionContentText = (TextView) getView(R.id.tv_question_content);
        askTimeText = (TextView) getView(R.id.tv_ask_time);
        deleteButton = (TextView) getView(R.id.tv_delete_question);
        contentLayout = (RelativeLayout) getView(R.id.rl_content_layout);
        headIcon = (ImageView) getView(R.id.iv_icon);
        answerTimeText = (TextView) getView(R.id.tv_answer_time);
        editButton = (TextView) getView(R.id.tv_edit);
        answerContentText = (TextView) getView(R.id.tv_answer_content);
        replyLayout = (LinearLayout) getView(R.id.ll_reply_message);

        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
    }

    private void loadDetail() {
        requestTasks[0] = AnnouncementApi.getSecretaryMailDetail(mailData.mailId, new ZResponse<SecretaryMailDetailReply>(SecretaryMailDetailReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailDetailReply reply) {
                fillDetail(response, reply);
            }

            public void fillDetail(Response response, SecretaryMailDetailReply reply) {
                if (reply != null) {
                    mailDetail = reply;

                    // Each text field is set only when present, so a missing field leaves the
                    // view's existing text.
                    if (reply.blogTitle != null) {
                        questionTitleText.setText(reply.blogTitle.toString().trim());//留言标题
                    }
                    if (reply.blogContent != null) {
                        questionContentText.setText(reply.blogContent.toString().trim());//留言内容
                    }
                    // A timestamp of 0 means no time and shows an empty string instead of a
                    // formatted date.
                    askTimeText.setText(reply.createTime == 0 ? "" : CalendarUtil.getDate(reply.createTime));//提问时间
                    answerTimeText.setText(mailDetail.answerTime == 0 ? "" : CalendarUtil.getDate(mailDetail.answerTime));//答复时间
                    if (mailDetail.answerContent != null) {
                        answerContentText.setText(mailDetail.answerContent.toString().trim());//回复留言内容
                    }
                    // reply.answerAddr is the avatar source, with the default head icon passed as
                    // the placeholder.
                    ImageLoaderUtils.displayCircleImage(mActivity, reply.answerAddr, headIcon, R.drawable.lighthouse_icon_headview_def);//头像

                    // Called only after mailDetail is assigned, which both permission branches
                    // read.
                    checkConfirmStatus();
                }
            }
        });
    }

    /**
     * 检查当前用户是否可回复，并按留言是否已答复切换回复框、答复内容和删除按钮的显示
     */
    public void checkConfirmStatus() {
        requestTasks[1] = AnnouncementApi.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                applyConfirmStatus(response, reply);
            }

            public void applyConfirmStatus(Response response, ConfirmSecretaryReply reply) {
                // When replying is allowed, delete is always shown. Unanswered mail shows the
                // reply prompt, and answered mail shows the answer area with its time and text
                // refreshed from mailDetail.
                if (reply.result) {//可回复
                    deleteButton.setVisibility(View.VISIBLE);
                    if ("0".equals(status)) {//未回复
                        replyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {//已回复
                        replyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        answerTimeText.setText(mailDetail.answerTime == 0 ? "" : CalendarUtil.getDate(mailDetail.answerTime));//已答复时间
                        if (mailDetail.answerContent != null) {
                            answerContentText.setText(mailDetail.answerContent.toString().trim());//已答复内容
                        }
                    }

                } else {//不可回复
                    // When replying is not allowed, edit is hidden. For unanswered mail the answer
                    // area ends up INVISIBLE, which keeps its space, and delete is offered only if
                    // the current user created the message. For answered mail the answer shows and
                    // delete is hidden.
                    replyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    if ("0".equals(status)) {//未回复
                        if (UserBiz.getUserId().equals(mailDetail.createBy)) {//本人创建
                            deleteButton.setVisibility(View.VISIBLE);
                        } else {//不是本人创建
                            deleteButton.setVisibility(View.GONE);
                        }
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {//已回复
                        deleteButton.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 回复
     */
    private void sendAnswer() {
        // replyEditText exists only after showInputPopup has inflated the popup, so this must run
        // from its send button. The untrimmed text is posted together with the mail id and
        // version.
        requestTasks[2] = AnnouncementApi.answerSecretaryMail(replyEditText.getText().toString(), mailData.mailId, mailData.version, new ZResponse<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailAnswerReply reply) {
                handleAnswerResult(response, reply);
            }

            public void handleAnswerResult(Response response, SecretaryMailAnswerReply reply) {
                // code is a success flag in the reply body. When it is false the server's msg is
                // shown and the popup stays open, so the text can be edited and sent again.
                if (reply.code) {
                    ToastUtil.toastShort("回复成功");
                    status = "1";
                    inputPopup.dismiss();
                    mActivity.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(reply.msg);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error code 204 skips ZResponse's default error handling, so nothing is reported
                // for it; all other codes go to the superclass.
                if (errorCode != 204) {
                    super.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 删除留言
     */
    public void deleteMessage() {
        requestTasks[3] = AnnouncementApi.deleteSecretaryMail(mailData.mailId, mailData.version, new ZResponse<DeleteSecretaryReplyMessageReply>(DeleteSecretaryReplyMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, DeleteSecretaryReplyMessageReply reply) {
                handleDeleteResult(response, reply);
            }

            public void handleDeleteResult(Response response, DeleteSecretaryReplyMessageReply reply) {
                // The reply body is not inspected: any success callback counts as a deletion, and
                // the caller is told through RESULT_OK.
                mActivity.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (errorCode != 204) {
                    super.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 显示输入框PopupWindows
     */
    public void showInputPopup() {
        View inputView = getLayoutInflater().inflate(R.layout.lighthouse_view_input, null);
        // Width matches the parent and height wraps the input row. The false focus flag is
        // replaced by setFocusable(true) just below so the EditText can receive typing.
        inputPopup = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置弹窗可获取焦点
        inputPopup.setFocusable(true);
        // 设置弹窗外可点击
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        //设置popwindow弹出时软键盘不被阻挡
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window;
        // replyLayout only supplies the window it attaches to.
        inputPopup.showAtLocation(replyLayout, Gravity.BOTTOM, 0, 0);

        TextView cancelButton = (TextView) inputView.findViewById(R.id.tv_cancel);
        TextView sendButton = (TextView) inputView.findViewById(R.id.tv_send);
        replyEditText = (EditText) inputView.findViewById(R.id.et_reply);

        // When an answer already exists, the popup opens prefilled with it and the cursor at its
        // end, which is how the edit button revises a reply.
        if (mailDetail.answerContent != null) {
            replyEditText.setText(mailDetail.answerContent);
            replyEditText.setSelection(mailDetail.answerContent.length());
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPopup.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text sends nothing and leaves the popup open.
                if (!TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                    sendAnswer();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Delete asks for confirmation before calling deleteMessage. The edit button and the reply
        // prompt both open the same input popup.
        if (v.getId() == R.id.tv_delete_question) {
            ZConfirm.instance(mActivity)
                    .setMessage("确认删除本条留言吗？")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            deleteMessage();
                            return true;
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.tv_edit) {
            showInputPopup();
        } else if (v.getId() == R.id.ll_reply_message) {
            showInputPopup();
        }
    }
}
