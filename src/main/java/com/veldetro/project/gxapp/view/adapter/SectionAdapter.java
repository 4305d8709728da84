/*
 * Binds AllMatrixBean items into an indexed RecyclerView list and computes the section index that
 * a side bar uses to jump between groups. getSections walks the items once and opens a new section
 * at each pinned (top) item and at each change of header letter. It fills two caches, section to
 * first position and position to section, which getPositionForSection and getSectionForPosition
 * then read, so those lookups only hold after getSections has run. Row binding fills name,
 * description, avatar and subscribe state, and forwards subscribe and row taps by position to the
 * registered AdapterClickListener.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camnter.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.AllMatrixBean;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.view.sidebar.EasyImageSection;
import com.veldetro.project.gxapp.view.sidebar.EasyRecyclerSectionIndexer;
import com.veldetro.project.gxapp.view.sidebar.EasySection;

import java.util.ArrayList;
import java.util.List;

/**
 * 带索引的列表
 */
public class SectionAdapter extends EasyRecyclerViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {

    private AdapterClickListener adapterClickListener;
    private List<EasySection> easySections;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    private Context context;
    public SectionAdapter(Context context) {
        this.context=context;
    }

    /**
     * Implements the necessary assets of getting ItemLayoutIds
     *
     * @return ItemLayoutIds
     */
    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_image_section};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, final int position) {
        AllMatrixBean contacts = (AllMatrixBean) this.getItem(position);
        if (null != contacts) {
            final TextView headerTv = viewHolder.findViewById(R.id.section_header_tv);
            ImageView sectionIv = viewHolder.findViewById(R.id.section_iv);
            TextView nameTv = viewHolder.findViewById(R.id.section_name_tv);
            TextView title = viewHolder.findViewById(R.id.title);
            TextView tv_read = viewHolder.findViewById(R.id.tv_read);
            RelativeLayout re_layout = viewHolder.findViewById(R.id.re_layout);
            if (!TextUtils.isEmpty(contacts.getUserNickName())) {
                nameTv.setText(contacts.getUserNickName());
            } else {
                nameTv.setText("暂无");
            }
            if (!TextUtils.isEmpty(contacts.getDescription())) {
                title.setText(contacts.getDescription());
            } else {
                title.setText("暂无");
            }
            ImageTools.displayCircleImage(contacts.getUserImage(), sectionIv, R.mipmap.default_logo);
            // Only the first row makes its header visible here; other rows leave headerTv as the
            // layout or setHeaderLogic set it.
            if (position == 0) {
                headerTv.setVisibility(View.VISIBLE);
                headerTv.setText(contacts.getHeader());
            }
            if (contacts.isAttention()) {//订阅
                tv_read.setText("已订阅");
                tv_read.setTextColor(context.getResources().getColor(R.color.gray_light));
                tv_read.setBackgroundResource(R.drawable.shape_gray_45);
            } else {//未订阅
                tv_read.setText("+订阅");
                tv_read.setTextColor(context.getResources().getColor(R.color.blue_middle));
                tv_read.setBackgroundResource(R.drawable.shape_blue_middle_45);
            }
            tv_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.Subscribe(position);
                }
            });
            re_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterClickListener.onItemClick(position);
                }
            });
            // Runs last, so whatever this hook does to headerTv overrides the position-0 handling
            // above; here it does nothing.
            setHeaderLogic(contacts, headerTv, viewHolder, position);
        }
    }

    /**
     * Map to item layout id
     *
     * @param position
     * @return ItemViewType
     */
    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    public void setHeaderLogic(AllMatrixBean contacts, TextView headerTv, EasyRecyclerViewHolder viewHolder, final int position) {

    }

    /**
     * Shows headerTv with headerText when isNeed is true. Otherwise it removes the view from
     * layout with GONE and leaves its text unchanged.
     */
    public void setHeader(boolean isNeed, TextView headerTv, String headerText) {
        if (isNeed) {
            headerTv.setText(headerText);
            headerTv.setVisibility(View.VISIBLE);
        } else {
            headerTv.setVisibility(View.GONE);
        }
    }

    /**
     * get the sectionmodel list.
     *
     * @return
     */
    @Override
    public List<EasySection> getSections() {
        // Clears and reuses the three caches, so repeated calls rebuild the index from scratch
        // instead of appending to the previous result.
        resetSectionCache();
        int count = getItemCount();
        if (count < 1) return easySections;

        for (int i = 0; i < count; i++) {
            AllMatrixBean contacts = (AllMatrixBean) getItem(i);
            String letter = contacts.getHeader();
            int section;

            // section starts as the index of the last section added so far, or 0 while none
            // exists; the branches below decide whether item i opens a new one.
            if (easySections.size() == 0) {
                section = 0;
            } else {
                section = easySections.size() - 1;
            }

            // A pinned item always opens its own image section, except at i == 0, where index 0 is
            // still free. Example with items top, A, A, B: i=0 makes image section 0; i=1 follows
            // an image section, so it opens A as section 1 at position 1; i=2 has the same letter
            // and stays in section 1; i=3 opens B as section 2 at position 3.
            if (contacts.top) {
                if (i != 0) section++;
                positionOfSection.put(section, i);
                easySections.add(new EasyImageSection(contacts.resId, getEasyImageSection(), i));
            } else if (section < easySections.size()) {

                EasySection easySection = easySections.get(section);

                // A letter item after an image section always starts a letter section, even when
                // its letter matches one seen before the image.
                if (easySection instanceof EasyImageSection) {
                    easySections.add(new EasySection(letter));
                    ++section;
                    positionOfSection.put(section, i);
                } else if (null != easySections.get(section).letter && null != letter && !easySections.get(section).letter.equals(letter)) {
                    easySections.add(new EasySection(letter));
                    ++section;
                    positionOfSection.put(section, i);
                }

            } else if (section == 0) {
                if (!TextUtils.isEmpty(letter)) {
                    easySections.add(new EasySection(letter));
                    positionOfSection.put(section, i);
                }
            }

            sectionOfPosition.put(i, section);
        }
        return easySections;
    }

    private void resetSectionCache() {
        if (null == easySections) {
            easySections = new ArrayList<>();
        }

        if (easySections.size() > 0) {
            easySections.clear();
        }

        if (null == sectionOfPosition) {
            sectionOfPosition = new SparseIntArray();
        }

        if (sectionOfPosition.size() > 0) {
            sectionOfPosition.clear();
        }

        if (null == positionOfSection) {
            positionOfSection = new SparseIntArray();
        }

        if (positionOfSection.size() > 0) {
            positionOfSection.clear();
        }
    }

    public int getEasyImageSection() {
        return 0x0a2a;
    }

    /**
     * get the position for the aim sectionModel.
     *
     * @param section
     * @return
     */
    @Override
    public int getPositionForSection(int section) {
        // Reads the cache built by getSections; a section missing from it yields 0, the
        // SparseIntArray default.
        return positionOfSection.get(section);
    }

    /**
     * get the section for the aim position.
     *
     * @param position
     * @return
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    public interface AdapterClickListener {
        void Subscribe(int position);

        void onItemClick(int position);
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

}
