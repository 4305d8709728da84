/*
 * Drives the danmu editing panel: color and size radio groups, four position tiles, and a text box
 * with send and cancel. On construction it finds the views, checks the radio buttons that match
 * the saved color and size, and marks the full-screen tile. It then attaches listeners and replays
 * the saved position as a click, so the highlighted tile and the saved config agree. After that,
 * each change of color, size or position is written straight to Setting by its listener. Sending
 * clears the text box when it holds text.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.barrage.tool.Setting;
import com.ixnevex.barrage.until.Utils;
import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.DanmuInterface;

/**
 * 弹幕编辑
 */
public class DanmuViewSetting implements OnClickListener, DanmuInterface {
	private RadioButton btn_L, btn_M, btn_S;
	private RadioButton btn_red, btn_blue, btn_yellow, btn_green, btn_light_blue, btn_white;
	private RelativeLayout layout_full, layout_top, layout_buttom, layout_center;
	private View view;
	private Context context;
	private EditText editText;
	private RadioGroup groupColor, groupSize;
	private TextView tv_cancel, tv_send;
	private String editstr;
	/**
	 * Current choices as written to Setting: color as RGB without alpha, size as 1, 16 or 3, and
	 * position as 0 full, 1 top, 2 center and 3 bottom.
	 */
	private int color = 0, size = 0, postion = 0;
	private GroupColorkListener groupColorkListener;
	private PostionkListener groupPostionkListener;
	private GroupSizekListener groupSizekListener;
	private RelativeLayout layout_old;
	private VideoPlayer player;

	public DanmuViewSetting(Context context, View view, VideoPlayer player) {
		this.context = context;
		this.view = view;
		this.player = player;
		// Order matters: initdata needs the views from initView, and setLOC must run after
		// setListener because it relies on performClick reaching PostionkListener.
		initView();
		initdata();
		setListener();
		setLOC();
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}
	public void hide() {

		view.setVisibility(View.GONE);
	}
	private void initdata() {
		layout_full.setBackgroundResource(R.drawable.danmu_size_pre);
		// layout_old starts as the full tile, so PostionkListener always has a tile to
		// un-highlight.
		layout_old = layout_full;

	}

	@Override
	public void initView() {
		editText = (EditText) view.findViewById(R.id.danmu_edit);
		tv_cancel = (TextView) view.findViewById(R.id.tv_danmu_cancel);
		tv_send = (TextView) view.findViewById(R.id.tv_send);

		groupColor = (RadioGroup) view.findViewById(R.id.danmu_group_color);
		groupSize = (RadioGroup) view.findViewById(R.id.danmu_group_size);

		layout_full = (RelativeLayout) view.findViewById(R.id.danmu_postion_full);
		layout_buttom = (RelativeLayout) view.findViewById(R.id.danmu_postion_buttom);
		layout_top = (RelativeLayout) view.findViewById(R.id.danmu_postion_top);
		layout_center = (RelativeLayout) view.findViewById(R.id.danmu_postion_center);

		btn_blue = (RadioButton) view.findViewById(R.id.danmu_color_blue);
		btn_white = (RadioButton) view.findViewById(R.id.danmu_color_white);
		btn_red = (RadioButton) view.findViewById(R.id.danmu_color_red);
		btn_green = (RadioButton) view.findViewById(R.id.danmu_color_green);
		btn_light_blue = (RadioButton) view.findViewById(R.id.danmu_color_light_blue);
		btn_yellow = (RadioButton) view.findViewById(R.id.danmu_color_yellow);

		btn_L = (RadioButton) view.findViewById(R.id.danmu_size_L);
		btn_M = (RadioButton) view.findViewById(R.id.danmu_size_m);
		btn_S = (RadioButton) view.findViewById(R.id.danmu_size_s);

		Utils.getheightPixels(context);

		Setting.setLOC(context);
		// 保存的颜色不带透明度，补上 alpha 后与 Color 常量比较
		int color= Setting.getColor(context)+0xff000000;
		// Example: a saved 0xFF0000 becomes 0xFFFF0000, which equals Color.RED. An unmatched value
		// leaves every color button unchecked. These setChecked calls run before setListener, so
		// they write nothing back to Setting.
		switch (color) {
			case Color.WHITE:
				btn_white.setChecked(true);
				break;
			case Color.RED:
				btn_red.setChecked(true);
				break;
			case Color.GREEN:
				btn_green.setChecked(true);
				break;
			case Color.YELLOW:
				btn_yellow.setChecked(true);
				break;
			case Color.BLUE:
				btn_blue.setChecked(true);
				break;
			case Color.CYAN:
				btn_light_blue.setChecked(true);
				break;
			default:
				break;
		}
		// Sizes map as 1 small, 16 medium and 3 large, matching GroupSizekListener; any other
		// stored value falls back to medium.
		switch (Setting.getSize(context)) {
			case 1:
				btn_S.setChecked(true);
				break;
			case 16:
				btn_M.setChecked(true);
				break;
			case 3:
				btn_L.setChecked(true);
				break;
			default:
				btn_M.setChecked(true);
				break;
		}

	}

	private void setLOC() {

		// performClick goes through PostionkListener, which highlights the tile and stores the
		// position, and an unknown value is treated as full screen. If the stored value is 0, the
		// full tile is already layout_old, so only the write of position 0 happens.
		switch (Setting.getLOC()) {
			case 0:
				layout_full.performClick();
				break;
			case 1:
				layout_top.performClick();
				break;
			case 2:
				layout_center.performClick();
				break;
			case 3:
				layout_buttom.performClick();
				break;
			default:
				layout_full.performClick();
				break;
		}

	}
	@Override
	public void setListener() {
		tv_cancel.setOnClickListener(this);
		tv_send.setOnClickListener(this);

		groupColorkListener = new GroupColorkListener();
		groupColor.setOnCheckedChangeListener(groupColorkListener);

		groupPostionkListener = new PostionkListener();
		groupSizekListener = new GroupSizekListener();
		groupSize.setOnCheckedChangeListener(groupSizekListener);

		layout_buttom.setOnClickListener(groupPostionkListener);
		layout_center.setOnClickListener(groupPostionkListener);
		layout_full.setOnClickListener(groupPostionkListener);
		layout_top.setOnClickListener(groupPostionkListener);

	}

	@Override
	public void onClick(View v) {
		// Send first copies the text into editstr, which sendDanmu then checks.
		if (v.equals(tv_send)) {
			editstr = getEditText();
			sendDanmu();

		} else if (v.equals(tv_cancel)) {
			Cancel();
		}
	}
	@Override
	public void Cancel() {

	}
	@Override
	public void sendDanmu() {
		// Null or empty text is ignored, so send is not reached and the box keeps its content.
		if (editstr == null || editstr.equals("")) {
			// 为空
		} else {
			send();
		}

	}

	public void send() {

		// Clears the box after a non-empty submit, then runs Cancel.
		editText.setText("");

		Cancel();
	}
	@Override
	public String getEditText() {
		return editText.getText().toString();
	}

	private class GroupColorkListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// 颜色以不带透明度的 RGB 保存
			if (checkedId == btn_blue.getId()) {
				color = 0x0000FF;
			} else if (checkedId == btn_green.getId()) {
				color = 0x00FF00;
			} else if (checkedId == btn_light_blue.getId()) {
				color = 0x00FFFF;
			} else if (checkedId == btn_white.getId()) {
				color = 0xFFFFFF;
			} else if (checkedId == btn_red.getId()) {
				color = 0xFF0000;
			} else if (checkedId == btn_yellow.getId()) {
				color = 0xFFFF00;
			}
			// If checkedId matches none of the buttons, such as -1 after clearCheck, color keeps
			// its last value and that value is saved again.
			Setting.settingColor(context, color);
		}
	}

	private class PostionkListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.equals(layout_buttom)) {
				// Reselecting the tile that is already highlighted skips the background swap and
				// leaves postion unchanged, but the current value is still written below.
				if (!layout_old.equals(layout_buttom)) {
					layout_buttom.setBackgroundResource(R.drawable.danmu_size_pre);
					layout_old.setBackgroundResource(R.drawable.danmu_size_nor);
					layout_old = layout_buttom;
					postion = 3;
				}

			} else if (v.equals(layout_center)) {
				if (!layout_old.equals(layout_center)) {
					layout_center.setBackgroundResource(R.drawable.danmu_size_pre);
					layout_old.setBackgroundResource(R.drawable.danmu_size_nor);
					layout_old = layout_center;
					postion = 2;
				}
			} else if (v.equals(layout_full)) {
				if (!layout_old.equals(layout_full)) {
					layout_full.setBackgroundResource(R.drawable.danmu_size_pre);
					layout_old.setBackgroundResource(R.drawable.danmu_size_nor);
					layout_old = layout_full;
					postion = 0;
				}
			} else if (v.equals(layout_top)) {
				if (!layout_old.equals(layout_top)) {
					layout_top.setBackgroundResource(R.drawable.danmu_size_pre);
					layout_old.setBackgroundResource(R.drawable.danmu_size_nor);
					layout_old = layout_top;
					postion = 1;
				}
			}
			// Runs for every tile click, including repeats and the initial replay from setLOC.
			Setting.setBarLocConfig(context, postion);
		}

	}

	private class GroupSizekListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == btn_S.getId()) {
				size = 1;

			} else if (checkedId == btn_M.getId()) {
				size = 16;

			} else if (checkedId == btn_L.getId()) {
				size = 3;

			}
			// As with color, an unmatched id keeps the previous size, which is 0 before any choice
			// has been made.
			Setting.settingSize(context, size);

		}
	}

}
