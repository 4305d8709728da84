/*
 * Handles the end of a pause-time image ad. A countdown end and a manual close both clear the
 * player's pause-ad flag and item and hide the ad view. Only the countdown end brings the player
 * controls back.
 */
package com.ixnevex.cloud.ijkplayersdk.untils;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.FullscreenAdvertiseListener;

public class AdImagePauseListener implements FullscreenAdvertiseListener {
	private VideoPlayer player;
	public AdImagePauseListener(VideoPlayer player) {
		this.player=player;
	}

	@Override
	public void setCountDown(int mCountDown) {
		
	}

	@Override
	public void onTimeEnd() {

		player.isAdpuaseplay=false;
		player.adpauseImageItem=null;
		player.mAdvertiseView.hideAdvertiseView();						
		player.showControlerView();
	}

	@Override
	public void onClose() {
		player.isAdpuaseplay=false;
		player.adpauseImageItem=null;
		player.mAdvertiseView.hideAdvertiseView();
	}

	@Override
	public void onStart() {

	}
}
