package com.veldetro.project.gxapp.model.tag;

import com.veldetro.project.guangxi_new_module.R;

/** The content types of the module's server and the tag each shows with. */
public class NewsType {
    public static final int LINK = 4;
    public static final int VIDEO = 5;
    public static final int LIVE = 3;
    public static final int SPECIAL = 8;
    public static final int MICRO_LIVE = 15;

    /** The tag image of the type: live, video, special; any other shows the news tag. */
    public static int getTag(int type) {
        switch (type) {
            case LIVE:
            case MICRO_LIVE:
                return R.mipmap.tag_live;
            case VIDEO:
                return R.mipmap.tag_video;
            case SPECIAL:
                return R.mipmap.tag_special;
            default:
                return R.mipmap.tag_news;
        }
    }

    /** A video on demand, which shows its duration. */
    public static boolean isVideo(int type) {
        return type == VIDEO;
    }
}
