/*
 * Comment input panel: a text field with an emoji panel, an image panel, an anonymous toggle and
 * an optional comment-type switch, which checks the input and hands it to a ZjCommentCallBack.
 * view_empty being visible marks the expanded state. Opening the keyboard, the emoji panel or the
 * image panel sets it visible, and touching it collapses everything and reports
 * onLayoutFold(true). The configuration setters store flags that onViewCreated applies, or apply
 * them at once if the views already exist. Images arrive through chooseGalleryPhoto and takePhoto;
 * in multi-picture mode they collect in populateImgLayout, otherwise each one is sent immediately.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.ZjConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZjCommentFragment extends ChoosePhotoFragment implements InputContentChangeListener, FaceFragment.OnEmojiClickListener {

    /**
     * Null-checked before every use; while it is null, onSend and the image shortcuts send
     * nothing.
     */
    protected ZjCommentCallBack mCallBack;
    EditText etReply;

    LinearLayout layoutInput;

    FrameLayout layoutImg;

    FrameLayout layoutFace;
    ZjPopulateImgLayout populateImgLayout;

    ImageView ivAddOther;

    AwesomeTextView tvAnonymous;

    ImageView ivAddEmoj;

    ImageView ivKeyboard;

    BadgeView tvImgNum;

    ImageView iv_comment_type;

    /**
     * Overlay shown while the comment status is CMT_STATUS_UNABLE.
     */
    View view_unable;

    /**
     * Its visibility is the expanded flag read by the focus and touch listeners below.
     */
    View view_empty;
    /**
     * Kept as a field so a value set before the views exist is still applied in onViewCreated.
     */
    private boolean isSupportAnonymous = true;
    private boolean isSupportSwitchCmtType = false; // 默认关闭
    private String commentStatus = ZjConfig.CMT_STATUS_ENABLE;

    public static ZjCommentFragment instance() {
        return new ZjCommentFragment();
    }

    /**
     * True: images collect in populateImgLayout and go out with the text. False: at most one image
     * is picked, and it is sent alone at once.
     */
    protected boolean isSelectMultiPicMode = true; // 是否是多张图片模式


    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_framgent_send_cmt;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setBackgroundDrawable(layoutInput, DrawableUtils.makeRoundDrawable(0xffeeeeee, DensityUtils.dpToPixel(getContext(), 16)));
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        FaceFragment f = FaceFragment.instance();
        f.setListener(this);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.layout_face, f).commitAllowingStateLoss();
        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done or Send action submits and consumes the event; other actions
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    onSend();
                    return true;
                }
                return false;
            }
        });


        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only reacts while collapsed. Without login or permission to comment, focus is
                // dropped so the keyboard does not stay on the field.
                if (hasFocus && view_empty.getVisibility() == View.GONE) {
                    if (!ZjBridge.instance().isLogin()) {
                        etReply.clearFocus();
                        NavigationUtil.toLogin(getActivity());
                        return;
                    }

                    if (!checkCanComment()) {
                        etReply.clearFocus();
                        return;
                    }

                    keybroadClick();
                }
            }
        });

        view_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (view_empty.getVisibility() == View.VISIBLE) {
                    hidePopLayout();

                    if (mCallBack != null) {
                        mCallBack.onLayoutFold(true);
                    }
                }
                // Returns false so the touch is not consumed after collapsing.
                return false;
            }
        });

        // 显示有没有匿名选项
        tvAnonymous.setVisibility(isSupportAnonymous ? View.VISIBLE : View.GONE);
        iv_comment_type.setVisibility(isSupportSwitchCmtType ? View.VISIBLE : View.GONE);

        // Only shows the overlay; hiding it for other statuses is done by setIsComment.
        if (ZjConfig.CMT_STATUS_UNABLE.equals(commentStatus)) {
            view_unable.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkCanComment() {
        return ZjBridge.checkCanComment(commentStatus);
    }

    /**
     * The checks run in order: callback, status, emptiness, length of at most 500, then sensitive
     * words. For example, "   " with no images trims to empty and shows a toast, but images with
     * no text pass. The panel is collapsed and the text cleared before the callback; attached
     * images stay until reset.
     */
    public void onSend() {
        if (mCallBack == null) {
            return;
        }

        if (!checkCanComment()) {
            return;
        }

        // Trimmed first, so surrounding spaces count neither toward emptiness nor toward the
        // 500-character limit.
        String content = etReply.getText().toString().trim();
        List<String> imageList = populateImgLayout.getPathList();

        if (TextUtils.isEmpty(content) && imageList.size() == 0) {
            ToastUtil.showShortToast(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
            return;
        }

        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 500) {
                ToastUtil.showShortToast(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            }

            // A non-empty result blocks sending, and the toast names the matched word.
            String sensitiveword = RealmHelper.getSensitiveWord(content);
            if (!TextUtils.isEmpty(sensitiveword)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveword));
                return;
            }
        }

        hidePopLayout();
        etReply.setText("");
        if (mCallBack != null) {
            mCallBack.onSend(content, imageList, tvAnonymous.isSelected());
        }
    }

    // 直接键盘
    protected void keybroadClick() {
        layoutImg.setVisibility(View.GONE);
        layoutFace.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        show_keyboard_from(getActivity(), layoutInput);
    }

    public void cliceInputEt() {
        keybroadClick();
        // Also forces the keyboard onto etReply 300 ms later through KeyBoard.
        KeyBoard(etReply, 0);
    }

    public void cliceAnonymous() {
        tvAnonymous.setSelected(!tvAnonymous.isSelected());
        tvAnonymous.setText(tvAnonymous.isSelected() ? "已匿名" : "匿名");
    }

    public void clickUnable() {
        checkCanComment();
    }

    public void hidePopLayout() {
        layoutImg.setVisibility(View.GONE);
        layoutFace.setVisibility(View.GONE);
        view_empty.setVisibility(View.GONE);
        // Clearing focus lets the next tap on the field fire the focus listener again.
        etReply.clearFocus();
        hide_keyboard_from(getContext(), layoutInput);
    }

    public void clickAddImg() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }

        if (!checkCanComment()) {
            return;
        }

        if (isSelectMultiPicMode) {
            view_empty.setVisibility(View.VISIBLE);
            // If the emoji panel is open, the two panels swap at once; otherwise the image panel
            // appears 100 ms later, after hide_keyboard_from below has run.
            if (layoutFace.getVisibility() == View.VISIBLE) {
                layoutFace.setVisibility(View.GONE);
                layoutImg.setVisibility(View.VISIBLE);
            } else {
                layoutFace.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutImg.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
            hide_keyboard_from(getContext(), layoutInput);
        } else {
            // Single-picture mode skips the inline panel and opens the picker dialog with the same
            // listener.
            new ZjDialogSelectPic().show(getActivity().getSupportFragmentManager(), "selectPic", listener);
        }
    }

    public void clickEmoj(View view) {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }

        if (!checkCanComment()) {
            return;
        }

        view_empty.setVisibility(View.VISIBLE);
        // Mirrors clickAddImg: swap at once from the image panel, otherwise show the emoji panel
        // after 100 ms.
        if (layoutImg.getVisibility() == View.VISIBLE) {
            layoutImg.setVisibility(View.GONE);
            layoutFace.setVisibility(View.VISIBLE);
        } else {
            layoutImg.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutFace.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
        hide_keyboard_from(getContext(), layoutInput);

        // Swaps the emoji icon for the keyboard icon, so the next tap goes to clickKeyboard.
        ivAddEmoj.setVisibility(View.GONE);
        ivKeyboard.setVisibility(View.VISIBLE);
    }

    public void clickKeyboard(View view) {
        ivAddEmoj.setVisibility(View.VISIBLE);
        ivKeyboard.setVisibility(View.GONE);
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        // requestFocus can also fire the focus listener, which runs the login and status checks
        // while the panel is collapsed.
        etReply.requestFocus();
        keybroadClick();
        KeyBoard(etReply, 0);
    }

    public void clickCommentType() {
        // Toggles the selected state: selected means COMMENT_TYPE_POST, unselected means
        // COMMENT_TYPE_INTERACT, so the first tap from the default state picks POST.
        iv_comment_type.setSelected(!iv_comment_type.isSelected());
        if (iv_comment_type.isSelected()) {
            iv_comment_type.setImageResource(R.drawable.zjfm_comment_post);
            if (null != mCallBack) {
                mCallBack.onSwitchCmtType(ZjConfig.COMMENT_TYPE_POST);
            }

        } else {
            iv_comment_type.setImageResource(R.drawable.zjfm_comment_interact);
            if (null != mCallBack) {
                mCallBack.onSwitchCmtType(ZjConfig.COMMENT_TYPE_INTERACT);
            }
        }
    }

    @Override
    protected int getMaxCount() {
        if (isSelectMultiPicMode) {
            // Caps the total at 6: with 2 images already attached, 4 more may be chosen.
            return 6 - populateImgLayout.getPathList().size();
        } else {
            return 1;
        }
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList path) {
        if (ListUtils.isEmpty(path)) {
            return;
        }

        if (isSelectMultiPicMode) {
            for (Object o : path) {
                populateImgLayout.populateImage((String) o);
            }
        } else {
            if (mCallBack != null) {
                // Sends empty text with the chosen paths at once; typed text is not included.
                mCallBack.onSend("", path, tvAnonymous.isSelected());
            }
        }

    }

    @Override
    protected void takePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        if (isSelectMultiPicMode) {
            populateImgLayout.populateImage(path);
        } else {
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);
            if (mCallBack != null) {
                mCallBack.onSend("", pathList, tvAnonymous.isSelected());
            }
        }
    }

    @Override
    public void onChange(boolean add) {
        int cout = populateImgLayout.getPathList().size();
        tvImgNum.setVisibility(cout == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(cout);
    }

    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // Text ending in "]" loses everything from the last "[" onward: "ab[x]" becomes "ab". If
        // there is no "[", a DEL key event is sent instead.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
        } else {
            // Removes the last char.
            etReply.getText().delete(text.length() - 1, text.length());
            displayTextView();
        }
    }

    @Override
    public void onEmojiClick(Emoji item) {
        if (item != null) {
            // Appends at the end whatever the cursor position, then moves the cursor to the end.
            etReply.getEditableText().append(item.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        // Runs even for a null item, re-rendering the current text.
        displayTextView();
    }

    private void displayTextView() {
        try {
            // Re-renders the whole text through EmojiUtil and then puts the cursor at the end; an
            // IOException is only printed.
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The hint is always set; the field is focused and the keyboard shown only when tobeShow is
     * true and commenting is not disabled. Does nothing before the views exist.
     */
    public void setTxtHint(String hint, boolean tobeShow) {
        if (etReply != null) {
            etReply.setHint(hint);
            if (tobeShow && !ZjConfig.CMT_STATUS_UNABLE.equals(commentStatus)) {
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyBoard(etReply, 0);
            }
        }
    }


    /**
     * Clears the text and images, then refreshes the badge from a recount, as onChange does.
     */
    public void reset() {
        if (etReply != null) {
            etReply.setText("");
            populateImgLayout.clearAllPic();

            int img = populateImgLayout.getPathList().size();
            tvImgNum.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
            tvImgNum.setNumber(img);
        }
    }

    /**
     * 设置是否匿名
     */
    public void setIsAnonymous(boolean isAnonymous) {
        tvAnonymous.setSelected(isAnonymous);
        tvAnonymous.setText(tvAnonymous.isSelected() ? "已匿名" : "匿名");
    }

    /**
     * 是否支持匿名
     */
    public void setSupportAnonymous(boolean isSupportAnonymous) {
        // Stored for onViewCreated and applied now if the view already exists.
        this.isSupportAnonymous = isSupportAnonymous;
        if (tvAnonymous != null) {
            tvAnonymous.setVisibility(isSupportAnonymous ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否支持切换评论类型
     */
    public void setSupportSwitchCmtType(boolean isSupportSwitchCmtType) {
        this.isSupportSwitchCmtType = isSupportSwitchCmtType;
        if (iv_comment_type != null) {
            iv_comment_type.setVisibility(isSupportSwitchCmtType ? View.VISIBLE : View.GONE);
        }

        // Every call resets the host to COMMENT_TYPE_INTERACT, whichever flag value was passed.
        if (null != mCallBack) {
            // 恢复为默认评论类型
            mCallBack.onSwitchCmtType(ZjConfig.COMMENT_TYPE_INTERACT);
        }
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        // Null or empty input is ignored and the previous status kept; CMT_STATUS_UNABLE disables
        // input, and any other value enables it.
        if (TextUtils.isEmpty(commentStatus)) {
            return;
        }

        this.commentStatus = commentStatus;
        if (ZjConfig.CMT_STATUS_UNABLE.equals(commentStatus)) {
            setIsComment(false);
        } else {
            setIsComment(true);
        }
    }

    /**
     * Runs on a new Timer thread after 300 ms: status 0 forces the keyboard up, 1 hides it, and
     * any other value does nothing.
     */
    public void KeyBoard(final EditText txtSearchKey, final int status) {
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status == 0) {
                    imm.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else if (status == 1) {
                    imm.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    public void setCallBack(ZjCommentCallBack callBack) {
        mCallBack = callBack;
    }

    public void setSelectPicMode(boolean isSelectMultiPic) {
        isSelectMultiPicMode = isSelectMultiPic;
    }

    /**
     * false drops focus, disables the field and shows the overlay; true reverses both. Does
     * nothing before the views exist, so onViewCreated shows the overlay from commentStatus.
     */
    public void setIsComment(boolean isComment) {
        if (etReply != null) {
            if (!isComment) {
                etReply.clearFocus();
                etReply.setEnabled(false);
                view_unable.setVisibility(View.VISIBLE);
            } else {
                etReply.setEnabled(true);
                view_unable.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Abstract class rather than interface, so onSwitchCmtType can be left out; its default does
     * nothing.
     */
    public abstract static class ZjCommentCallBack {

        public abstract void onLayoutFold(boolean isFold);

        /**
         * isAnomymous is the anonymous toggle's selected state at send time.
         */
        public abstract void onSend(String content, List<String> path, boolean isAnomymous);

        public void onSwitchCmtType(String cmtType) {

        }
    }
}
