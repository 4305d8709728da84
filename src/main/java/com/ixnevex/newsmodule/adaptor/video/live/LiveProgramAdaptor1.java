/*
 * Variant of the program guide adapter with its own row layout. Here the guide state is shown with
 * a live status icon, a play-type icon and a styled text label, instead of a tinted badge. Its own
 * ProgramHolder hides the parent's holder of the same name, and getView both creates and reads
 * this version. It does not apply the parent's selection highlight or main-color tint.
 */
package com.ixnevex.newsmodule.adaptor.video.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.model.news.ProgramListItem.GuideItemState;
import com.ixnevex.newsmodule.R;

import java.util.List;

public class LiveProgramAdaptor1 extends LiveProgramAdaptor {

	public LiveProgramAdaptor1() {
		super();
	}

	public LiveProgramAdaptor1(Context context, List<ProgramListItem> datas) {
		super(context, datas);
	}

	public LiveProgramAdaptor1(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(this.getLayoutResID(), null);
			ProgramHolder holder = new ProgramHolder(convertView);
			convertView.setTag(holder);
		}
		ProgramHolder holder = (ProgramHolder) convertView.getTag();
		String time = DateParse.getDate(0, 0, 0, 0, getItem(position).getStarttime(), null, "HH:mm");
		holder.time.setText(time);
		holder.programName.setText(getItem(position).getName());

		// Each handled state sets the visibility of both icons and the label, because a recycled
		// row still shows the last state bound to it.
		GuideItemState state = getGuideItemState(position);

		switch (state) {
			// Live shows the status icon, hides the type icon, and shows a red 14sp label.
			case LIVE:
				holder.imagePlayStatue.setVisibility(View.VISIBLE);
				holder.imagePlayType.setVisibility(View.GONE);
				holder.replay.setText(mContext.getResources().getString(R.string.the_program_living));
				holder.replay.setTextSize(14);
				holder.replay.setTextColor(0xFFEA413C);
				holder.replay.setVisibility(View.VISIBLE);
				break;
			// Coming soon shows only the gray re-look icon, with no label.
			case COMING_SOON:
				holder.imagePlayStatue.setVisibility(View.GONE);
				Drawable drawable0 = ContextCompat.getDrawable(holder.imagePlayType.getContext(), R.drawable.re_look_gray);
				holder.imagePlayType.setImageDrawable(drawable0);
				holder.imagePlayType.setVisibility(View.VISIBLE);
				holder.replay.setVisibility(View.GONE);
				break;

			// Replay shows the normal re-look icon and a dark gray 10sp label.
			case REPLAY:
				holder.imagePlayStatue.setVisibility(View.GONE);
				Drawable drawable1 = ContextCompat.getDrawable(holder.imagePlayType.getContext(), R.drawable.re_look);
				holder.imagePlayType.setImageDrawable(drawable1);
				holder.imagePlayType.setVisibility(View.VISIBLE);
				holder.replay.setVisibility(View.VISIBLE);
				holder.replay.setText(mContext.getResources().getString(R.string.huikan));
				holder.replay.setTextColor(0xff333333);
				holder.replay.setTextSize(10);
				holder.replay.setVisibility(View.VISIBLE);
				break;

			// Any other state leaves the icons and label as a recycled row last had them.
			default:
				break;
		}

		return convertView;
	}

	private GuideItemState getGuideItemState(int position) {
		ProgramListItem item = getItem(position);
		return ProgramListItem.getItemState(item);
	}

	/**
	 * 保存用于展示的视图
	 */
	class ProgramHolder {
		TextView time;
		ImageView imagePlayStatue, imagePlayType;
		TextView programName;
		TextView replay;

		/**
		 * The layout from getLayoutResID must contain all five ids, since every field is looked up
		 * from the inflated row.
		 */
		public ProgramHolder(View view) {
			time = Utility.findViewById(view, R.id.time);
			imagePlayStatue = Utility.findViewById(view, R.id.image_play_statue);
			imagePlayType = Utility.findViewById(view, R.id.image_play_type);
			programName = Utility.findViewById(view, R.id.programName);
			replay = Utility.findViewById(view, R.id.replay);
		}
	}

	@Override
	public int getLayoutResID() {
		// Row layout for this variant. It is inflated in getView and must hold the views that
		// ProgramHolder looks up.
		return R.layout.aappfactory_itemprogram1;
	}
}
