/*
 * Shows hot-search article titles in a RecyclerView as numbered lines, with the rank number
 * colored by position and the title in one fixed color. Items come from the BaseRecyclerAdapter
 * base through getItem. Taps are passed to its itemClickListener along with the row position.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.SearchHotArticleItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;

public class HotArticleSearchAdaptor extends BaseRecyclerAdapter<SearchHotArticleItem> {

	
	public HotArticleSearchAdaptor(Context context) {
		super(context);
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates against the parent with attachToRoot false, so RecyclerView attaches the view
		// itself while layout params are still generated from the parent.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_search,parent,false);
		return new Holder(itemView);
	}



	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		final Holder itemHolder = (Holder)holder;
		itemHolder.setData(getItem(position),position);
		// A new listener is set on every bind, replacing the one from the row's previous item. It
		// reports the position captured at bind time, with false as the second argument.
		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onItemClick(position,false,HotArticleSearchAdaptor.this);
				}
			}
		});
	}





	class Holder extends RecyclerView.ViewHolder {
		TextView tv_title;
		public Holder(View itemView) {
			super(itemView);
			tv_title = (TextView) Utility.findViewById(itemView,R.id.tv_title);
		}

		/**
		 * Builds an HTML string of two font spans: the 1-based rank followed by a dot, then the
		 * title. Positions 0, 1 and 2 each get their own rank color, and every later position
		 * shares #b1b1b1. For example, position 4 renders "5." in #b1b1b1, then the title in
		 * #333333.
		 */
		public void setData(SearchHotArticleItem item,int position){
			String content;
			if (position==0){
				content="<font color=\""+"#f04837"+"\" font-size=\""+"18"+"px"+"\">"
						+(position+1)+".</font>"+"<font color=\""+"#333333"+"\" font-size=\""+"18"+"px"+"\">"
						+item.title+"</font>";
				tv_title.setText(Html.fromHtml(content));

			}else if (position==1){
				content="<font color=\""+"#f08537"+"\" font-size=\""+"18"+"px"+"\">"
						+(position+1)+".</font>"+"<font color=\""+"#333333"+"\" font-size=\""+"18"+"px"+"\">"
						+item.title+"</font>";
				tv_title.setText(Html.fromHtml(content));

			}else if (position==2){
				content="<font color=\""+"#f4c91b"+"\" font-size=\""+"18"+"px"+"\">"
						+(position+1)+".</font>"+"<font color=\""+"#333333"+"\" font-size=\""+"18"+"px"+"\">"
						+item.title+"</font>";
				tv_title.setText(Html.fromHtml(content));

			}else {
				content="<font color=\""+"#b1b1b1"+"\" font-size=\""+"18"+"px"+"\">"
						+(position+1)+".</font>"+"<font color=\""+"#333333"+"\" font-size=\""+"18"+"px"+"\">"
						+item.title+"</font>";

			}
			tv_title.setText(Html.fromHtml(content));
		}
	}
}
