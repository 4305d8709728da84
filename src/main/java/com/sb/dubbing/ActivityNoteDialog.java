/*
 * Shows one image in a dialog, sized once on the first pre-draw pass, when the image view's layout
 * params exist to be changed. The width fills the screen less a margin on each side, and the
 * height comes from an optional "w:h" ratio string in the article's custom columns.
 */
package com.sb.dubbing;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class ActivityNoteDialog extends Dialog {
    ImageView activityNoteImage;

    public ActivityNoteDialog(@NonNull final Context context, final ArticleItem articleItem) {
        super(context, R.style.ProgressDialogStyle);
        setContentView(R.layout.dialog_activitynote);
        activityNoteImage = (ImageView) findViewById(R.id.activityNoteImage);

        activityNoteImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the sizing runs on one frame only and not
                // on every redraw.
                activityNoteImage.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = activityNoteImage.getLayoutParams();

                int[] screentSize = Utility.getScreenSize(context);
                // The width is the screen width minus dimen37 on each side; for example, a 1080 px
                // screen with a 40 px margin gives 1000 px.
                layoutParams.width = screentSize[0] - context.getResources().getDimensionPixelSize(R.dimen.dimen37) * 2;

                if (articleItem.getCustomColumns() != null) {
                    GlideUtils.loadUrl(articleItem.getCustomColumns().getDubbing_dankuangtu(), activityNoteImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                    if (!TextUtils.isEmpty(articleItem.getCustomColumns().getDubbing_dankuangtubili())) {
                        // For "16:9", w=16 and h=9, so per≈1.78 and a 1000 px width gives a height
                        // of 562 px. Without a colon, the height declared in the layout is kept.
                        // Non-numeric parts throw NumberFormatException, which is caught, and that
                        // also keeps the declared height.
                        String[] arr = articleItem.getCustomColumns().getDubbing_dankuangtubili().split(":");
                        if (arr.length > 1) {
                            try {
                                int w = Integer.valueOf(arr[0]);
                                int h = Integer.valueOf(arr[1]);
                                float per = (w * 1.0f) / h;
                                layoutParams.height = (int) (layoutParams.width / per);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                activityNoteImage.setLayoutParams(layoutParams);

                // Returning true lets the current frame go on drawing, now with the new size.
                return true;
            }
        });

    }
}
