package com.pelvolin.lighthouse.master.util;

import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal's site and its channel groups.
 */
public class ChannelUtil {
    /** The portal's site id. */
    public static final String SITE_ID = "1";

    public static String getSiteId() {
        return SITE_ID;
    }

    /** The child channels of the group channelId; empty when the lists hold no such group. */
    public static List<ChannelListReply.Channel> getChannels(String channelId, List<ChannelListReply.ChannleList> lists) {
        if (lists != null) {
            for (ChannelListReply.ChannleList group : lists) {
                if (channelId.equals(group.channel_id) && group.channel_list != null) {
                    return group.channel_list;
                }
            }
        }
        return new ArrayList<>();
    }
}
