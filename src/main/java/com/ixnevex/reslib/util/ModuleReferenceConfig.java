/*
 * Central lookup of fully qualified class names for screens and fragments, plus navigation-type
 * strings used as keys. Callers either read the string constants directly or look up a type key in
 * moduleRefence. The static block fills moduleRefence once, when the class loads, mapping type
 * keys such as "1", "24" or "more" to one of these class names. Several keys share one class, and
 * a key that is put twice keeps only its last value. Nothing here checks that a named class
 * actually exists.
 */
package com.ixnevex.reslib.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; all lookups go through the constants or the shared map.
 */
public class ModuleReferenceConfig {
    /**
     * Each of these constants is a full class path held as a plain string. Renaming or moving the
     * named class without updating the string leaves the reference pointing at nothing, and the
     * compiler cannot catch it.
     */
    public static final String ActivityList = "com.ixnevex.newsmodule.fragment.activity.ActivityListFragment";
    public static final String ActivityDetail = "com.ixnevex.newsmodule.activity.ActivityDetailPage";
    public static final String BrokeFragment = "com.ixnevex.baoliao.BrokeHomeFragment";
    /**
     * Value for key "24" in moduleRefence; the string must match the class's real name letter for
     * letter.
     */
    public static final String CMSNewsListWidthBannerFragment = "com.ixnevex.newsmodule.fragment.newslist.CMSNewsListWidthBannerFragment";

    /**
     * Value for key "19".
     */
    public static final String BigImgRecommendListFragment = "com.ixnevex.newsmodule.fragment.recommend.BigImgRecommendListFragment";
    /**
     * Value for key "20".
     */
    public static final String BaseNewsListFragment = "com.ixnevex.newsmodule.fragment.BaseNewsListFragment";

    //Hammer
    public static final String HammerNavigateSub = "com.ixnevex.newsmodule.fragment.navigate.HammerNavigateSub";
    // 微直播
    public static final String MicroLiveListFragment = "com.ixnevex.newsmodule.fragment.microlive.MicroLiveListFragment";
    /**
     * Not a value in moduleRefence; it is reached only through this constant.
     */
    public static final String MicroLiveDetailActivity = "com.ixnevex.newsmodule.activity.microlive.MicroLiveDetailActivity";

    /**
     * Value for key "8". The constant's name and the class's simple name differ, so search for the
     * string when tracing usages.
     */
    public static final String GroupPhotoListFragment = "com.ixnevex.newsmodule.fragment.groupimg.GroupImgNewsListFragment";
    public static final String GroupPhotoNewsDetailActivity = "com.ixnevex.newsmodule.activity.GroupPhotoNewsDetailActivity";
    public static final String JingHuaListFragment = "com.ixnevex.newsmodule.fragment.jinghua.JingHuaListFragment";
    /**
     * Put under key "13" first, then overwritten in the same static block by
     * NewUserCenterHomeFragment, so the map never returns this class for "13".
     */
    public static final String UserCenterHomeFragment = "com.ixnevex.appfactory.fragment.home.UserCenterHomeFragment";
    /**
     * The value key "13" ends up with, because its put is the last one in the static block.
     */
    public static final String NewUserCenterHomeFragment = "com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment";
    /**
     * Value for key "more". Apart from ThirdChildNavigate, this is the only map key that is not
     * made of digits.
     */
    public static final String MoreSettingFragment = "com.ixnevex.appfactory.fragment.home.MoreSettingFragment";
    /**
     * Value for key "4".
     */
    public static final String TopicListFragment = "com.ixnevex.newsmodule.fragment.topic.TopicListFragment";
    public static final String TopicItemDetailFragmentActivity = "com.ixnevex.newsmodule.activity.TopicItemDetailFragmentActivity";
    /**
     * Value for key "6".
     */
    public static final String LiveAlbumListFragment = "com.ixnevex.newsmodule.fragment.album.LiveAlbumListFragment";
    public static final String WebViewActivity = "com.ixnevex.newsmodule.activity.WebViewPageActivity";
    public static final String ImageTextDetailActivity = "com.ixnevex.newsmodule.activity.ImageTextDetailActivity";
    public static final String VideoLiveDetailActivity = "com.ixnevex.newsmodule.activity.VideoLiveDetailActivity";
    public static final String VideoVodDetailActivity = "com.ixnevex.newsmodule.activity.VideoVodDetailActivity";
    public static final String VideoVodDetail4LangJing = "com.ixnevex.newsmodule.activity.VideoVodDetail4LangJing";
    public static final String VideoLiveDetailActivity4JiNan = "com.ixnevex.newsmodule.activity.VideoLiveDetailActivity4JiNan";
    public static final String AudioLiveDetailActivity = "com.ixnevex.newsmodule.activity.AudioLiveDetailActivity";
    public static final String AudioVodDetailActivity = "com.ixnevex.newsmodule.activity.AudioVodDetailActivity";
    public static final String SubPanelActivity = "com.ixnevex.newsmodule.activity.SubPanelActivity";
    public static final String AlbumItemDetailFragmentActivity = "com.ixnevex.newsmodule.activity.AlbumItemDetailFragmentActivity";
    public static final String BaoLiaoDetailActivity = "com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity";
    public static final String SearchActivity = "com.ixnevex.appfactory.activity.search.SearchActivity";
    public static final String MipcaActivityCapture = "com.ixnevex.cloud.qrcodescan.MipcaActivityCapture";
    public static final String InvitationCodeActivity = "com.ixnevex.appfactory.activity.sign.InvitationCodeActivity";
    public static final String TelNumberBindActivity = "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity";
    /**
     * Unlike its neighbours this value is a short nav-style class name outside the com.ixnevex
     * packages.
     */
    public static final String NewsCategory = "com.pelrelia.fbnavsk.SecondNav";
    /**
     * Unlike its neighbours this field is not final, so other code may reassign which login class
     * it names. Readers always get the value stored last.
     */
    public static String LoginActivity = "com.ixnevex.appfactory.activity.sign.LoginByPasswordActivity";
    public static final String LoginActivityOldCompat = "com.ixnevex.appfactory.activity.sign.LoginActivityCopy20171102";

    //虚拟播放器plugin
    public static final String VirtualPlayer = "com.ixnevex.utovrplayer.Utovrplayer";

    //左右tab的webview
    public static final String NavigateLinkFragment = "com.ixnevex.newsmodule.fragment.webview.NavigateLinkFragment";
    /**
     * Not a value in moduleRefence; NavigateLinkFragment above serves both keys "9" and "18".
     */
    public static final String NavigateLiveFragment = "com.ixnevex.newsmodule.fragment.navlive.NavigateLiveFragment";

    //有赞微商城的Fragment
    public static final String YouZanNavigateWebFragment = "com.ixnevex.newsmodule.fragment.youzan.YouZanNavigateWebFragment";


    /**
     * Value for keys "1" and "3". Key "2" also gets it first, until the later put of
     * JingHuaListFragment replaces it.
     */
    public static final String NewsListWidthBannerFragment = "com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment";
    //剧集频道
    public static final String DramaListFregment = "com.ixnevex.newsmodule.fragment.drama.DramaListFregment";
    public static final String DramaPlayActivity = "com.ixnevex.newsmodule.drama.DramaPlayActivity";


    /**
     * Points outside the com.ixnevex packages, like the movie fragments further down.
     */
    public static final String PlayerActivityJX = "com.ralnodor.movie.PlayerActivity";
    public static final String MovieVodDetailActivity = "com.ixnevex.newsmodule.adaptor.movie.MovieVodDetailActivity";


    /**
     * Package-private, unlike the other keys, so only classes in this package can name it. It is
     * the map key for JiNanLiveModuleFragmentWrapper.
     */
    static final String JiNanLiveShowListNav = "10201";

    //特殊组件
    public static final String VodAlbumListFragment = "com.ixnevex.newsmodule.fragment.album.VodAlbumListFragment";
    /**
     * Value for key "14".
     */
    public static final String AudioVodNewsListFragment = "com.ixnevex.newsmodule.fragment.audio.vod.AudioVodNewsListFragment";
    /**
     * Value for key "15".
     */
    public static final String ComponentListFragment = "com.ixnevex.newsmodule.fragment.component.ComponentListFragment";
    // 动态 互动
    public static final String DongTai_Interactive = "10001";
    /**
     * DongTai_Interactive and DongTai_Service are map keys, not class names. Their values are
     * class paths written inline in the static block rather than held in constants.
     */
    public static final String DongTai_Service = "10002";

    public static final String JiNanLiveModuleFragmentWrapper = "com.ixnevex.project.jinanlive.fragment.JiNanLiveModuleFragmentWrapper";

    /**
     * Shared value for all six SDK nav-type keys below, so each of those types resolves to this
     * same wrapper class.
     */
    public static final String SDKNavWrapper = "com.ixnevex.appfactory.nav.SDKNavWrapper";
    // 自媒体
    public static final String LanmeLorFragment = "com.lanmelor.fragment.LanmeLorFragment";
    public static final String ZiMeiTi2NavType30Style1Fragment = "com.lanmelor.fragment.ZiMeiTi2NavType30Style1Fragment";
    // 自媒体关注和取消关注
    public static final String LanmeLorAttentionListFragment = "com.lanmelor.fragment.LanmeLorAttentionListFragment";


    /*
        SDK  Navtype
     */

    public static final String CircleMain = "32";
    /**
     * These nav-type strings are map keys. Adding a new SDK type needs both a constant here and a
     * put to SDKNavWrapper in the static block.
     */
    public static final String Community = "33";
    public static final String HqyLive = "34";
    public static final String MoFang = "35";
    public static final String MAP = "27";
    public static final String UAR = "38";


    /*
        外边使用
     */
    public static final String FollowActivity = "com.ixnevex.newsmodule.activity.FollowActivity";
    public static final String MoreInteractActivity = "com.ixnevex.interact.activity.MoreInteractActivity";

    /*
            应急主播剧场
     */
    public static final String MovieFragmentJX = "com.ralnodor.movie.MovieFragmentJX";
    /**
     * Not in moduleRefence; key "23" maps only to MovieFragmentJX.
     */
    public static final String MovieFragmentGridJX = "com.ralnodor.movie.MovieFragmentGridJX";

    /**
     * Declared final and filled once in the static block, but the HashMap itself stays mutable, so
     * any caller's put changes lookups for the whole process. get returns null for an unknown
     * type.
     */
    public static final Map<String, String> moduleRefence;
    /**
     * Value for key "36".
     */
    public static final String BaoLiaoList = "com.ixnevex.newsmodule.fragment.baoliao.frag.BaoLiaoListFragment";

    /**
     * Key and value are the same text. It is used as the map key for HammerNavigateSub, not as a
     * class name.
     */
    public static final String ThirdChildNavigate = "ThirdChildNavigate";
    /**
     * Value for key "5".
     */
    public static final String VideoListFragment = "com.ixnevex.newsmodule.fragment.video.vod.VideoNewsListFragment";

    static{
        // Order of puts matters: a repeated key keeps its last value, so "2" ends as
        // JingHuaListFragment and "13" ends as NewUserCenterHomeFragment.
        moduleRefence = new HashMap<String, String>();
        //资讯(还有排版问题:不需要banner) 1
        moduleRefence.put("1", NewsListWidthBannerFragment);
        //资讯(CMS、含banner) 24
        moduleRefence.put("24", CMSNewsListWidthBannerFragment);
        //视频点播 5
        moduleRefence.put("5", VideoListFragment);
        //直播 2 俗称专题
        moduleRefence.put("2", NewsListWidthBannerFragment);
        //栏目频道, 3
        moduleRefence.put("3", NewsListWidthBannerFragment);
        //个人中心home screen 13
        moduleRefence.put("13", UserCenterHomeFragment);
        //more page
        moduleRefence.put("more", MoreSettingFragment);
        //topic页面 4
        moduleRefence.put("4", TopicListFragment);
        //直播 6
        moduleRefence.put("6", LiveAlbumListFragment);
        //图集 8
        moduleRefence.put("8", GroupPhotoListFragment);
        //精华 2
        moduleRefence.put("2", JingHuaListFragment);
        //爆料 11
        moduleRefence.put("11", BrokeFragment);
        //活动 7
        moduleRefence.put("7", ActivityList);
        //网页 9
        moduleRefence.put("9", NavigateLinkFragment);
        //网页 18
        moduleRefence.put("18", NavigateLinkFragment);


        //音频点播
        moduleRefence.put("14", AudioVodNewsListFragment);
        //组件
        moduleRefence.put("15", ComponentListFragment);
        //点播合辑 16
        moduleRefence.put("16", VodAlbumListFragment);
        //服务 动态
        moduleRefence.put(DongTai_Service, "com.ixnevex.project.dongtai.fragment.navigate.DongTaiServiceFragment");
        //互动 动态
        moduleRefence.put(DongTai_Interactive, "com.ixnevex.project.dongtai.fragment.navigate.DongTaiInteractiveFragment");
        //视频，资讯、banner+内容都有的情况
        moduleRefence.put("19", BigImgRecommendListFragment);

        // Key "20" maps to the plain base list fragment.
        moduleRefence.put("20", BaseNewsListFragment);

        // Key "21".
        moduleRefence.put("21", DramaListFregment);

        // Keyed by the package-private constant "10201".
        moduleRefence.put(JiNanLiveShowListNav, JiNanLiveModuleFragmentWrapper);

        //THIRD CHILD NAVIGATE
        moduleRefence.put(ThirdChildNavigate, HammerNavigateSub);

        // 有赞微商城
        moduleRefence.put("25", YouZanNavigateWebFragment);

        //微直播
        moduleRefence.put("26", MicroLiveListFragment);

        //应急主播剧场
        moduleRefence.put("23", MovieFragmentJX);

        //自媒体
        moduleRefence.put("29", LanmeLorFragment);
        //自媒体关注和取消
        moduleRefence.put("30", LanmeLorAttentionListFragment);

        //爆料
        moduleRefence.put("36", BaoLiaoList);


        // All six SDK nav types resolve to SDKNavWrapper, so the map alone does not tell them
        // apart.
        moduleRefence.put(HqyLive, SDKNavWrapper);
        moduleRefence.put(MoFang, SDKNavWrapper);
        moduleRefence.put(MAP, SDKNavWrapper);
        moduleRefence.put(UAR, SDKNavWrapper);
        moduleRefence.put(Community, SDKNavWrapper);
        moduleRefence.put(CircleMain, SDKNavWrapper);

        //自媒体话题页
        moduleRefence.put("37", "com.lanmelor.fragment.LanmeLorNewsListFragment");

        //使用新的homefragment的布局
        moduleRefence.put("13", NewUserCenterHomeFragment);
        
    }


}
