package com.ixnevex.model.component;

/**
 * Module:   此组件所有控件类型
 * <p>
 */
public class ComponentType {

    /**
     * componet 组件
     * 通常情况下，componet与widget是相同的
     */
    //栅格
    public static final int gongge = 99991;
    //栅格1 1带背景颜色(无)且加粗
    public static final int Groupingpalace = 99992;
    //等比例图片 1:2
    public static final int Equalbanner = 99993;
    //栏目风格
    public static final int GuangXiXinWen14 = 14;
    //栏目风格
    public static final int GuangXiXinWen15 = 15;

    //碎线
    public static final int SliceLine = 99995;
    //图文 大图3:1,纯文字
    public static final int CatalogEssenceListStyle = 99996;
    //图文 大图16:9,小图635×360，纯文字
    public static final int TongLanStyle = 99997;
    //图文 大图代码写死的，小图430×400，纯文字
    public static final int TongLanHengFu = 99998;
    //轮播图
    public static final int ScrollbroadcastStyle = 99999;
    //标题
    public static final int AloneTitle = 99994;
    //全省宫格
    public static final int CatalogEssenceGridStyle = 1000008;
    //组件数目
    public static final int ComponetLength = ComponentType.class.getDeclaredFields().length - 2;
    //轮播列表组件，两个东西绑在一起
    public static final int Scrollbroadcast = 999910;
    //九宫盒子
    public static final int TABLE_NAV_GRID = 999911;
    //等宫格
    public static final int TABLE_NAV_EQUALS = 999912;
    //连续短视频组件
    public static final int SMALL_VIDEO_TABLE = 999913;
    //新的新闻样式
    public static final int Type16 = 999916;
    public static final int Type17 = 999917;
    //中间为小视频或直播
    public static final int Type19 = 999919;
    public static final int Type20 = 999920;

}
