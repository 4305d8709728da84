/*
 * Collects a report made of text, name, phone, location, a catalog and up to nine images or
 * videos, uploads the media, then posts the whole record to the server. initOther requests layer
 * metadata, and success() decides from it whether the catalog is fixed or must be chosen from a
 * list fetched from the server. Media picked through PictureSelector comes back in
 * onActivityResult, which splits it into imageList and videoList and shows totalList in the
 * adapter. onSubmit validates the fields and starts two upload chains, one for images and one for
 * videos, each sending one file per request and appending the returned URL to resourceModes. The
 * imageOk and videoOk flags mark each finished chain, and the callback that finds both true calls
 * addRevelation to post the record.
 */
package com.ixnevex.newsmodule.fragment.baoliao.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.OnDeleteListener;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoLocationActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoLocationActivityKt;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.api.CMSApi;
import com.ixnevex.newsmodule.fragment.baoliao.api.ProgressRequestBody;
import com.ixnevex.newsmodule.fragment.baoliao.api.VMSApi;
import com.ixnevex.newsmodule.fragment.baoliao.model.BaoLiaoLayerField;
import com.ixnevex.newsmodule.fragment.baoliao.model.LocalMediaWithState;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.Catalog;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.CatalogListBeen;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.ImageReturnData;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.ResourceMode;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitImageReturnData;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitRevelationReturnData;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitVideoReturnData;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.VideoReturnData;
import com.ixnevex.newsmodule.utils.AppPermissionUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.WarpLinearLayout;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 投稿
 */
public class BaoLiaoFragment extends HqySBFragment implements View.OnClickListener, OnDeleteListener, DataInvokeCallBack<ArticleListData> {

    /**
     * addImage opens the image picker through checkPermission(1). addAudio is hidden and gets no
     * click listener, so only the image and video branches of onClick can be reached through these
     * buttons.
     */
    private ImageView addImage;/*追加图片*/
    private ImageView addVideo;/*追加视频*/
    private ImageView addAudio;/*追加音频*/
    /**
     * Routed in onClick to checkPermission(2), the same path as addVideo.
     */
    View baoliao_plus;

    private RecyclerView recyclerView;/*表示图片和视频的recyclerview*/
    /**
     * The adapter holds the list that is displayed. onDelete reads it back through getSelectList,
     * and Progress writes into it at indices taken from totalList, so its items must stay in the
     * same order as totalList.
     */
    private BaoLiaoAdapter adapter;/*表示图片和视频的recyclerview 的适配器*/
    private ACProgressFlower dialog;
    /**
     * Lives inside popView, not in the main layout, and is filled by setCatalogsContainerList.
     */
    protected WarpLinearLayout catalogsContainer;
    /**
     * Inflated without a parent. onClick attaches it to mRootView on demand, and it is removed
     * again by a touch below the catalog container or by picking an entry.
     */
    View popView;
    View viewLine1;
    /**
     * Submit button. It only calls onSubmit through this fragment's onClick.
     */
    View fuckSubmit;
    /**
     * Shared by lanMuAdapter, MyViewHolder and MyCatalogClickListener. Row positions,
     * selectPosition and the view tags are all indices into this list, so it must not be reordered
     * while those are in use.
     */
    private List<Catalog> catalogs;/*栏目列表*/
    private TextView catalogText;/*选择栏目*/
    /**
     * onSubmit stops with a toast while this is null, and addRevelation sends its id. It is set to
     * the first fetched catalog, to a tapped row, or to a bare Catalog built from the single id in
     * the metadata.
     */
    private Catalog selectCatalog;/*表示单个栏目*/
    /**
     * The media shown in the grid. onSubmit splits it by MIME prefix, and Progress uses indexOf on
     * it to find the adapter row to update.
     */
    private List<LocalMediaWithState> totalList;/*总的需要添加的图片 视频 音频资源*/
    /**
     * imageList and videoList are rebuilt in onDelete, in onActivityResult and again in onSubmit.
     * They drive the MAX and single-video checks in permissionsOK and feed the two upload chains.
     */
    private List<LocalMediaWithState> imageList;/*需要添加的图片*/
    private List<LocalMediaWithState> videoList;/*需要添加的视频*/
    private EditText mEditText;/*投稿内容编辑框*/
    private EditText phoneEditText;/*电话*/
    private EditText nameEditText;/*姓名*/
    private TextView locationEditText;/*地址*/

    /**
     * Each finished upload appends one entry here, in completion order. addRevelation serializes
     * the list to JSON. onSubmit clears it so a retry does not reuse URLs from an earlier attempt.
     */
    private List<ResourceMode> resourceModes;
    private MyCatalogClickListener catalogClickListener;
    /**
     * onSubmit resets both flags to false. Each upload chain sets its own flag when its queue is
     * empty or had nothing to send. Whichever callback then sees both true posts the record.
     */
    private boolean imageOk;/*表示图片是否提交成功，如果没有图片，直接为true*/
    private boolean videoOk;/*表示视频是否提交成功，如果没有视频，直接为true*/
    /**
     * Requested before any picker opens, because the picker is configured with a camera button.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /*最多可添加的图片和视频个数*/
    final int MAX = 9;

    @Override
    public int getLayoutResID() {
        return R.layout.bao_liao_layout;
    }

    /**
     * Stays null until success() parses the metadata. onSubmit then falls back to requiring both
     * content and name.
     */
    BaoLiaoLayerField baoLiaoLayerField = null;
    LinearLayout columnLayout;
    ViewAdapter lanMuAdapter;
    /**
     * Index of the highlighted row in lanMuAdapter. It is written by a row click and read by every
     * bind, so notifyDataSetChanged moves the highlight.
     */
    int selectPosition = 0;
    private RecyclerView listContainer;

    @Override
    public void initView() {

        // This dialog stays up for the whole submit. Every failure branch and the final response
        // dismiss it.
        dialog = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .bgAlpha(0.9f)
                .bgColor(0xff555555)
                .fadeColor(0xff444444)
                .themeColor(0xffffffff)
                .sizeRatio(0.2f)
                .build();
        catalogs = new ArrayList<>();
        resourceModes = new ArrayList<>();
        catalogClickListener = new MyCatalogClickListener();
        columnLayout = (LinearLayout) findViewById(R.id.columnLayout);
        viewLine1 = findViewById(R.id.viewLine1);
        fuckSubmit = findViewById(R.id.fuckSubmit);
        // Rounded background tinted with the app's tint color, with the corner radius taken from a
        // dimension resource.
        fuckSubmit.setBackground(DefaultBgUtil.generateRoundShapeDrawable(this.getResources().getDimensionPixelSize(R.dimen.dimen3), DefaultBgUtil.getTintColor(getActivity())));
        fuckSubmit.setOnClickListener(this);

        mEditText = (EditText) findViewById(R.id.content);

        phoneEditText = (EditText) findViewById(R.id.b_phone);
        locationEditText = (TextView) findViewById(R.id.b_location);
        // Prefills the location from the globally cached address. The one-shot location request
        // below or a result from the location picker can overwrite it later.
        if (AppFactoryGlobalConfig.locationAddress != null && !TextUtils.isEmpty(AppFactoryGlobalConfig.locationAddress.address)) {
            locationEditText.setText(AppFactoryGlobalConfig.locationAddress.address);
        }
        nameEditText = (EditText) findViewById(R.id.b_name);

        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        totalList = new ArrayList<>();

        addImage = (ImageView) mRootView.findViewById(R.id.addImage);
        addVideo = (ImageView) mRootView.findViewById(R.id.addVideo);
        addAudio = (ImageView) mRootView.findViewById(R.id.addAudio);
        baoliao_plus = findViewById(R.id.baoliao_plus);
        addImage.setOnClickListener(this);
        addVideo.setOnClickListener(this);
        baoliao_plus.setOnClickListener(this);
        addAudio.setVisibility(View.GONE); /*隐藏音频按钮*/

        popView = LayoutInflater.from(getContext()).inflate(R.layout.baoliao_cat_pop, null);
        // A touch at or below the bottom of the measured catalog container counts as a tap outside
        // it, so the popup detaches. Returning false lets the touch still reach child views.
        popView.findViewById(R.id.catalogLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() >= catalogsContainer.getMeasuredHeight()) {
                    if (popView.getParent() != null) {
                        ((ViewGroup) popView.getParent()).removeView(popView);
                    }
                }
                return false;
            }
        });


        // One-shot location lookup: the helper is disposed after the first success or failure. The
        // text is replaced only when the result carries a non-empty address.
        BaiduLocationUtils baiduLocationUtils = new BaiduLocationUtils();
        baiduLocationUtils.start(getActivity(), new BaiduLocationUtils.BaiduLocationListener() {
            @Override
            public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel baiduLocationModel) {
                if (baiduLocationModel.address != null && !TextUtils.isEmpty(baiduLocationModel.address.address)) {
                    locationEditText.setText(baiduLocationModel.address.address);
                }
                baiduLocationUtils.dispose();
            }

            @Override
            public void getLocationFailed() {
                baiduLocationUtils.dispose();
            }
        });

        catalogsContainer = (WarpLinearLayout) popView.findViewById(R.id.catalogContainer);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        // Three-column grid of the chosen media, backed by BaoLiaoAdapter. The adapter reports
        // removals through onDelete.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BaoLiaoAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        catalogText = (TextView) findViewById(R.id.catalogText);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.up_sanjiao);
        catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        View view = findViewById(R.id.linear_catalogText_parent);
        // Toggles the catalog overlay and swaps the arrow icon. The keyboard is hidden only when
        // opening, so the list is not covered by it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int v1 = lanMuSelectRootView.getVisibility();
                int value, drawableResId;
                if (v1 == View.VISIBLE) {
                    value = View.GONE;
                    drawableResId = R.drawable.b_chose;
                } else {
                    hideKeyBroad();
                    value = View.VISIBLE;
                    drawableResId = R.drawable.up_sanjiao;
                }

                Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResId);
                // The arrow icon is tinted with the main color from the server config, so it
                // follows the app theme rather than the drawable's own color.
                drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                lanMuSelectRootView.setVisibility(value);
            }
        });
        // The label itself takes no taps, so clicks fall through to its parent row, which owns the
        // toggle above.
        catalogText.setClickable(false);

        // Assigned after the listener above is created. That is fine because the listener reads
        // the field only when clicked, by which time this line has run.
        lanMuSelectRootView = findViewById(R.id.frame_lan_mu_root);
        // Tapping the overlay background closes it and restores the closed-state arrow, the same
        // as choosing nothing.
        lanMuSelectRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanMuSelectRootView.setVisibility(View.GONE);

                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.b_chose);
                drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            }
        });

        listContainer = (RecyclerView) findViewById(R.id.list_container);
        // Vertical list of catalogs inside the overlay. success() or getCatalogList fill it
        // through setData.
        lanMuAdapter = new ViewAdapter(getContext());
        listContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listContainer.setAdapter(lanMuAdapter);


        View linearLocation = findViewById(R.id.linear_location);
        // Opens the location picker. onActivityResult recognizes the reply by
        // BaoLiaoLocationActivityKt.REQUEST_CODE and copies the chosen address into the location
        // text.
        linearLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaoLiaoLocationActivity.class);
                startActivityForResult(intent, BaoLiaoLocationActivityKt.REQUEST_CODE);
            }
        });

        // Both selectors start hidden. With a fixed single catalog, or when the metadata never
        // arrives, they stay that way.
        columnLayout.setVisibility(View.GONE);
        lanMuSelectRootView.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard through the decor view's window token. If there is no decor view
     * yet, or the window is not attached and has no token, it does nothing.
     */
    protected void hideKeyBroad() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected NewsListDataInvoker dataInvoker;

    @Override
    protected void initOther() {
        // Must run before onDestroy, which calls destory on this invoker. A missing "catalogId"
        // argument is sent as an empty string. The reply arrives in success or fault of this
        // fragment.
        dataInvoker = new NewsListDataInvoker(this);
        String catalogID = getArguments().getString("catalogId", "");
        dataInvoker.getArticleListById(catalogID, 1, 2);
    }

    /**
     * Dispatches by view identity. The image button passes type 1, while the video and plus
     * buttons pass type 2, and permissionsOK uses that type as the picker's request code.
     */
    @Override
    public void onClick(View v) {
        if (v == addImage) {
            checkPermission(1);
        } else if (v == addVideo) {
            checkPermission(2);
        } else if (v == addAudio) {
            checkPermission(3);
        } else if (v == baoliao_plus) {
            checkPermission(2);
        } else if (v == catalogText) {
            // The first tap attaches popView with its top margin at viewLine1's top, so the popup
            // starts at that divider. A second tap detaches it.
            if (popView.getParent() == null) {
                int[] location = new int[2];
                viewLine1.getLocationOnScreen(location);
                int y = location[1];
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = viewLine1.getTop();

                mRootView.addView(popView, layoutParams);
            } else {
                ((ViewGroup) popView.getParent()).removeView(popView);
            }
        } else if (v == fuckSubmit) {
            onSubmit();
        }
    }

    /**
     * Only a granted result continues to permissionsOK. A denial ends the action without a message
     * from this method.
     */
    protected void checkPermission(int type) {

        AppPermissionUtils.doAuthPermissionCall(getActivity(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    permissionsOK(type);
                }
            }
        }, permissions, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the invoker created in initOther. This assumes initOther has run, otherwise
        // dataInvoker is still null here.
        dataInvoker.destory();
    }

    /*删除后的逻辑，提出出来，避免太长*/
    @Override
    public void onDelete() {
        totalList.clear();
        imageList.clear();
        videoList.clear();
        totalList.addAll(adapter.getSelectList());
        for (LocalMediaWithState media : totalList) {
            // Compares the int MIME type constants. Entries matching neither constant stay only in
            // totalList.
            if (media.getLocalMedia().getMimeType() == PictureMimeType.ofImage()) { /*表明是图片*/
                imageList.add(media);
            } else if (media.getLocalMedia().getMimeType() == PictureMimeType.ofVideo()) {
                videoList.add(media);
            }/*暂不支持音频*/
        }
    }


    /**
     * Opens PictureSelector with a request code equal to type. onActivityResult replaces imageList
     * or videoList according to that code.
     */
    protected void permissionsOK(final int type) {
        if (type == 1) { /*追加图片到uri列表里面*/
            // Example: 6 images and 1 video give 7 < 9, so the picker opens with maxSelectNum 8
            // and the 6 images preselected. At 9 items a toast is shown instead.
            if (imageList.size() + videoList.size() < MAX) { /*个数不够才增加调用图片库的逻辑*/
                List<LocalMedia> imageLocalMediaList = new ArrayList<>();
                for (LocalMediaWithState localMediaWithState : imageList) {
                    imageLocalMediaList.add(localMediaWithState.getLocalMedia());
                }
                // Compression is on with an 800 KB floor, so smaller files come back uncompressed.
                // The upload code sends getCompressPath only when isCompressed is true.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(MAX - videoList.size())
                        .imageSpanCount(3)// 每行显示个数
                        .enableCrop(false)// 是否裁剪
                        .cropCompressQuality(70)// 裁剪压缩质量
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(800)// 小于多少KB不压缩
                        .isGif(true)// 是否显示gif图片
                        .previewImage(false)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .selectionMedia(imageLocalMediaList)// 是否传入已选图片
                        .forResult(1);//结果回调onActivityResult code
            } else {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
            }
        } else if (type == 2) {/*追加视频到列表*/
            if (imageList.size() + videoList.size() < MAX) {
                // Only one video is allowed. When one exists a toast is shown, otherwise the
                // picker opens in single mode with request code 2.
                if (videoList.size() > 0) {/*不支持多个视频*/
                    ToastUtil.show(getActivity(), R.string.max_baoliao_max_video);
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageSpanCount(3)// 每行显示个数
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewVideo(false)
                            .forResult(2);
                }

            } else {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
            }

        } else if (type == 0) {
            if (totalList.size() < MAX) {
                boolean isCheckMY = (videoList.size() > 0);
                int index;
                if (isCheckMY) {
                    index = 2;
                } else {
                    index = type;
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(MAX - totalList.size())
                        .imageSpanCount(3)// 每行显示个数
                        .enableCrop(false)// 是否裁剪
                        .cropCompressQuality(70)// 裁剪压缩质量
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(800)// 小于多少KB不压缩
                        .isGif(false)// 是否显示gif图片
                        .enablePreviewAudio(false) // 是否可播放音频
                        .previewImage(false)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .previewVideo(false)
                        .forResult(index);//结果回调onActivityResult code

            } else {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
            }
        }

    }

    private View lanMuSelectRootView;

    /**
     * Both result kinds share this method. A null intent, as when the picker is cancelled, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location picker's reply is told apart by its own request code. The chosen place is
        // read from the "location" extra.
        if (requestCode == BaoLiaoLocationActivityKt.REQUEST_CODE && data != null) {
            PoiInfo poiInfo = data.getParcelableExtra("location");
            if (poiInfo != null) {
                locationEditText.setText(poiInfo.address);
            }
        } else {
            if (data != null) {
                List<LocalMedia> selectList;
                switch (requestCode) {
                    // The image picker returned the preselected images plus any new ones, so
                    // imageList is replaced rather than appended to.
                    case 1:
                        // 图片
                        imageList.clear();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        buildLocalMediaList(selectList, imageList);
                        break;
                    case 2:
                        // 视频
                        videoList.clear();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        buildLocalMediaList(selectList, videoList);
                        break;
                    case 0:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia localMedia : selectList) {
                            if (isVideo(localMedia)) {
                                localMedia.setMimeType(PictureMimeType.ofVideo());
                            }
                        }
                        imageList.clear();
                        videoList.clear();
                        buildLocalMediaList(selectList, totalList);
                        adapter.setSelectList(totalList);
                        return;
                }
                // Rebuilds totalList with images first and then videos, which fixes the grid order
                // that Progress indices depend on.
                totalList.clear();
                totalList.addAll(imageList);
                totalList.addAll(videoList);
                adapter.setSelectList(totalList);

            }
        }
    }


    /*将LocalMedia 转变为 localMediaWithStates*/
    private void buildLocalMediaList(List<LocalMedia> selectList, List<LocalMediaWithState> videoList) {
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        for (LocalMedia localMedia : selectList) {
            videoList.add(new LocalMediaWithState(localMedia));
        }
    }

    /**
     * Fetches every catalog for the tenant. It is used when the metadata selects no specific
     * catalog ("0").
     */
    private void getCatalogList() {
        CMSApi.getBlApi().getRevelationCatalogList(getString(R.string.tenantid)).enqueue(new Callback<CatalogListBeen>() {
            @Override
            public void onResponse(Call<CatalogListBeen> call, Response<CatalogListBeen> response) {
                // Both checks return early if the fragment is no longer attached to an activity,
                // since the code below needs a context and resources.
                if (getActivity() == null) return;
                CatalogListBeen catalogListBeen = response.body();
                if (getActivity() == null) return;
                // Only return code "0000" with a non-null catalog list counts as success. Anything
                // else, including a null body, takes the failure branch.
                if (catalogListBeen != null && "0000".equals(catalogListBeen.getReturnCode()) && catalogListBeen.getReturnData() != null && catalogListBeen.getReturnData().getCatalog() != null) {
                    catalogs.clear();
                    catalogs.addAll(catalogListBeen.getReturnData().getCatalog());

                    lanMuAdapter.setData(catalogs);
                    // With 6 or more catalogs the list is capped at the dimen_204dp height and
                    // scrolls. With fewer it wraps its content.
                    if (catalogs.size() >= 6) {
                        listContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_204dp);
                        listContainer.requestLayout();
                    } else {
                        listContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        listContainer.requestLayout();
                    }
                    setCatalogsContainerList(catalogs);
                    // The first catalog becomes the default selection, so a user who never opens
                    // the list still submits to a valid catalog.
                    if (catalogs.size() > 0) {
                        catalogText.setText(catalogs.get(0).getName());
                        selectCatalog = catalogs.get(0);
                    }
                } else {
                    // On failure the overlay is hidden and the arrow reset. selectCatalog stays
                    // unset, so onSubmit refuses to submit.
                    Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
                    lanMuSelectRootView.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.b_chose);
                    drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                    catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }

            @Override
            public void onFailure(Call<CatalogListBeen> call, Throwable t) {
                if (getActivity() != null)
                    Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
            }
        });
    }


    /**
     * Row holder for lanMuAdapter. It reads and writes the fragment's selectPosition, catalogs and
     * selectCatalog directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);

        }

        void onBindViewHolder(Catalog catalog, final int position) {
            // The listener captures the position it was bound with. A click stores it in
            // selectPosition, refreshes every row to move the highlight, shows the name, closes
            // the overlay and resets the arrow.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPosition = position;
                    try {
                        lanMuAdapter.notifyDataSetChanged();
                        String name = lanMuAdapter.getItem(position).getName();
                        catalogText.setText(name);
                        lanMuSelectRootView.setVisibility(View.GONE);
                        // Uses catalogs at the same index as the adapter row, which holds because
                        // setData received this same list.
                        selectCatalog = catalogs.get(selectPosition);

                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.b_chose);
                        drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                        catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView textView = (TextView) itemView.findViewById(R.id.tv_bao_liao_lan_mu_text);
            // Selected rows get orange text on a light grey background. The unselected background
            // int has no alpha byte, so it draws transparent.
            if (position == selectPosition) {
                textView.setTextColor(0xffeb9000);
                textView.setBackgroundColor(0xfff2f2f2);
            } else {
                textView.setTextColor(0xffffffff);
                textView.setBackgroundColor(0xffffff);
            }
            textView.setText(catalog.getName());
        }
    }

    /**
     * Adapter for the overlay list. It inflates baoliao_lanmu_spinner_item for each row and binds
     * each one through MyViewHolder.
     */
    class ViewAdapter extends BaseRecyclerAdapter<Catalog> {
        private int selectPosition = 0;

        public ViewAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout parameters come from the
            // RecyclerView's defaults rather than the XML.
            View view = LayoutInflater.from(BaoLiaoFragment.this.getContext()).inflate(R.layout.baoliao_lanmu_spinner_item, null, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder vipGoodViewHolder = (MyViewHolder) holder;
                vipGoodViewHolder.onBindViewHolder(getItem(position), position);
            }
        }
    }


    /**
     * Adds one catalog_item view per catalog to the popup container. Each view's tag is its index
     * in the list passed in, which MyCatalogClickListener reads back.
     */
    private void setCatalogsContainerList(List<Catalog> catalogs) {
        for (int i = 0; i < catalogs.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.catalog_item, null);
            TextView ktv = (TextView) view.findViewById(R.id.name);
            ktv.setText(catalogs.get(i).getName());
            catalogsContainer.addView(view);
            view.setTag(i);
            //单击起效
            view.setOnClickListener(catalogClickListener);

        }
    }

    /**
     * Handles a tap on a popup entry: it reads the index tag, selects that catalog, shows its name
     * and detaches the popup if it is showing.
     */
    class MyCatalogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            selectCatalog = catalogs.get(index);
            catalogText.setText(selectCatalog.getName());
            if (popView.getParent() != null) {
                ((ViewGroup) popView.getParent()).removeView(popView);
            }
        }
    }


    /**
     * Handles the metadata reply. If state is false nothing changes, so baoLiaoLayerField and
     * selectCatalog stay null and onSubmit will stop at the catalog check.
     */
    @Override
    public void success(ArticleListData data) {
        boolean state = data.state;
        try {
            if (state) {
                // Parses the meta object found under "data". An exception while parsing goes to
                // the catch below, which leaves the selectors hidden as initView left them.
                baoLiaoLayerField = BaoLiaoLayerField.parseMeta(data.orginData.optJSONObject("data").optJSONObject("meta"));
                // "0" means any catalog, handled in the else branch below. Otherwise the value is
                // a comma-separated list of catalog ids.
                if (!"0".equals(baoLiaoLayerField.getSelect_catalog_id())) {
                    String[] catalogString = baoLiaoLayerField.getSelect_catalog_id().split(",");
                    // A single id fixes the catalog: a Catalog with only its id is built, both
                    // selectors stay hidden, and the host's title may come from the "title"
                    // argument.
                    if (catalogString.length == 1) { /*单栏目*/
                        /*显示单栏目，隐藏多栏目*/
                        selectCatalog = new Catalog();
                        selectCatalog.setId(baoLiaoLayerField.getSelect_catalog_id());

                        columnLayout.setVisibility(View.GONE);
                        lanMuSelectRootView.setVisibility(View.GONE);
                        Activity activity = getActivity();
                        // The title is set only when the host is a BaoLiaoActivity and the
                        // argument is non-empty. Any exception here is printed without breaking
                        // the rest of the setup.
                        if (activity instanceof BaoLiaoActivity) {
                            try {
                                String title = getArguments().getString("title");
                                if (!TextUtils.isEmpty(title)) {
                                    ((BaoLiaoActivity) activity).setTitle(title);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else { /*多个栏目*/
                        // Several ids: the selectors are shown and the full catalog list is
                        // fetched, then filtered to the listed ids.
                        columnLayout.setVisibility(View.VISIBLE);
                        lanMuSelectRootView.setVisibility(View.VISIBLE);
                        CMSApi.getBlApi().getRevelationCatalogList(getString(R.string.tenantid)).enqueue(new Callback<CatalogListBeen>() {
                            @Override
                            public void onResponse(Call<CatalogListBeen> call, Response<CatalogListBeen> response) {
                                if (getActivity() == null) return;
                                CatalogListBeen catalogListBeen = response.body();
                                if (getActivity() == null) return;
                                if (catalogListBeen != null && "0000".equals(catalogListBeen.getReturnCode()) && catalogListBeen.getReturnData() != null && catalogListBeen.getReturnData().getCatalog() != null) {
                                    catalogs.clear();
                                    // The order of the metadata list wins. For ids "12,7" against
                                    // server catalogs [7, 12, 30], catalogs becomes [12, 7] and 12
                                    // is the default.
                                    for (int i = 0; i < catalogString.length; i++) {
                                        for (Catalog catalog : catalogListBeen.getReturnData().getCatalog()) {
                                            if (catalogString[i].equals(catalog.getId())) {
                                                catalogs.add(catalog);
                                            }
                                        }
                                    }
                                    lanMuAdapter.setData(catalogs);
                                    if (catalogs.size() >= 6) {
                                        listContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_204dp);
                                        listContainer.requestLayout();
                                    } else {
                                        listContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                        listContainer.requestLayout();
                                    }

                                    setCatalogsContainerList(catalogs);
                                    if (catalogs.size() > 0) {
                                        catalogText.setText(catalogs.get(0).getName());
                                        selectCatalog = catalogs.get(0);
                                    }
                                } else {
                                    Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
                                    lanMuSelectRootView.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.b_chose);
                                    drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                                    catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                }
                            }

                            @Override
                            public void onFailure(Call<CatalogListBeen> call, Throwable t) {
                                if (getActivity() != null)
                                    Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
                            }
                        });
                    }
                } else {
                    /*显示所有栏目*/
                    columnLayout.setVisibility(View.VISIBLE);
                    // No restriction: the selectors are shown and every catalog is loaded.
                    lanMuSelectRootView.setVisibility(View.VISIBLE);
                    getCatalogList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fault(Object data) {

    }

    /*提交数据的按钮*/
    public void onSubmit() {
        final UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        if (!userInfo.isLogin()) {
            LoginUtils.invokeLogin(getActivity());
            return;
        }
        // With metadata, each field is required only when its flag is set. An empty phone under
        // phoneMust gets the same message as an invalid number.
        if (baoLiaoLayerField != null) {
            if (baoLiaoLayerField.contentIsMust) { /*内容必填的情况*/
                String content = mEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(getActivity(), "请填写内容");
                    return;
                }
            }
            if (baoLiaoLayerField.phoneMust) {/*需要电话*/
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getActivity(), "请填写正确的手机号码");
                    return;
                }
            }
            if (baoLiaoLayerField.locationMust) {/*需要地点*/
                String location = locationEditText.getText().toString();
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.show(getActivity(), "请填写地点");
                    return;
                }
            }
            if (baoLiaoLayerField.realNameMust) {/*需要姓名*/
                String name = nameEditText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getActivity(), "请填写姓名");
                    return;
                }
            }
        } else {
            String content = mEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(getActivity(), "请填写内容");
                return;
            }
            String name = nameEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(getActivity(), "请填写姓名");
                return;
            }
        }
        // A phone number that was entered must pass Utility.isMobileNO even when it is not
        // required. An empty one is allowed through here.
        String phone = phoneEditText.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            boolean mobileNO = Utility.isMobileNO(phone);
            if (!mobileNO) {
                ToastUtil.show(getActivity(), "请填写正确的手机号码");
                return;
            }
        }
        if (selectCatalog == null) {
            Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
            return;
        }
        // Everything a previous attempt left behind is reset before uploading, so a resubmit after
        // a failure starts again from the first file.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        resourceModes.clear();
        imageOk = false;
        videoOk = false;
        videoList.clear();
        imageList.clear();
        /*按类型拆分出视频和图片*/
        for (LocalMediaWithState localMedia : totalList) {
            // Splits by the MIME type string prefix, not by the int constant onDelete uses.
            // Entries matching neither prefix are not uploaded.
            if (localMedia.getLocalMedia().getPictureType().toLowerCase().startsWith("video/")) {
                videoList.add(localMedia);
            } else if (localMedia.getLocalMedia().getPictureType().toLowerCase().startsWith("image/")) {
                imageList.add(localMedia);
            }
        }
        // With no media the record is posted at once, and the resource list serializes as an empty
        // JSON array.
        if (imageList.size() == 0 && videoList.size() == 0) {
            addRevelation();
        } else {
            // Both chains start together. An empty list sets its flag synchronously, so the other
            // chain's final callback can post the record.
            submitImage();
            submitVideo();
        }
    }

    /**
     * A case-insensitive check of the MIME type prefix. onActivityResult uses it to turn video
     * items into the video type constant.
     */
    boolean isVideo(LocalMedia localMedia) {
        return localMedia.getPictureType().toLowerCase().startsWith("video/");
    }

    /*提交图片*/
    private void submitImage() {

        if (imageList.size() == 0) {

            imageOk = true;
        } else {
            if (imageList.size() > 0) {
                upImageLoadLocalMedia.clear();
                upImageLoadLocalMedia.addAll(imageList);
            }
            if (upImageLoadLocalMedia.size() > 0) {
                fileList.clear();
                imageProgressMap.clear();
                // The compressed copy is sent when the picker produced one, otherwise the original
                // path.
                if (upImageLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                    fileList.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
                } else {
                    fileList.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getPath()));
                }
                imageProgressMap.put(upImageLoadLocalMedia.get(0), new Progress(upImageLoadLocalMedia.get(0)));
                upLoadImageSingle();
            }
        }
    }

    /**
     * fileList and imageProgressMap hold only the file currently uploading, keyed by its media
     * entry so filesToMultipartBodyParts can attach that entry's Progress. The head of
     * upImageLoadLocalMedia is the file in flight, and the video fields mirror this.
     */
    Map<LocalMediaWithState, File> fileList = new HashMap<>();
    Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> imageProgressMap = new HashMap<>();
    List<LocalMediaWithState> upImageLoadLocalMedia = new ArrayList<>();
    private List<LocalMediaWithState> videoLoadLocalMedia = new ArrayList<>();
    Map<LocalMediaWithState, File> videoFileList = new HashMap<>();
    Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> videoProgressMap = new HashMap<>();

    /*单个提交图片的逻辑*/
    private void upLoadImageSingle() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("TenantID", CMSApi.convertToRequestBody(getString(R.string.tenantid)));
        // Logs the size by integer division, so a 1500-byte file shows as "1k".
        Log.e("upLoadImageSingle", (fileList.get(upImageLoadLocalMedia.get(0)).length() / 1024) + "k " + fileList.get(upImageLoadLocalMedia.get(0)).getPath());
        CMSApi.getBlApi().uploadImg(map, CMSApi.filesToMultipartBodyParts(fileList, imageProgressMap)).enqueue(new Callback<SubmitImageReturnData>() {
            @Override
            public void onResponse(Call<SubmitImageReturnData> call, Response<SubmitImageReturnData> response) {
                if (getActivity() == null) return;

                try {
                    // Image success is state 200. Only the first returned entry is used, since one
                    // file was sent, and it is recorded as resource type 1.
                    if (response.body().getState() == 200) {
                        List<ImageReturnData> data = response.body().getData();
                        ResourceMode mode = new ResourceMode(data.get(0).getUrl(), data.get(0).getFilename(), 1, "");
                        resourceModes.add(mode);
                        if (upImageLoadLocalMedia.size() > 0) {
                            upImageLoadLocalMedia.remove(0);
                        }
                        if (upImageLoadLocalMedia.size() > 0) {/*说明还有图片没有上传*/
                            fileList.clear();
                            imageProgressMap.clear();
                            imageProgressMap.put(upImageLoadLocalMedia.get(0), new Progress(upImageLoadLocalMedia.get(0)));
                            if (upImageLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                                fileList.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
                            } else {
                                fileList.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getPath()));
                            }
                            upLoadImageSingle();
                        } else {/*说明全部图片上传完成了*/
                            imageOk = true;
                        }

                        // Posts only if the video chain has also finished. Otherwise the last
                        // video callback posts instead.
                        if (imageOk && videoOk) {
                            addRevelation();
                        }
                    } else {
                        Utility.showToast(getActivity(), response.body().getMessage());
                        dialog.dismiss();
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubmitImageReturnData> call, Throwable t) {
                if (getActivity() == null) return;
                Utility.showToast(getActivity(), getString(R.string.baoliao_upload_image_fail));
                dialog.dismiss();
            }
        });

    }

    /*提交视频*/
    private void submitVideo() {
        if (videoList.size() == 0) {
            videoOk = true;
        } else {
            videoLoadLocalMedia.clear();
            videoLoadLocalMedia.addAll(videoList);
            videoFileList.clear();
            videoProgressMap.clear();
            if (videoLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                videoFileList.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
            } else {
                videoFileList.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getPath()));
            }
            videoProgressMap.put(videoLoadLocalMedia.get(0), new Progress(videoLoadLocalMedia.get(0)));
            submitVideoAudioSingle();
        }
    }

    /*单个视频进行提交*/
    private void submitVideoAudioSingle() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("TenantID", VMSApi.convertToRequestBody(getString(R.string.tenantid)));
        map.put("type", VMSApi.convertToRequestBody("video"));
        String url = "servlet/BlUploadServlet?TenantID=" + getString(R.string.tenantid) + "&type=video";
        VMSApi.getBlApi().uploadVideo(url, map, VMSApi.filesToMultipartBodyParts(videoFileList, videoProgressMap)).enqueue(new Callback<SubmitVideoReturnData>() {
            @Override
            public void onResponse(Call<SubmitVideoReturnData> call, Response<SubmitVideoReturnData> response) {
                if (getActivity() == null) return;
                try {
                    if (response.body().isState()) {
                        List<VideoReturnData> data = response.body().getData();
                        ResourceMode mode = new ResourceMode(data.get(0).getUrl(), data.get(0).getFilename(), 2, "");
                        resourceModes.add(mode);
                        if (videoLoadLocalMedia.size() > 0) {
                            videoLoadLocalMedia.remove(0);
                        }
                        // Like the image chain: the next video is primed and sent, or the video
                        // chain is marked finished.
                        if (videoLoadLocalMedia.size() > 0) {/*说明还有视频没有上传*/
                            videoFileList.clear();
                            videoProgressMap.clear();
                            videoProgressMap.put(videoLoadLocalMedia.get(0), new Progress(videoLoadLocalMedia.get(0)));
                            if (videoLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                                videoFileList.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
                            } else {
                                videoFileList.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getPath()));
                            }
                            submitVideoAudioSingle();
                        } else {/*说明全部视频上传完成了*/
                            videoOk = true;
                        }

                        // Posts only if the image chain has also finished.
                        if (imageOk && videoOk) {
                            addRevelation();
                        }
                    } else {
                        Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubmitVideoReturnData> call, Throwable t) {
                if (getActivity() == null) return;
                Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                dialog.dismiss();
            }
        });

    }

    private void submitVideoAudio() {
        if (videoList.size() == 0) {
            videoOk = true;
        } else {

            List<File> files = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                File file = new File(videoList.get(i).getLocalMedia().getPath());
                files.add(file);
            }
            Map<String, RequestBody> map = new HashMap<>();
            map.put("TenantID", VMSApi.convertToRequestBody(getString(R.string.tenantid)));
            map.put("type", VMSApi.convertToRequestBody("video"));
            String url = "servlet/BlUploadServlet?TenantID=" + getString(R.string.tenantid) + "&type=video";
            VMSApi.getBlApi().uploadVideo(url, map, VMSApi.filesToMultipartBodyParts(files)).enqueue(new Callback<SubmitVideoReturnData>() {
                @Override
                public void onResponse(Call<SubmitVideoReturnData> call, Response<SubmitVideoReturnData> response) {
                    if (getActivity() == null) return;
                    try {
                        if (response.body().isState()) {
                            List<VideoReturnData> data = response.body().getData();
                            for (int i = 0; i < data.size(); i++) {
                                ResourceMode mode = new ResourceMode(data.get(i).getUrl(), data.get(i).getFilename(), 2, "");
                                resourceModes.add(mode);
                            }
                            videoOk = true;

                            if (imageOk && videoOk) {
                                addRevelation();
                            }
                        } else {
                            Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<SubmitVideoReturnData> call, Throwable t) {
                    if (getActivity() == null) return;
                    Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 发布
     */
    private void addRevelation() {
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(resourceModes));
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        String content = mEditText.getText().toString();
        String name = nameEditText.getText().toString();
        // An empty name field falls back to the account's real name. This matters when
        // baoLiaoLayerField does not require a name.
        if (TextUtils.isEmpty(name)) {
            name = userInfo.getRealName();
        }
        String phone = phoneEditText.getText().toString();
        String location = locationEditText.getText().toString();
        // An empty location falls back to the globally cached address, if one exists.
        if (TextUtils.isEmpty(location) && AppFactoryGlobalConfig.locationAddress != null) {
            location = AppFactoryGlobalConfig.locationAddress.address;
        }
        // Nickname, mobile, avatar and user id come from the logged-in account. Latitude and
        // longitude come from global config, not from the location chosen on screen.
        CMSApi.getBlApi().addRevelation(getString(R.string.tenantid), selectCatalog.getId(), content, "0", userInfo.getNickname(), name, array.toString(), "App", "1", userInfo.getMobile(), userInfo.getAvatar(), "", "android", "", "0", phone, "0", "", userInfo.getUserid(), location, AppFactoryGlobalConfig.latitude, AppFactoryGlobalConfig.longitude).enqueue(new Callback<SubmitRevelationReturnData>() {
            @Override
            public void onResponse(Call<SubmitRevelationReturnData> call, Response<SubmitRevelationReturnData> response) {
                if (getActivity() == null) return;
                // A null body is treated as a failure, so the dialog is dismissed before the
                // toast.
                if (response.body() == null) {
                    dialog.dismiss();
                    Utility.showToast(getActivity(), "上传失败");
                    return;
                }
                // The server's description is shown whatever the code. Only "0000" closes the
                // activity; other codes keep the form so the user can edit and resubmit.
                Utility.showToast(getActivity(), response.body().getReturnDesc());
                dialog.dismiss();
                if ("0000".equals(response.body().getReturnCode())) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<SubmitRevelationReturnData> call, Throwable t) {
                dialog.dismiss();
                Utility.showToast(getActivity(), "上传失败");
            }
        });
    }

    /**
     * Upload callback for one media entry. It finds that entry's row by its index in totalList and
     * updates the matching item in the adapter's list.
     */
    class Progress implements ProgressRequestBody.UploadCallbacks {
        LocalMediaWithState localMedia;

        public Progress(LocalMediaWithState localMedia) {
            this.localMedia = localMedia;
        }


        @Override
        public void onProgressUpdate(final int percentage) {
            // indexOf finds the entry in totalList, and the same index is used in the adapter's
            // list, so both lists must keep identical order.
            int position = totalList.indexOf(localMedia);
            adapter.getSelectList().get(position).setProgress(percentage);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError() {
            Log.d(TAG, "Progress  onError ");
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "Progress  onFinish position");
            int position = totalList.indexOf(localMedia);
            adapter.getSelectList().get(position).setProgress(100);
            adapter.getSelectList().get(position).setState(true);
            adapter.notifyDataSetChanged();
        }
    }
}
