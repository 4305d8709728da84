package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.pay.NormalPayUtil;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;

import java.util.Collections;
import java.util.List;

/**
 * A paid item (news type 100): its title and summary, and the price to pay; once bought, the
 * paid content in place of the pay buttons.
 */
public class PayPayPay extends BaseBackActivity4NoDetail {
    private NormalPayUtil normalPayUtil;
    private TextView payContent;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_paypaypay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArticleItem articleItem = getIntent().getParcelableExtra("data");
        CatalogItem catalogItem = getIntent().getParcelableExtra("catalog");
        if (articleItem == null) {
            finish();
            return;
        }
        if (mTitlebar_name != null) {
            mTitlebar_name.setText(articleItem.getTitle());
        }
        ((TextView) findViewById(R.id.payTitle)).setText(articleItem.getTitle());
        ((TextView) findViewById(R.id.paySummary)).setText(articleItem.getSummary());
        payContent = (TextView) findViewById(R.id.payContent);
        final TextView payAmount = (TextView) findViewById(R.id.pay_how_much);
        final TextView vipPayAmount = (TextView) findViewById(R.id.tv_vip_pay_how_much);
        normalPayUtil = new NormalPayUtil(this, catalogItem != null ? catalogItem : new CatalogItem(), new NormalPayUtil.Others() {
            @Override
            public List<View> payView() {
                return Collections.<View>singletonList(payAmount);
            }

            @Override
            public List<View> paidView() {
                return Collections.<View>singletonList(payContent);
            }

            @Override
            public TextView openView() {
                return payAmount;
            }

            @Override
            public TextView getVipPayView() {
                return vipPayAmount;
            }

            @Override
            public String operation() {
                return getString(R.string.pay_buy_article);
            }
        }, new PaidContentListener() {
            @Override
            public void onPaidContent(PaidMetas meta) {
                if (!TextUtils.isEmpty(meta.getContent())) {
                    payContent.setText(meta.getContent());
                }
            }
        });
        normalPayUtil.judgeShowPayView(articleItem);
    }

    /** Back from the member screen: a bought membership may open the item. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getBooleanExtra(MemberActivity.REQUEST_KEY, false)) {
            ArticleItem articleItem = getIntent().getParcelableExtra("data");
            normalPayUtil.judgeShowPayView(articleItem);
        }
    }
}
