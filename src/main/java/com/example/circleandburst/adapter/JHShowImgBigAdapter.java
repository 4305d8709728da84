/*
 * Uses the same normal image row as the plain image list, but tapping the row's root opens that
 * image in a dialog through JHDialogUtils.showImageDialog. The dialog uses the context given at
 * construction.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDialogUtils;
import com.example.circleandburst.utils.JHGlideUtils;

/**
 * @Description 图片展示
 */
public class JHShowImgBigAdapter extends JHAbsBaseAdapter<String> {
    Context context;

    public JHShowImgBigAdapter(Context context) {
        super(context, R.layout.jh_item_show_img_normal);
        this.context = context;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, String bean, int position) {
        //可点击
        RelativeLayout reRoot = (RelativeLayout) holder.getComponentById(R.id.re_root);
        //图片
        ImageView photo = (ImageView) holder.getComponentById(R.id.im_img);
       //加载图片
        JHGlideUtils.loadNetImg(photo,bean);
        // The listener is replaced on every bind, so a reused row opens the address it now shows.
        reRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that JHAppUtil.isFastClick flags are skipped, so a quick second tap does
                // not open another dialog on top.
                if(!JHAppUtil.isFastClick()){
                    JHDialogUtils.showImageDialog(context,bean);
                }

            }
        });



    }
}
