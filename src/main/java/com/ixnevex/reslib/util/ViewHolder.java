package com.ixnevex.reslib.util;

/**
 * 列表行的标签：一行视图上同时挂的子适配器与其视图持有者。
 */
public class ViewHolder<A, H> {
    private A adaptor;
    private H holder;

    public A getAdaptor() {
        return adaptor;
    }

    public void setAdaptor(A adaptor) {
        this.adaptor = adaptor;
    }

    public H getHolder() {
        return holder;
    }

    public void setHolder(H holder) {
        this.holder = holder;
    }
}
