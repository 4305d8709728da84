package com.ixnevex.newsmodule.pay;

/** Hears whether an article must be paid for before it is shown, and for which goods at what price. */
public interface PayAmountListener {
    void amount(boolean need, String goodsId, String price);
}
