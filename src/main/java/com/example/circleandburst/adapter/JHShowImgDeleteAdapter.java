/*
 * Shows chosen images, each with a delete icon. Each row loads its path through
 * LoadImageWithLocation, and a tap on the frame previews the image in a dialog. A tap on the
 * delete icon passes the path to the OnDeleteImg listener. The adapter does not remove anything
 * from its own list.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.utils.JHDialogUtils;
import com.example.circleandburst.utils.JHGlideUtils;

/**
 * @Description 图片展示Adapter
 */
public class JHShowImgDeleteAdapter extends JHAbsBaseAdapter<String> {

    /**
     * Must be set through setOnClickDeleteImg before any delete tap, because the handler calls it
     * with no null check.
     */
    private OnDeleteImg onClickDeleteImg;
    public JHShowImgDeleteAdapter(Context context) {
        super(context, R.layout.jh_item_show_img_delete);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, String bean, int position) {
        //可点击
        RelativeLayout fmLay = (RelativeLayout) holder.getComponentById(R.id.fm_lay);
        //图片
        ImageView imImg = (ImageView) holder.getComponentById(R.id.im_img);
        //删除
        ImageView imDelete = (ImageView) holder.getComponentById(R.id.im_delete);

        JHGlideUtils.LoadImageWithLocation(imImg,bean);
        fmLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the large-image list, preview taps here are not filtered by isFastClick.
                JHDialogUtils.showImageDialog(getContext(), bean);
            }
        });

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the path is reported, so if the same path appears twice the listener cannot
                // tell which row was tapped.
                onClickDeleteImg.onDeleteImg(bean);
            }
        });

    }

    public interface OnDeleteImg{
        void onDeleteImg(String imgPath);
    }

    public void setOnClickDeleteImg(OnDeleteImg onClickDeleteImg){
        this.onClickDeleteImg = onClickDeleteImg;
    }
}
