package com.ixnevex.newsmodule.pay;

/**
 * 付费内容已取回：meta 为购买后可见的正文、视频或音频。
 */
public interface PaidContentListener {
    void onPaidContent(PaidMetas meta);
}
