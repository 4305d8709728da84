/*
 * Binds one live-feed entry (Lives) to the shared item layout: avatar, author name, publish date,
 * text and a pinned marker. All views are looked up once in the constructor and reused when the
 * holder is recycled. Subclasses override setItemData, call super first (required by @CallSuper)
 * and then show subLayout, which the base always hides.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.GlideRoundImage;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;

public class MicroLiveDetaiItemBaseViewHolder extends RecyclerView.ViewHolder {
	public final String TAG = this.getClass().getSimpleName();
	/**
	 * Stored from the constructor argument and not read within this class.
	 */
	public int type;

	protected GlideRoundImage userHeader;
	protected TextView zhiboAuthor;
	protected TextView publishDate;
	protected TextView publishTitle;
	protected ViewGroup subLayout;
	protected NetImageViewX hamapiImage;
	protected View center_play;
	View zhidingzhiding;

	public MicroLiveDetaiItemBaseViewHolder(View itemView, int type) {
		super(itemView);
		this.type = type;
		// Each cast assumes the item layout declares that id with that view type; a mismatch
		// throws ClassCastException here.
		userHeader = (GlideRoundImage) itemView.findViewById(R.id.userHeader);
		zhiboAuthor = (TextView) itemView.findViewById(R.id.zhiboAuthor);
		publishDate = (TextView) itemView.findViewById(R.id.publishDate);
		publishTitle = (TextView) itemView.findViewById(R.id.publishTitle);
		subLayout = (ViewGroup) itemView.findViewById(R.id.subLayout);
		hamapiImage = (NetImageViewX) itemView.findViewById(R.id.hamapiImage);
		center_play = itemView.findViewById(R.id.center_play);
        zhidingzhiding = itemView.findViewById(R.id.zhidingzhiding);
	}

	@CallSuper
	public void setItemData(Lives data) {
		// The new_user_logo_login drawable is passed for the avatar alongside the URL.
		GlideUtils.loadUrl(data.getAvatar(),userHeader,null,ContextCompat.getDrawable(itemView.getContext(), R.drawable.new_user_logo_login),false,true);
		zhiboAuthor.setText(data.getRealname());
		publishDate.setText(data.getPublishdate());
		publishTitle.setText(data.getContent());
		// Null or empty content hides the title so a blank line takes no space; both branches set
		// visibility, so a recycled row never keeps the previous state.
		if (TextUtils.isEmpty(data.getContent())) {
			publishTitle.setVisibility(View.GONE);
		} else {
			publishTitle.setVisibility(View.VISIBLE);
		}
		// Hidden on every bind so a recycled row does not show an earlier entry's media;
		// subclasses turn it back on after this call.
		subLayout.setVisibility(View.GONE);
        // Only the exact string "1" shows the pinned marker; null, "0" or any other value hides
        // it.
        if("1".equals(data.getTopflag())){
            zhidingzhiding.setVisibility(View.VISIBLE);
        }else {
            zhidingzhiding.setVisibility(View.GONE);
        }
	}

}
