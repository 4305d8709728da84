/*
 * Backs a list of album articles, each row showing a logo image, a title with a pay label, and a
 * time string, with one row highlighted as selected. The selected index is shared by setChose,
 * getView and each row's click listener. The first time the preselected row is bound, the callback
 * fires once, so the host can load that item without a tap. After that, tapping a different row
 * moves the highlight, redraws the list and notifies the callback; tapping the already selected
 * row does nothing.
 */
package com.ixnevex.newsmodule.adaptor.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.interfaces.AlbumClickCall;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	private List<ArticleItem> datas = null;
	private Context mContext;
	/**
	 * Stays true until the preselected row is first bound in getView; once it turns false,
	 * setChose stops having any effect.
	 */
	private boolean isfrist = true;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is selected unless setChose
	 * changes it first.
	 */
	private int isChose = 0;
	private AlbumClickCall call;

	public AlbumListAdapter(Context context, AlbumClickCall mcall) {
		datas = new ArrayList<ArticleItem>();
		mContext = context;
		call = mcall;
	}

	/**
	 * Works only before the selected row is first drawn. For example, setChose(3) before binding
	 * highlights row 3 and fires the callback when row 3 is bound; later calls are ignored.
	 */
	public void setChose(int positon) {
		if (isfrist)
			isChose = positon;

	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * Elements are copied into the adapter's own list, so later add or remove calls on the
	 * caller's list do not change the rows shown.
	 */
	public void setDatas(List<ArticleItem> datas) {
		this.datas.clear();
		this.datas.addAll(datas);
		this.notifyDataSetChanged();
	}

	public void addDatas(List<ArticleItem> datas) {
		// Appending keeps isChose as a plain index, so the highlight stays on the same position.
		this.datas.addAll(datas);
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.appfactory_album_list_item,null);
			viewHolder = new ViewHolder();
			viewHolder.img = (NetImageViewX) convertView.findViewById(R.id.album_item_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.album_item_title);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.album_item_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ArticleItem data = datas.get(position);
		// Placeholder settings are applied on every bind because the row view may be recycled from
		// another position.
		viewHolder.img.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(mContext);
		viewHolder.img.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
		viewHolder.img.setDefaultRes();
		viewHolder.img.load(data.getLogo(),AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isRound());

		PayTipsUtilsKt.payTips(viewHolder.title,convertView.getResources().getText(R.string.pay_a_pei),data
				,convertView.getResources().getDimensionPixelSize(R.dimen.pay_label_size)
				,convertView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));


		// The selected row's title uses the accent color and every other row uses the normal dark
		// text color.
		if (isChose == position) {
			viewHolder.title.setTextColor(0xFFF88B39);
		} else {
			viewHolder.title.setTextColor(0xFF333333);
		}
		viewHolder.time.setText(data.getProp4());
		// Fires the callback only once, the first time the preselected position is bound, even if
		// that row is rebound later.
		if (isChose == position && isfrist) {
			isfrist = false;
			call.clickItem(data);
		}
		// The listener is replaced on each bind so that it captures this row's current position
		// and article, not those of a recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isChose != position) {
					isChose = position;
					AlbumListAdapter.this.notifyDataSetChanged();
					call.clickItem(data);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		NetImageViewX img;
		TextView title;
		TextView time;
	}
}
