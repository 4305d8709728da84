/*
 * Shows a list of image address strings as thumbnail rows, each loaded through Glide into a layout
 * that has a tappable frame and a delete icon. Tapping the frame opens an image dialog on the
 * owning fragment's context. Tapping the delete icon hands the same string back to the fragment's
 * onClickDeleteImg. Both taps are ignored while JHAppUtil.isFastClick reports a rapid repeat.
 */
package com.example.circleandburst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHBurstPublishFragment;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDialogUtils;
import com.example.circleandburst.utils.JHGlideUtils;

public class JHAddImgVideoAdapter extends JHAbsBaseAdapter<String> {

    /**
     * Owning fragment, used both for its context and as the target of delete callbacks.
     */
    private JHBurstPublishFragment mFragment;

    public JHAddImgVideoAdapter(JHBurstPublishFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_show_img_delete);
        this.mFragment = fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final String bean, int position) {
        RelativeLayout fmLay = (RelativeLayout) holder.getComponentById(R.id.fm_lay);
        ImageView imImg = (ImageView) holder.getComponentById(R.id.im_img);
        ImageView imDelete = (ImageView) holder.getComponentById(R.id.im_delete);
        //Glide加载图片
        JHGlideUtils.loadNetImg(imImg, bean);
        fmLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    JHDialogUtils.showImageDialog(mFragment.getContext(), bean);
                }
            }
        });
        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    mFragment.onClickDeleteImg(bean);
                }
            }
        });
    }
}
