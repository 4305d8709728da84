/*
 * Shows the logged-in user's membership status and a list of VIP goods, and starts a purchase of
 * the selected good. initData loads avatar and nickname and gets the MemberUtils instance for the
 * user id. It then fetches member info for the status lines and the goods list for ViewAdapter.
 * The adapter's selectPosition marks the chosen row, and binding copies that good into the
 * activity's vipGood and updates the buy button text. The buy button wraps the good's id and
 * Android price in an ArticleItem for PayClickListener and reports the outcome through setResult.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.pay.BuyStatusListener;
import com.ixnevex.newsmodule.pay.MemberInfo;
import com.ixnevex.newsmodule.pay.MemberUtils;
import com.ixnevex.newsmodule.pay.PayClickListener;
import com.ixnevex.newsmodule.pay.VipGoods;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class MemberActivity extends BaseBackActivity {
    private MemberUtils memberUtils;
    private MemberInfo memberInfo;
    /**
     * Passed to setResult as the result code, not a request code.
     */
    public static final int REQUEST_CODE = 12135;
    /**
     * Boolean extra: true after a successful purchase, false after a failed one.
     */
    public static final String REQUEST_KEY = "buyVip";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initData();
    }

    /**
     * When not logged in nothing is loaded and memberUtils stays null; failed fetches are ignored,
     * leaving the layout's default texts.
     */
    private void initData() {
        UserInfo ixnevexMediaUserInfo = UserInfo.getUserInfo(this);
        if (ixnevexMediaUserInfo.isLogin()) {
            GlideUtils.loadUrl(ixnevexMediaUserInfo.getAvatar(), imageUserIcon, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, true);
            tvNickName.setText(ixnevexMediaUserInfo.getNickname());
            memberUtils = MemberUtils.getInstance(ixnevexMediaUserInfo.getUserid());
            refreshMemberInfo();


            //获取会员商品列表
            memberUtils.getVipGoods(new MemberUtils.VipGoodsCallback() {
                @Override
                public void onSuccess(VipGoods vipGoods) {
                    adapter.setData(vipGoods.getMeta());

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(Object object) {

                }
            });

        }


    }

    /**
     * Stores the info so list rows can choose renewal wording for members; for a member the status
     * line shows the formatted expiry time.
     */
    private void refreshMemberInfo() {
        memberUtils.getMemberInfo(new MemberUtils.MemberInfoCallback() {
            @Override
            public void onSuccess(MemberInfo info) {
                memberInfo = info;
                if (info.getIs_vip()) {
                    tvVipdes.setText(String.format("您的会员将于%s到期", info.getVip_time_format()));
                    tvBuydes.setText(R.string.vip_contiune);
                } else {
                    tvVipdes.setText(getResources().getString(R.string.you_are_not_vip));
                    tvBuydes.setText(getResources().getString(R.string.vip_buy));

                }
            }

            @Override
            public void onFailed(Object object) {

            }
        }, true);
    }

    private ImageView imageUserIcon;
    private TextView tvNickName;
    private TextView tvVipdes, tvBuydes;
    private RecyclerView listView;
    private ViewAdapter adapter;
    /**
     * Good the buy button acts on; null until row 0 is first bound or a row is tapped, so tapping
     * buy before goods load does nothing.
     */
    private VipGoods.VipGood vipGood;
    private TextView tvBuy;

    private void initView() {
        // Optional "title" extra overrides the default member title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) setTitle(title);
        else setTitle(R.string.member);

        imageUserIcon = (ImageView) findViewById(R.id.image_user_icon);
        tvNickName = (TextView) findViewById(R.id.tv_user_nickName);
        tvVipdes = (TextView) findViewById(R.id.tv_vip_des);
        tvBuydes = (TextView) findViewById(R.id.tv_buy_des);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        listView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new ViewAdapter(this);
        listView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipGood != null) {
                    // Button is disabled while paying and re-enabled on success, failure or dialog
                    // dismissal.
                    tvBuy.setClickable(false);
                    // Carries only the goods id and Android price that PayClickListener needs.
                    ArticleItem fakeArtcle = new ArticleItem();
                    fakeArtcle.setGoodsID(vipGood.getGoods_id());
                    fakeArtcle.setPrice(vipGood.getGoods_attr_info().getPrice().getAndroid());
                    payClickListener = new PayClickListener(fakeArtcle, createBillSource(), new BuyStatusListener() {
                        @Override
                        public void onBuySuccess() {
                            tvBuy.setClickable(true);

                            Intent intent = new Intent();
                            intent.putExtra(REQUEST_KEY, true);
                            setResult(REQUEST_CODE, intent);
                            // Only a successful purchase reloads member info so the status lines
                            // update.
                            refreshMemberInfo();
                        }

                        @Override
                        public void onBuyFail() {
                            tvBuy.setClickable(true);

                            Intent intent = new Intent();
                            intent.putExtra(REQUEST_KEY, false);
                            setResult(REQUEST_CODE, intent);
                        }
                    }, false);
                    payClickListener.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            tvBuy.setClickable(true);

                        }
                    });
                    payClickListener.onClick(v);
                }
            }
        });
    }

    PayClickListener payClickListener;

    /**
     * Builds the JSON bill source with a "vip" category and an operation label; a JSONException is
     * only logged, returning whatever was put so far.
     */
    private String createBillSource() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("category", "vip");
            jsonObject.put("operation", "购买vip会员");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    class ViewAdapter extends BaseRecyclerAdapter<VipGoods.VipGood> {
        /**
         * Starts at 0 so the first good is preselected.
         */
        private int selectPosition = 0;

        public ViewAdapter(Context mContext) {
            super(mContext);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(MemberActivity.this).inflate(R.layout.vipgoods_item, null, false);
            return new VipGoodViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VipGoodViewHolder) {
                VipGoodViewHolder viewHolder = (VipGoodViewHolder) holder;
                // Only VipGoodViewHolder is ever created here, so the type check always passes.
                viewHolder.onBindViewHolder(getItem(position), position);
            }
        }
    }

    class VipGoodViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvPrice, tvTime, tvTuijian;

        public VipGoodViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, so views are looked up and the click listener is replaced each time.
         */
        void onBindViewHolder(final VipGoods.VipGood vipGood, final int position) {

            if (position == adapter.selectPosition) {
                itemView.findViewById(R.id.item_root).setBackgroundResource(R.drawable.vipgood_item_select);
            } else {
                itemView.findViewById(R.id.item_root).setBackgroundResource(R.drawable.vipgood_item_unselect);
            }

            // Only while the selection is still the default row 0 does binding row 0 set vipGood;
            // after tapping, e.g., row 2 (selectPosition 2) binding row 0 no longer overrides it.
            if (adapter.selectPosition == 0 && position == 0) {
                MemberActivity.this.vipGood = vipGood;

                int stringId = R.string.renewal_immediately_buy;
                if (memberInfo != null && memberInfo.getIs_vip())
                    stringId = R.string.renewal_immediately;

                // Inserts the good's name into the buy or renew string chosen by VIP status.
                tvBuy.setText(String.format(getResources().getString(stringId), vipGood.getGoods_name()));
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberActivity.this.vipGood = vipGood;
                    adapter.selectPosition = position;
                    // Full refresh rebinds every row so the old highlight is cleared and the new
                    // one drawn.
                    adapter.notifyDataSetChanged();

                    int stringId =  R.string.renewal_immediately_buy;
                    if (memberInfo != null && memberInfo.getIs_vip())
                        stringId = R.string.renewal_immediately;
                    tvBuy.setText(String.format(getResources().getString(stringId), vipGood.getGoods_name()));
                }
            });
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTuijian = (TextView) itemView.findViewById(R.id.tv_tuijian);
            tvTitle.setText(vipGood.getGoods_name());
            // Shows the same Android price that is sent when buying, with a yuan sign.
            tvPrice.setText(String.format("￥%s", vipGood.getGoods_attr_info().getPrice().getAndroid()));
            tvTime.setText(vipGood.getGoods_desc());
        }

    }
}
