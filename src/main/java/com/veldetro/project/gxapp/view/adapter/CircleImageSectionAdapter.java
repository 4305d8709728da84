package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.veldetro.project.gxapp.model.beans.AllMatrixBean;

/**
 * Section adapter whose header is shown only where a new group starts or for top items.
 */
public class CircleImageSectionAdapter extends SectionAdapter {

    private Context                context;

    public CircleImageSectionAdapter(Context context) {
        super(context);
    }

    @Override public int getEasyImageSection() {
        return 2602;
    }

    @Override public void setHeaderLogic(AllMatrixBean contacts, TextView headerTv, EasyRecyclerViewHolder eHolder,
                                         int position) {
        // The first row always shows its header (SectionAdapter); the others compare with the previous item.
        if (position == 0) {
            return;
        }
        AllMatrixBean contact = (AllMatrixBean) getItem(position - 1);
        // Show the header only for top items or when the header differs from the previous item's
        if (!contact.top && (TextUtils.isEmpty(contacts.getHeader()) || contacts.getHeader()
            .equals(contact.getHeader()))) {
            this.setHeader(false, headerTv, null);
        } else {
            this.setHeader(true, headerTv, contacts.getHeader());
        }
    }
}
