/*
 * List adapter for a program guide. Each row shows the start time formatted as HH:mm, the program
 * name, and a state badge tinted with the server's main color. The row at selectedIndex gets a
 * highlight background. Callers may set selectedIndex and replayStrId directly, and
 * getItemStateLabel maps each program's guide state to the badge text.
 */
package com.ixnevex.newsmodule.adaptor.video.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.RectTextView;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.model.news.ProgramListItem.GuideItemState;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

public class LiveProgramAdaptor extends BaseAdaptor<ProgramListItem> implements InterfaceLayout {

	public LiveProgramAdaptor() {
		super();
	}

	public LiveProgramAdaptor(Context context, List<ProgramListItem> datas) {
		super(context, datas);
	}

	public LiveProgramAdaptor(Context context) {
		super(context);
	}

	/**
	 * -1 highlights no row, since positions start at 0.
	 */
	public int selectedIndex = -1;
	int choosedColor = 0xFFF9EEDE;
	int unchoosedColor = 0xFFFFFFF6;
	public int replayStrId = R.string.video_replay;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A holder is created only when a new view is inflated. Recycled views already carry
			// one in their tag.
			convertView = LayoutInflater.from(mContext).inflate(this.getLayoutResID(), null);
			ProgramHolder holder = new ProgramHolder(convertView);
			convertView.setTag(holder);
		}
		ProgramHolder holder = (ProgramHolder) convertView.getTag();

		String time = DateParse.getDate(0, 0, 0, 0, getItem(position).getStarttime(), null, "HH:mm");
		holder.time.setText(time);
		holder.programName.setText(getItem(position).getName());

		int res = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor();
		// Line color and text color are both set before update() is called on the badge.
		holder.replay.lineColor = res;
		holder.replay.setTextColor(res);

		String statusDesc = this.getItemStateLabel(position);
		holder.replay.setText(statusDesc);
		// An empty label, as returned for coming-soon programs, hides the badge entirely.
		if (TextUtils.isEmpty(statusDesc)) {
			holder.replay.setVisibility(View.GONE);
		} else {
			holder.replay.setVisibility(View.VISIBLE);
		}
		holder.replay.update();

		// Both branches set a color because a recycled view would otherwise keep the previous
		// row's highlight.
		if (position == selectedIndex) {
			convertView.setBackgroundColor(choosedColor);
		} else {
			convertView.setBackgroundColor(unchoosedColor);
		}

		return convertView;
	}

	/**
	 * Coming soon maps to an empty string and live to the living text. Every other state maps to
	 * the string in replayStrId, so changing that field changes the label for past programs.
	 */
	protected String getItemStateLabel(int position) {
		ProgramListItem item = getItem(position);
		GuideItemState status = ProgramListItem.getItemState(item);
		String result = "";
		if (status.equals(GuideItemState.COMING_SOON)) {
			result = "";
		} else if (status.equals(GuideItemState.LIVE)) {
			result = mContext.getResources().getString(R.string.program_living);
		} else {
			result = mContext.getResources().getString(replayStrId);
		}
		return result;
	}

	class ProgramHolder {
		TextView time;
		TextView programName;
		RectTextView replay;

		public ProgramHolder(View view) {
			time = Utility.findViewById(view, R.id.time);
			programName = Utility.findViewById(view, R.id.programName);
			replay = Utility.findViewById(view, R.id.replay);
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_itemprogram;
	}
}
