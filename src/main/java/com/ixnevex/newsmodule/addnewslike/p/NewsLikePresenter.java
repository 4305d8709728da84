/*
 * Connects like buttons to an AddLikeDataInvoke and passes its results to listeners. The presenter
 * registers itself as the invoker's callback and forwards success and fault, in registration
 * order, to each ILikesNumUpdate it holds. The static initLikes methods show an article's support
 * count and attach a LikeOnClickListener to each like view. That listener chooses like, unlike, a
 * tourist like or a login prompt from the login state, the view's selected state and the server
 * config. isSupport is a separate value that LikeRefreshUtils sets.
 */
package com.ixnevex.newsmodule.addnewslike.p;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class NewsLikePresenter implements DataInvokeCallBack<AddLikeDataInvoke.AddLikeDataReciver> {

    /**
     * Public so callers can pass this invoker to the static initLikes methods, which tie click
     * handling to its pending flag.
     */
    public AddLikeDataInvoke addLikeDataInvoke;

    public List<ILikesNumUpdate> likesNumUpdate = new ArrayList<>();


    /**
     * Adds its argument without a null check, unlike the varargs constructor.
     */
    public NewsLikePresenter(Context mContext, ILikesNumUpdate likesNumUpdate) {
        addLikeDataInvoke = new AddLikeDataInvoke(this, mContext);
        this.likesNumUpdate.add(likesNumUpdate);
    }

    /**
     * A null array adds no listeners, but null elements inside a non-null array are still added.
     */
    public NewsLikePresenter(Context mContext, ILikesNumUpdate... likesNumUpdate) {
        addLikeDataInvoke = new AddLikeDataInvoke(this, mContext);
        for (int i = 0; likesNumUpdate!= null && i < likesNumUpdate.length; i++) {
            this.likesNumUpdate.add(likesNumUpdate[i]);
        }
    }

    @Override
    public void success(AddLikeDataInvoke.AddLikeDataReciver dataReciver) {
        for (ILikesNumUpdate likesNumUpdate : this.likesNumUpdate) {
            likesNumUpdate.updateLikesSuccess(dataReciver);
        }

    }

    @Override
    public void fault(Object responseCode) {
        for (ILikesNumUpdate likesNumUpdate : this.likesNumUpdate) {
            likesNumUpdate.updateLikesFault(responseCode);
        }
    }

    public static void initLikes(final AddLikeDataInvoke addLikeDataInvoke, final View like, final TextView likeCount, final ArticleItem articleItem, final Context context) {
        initLikes(addLikeDataInvoke, like, likeCount, articleItem, context, false);
    }

    /**
     * Negative counts are clamped to 0, so the second check matches only zero. For example, -3
     * becomes 0: the label is deselected, made INVISIBLE (it keeps its layout space) and still set
     * to "0". A count of 12 shows "12".
     */
    public static void initLikes(final AddLikeDataInvoke addLikeDataInvoke, final View like, final TextView likeCount, final ArticleItem articleItem, final Context context, boolean isBaoliao) {
        long count = articleItem.getSupportCount();
        if (count <= 0) {
            count = 0;
        }
        if (count <= 0) {
            likeCount.setSelected(false);
            likeCount.setVisibility(View.INVISIBLE);
        } else {
            likeCount.setVisibility(View.VISIBLE);
        }
        likeCount.setText(String.valueOf(count));
        // The click handler reads like.isSelected() to choose between adding and cancelling, so
        // the view's selection must already reflect the liked state, as LikeRefreshUtils sets it.
        like.setOnClickListener(new LikeOnClickListener(addLikeDataInvoke, context, articleItem, like, isBaoliao));

    }

    /**
     * Same count rules for several views at once, except that a zero count only deselects the
     * labels and does not hide them. Each image gets its own listener, which judges that image's
     * own selected state.
     */
    public static void initLikes(final AddLikeDataInvoke addLikeDataInvoke, final ImageView[] likes, final TextView[] likeCounts, final ArticleItem articleItem, final Context context, boolean isBaoliao) {
        long count = articleItem.getSupportCount();
        if (count <= 0) {
            count = 0;
        }
        if (count <= 0) {
            for (TextView tiem : likeCounts) {
                tiem.setSelected(false);
            }
        } else {
            for (TextView tiem : likeCounts) {
                tiem.setVisibility(View.VISIBLE);
            }
        }


        for (TextView tiem : likeCounts) {
            tiem.setText(String.valueOf(count));
        }
        for (ImageView tiem : likes) {
            tiem.setOnClickListener(new LikeOnClickListener(addLikeDataInvoke, context, articleItem, tiem, isBaoliao));
        }
    }


    /**
     * 用户没有登陆，进入登陆模块，并且弹提示
     *
     * @param context
     */
    public static void intoLogin(final Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * Decides what a tap on a like view does, using the article id and item captured at bind time.
     */
    public static class LikeOnClickListener implements View.OnClickListener {
        protected long articleId;
        protected View like;
        protected Context context;
        protected AddLikeDataInvoke invoker;
        private boolean isBaoliao;
        ArticleItem articleItem;

        public LikeOnClickListener(AddLikeDataInvoke invoker, Context context, ArticleItem articleItem, View like, boolean isBaoliao) {
            super();
            this.invoker = invoker;
            this.context = context;
            this.articleId = articleItem.getId();
            this.like = like;
            this.isBaoliao = isBaoliao;
            this.articleItem = articleItem;
        }

        @Override
        public void onClick(View v) {
            UserInfo user = UserInfo.getUserInfo(context);
            // Taps while the invoker is waiting for a reply are dropped with no feedback.
            if (invoker.isHaveResult()) {

                if (user.isLogin()) {
                    // A selected view means the user already likes the article, so the tap cancels
                    // the like.
                    if (like.isSelected()) {
                        if (isBaoliao) {
                            invoker.cancelNewsLikeBaoLiao(articleId, user.getUserid());
                        } else {
                            invoker.cancelNewsLike(articleId, user.getUserid());
                        }

                    } else {
                        if (isBaoliao) {
                            invoker.addNewsLikeBaoLiao(articleItem, user.getUserid());
                        } else {
                            // The tapped view's context is the one used for the acquisition
                            // event's user lookup.
                            invoker.addNewsLike(v.getContext(), articleItem, user.getUserid());
                        }

                    }
                } else {
                    // Logged-out users can like with an empty user id when tourist support is 1,
                    // but they can never cancel, because this branch does not check the selected
                    // state.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getTouristSupport() == 1) {

                        if (isBaoliao) {
                            invoker.addNewsLikeBaoLiao(articleItem, "");
                        } else {
                            invoker.addNewsLike(v.getContext(), articleItem, "");
                        }
                    } else {
                        intoLogin(context);
                    }

                }
            }
        }
    }


    /**
     * LikeRefreshUtils sets this to 1 when the server's cancel-support flag is not 1.
     */
    public int isSupport;

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

}
