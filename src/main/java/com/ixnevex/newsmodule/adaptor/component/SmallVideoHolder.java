/*
 * Shows the short videos of one component. The element JSON becomes a list of SmallVideo, the
 * first video's poster fills the player area and, when there are two or more, a horizontal strip
 * lists them all. mSmallVideo is the current video, and the strip's adapter reads its isChoce flag
 * to color the selected title. Tapping the play button or a strip item makes that video current
 * and passes its url, title and this holder to the play listener, which must be set beforehand.
 * startThisPlay and stopThisPlay swap a player view into the players container and back to the
 * poster controls.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.interfaces.OnSmallVideoPlayListner;
import com.ixnevex.newsmodule.model.SmallVideo;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmallVideoHolder extends BaseViewHolder implements View.OnClickListener, it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {

    public RelativeLayout players;
    public RelativeLayout players_control;
    public RelativeLayout player_tap;
    public ImageView img_move_bill;
    public ImageView player_bPlay;

    public HListView hListView1;


    /***
     *
     *
     *  当前选中的小视频
     *
     */
    public SmallVideo mSmallVideo;
    /**
     * Created once per holder and reading mSmallVideos directly, so after a notify it shows
     * whatever the last bind loaded.
     */
    public SmallVideoHadapter mSmallVideoHadapter;


    public SmallVideoHolder(View itemView) {
        super(itemView);

        players = (RelativeLayout) itemView.findViewById(R.id.players);
        players_control = (RelativeLayout) itemView.findViewById(R.id.players_control);
        player_tap = (RelativeLayout) itemView.findViewById(R.id.player_tap);
        img_move_bill = (ImageView) itemView.findViewById(R.id.img_move_bill);
        player_bPlay = (ImageView) itemView.findViewById(R.id.player_bPlay);
        hListView1 = (HListView) itemView.findViewById(R.id.hListView1);
        mSmallVideoHadapter = new SmallVideoHadapter();

    }


    /**
     * Shows the poster controls again and removes every child of the player container, including a
     * view added by startThisPlay.
     */
    public void stopThisPlay() {

        players_control.setVisibility(View.VISIBLE);
        players.removeAllViews();


    }

    /**
     * Clears the selected flag on the current video and redraws the strip so no title stays
     * highlighted. mSmallVideo must be non-null here.
     */
    public void updateNumUi() {
        mSmallVideo.isChoce = false;
        mSmallVideoHadapter.notifyDataSetChanged();
    }

    public void startThisPlay(View view) {


        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,    //这里使用MATCH_PARENT,和父窗口大小一致,以便适应屏幕大小
                ViewGroup.LayoutParams.MATCH_PARENT);
        llp.addRule(RelativeLayout.CENTER_IN_PARENT);    //视频居中


        players_control.setVisibility(View.GONE);


        // A View can have only one parent, so the player view is detached from its old parent
        // before it is added here. Otherwise addView throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        players.addView(view, llp);

    }


    /**
     * The list held by this holder is cleared on every call, so binding again replaces the videos.
     */
    @Override
    public void setViewHolderData(ComponentItem item) {

        mSmallVideos.clear();
        // A malformed element string or entry stops parsing at that point. Videos added before the
        // failure are kept, and the exception is only printed.
        try {
            JSONArray eleJosnArr = new JSONArray(item.element);

            for (int i = 0; i < eleJosnArr.length(); i++) {
                JSONObject articleObj = eleJosnArr.getJSONObject(i);
                SmallVideo articleItem = new SmallVideo();
                articleItem.resolJson(articleObj);
                mSmallVideos.add(articleItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mSmallVideos.size() > 0) {
            mSmallVideo = mSmallVideos.get(0);

            GlideUtils.loadUrl(mSmallVideo.icon, img_move_bill, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());

        }

        // One video needs no picker, so the strip appears only when there are two or more.
        if (mSmallVideos.size() > 1) {
            hListView1.setVisibility(View.VISIBLE);

        } else {
            hListView1.setVisibility(View.GONE);
        }
        hListView1.setAdapter(mSmallVideoHadapter);
        player_bPlay.setOnClickListener(this);
        hListView1.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.player_bPlay) {
            toPlayCurrent();
        }
    }

    /**
     * Marks the current video and refreshes the strip so its title takes the main color. It then
     * starts playback through the listener, or shows a toast when no video has been bound.
     */
    private void toPlayCurrent() {
        if (mSmallVideo != null) {
            mSmallVideo.isChoce = true;
        }
        mSmallVideoHadapter.notifyDataSetChanged();

        if (mSmallVideo != null) {

            mOnSmallVideoPlayListner.onPlays(mSmallVideo.url, this, mSmallVideo.title);

        } else {
            Toast.makeText(getContext(), R.string.notuseressource, Toast.LENGTH_SHORT).show();
        }


    }

    OnSmallVideoPlayListner mOnSmallVideoPlayListner;

    public void setOnSmallVideoPlayListner(OnSmallVideoPlayListner smallVideoPlayListner) {
        mOnSmallVideoPlayListner = smallVideoPlayListner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The strip is visible only with two or more videos, so mSmallVideo is already set when
        // this runs. The old current video loses its highlight before the tapped one takes over.
        mSmallVideo.isChoce = false;
        mSmallVideo = mSmallVideos.get(position);
        mSmallVideos.get(position).isChoce = true;
        mSmallVideo.isChoce = true;
        toPlayCurrent();

    }

    /***
     *
     * 下面是 小视频 的 模块
     */

    ArrayList<SmallVideo> mSmallVideos = new ArrayList<SmallVideo>();

    /**
     * Adapter for the horizontal strip. getItem always returns null, so the click handler reads
     * mSmallVideos by position instead.
     */
    class SmallVideoHadapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mSmallVideos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            SmallVideo mSmallVideo = mSmallVideos.get(i);
            // Rows are recycled. A new row inflates the layout and stores its views in a
            // ViewHolder kept as the tag, and a reused row reads them back from that tag.
            if (view == null) {
                mViewHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hsmall_video, null);

                mViewHolder.img_bill = (ImageView) (view.findViewById(R.id.img_bill));
                mViewHolder.title = (TextView) (view.findViewById(R.id.title));
                mViewHolder.start = view.findViewById(R.id.start);
                mViewHolder.end = view.findViewById(R.id.end);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            mViewHolder.setData(mSmallVideo);


            if (mSmallVideo.isChoce) {
                mViewHolder.title.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            } else {
                mViewHolder.title.setTextColor(getContext().getResources().getColor(R.color.drama_title_color));
            }

            // The start and end views frame the strip: start shows only on the first item and end
            // only on the last, so a one-item list shows both.
            if (i == 0) {
                mViewHolder.start.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.start.setVisibility(View.GONE);
            }

            if ((i + 1) == mSmallVideos.size()) {
                mViewHolder.end.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.end.setVisibility(View.GONE);
            }


            return view;
        }


        class ViewHolder {
            SmallVideo mSmallVideo;
            ImageView img_bill;

            TextView title;

            View start;
            View end;

            public void setData(SmallVideo data) {

                mSmallVideo = data;

                GlideUtils.loadUrl(data.icon, img_bill, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                title.setText(data.title);

            }
        }


    }


}
