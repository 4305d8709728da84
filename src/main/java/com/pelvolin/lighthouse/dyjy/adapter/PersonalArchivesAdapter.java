package com.pelvolin.lighthouse.dyjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.dyjy.util.ImageUrlUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * The courses of the user's study archive: name, classification and hours, with the course's
 * picture when showImage.
 */
public class PersonalArchivesAdapter extends BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {
    private final boolean showImage;

    public PersonalArchivesAdapter(boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_dyjy_course;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PersonalArchivesListReply.DataBean data) {
        ImageView imageView = holder.getView(R.id.iv_image);
        imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
        if (showImage) {
            ImageLoaderUtils.displayImage(imageView.getContext(), ImageUrlUtil.getImageUrl(data.screenshotPath), imageView,
                                          R.drawable.lighthouse_listnews_placeholder);
        }
        ((TextView) holder.getView(R.id.tv_title)).setText(data.courseName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.classificationName + "  " + data.courseHour + "学时");
    }
}
