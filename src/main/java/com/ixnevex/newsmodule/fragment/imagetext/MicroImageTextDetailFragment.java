/*
 * Turns the scroll content and the news content view white by overriding setMicroLiveWebBackGround
 * of the image-text detail screen.
 */
package com.ixnevex.newsmodule.fragment.imagetext;

import android.graphics.Color;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;

public class MicroImageTextDetailFragment extends ImageTextDetailFragment {
    @Override
    public void setMicroLiveWebBackGround() {
        View scrollContent = Utility.findViewById(mRootView, R.id.scrollContent);
        scrollContent.setBackgroundColor(Color.WHITE);
        mNewsContentView.setBackgroundColor(Color.WHITE);
    }

}
