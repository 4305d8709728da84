/*
 * Builds ISBPlayer instances for either backend named by PlayerType. createPlayer dispatches on
 * the type. The DangHong path loads the config, validates with three keys read from string
 * resources and then resets. The IJK path sets a fixed list of ijk options, and allowHardDecode
 * switches only the two mediacodec options.
 */
package com.pelrelia.sb.sbplayer.utils;

import android.content.Context;

import com.pelrelia.sb.sbplayer.ijkplayer.impl.SBIjkPlayer;
import com.pelrelia.sb.sbplayer.interfaces.ISBPlayer;
import com.pelrelia.sb.sbplayer.sbdanghong.impl.DangHongPlayer;
import com.ixnevex.cloud.ijkplayer.R;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerTools {

    public static ISBPlayer createPlayer(Context context, PlayerType 类型, boolean allowHardDecode) {

        // Stays null if the type matches no case. A null type makes the enum switch throw
        // NullPointerException before any case runs.
        ISBPlayer player = null;

        switch (类型){
            case DangHong:
                player = createDangHongPlayer(context);
                break;
            case IJK:
                // Context is used only by the DangHong path and allowHardDecode only by the IJK
                // path.
                player = createIJKPlayer(allowHardDecode);
                break;
            default:
                break;
        }


        return player;
    }


    public static DangHongPlayer createDangHongPlayer(Context context) {
        DangHongPlayer isbPlayer = new DangHongPlayer();
        // Order matters here: config, then validate with the access, secret and app keys, then
        // reset, so the player is returned reset after validation.
        isbPlayer.setConfigFile(context, null);
        isbPlayer.validate(context, context.getString(R.string.danghong_accessKey), context
                .getString(R.string.danghong_secretKey), context.getString(R.string.danghong_appKey));
        isbPlayer.reset();


        return isbPlayer;
    }

    public static SBIjkPlayer createIJKPlayer(boolean allowHardDecode) {
        SBIjkPlayer ijkMediaPlayer  = new SBIjkPlayer();
        // Static call, so it sets the native log level for the ijk library itself rather than for
        // this instance.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        // true gives 1 for both mediacodec and mediacodec-hevc, enabling hardware decoding; false
        // gives 0 for both.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", allowHardDecode ? 1 : 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", allowHardDecode ? 1 : 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

        return ijkMediaPlayer;
    }


    /**
     * createPlayer's switch has a case for each of the two constants.
     */
    public static enum PlayerType{
        IJK,DangHong;
    }

}
