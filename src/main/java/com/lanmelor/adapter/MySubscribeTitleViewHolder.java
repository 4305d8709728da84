/*
 * Binds the section header of the subscribe lists: the text comes from the item's date, and both
 * the text and the header image take the main color from the app's server config. Tapping the
 * header opens SubscribeMoreActivity.
 */
package com.lanmelor.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.activity.SubscribeMoreActivity;
import com.lanmelor.interfaces.ISubscribeData;

public class MySubscribeTitleViewHolder extends BaseSubscribeViewHolder<ISubscribeData> {

    private TextView tvTitle;
    private ImageView image;

    public MySubscribeTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindViewHolder(ISubscribeData data) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_my_subscribe_title);
        tvTitle.setText(data.getDate().toString());
        tvTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor());
        image = (ImageView) itemView.findViewById(R.id.image);

        // The drawable already set on the image is tinted in place with the main color on each
        // bind.
        Drawable drawable = image.getDrawable();

        Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor(), drawable);



        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), SubscribeMoreActivity.class);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
