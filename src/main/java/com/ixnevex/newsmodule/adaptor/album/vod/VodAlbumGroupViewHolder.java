package com.ixnevex.newsmodule.adaptor.album.vod;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;

/**
 * 点播专辑列表的分组标题（aappfactory_album_grouptitle）：上分隔线、标记色块与组名。
 */
public class VodAlbumGroupViewHolder {
    public final View parentDivider;
    public final View guideMarkBG;
    public final TextView albumGroupTitle;

    public VodAlbumGroupViewHolder(View view) {
        parentDivider = Utility.findViewById(view, R.id.parentDivider);
        guideMarkBG = Utility.findViewById(view, R.id.guideMarkBG);
        albumGroupTitle = Utility.findViewById(view, R.id.albumGroupTitle);
    }
}
