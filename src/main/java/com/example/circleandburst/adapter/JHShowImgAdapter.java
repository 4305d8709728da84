/*
 * Shows a list of image addresses, one per row in the normal image layout, each loaded through
 * JHGlideUtils.loadNetImg, with no click handling.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.circleandburst.R;
import com.example.circleandburst.utils.JHGlideUtils;

/**
 * @Description 图片展示Adapter
 */
public class JHShowImgAdapter extends JHAbsBaseAdapter<String> {

    private Context mContext;
    public JHShowImgAdapter(Context context) {
        super(context, R.layout.jh_item_show_img_normal);
        mContext = context;
    }

    /**
     * Each item is itself the image address; the position is not used.
     */
    @Override
    protected void onFillComponentData(ViewHolder holder, String bean, int position) {
        //图片
        ImageView photo = (ImageView) holder.getComponentById(R.id.im_img);
       //加载图片
        JHGlideUtils.loadNetImg(photo,bean);

    }
}
