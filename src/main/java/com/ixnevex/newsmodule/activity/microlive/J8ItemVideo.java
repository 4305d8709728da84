/*
 * Holder for one video row that looks up the network image and the center play control once, so
 * binding only loads the image and swaps the play button background.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.newsmodule.R;

public class J8ItemVideo extends RecyclerView.ViewHolder {
    NetImageViewX hamapiImage;
    public View center_play;

    public J8ItemVideo(View itemView) {
        super(itemView);
        hamapiImage = (NetImageViewX) itemView.findViewById(R.id.hamapiImage);
        center_play = itemView.findViewById(R.id.center_play);
    }
}
