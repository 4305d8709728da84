/*
 * Shows upload progress in a popup with a thumbnail, a FlikerProgressBar and a percent label, all
 * driven from outside through setProcess and setImage. A fraction of exactly 1, or a tap on
 * cancel, runs the same finishLoad, reset and dismiss sequence. Cancel first notifies the optional
 * MyClickListener. Taps on the background view are swallowed instead of closing the popup.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.view.widget.FlikerProgressBar;

import razerdp.basepopup.BasePopupWindow;

public class UploadVideo extends BasePopupWindow {
    private RelativeLayout re;
    private FlikerProgressBar round_flikerbar;
    private ImageView cancel;
    private Context context;
    private ImageView iv_upload;
    private MyClickListener myClickListener;
    private TextView processView;
    public UploadVideo(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    private void initView() {
        re = (RelativeLayout) findViewById(R.id.re);
        cancel = (ImageView) findViewById(R.id.cancel);
        round_flikerbar = (FlikerProgressBar) findViewById(R.id.round_flikerbar);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        processView = (TextView) findViewById(R.id.process);
        // 拦截背景点击，防止上传中被关闭
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is skipped, so cancel still resets the bar and closes the
                // popup.
                if (myClickListener != null) {
                    myClickListener.delete();
                }
                round_flikerbar.finishLoad();
                round_flikerbar.reset();
                dismiss();

            }
        });
    }

    /**
     * process is a fraction. For example, 0.456 sets the bar to 45.6 and the label to 45%, because
     * the int cast truncates instead of rounding.
     */
    public void setProcess(float process){
        round_flikerbar.setProgress(process*100);
        processView.setText((int) (process*100)+"%");
        // Only an exact float 1 ends the upload here. A value such as 0.999 leaves the popup open
        // showing 99%.
        if(process==1){
            round_flikerbar.finishLoad();
            round_flikerbar.reset();
            dismiss();
        }
    }

    public void setImage(String image){

        // The image string and the thumbnail view are handed to ImageTools along with the stored
        // context.
        ImageTools.thumbImages(context,image,iv_upload);

    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_upload_video);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * delete is called when the user taps cancel.
     */
    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface  MyClickListener{
        void delete();
    }
}
