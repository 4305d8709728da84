package com.ixnevex.newsmodule.pay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay dialog that PayClickListener opens: the price, the pay methods to choose from and the
 * pay button. A payment goes to WeChat with the bill; WeChat's answer comes back through the app's
 * wxapi.WXPayEntryActivity as a "WEIXIN_PAY" broadcast, code "0" when paid.
 */
public class PayDialog extends Dialog {
    static final String ACTION_WEIXIN_PAY = "WEIXIN_PAY";

    private final ArticleItem articleItem;
    private final String userId;
    private final String source;
    private final BuyStatusListener buyStatusListener;
    private boolean vipBuy;
    private final TextView priceView;
    private final View payMethodLayout;
    private BroadcastReceiver payReceiver;

    /** The pay methods; the adapter's rows. */
    final List<Object> list = new ArrayList<>();
    PayTypeMode selected;

    public PayDialog(Context context, ArticleItem articleItem, String userId, String source, BuyStatusListener buyStatusListener) {
        super(context);
        this.articleItem = articleItem;
        this.userId = userId;
        this.source = source;
        this.buyStatusListener = buyStatusListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_dialog);
        list.add(new PayTypeMode(1, context.getString(R.string.pay_type_weixin), R.drawable.pay_ic_weixin, "WX_APP"));
        selected = (PayTypeMode) list.get(0);
        priceView = (TextView) findViewById(R.id.pay_price);
        payMethodLayout = findViewById(R.id.pay_method_layout);
        RecyclerView payTypes = (RecyclerView) findViewById(R.id.pay_type_list);
        payTypes.setLayoutManager(new LinearLayoutManager(context));
        payTypes.setAdapter(new PayTypeAdapter(this));
        showPrice();
        findViewById(R.id.pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** A member buying an item that has a VIP price pays the VIP price. */
    public void setVipBuy(boolean vipBuy) {
        this.vipBuy = vipBuy;
        showPrice();
    }

    public void showPayMethodLayout() {
        payMethodLayout.setVisibility(View.VISIBLE);
    }

    private void showPrice() {
        String price = vipBuy ? articleItem.getVip_price() : articleItem.getPrice();
        priceView.setText(String.format(getContext().getString(R.string.pay_dialog_price), price));
    }

    /** Sends the bill to WeChat with the selected method and waits for its answer. */
    void pay() {
        String appId = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.pay_weixin_app_id;
        PayReq req = new PayReq();
        req.appId = appId;
        req.transaction = articleItem.getGoodsID() + "_" + userId + "_" + System.currentTimeMillis();
        req.extData = source;
        listenForAnswer();
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
        api.registerApp(appId);
        if (!api.sendReq(req)) {
            stopListening();
            buyStatusListener.onBuyFail();
        }
    }

    private void listenForAnswer() {
        stopListening();
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopListening();
                if ("0".equals(intent.getStringExtra("code"))) {
                    buyStatusListener.onBuySuccess();
                    dismiss();
                } else {
                    Toast.makeText(context, R.string.pay_unpaid, Toast.LENGTH_SHORT).show();
                    buyStatusListener.onBuyFail();
                }
            }
        };
        getContext().registerReceiver(payReceiver, new IntentFilter(ACTION_WEIXIN_PAY));
    }

    private void stopListening() {
        if (payReceiver != null) {
            getContext().unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    @Override
    public void dismiss() {
        stopListening();
        super.dismiss();
    }

    /** One row a pay method; a tap selects it. */
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PayDialog payDialog;

        PayTypeAdapter(PayDialog payDialog) {
            this.payDialog = payDialog;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_type_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PayTypeMode mode = (PayTypeMode) payDialog.list.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.pay_type_icon)).setImageResource(mode.getIcoRes());
            ((TextView) holder.itemView.findViewById(R.id.pay_type_name)).setText(mode.getType());
            holder.itemView.findViewById(R.id.pay_type_check).setSelected(mode.equals(payDialog.selected));
            holder.itemView.setOnClickListener(new PayTypeClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return payDialog.list.size();
        }
    }
}
