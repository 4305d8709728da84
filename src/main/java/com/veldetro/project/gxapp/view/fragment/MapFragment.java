/*
 * Shows a Baidu map of geotagged articles, grouped into clustered markers, with a scrolling
 * marquee of article titles above it. initView reads the "catalog" argument and binds the views.
 * initData then centres the map and calls getPoint, which fetches articles and builds a new
 * ClusterManager and the marquee list on success. Each toolbar click starts a fresh
 * LocationClient, whose MyLocationListenner moves the location dot and recentres the map on its
 * first fix. Marker, cluster, marquee and EventBus taps open other activities using the shared
 * listBeans, index and catalog fields.
 */
package com.veldetro.project.gxapp.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.beans.MapListResponse;
import com.veldetro.project.gxapp.model.beans.MapResponse;
import com.veldetro.project.gxapp.model.event.LoginEventBus;
import com.veldetro.project.gxapp.model.event.TextViewEventBus;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;
import com.veldetro.project.gxapp.view.activity.MapListActivity;
import com.veldetro.project.gxapp.view.activity.VideoActivity;
import com.veldetro.project.gxapp.view.activity.live.LiveInfoActivity;
import com.veldetro.project.gxapp.view.activity.personal.UploadVideoActivity;
import com.veldetro.project.gxapp.view.base.BaseFragment;
import com.veldetro.project.gxapp.view.defindview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MapFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback, View.OnClickListener, MarqueeView.OnMargueeListener {
    /**
     * Replaced on every onClick, with the previous client stopped first; onDestroy stops the
     * current one.
     */
    LocationClient mLocClient;
    MapView mapView;
    BaiduMap mBaiduMap;
    /**
     * Initial map status built in initData: the catalog centre, or the fallback point, at zoom 8.
     */
    MapStatus ms;
    ImageView ivLive, ivMapRefresh, ivReastPosition;
    /**
     * Registered on each new LocationClient in onClick, so every restarted client reports to this
     * one listener.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    /**
     * Set when a location client starts, so only its first fix recentres the map.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * Cluster items for the latest getPoint response, holding only articles that have both
     * coordinates.
     */
    List<MyItem> list;
    /**
     * Never null after initView; passed on to every list or article screen this fragment opens.
     */
    CatalogItem catalog;
    /**
     * Rebuilt on each successful getPoint and set as the map's status-change and marker-click
     * listener.
     */
    private ClusterManager<MyItem> mClusterManager;
    MarqueeView mMarqueeView;
    /**
     * At most the first 30 articles of the last non-empty response; the marquee, rl_mar taps and
     * TextViewEventBus positions all index into it.
     */
    private List<MapResponse.ReturnDataBean.ArticleListBean> listBeans;
    /**
     * Marquee position in listBeans. It wraps to 0 in onRollOver and is reset when getPoint loads
     * a new list.
     */
    private int index = 0;
    RelativeLayout rl_mar;

    @Override
    protected int getLayout() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView(View rootView) {
        // A missing "catalog" argument or parcel becomes an empty CatalogItem, so initData can
        // read catalog without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = bundle.getParcelable("catalog");
        }
        if (catalog == null) {
            catalog = new CatalogItem();
        }
        mapView = rootView.findViewById(R.id.mapView);
        mMarqueeView = rootView.findViewById(R.id.mMarqueeView);
        ivLive = rootView.findViewById(R.id.iv_live);
        ivMapRefresh = rootView.findViewById(R.id.iv_map_refresh);
        ivReastPosition = rootView.findViewById(R.id.iv_reast_position);
        rl_mar = rootView.findViewById(R.id.rl_mar);

        ivLive.setOnClickListener(this);
        ivMapRefresh.setOnClickListener(this);
        ivReastPosition.setOnClickListener(this);
        // Registers for EventBus in initView; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mMarqueeView.setOnMargueeListener(this);

        // Only logged-in users see the live upload button; Event(LoginEventBus) updates it when
        // the login state changes.
        if (MyUtils.getUserInfo(getContext()).isLogin())
            ivLive.setVisibility(View.VISIBLE);
        else
            ivLive.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextViewEventBus eventBus) {
        // The position must index listBeans, so a getPoint response must have loaded it first.
        // Types 3 and 15 open LiveInfoActivity and every other type opens VideoActivity, in each
        // case with the bean's id passed through Integer.valueOf.
        int position = eventBus.getPosition();
        if(listBeans.get(position).getType()==3||listBeans.get(position).getType()==15){
            Intent intent = new Intent(getActivity(), LiveInfoActivity.class);
            intent.putExtra("", Integer.valueOf(listBeans.get(position).getId()));
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("", Integer.valueOf(listBeans.get(position).getId()));
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        mBaiduMap = mapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        LatLng cenpt;
        // The navigate value is "longitude,latitude", while LatLng takes latitude first. For
        // example, "108.3,22.8" gives LatLng(22.8, 108.3).
        if (!TextUtils.isEmpty(catalog.getNavigate().getMap_lng_lat())) {
            String LngLat[] = catalog.getNavigate().getMap_lng_lat().split(",");
            cenpt = new LatLng(Double.parseDouble(LngLat[1]), Double.parseDouble(LngLat[0]));//设定中心点坐标
        } else
            cenpt = new LatLng(30.5453634051, 104.0689559259);
        mBaiduMap.setMyLocationEnabled(true);
        ms = new MapStatus.Builder().target(cenpt).zoom(8).build();
        // Keeps user zoom between 4 and 21; the initial zoom of 8 falls within this range.
        mBaiduMap.setMaxAndMinZoomLevel(21, 4);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // Puts the location dot at the map centre until MyLocationListenner receives a real fix.
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(cenpt.latitude).longitude(cenpt.longitude).build());
        mapView.showZoomControls(false);
        getPoint();
    }

    private void getPoint() {
        // Requests one page of up to 300 articles that carry locations (localeFlag "Y") and fall
        // between TimeUtils.getPastDate(6) and now.
        RequestParams requestParams = new RequestParams(GXConfig.host_cms + "/api/articles/getArticleList");
        requestParams.addParameter("page", 1);
        requestParams.addParameter("pageSize", 300);
        requestParams.addParameter("tenantId", GXConfig.tenantid);
        requestParams.addParameter("localeFlag", "Y");//地标筛选参数
        requestParams.addParameter("startTime", TimeUtils.getPastDate(6));//开始时间
        requestParams.addParameter("endTime", TimeUtils.getNowTime());//结束时间
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clustered items are built from every article, but the marquee only uses the
                // first 30. Non-empty latitude and longitude strings must parse as doubles.
                list = new ArrayList<>();
                MapResponse mapResponse = JSONObject.parseObject(result, MapResponse.class);
                for (MapResponse.ReturnDataBean.ArticleListBean bean : mapResponse.getReturnData().getNewsList()) {
                    if (!TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {
                        LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                        list.add(new MyItem(latLng, bean));
                    }
                }
                // A new manager is created for each response and takes over both map listeners
                // from the previous one.
                mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
                mClusterManager.addItems(list);
                mClusterManager.cluster();
                mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
                mBaiduMap.setOnMarkerClickListener(mClusterManager);
                // 设置ClusterManager点击事件监听
                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
                    @Override
                    public boolean onClusterClick(Cluster<MyItem> cluster) {
                        if (cluster.getItems() != null && cluster.getItems().size() > 0) {
                            ArrayList<MapResponse.ReturnDataBean.ArticleListBean> list = new ArrayList<>();
                            for (MyItem item : cluster.getItems()) {
                                list.add(item.getBean());
                            }
                            MapListResponse mapListResponse=new MapListResponse();
                            mapListResponse.setListBeans(list);
                            Intent intent=new Intent(getActivity(), MapListActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("show",true);
                            bundle.putParcelable("catalog",catalog);
                            bundle.putParcelable("",mapListResponse);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        return false;
                    }
                });
                // A single-marker tap sends a one-article MapListResponse to MapListActivity
                // without the "show" flag.
                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
                    @Override
                    public boolean onClusterItemClick(MyItem myItem) {
                        ArrayList<MapResponse.ReturnDataBean.ArticleListBean> list = new ArrayList<>();
                        list.add(myItem.getBean());
                        MapListResponse mapListResponse=new MapListResponse();
                        mapListResponse.setListBeans(list);
                        Intent intent=new Intent(getActivity(), MapListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("catalog",catalog);
                        bundle.putParcelable("",mapListResponse);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return false;
                    }
                });
                // An empty list leaves listBeans, index and the marquee as they were, so taps keep
                // pointing at the previous data.
                if (mapResponse.getReturnData().getNewsList() != null && mapResponse.getReturnData().getNewsList().size() != 0) {
                    // For example, 45 articles give listBeans entries 0 to 29, and onRollOver
                    // cycles through those 30.
                    if (mapResponse.getReturnData().getNewsList().size() > 30) {
                        listBeans = mapResponse.getReturnData().getNewsList().subList(0, 30);
                    } else {
                        listBeans = mapResponse.getReturnData().getNewsList();
                    }
                    // Restarts the rotation so that index 0 matches the first title shown below.
                    index = 0;
                    List<String> title = new ArrayList<>();
                    for (MapResponse.ReturnDataBean.ArticleListBean bean : mapResponse.getReturnData().getNewsList()) {
                        title.add(bean.getTitle());
                    }
                    if (mapResponse != null && mapResponse.getReturnData() != null && mapResponse.getReturnData().getNewsList() != null && mapResponse.getReturnData().getNewsList().size() > 0) {
                        // The first title is newsList.get(0), which is the same bean as
                        // listBeans.get(0) because the sublist starts at 0.
                        mMarqueeView.setText(mapResponse.getReturnData().getNewsList().get(0).getTitle());
                        mMarqueeView.startScroll();
                    }
                    // A tap opens whichever article the marquee is currently showing, copied field
                    // by field into an ArticleItem for NewsItemClickUtils.
                    rl_mar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On Android 8.0 (API 26) and later, the marquee is reset before the
                            // article opens.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mMarqueeView.reset();
                            }
                            ArticleItem articleItem = new ArticleItem();
                            MapResponse.ReturnDataBean.ArticleListBean bean = listBeans.get(index);
                            articleItem.setId(bean.getId());
                            articleItem.setTitle(bean.getTitle());
                            articleItem.setUrl(bean.getUrl());
                            articleItem.setLogo(bean.getLogo());
                            articleItem.setType(bean.getType());
                            articleItem.setSummary(bean.getSummary());
                            NewsItemClickUtils.OpenItemNewsHandle(getContext(), bean.getType(), articleItem, catalog);
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Releases what this fragment started: the EventBus registration from initView, the
        // location client, the map view and the marquee scroll.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mMarqueeView != null) {
            mMarqueeView.stopScroll();
            mMarqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMarqueeView != null) {
            mMarqueeView.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to MapView and restarts the marquee; Event(EventBus) also calls
        // this method directly.
        if (mapView != null) {
            mapView.onResume();
        }
        if (mMarqueeView != null) {
            mMarqueeView.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (mMarqueeView != null) {
            mMarqueeView.startScroll();
        }
    }

    @Override
    public void onClick(View v) {
        // iv_live opens the upload screen, iv_map_refresh reloads the articles, and
        // iv_reast_position re-enables the location layer. Each branch then falls through to the
        // location restart below.
        if (v.getId() == R.id.iv_live)
            openActivity(UploadVideoActivity.class);
        else if (v.getId() == R.id.iv_map_refresh)
            getPoint();
        else if (v.getId() == R.id.iv_reast_position) {
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
        }
        // Stops any earlier client so that only one client reports at a time.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // Lets the first fix from the new client recentre the map.
        isFirstLoc = true;
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // A 50000 ms scan span keeps fixes arriving after the first one, but only the first of
        // them moves the camera.
        option.setScanSpan(50000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onRollOver() {
        // Advances the marquee to the next title when the current one has scrolled past, and wraps
        // at the end of listBeans.
        if (listBeans != null && listBeans.size() > 0) {
            index++;
            // For example, with 30 beans, index 29 becomes 30 and then wraps to 0.
            if (index == listBeans.size()) {
                index = 0;
            }
            mMarqueeView.setText(listBeans.get(index).getTitle());
            mMarqueeView.startScroll();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEventBus event) {
        // Shows or hides the live upload button to match the posted login state.
        if (event.isLogin)
            ivLive.setVisibility(View.VISIBLE);
        else
            ivLive.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.veldetro.project.gxapp.model.event.EventBus eventBus) {
        // Restarts the map view and the marquee through onResume.
        onResume();
    }

    /**
     * Receives fixes from the current LocationClient and draws them on mBaiduMap.
     */
    public class MyLocationListenner implements BDLocationListener {


        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // The fix's radius becomes the accuracy circle drawn around the location dot.
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix after each onClick recentres the map at zoom 8; later fixes move
            // only the dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();

                builder.target(ll).zoom(8.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Pairs an article with its parsed position so ClusterManager can place it and hand the
     * article back on tap.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        public MapResponse.ReturnDataBean.ArticleListBean bean;

        public MapResponse.ReturnDataBean.ArticleListBean getBean() {
            return bean;
        }

        public void setBean(MapResponse.ReturnDataBean.ArticleListBean bean) {
            this.bean = bean;
        }

        public MyItem(LatLng latLng, MapResponse.ReturnDataBean.ArticleListBean bean) {
            mPosition = latLng;
            this.bean = bean;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Each call inflates a new marker view labelled "1". It is red for types 3 and 15 (the
            // same types onEvent opens as live) and blue for all others.
            View view = View.inflate(getContext(), R.layout.map_icon, null);
            TextView textView = view.findViewById(R.id.tv_icon);
            if (bean.getType() == 3 || bean.getType() == 15) {
                textView.setBackgroundResource(R.mipmap.red);
            } else
                textView.setBackgroundResource(R.mipmap.blue);
            textView.setText("1");
            return BitmapDescriptorFactory.fromView(view);
        }
    }
}
