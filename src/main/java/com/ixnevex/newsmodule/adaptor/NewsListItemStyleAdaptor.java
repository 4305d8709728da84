/*
 * Builds each row of a news list by choosing a layout and a binder for every article. The checks
 * run in a fixed order: ad items first, then the catalog's type, then the article's type. getView
 * inflates the layout from getLayoutResID. setViewItemData then either applies a catalog-wide
 * style (activity, micro-live or big-image recommend) or dispatches on the article type to a
 * per-type setter. Most setters cache a ViewHolder, pairing a type-specific adaptor with its
 * holder, in the row's tag and refresh catalog and style on every bind. getItemViewType keeps the
 * same check order so a recycled row carries the tag its layout expects.
 */
package com.ixnevex.newsmodule.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.activity.ActivityListAdaptor;
import com.ixnevex.newsmodule.adaptor.adv.AdvItemStyleAdapter;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.adaptor.audio.vod.AudioVodNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.audio.vod.AudioVodNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineHolder;
import com.ixnevex.newsmodule.adaptor.drama.DramanewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.groupimage.GroupPhotoNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.groupimage.PhotoImageNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.link.LinkNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.link.LinkNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.microlive.MicroLiveHolder;
import com.ixnevex.newsmodule.adaptor.microlive.MicroLiveListAdapter;
import com.ixnevex.newsmodule.adaptor.movie.MovieDataListAdapter;
import com.ixnevex.newsmodule.adaptor.movie.MovieViewHolder;
import com.ixnevex.newsmodule.adaptor.recommend.BigImgRecommendListAdaptor;
import com.ixnevex.newsmodule.adaptor.recommend.RecommentBigImgDefaultStyleHolder;
import com.ixnevex.newsmodule.adaptor.topic.TopicNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.topic.TopicNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsViewHolder;
import com.ixnevex.newsmodule.adaptor.video.vod.VideoNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.video.vod.VideoNewsViewHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.reslib.util.ViewHolder;

import java.util.List;

/**
 * Extends the base list adaptor; catalogItem, mContext, isEssenceList and getListContentData come
 * from it and feed every child adaptor built here.
 */
public class NewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    /**
     * Created with the field, so it exists after every constructor, including the no-argument one.
     * It is shared by all rows of catalog type 7 and reconfigured before each layout lookup and
     * each bind.
     */
    ActivityListAdaptor activityListAdaptor = new ActivityListAdaptor();
    /**
     * Shared micro-live adaptor used for catalog type 26 rows, and the source of the flag copied
     * into per-row micro-live adaptors. The no-argument constructor leaves it null.
     */
    public MicroLiveListAdapter microLiveListAdapter;
    /**
     * A single drama adaptor serves every type 14 row, both to choose the layout and to bind. It
     * is null after the no-argument constructor, so type 14 rows need one of the context
     * constructors.
     */
    DramanewsListItemStyleAdaptor dramanewsListItemStyleAdaptor;
    /**
     * Handed to the video, live, big-image and recommend holders and adaptors. It stays null
     * unless the constructor taking a PlayClickListener was used.
     */
    PlayClickListener playClickListener;


    public NewsListItemStyleAdaptor(Context mContext, PlayClickListener playClickListener) {
        // Chains to the context constructor first, so the child adaptors exist before the listener
        // is stored. The drama and micro-live adaptors built there never get the listener; only
        // holders and adaptors created later at bind time do.
        this(mContext);
        this.playClickListener = playClickListener;
    }

    public NewsListItemStyleAdaptor(Context context) {
        super(context);
        activityListAdaptor.setContext(context);
        dramanewsListItemStyleAdaptor = new DramanewsListItemStyleAdaptor(context);
        dramanewsListItemStyleAdaptor.setNewsListStyle();
        // Uses the inherited catalogItem as it stands after super(context); setupStyle later
        // pushes the current catalog into this adaptor.
        microLiveListAdapter = new MicroLiveListAdapter(context, catalogItem, true);
        microLiveListAdapter.setNewsListStyle();
    }

    /**
     * Leaves the drama and micro-live adaptors null. setupStyle tolerates that, but drama rows,
     * catalog 26 rows and micro-live binding dereference them.
     */
    public NewsListItemStyleAdaptor() {
    }


    public NewsListItemStyleAdaptor(Context mContext, CatalogItem catalogItem) {
        super(mContext, catalogItem);
        activityListAdaptor.setContext(mContext);
        activityListAdaptor.catalogItem = catalogItem;
        // The activity adaptor is given its context and catalog before setupStyle, the same order
        // used everywhere else it is configured.
        activityListAdaptor.setupStyle();
        dramanewsListItemStyleAdaptor = new DramanewsListItemStyleAdaptor(mContext, catalogItem);
        dramanewsListItemStyleAdaptor.setNewsListStyle();
        microLiveListAdapter = new MicroLiveListAdapter(mContext, catalogItem, true);
        microLiveListAdapter.setNewsListStyle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is not used. Rows are inflated without a root, so LayoutInflater ignores
        // layout attributes on the row's root element.
        return getView(position, convertView);
    }

    /**
     * Pushes the current catalog and context into the shared activity, drama and micro-live
     * adaptors. Each one is null-checked because the no-argument constructor leaves two of them
     * unset.
     */
    public void setupStyle() {
        if (this.activityListAdaptor != null) {
            this.activityListAdaptor.catalogItem = catalogItem;
            this.activityListAdaptor.setContext(mContext);
            this.activityListAdaptor.setupStyle();
        }
        if (this.dramanewsListItemStyleAdaptor != null) {
            this.dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
            this.dramanewsListItemStyleAdaptor.setNewsListStyle();
            this.dramanewsListItemStyleAdaptor.setContext(this.mContext);
        }
        if (this.microLiveListAdapter != null) {
            this.microLiveListAdapter.catalogItem = this.catalogItem;
            this.microLiveListAdapter.setContext(this.mContext);
            this.microLiveListAdapter.setNewsListStyle();
        }
    }


    @Override
    public void setNewsListStyle() {
        // The base style runs first; setupStyle then copies the catalog and context the base now
        // holds into the three shared child adaptors.
        super.setNewsListStyle();
        setupStyle();
    }


    /**
     * 通过getLayoutResID获取视图布局id并加载视图，然后填充数据
     *
     * @param position
     * @param convertView
     * @return
     */

    @Override
    public View getView(int position, View convertView) {

        try {

            // Only a fresh row is inflated. A recycled row is assumed to already have this
            // position's layout, because getItemViewType groups rows by the same ad, catalog and
            // type rules as getLayoutResID.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(getItem(position)), null);
            }
            // Binding runs for both fresh and recycled rows; recycled rows reuse the holders
            // cached in their tag.
            setViewItemData(position, convertView);
        } catch (Exception e) {
            // Any failure while inflating or binding is swallowed. The row comes back half bound
            // if it already existed, or as an empty View when a context is available, so the list
            // still receives a row.
            e.printStackTrace();
            Log.d("zxd", "-----------异常view");
            if (convertView == null && mContext != null) {
                convertView = new View(mContext);
            }
        }
        return convertView;

    }

    public void setViewItemData(int position, View convertView) {
        // A catalog-wide style takes over the whole row; the article type is used only when no
        // such style applies.
        if (!setSpecialCategoryStyle(convertView, position)) {
            //根据itemView的viewHolder，填充数据
            setViewHolderData(convertView, position, getItem(position).getType());
        }
    }

    @Override
    public void setListContentData(List<ArticleItem> listContentData) {
        // Only forwards to the base. Child adaptors that need the whole list receive
        // getListContentData() on each bind instead.
        super.setListContentData(listContentData);
    }

    /**
     * 特殊处理栏目的列表样式
     *
     * @param convertView
     * @param position
     * @return
     */
    public boolean setSpecialCategoryStyle(View convertView, int position) {
        // Returns true only when the catalog type is 7, 26 or 19 and the row was bound here. Ad
        // rows return false first, matching getLayoutResID and getItemViewType, which also test
        // ads before the catalog type. So an ad in an activity catalog still gets the ad binder. A
        // null item skips the ad test and can still take a catalog style.
        boolean specitemStyle = false;
        //广告组件不需要特殊处理
        if (getItem(position) != null && getItem(position).getType() == NewsType.ADV_ITEM) {
            return false;
        }
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "7":
                    //活动列表样式
                    specitemStyle = true;
                    setActivityListStyle(convertView, position);
                    break;
                case "26":
                    //微直播列表样式
                    specitemStyle = true;
                    setMicroLiveListStyle(convertView, position);
                    break;
                case "19":
                    //首页模块的大图推荐样式
                    specitemStyle = true;
                    setBigImgRecommendStyle(convertView, position);
                    break;
                default:
                    break;
            }
        }
        return specitemStyle;
    }

    /**
     * 设置数据源对应的ViewHolder，根据传入的position设置
     *
     * @param convertView
     * @param position
     */
    public void setViewHolderData(View convertView, int position, int articleType) {
        // Type numbers mirror getLayoutResID: 1 and 19 are normal articles, 2 photo groups, 5 and
        // 9 video, 3 and 10 live, 8 topic, 4 link, 15 micro-live, 14 drama, 11 audio and 17 movie.
        // The comments for 5 and 3 sit above fall-through labels, so 5 binds like 9 and 3 binds
        // like 10.
        switch (articleType) {
            case NewsType.ADV_ITEM:
                //广告类型收起展开组件样式
                setAdvItemStyleHolderData(convertView, position, articleType);
                break;
            case NewsType.COMPONENT:
                //组件样式
                setComponentStyleHolderData(convertView, position, articleType);
                break;
            case 1:
            case 19:
                //普通文章
                setNormalNewsHolderData(convertView, position, articleType);
                break;
            case 2:
                //组图
                setGroupImgNewsHolderData(convertView, position, articleType);
                break;
            case 5:
                //视频类型
            case 9:
                setVideoNewsHolderData(convertView, position, articleType);
                break;
            case 3:
                //直播
            case 10:
                setLiveNewsHolderData(convertView, position, articleType);
                break;
            case 8:
                //专题
                setTopicNewsHolderData(convertView, position, articleType);
                break;

            case 4:
                //跳转链接
                setLinkNewsHolderData(convertView, position, articleType);
                break;
            case 15:
                setMicroLiveNewsHolderData(convertView, position, articleType);
                break;
            case 14:
                setDramaNewsHolderData(convertView, position, articleType);
                break;
            case 11:
                //音频栏目化电台类型
                setAudioVodNewsHolderData(convertView, position, articleType);
                break;
            case 17:
                //电影类型
                setMoviesHolderData(convertView, position, articleType);
                break;

            //以下是订阅界面的样式
            case NewsType.CP_TYPE16:
                // Subscription and CP rows are bound by inherited methods straight from the view
                // and position, with no holder cached here.
                showSubscribe16Data(convertView, position);
                break;
            case NewsType.CP_TYPE17:
                showSubscribe17Data(convertView, position);
                break;
            case NewsType.CP_TYPE19:
                setCPType19Data(convertView, position);
                break;
            case NewsType.CP_TYPE20:
                setCPType20Data(convertView, position);
                break;
            default:
                //默认按照新闻类型处理
                setNormalNewsHolderData(convertView, position, 1);
                break;
        }
    }

    public void setMicroLiveNewsHolderData(View convertView, int position, int articleType) {
        // On the first bind of this row, a holder over the inflated view is paired with a
        // dedicated adaptor and stored in the tag, so later binds of the recycled row reuse both.
        if (convertView.getTag() == null) {
            ViewHolder<MicroLiveListAdapter, MicroLiveHolder> holder = new ViewHolder<>();
            MicroLiveHolder microLiveHolder = new MicroLiveHolder(convertView);
            MicroLiveListAdapter microLiveListAdapter = new MicroLiveListAdapter(mContext, this.catalogItem);
            holder.setHolder(microLiveHolder);
            holder.setAdaptor(microLiveListAdapter);
            convertView.setTag(holder);
        }

        // The unchecked cast assumes the tag was set by this same method. That holds while the
        // micro-live layout has its own view type; a different tag type throws, and getView
        // catches it.
        ViewHolder<MicroLiveListAdapter, MicroLiveHolder> holder = (ViewHolder<MicroLiveListAdapter, MicroLiveHolder>) convertView.getTag();
        MicroLiveListAdapter microLiveListAdapter = holder.getAdaptor();
        MicroLiveHolder microLiveHolder = holder.getHolder();
        // The local adaptor shadows the field. This flag is copied from the shared field adaptor
        // on every bind, so the field must be non-null here.
        microLiveListAdapter.isFuckDetailUse = this.microLiveListAdapter.isFuckDetailUse;
        // Catalog and style are refreshed on each bind, so a reused row reflects the current
        // catalogItem rather than the one given when its adaptor was created.
        microLiveListAdapter.catalogItem = catalogItem;
        microLiveListAdapter.setNewsListStyle();
        microLiveListAdapter.setViewHolderData(convertView, microLiveHolder, getItem(position));
    }

    public void setMoviesHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            ViewHolder<MovieDataListAdapter, MovieViewHolder> holder = new ViewHolder<>();
            MovieViewHolder movieHolder = new MovieViewHolder(convertView);
            MovieDataListAdapter movieAdapter = new MovieDataListAdapter(mContext, this.catalogItem);
            holder.setHolder(movieHolder);
            holder.setAdaptor(movieAdapter);
            convertView.setTag(holder);
        }

        ViewHolder<MovieDataListAdapter, MovieViewHolder> holder = (ViewHolder<MovieDataListAdapter, MovieViewHolder>) convertView.getTag();
        MovieDataListAdapter movieAdapter = holder.getAdaptor();
        MovieViewHolder movieHolder = holder.getHolder();
        // The same create-once, refresh-on-bind pattern as micro-live, keyed on the movie layout's
        // tag.
        movieAdapter.catalogItem = catalogItem;
        movieAdapter.setNewsListStyle();
        // Unlike most binders, the movie adaptor receives the whole list and binds by position
        // rather than by item.
        movieAdapter.setListContentData(getListContentData());
        movieAdapter.setViewHolderData(convertView, movieHolder, position);
    }

    public void setBigImageNoSliceLineStyle(View convertView, int position) {
        if (convertView.getTag() == null) {
            // This path builds its holder and adaptor with the listener. Unlike the other binders,
            // it passes catalogItem to the adaptor at bind time rather than assigning the
            // adaptor's field.
            BigImageNoSliceLineHolder newsViewHolder = new BigImageNoSliceLineHolder(convertView, playClickListener);
            BigImageNoSliceLineAdaptor newsListItemStyleAdaptor = new BigImageNoSliceLineAdaptor(mContext, catalogItem, playClickListener);
            ViewHolder<BigImageNoSliceLineAdaptor, BigImageNoSliceLineHolder> holder = new ViewHolder<>();
            holder.setAdaptor(newsListItemStyleAdaptor);
            holder.setHolder(newsViewHolder);
            convertView.setTag(holder);
        }

        ViewHolder<BigImageNoSliceLineAdaptor, BigImageNoSliceLineHolder> holder = (ViewHolder<BigImageNoSliceLineAdaptor, BigImageNoSliceLineHolder>) convertView.getTag();
        BigImageNoSliceLineHolder newsViewHolder = holder.getHolder();
        BigImageNoSliceLineAdaptor newsListItemStyleAdaptor = holder.getAdaptor();
        newsListItemStyleAdaptor.setNewsListStyle();
        newsListItemStyleAdaptor.setListContentData(getListContentData());
        // With five items, only position 4 counts as last. With an empty list, size minus one is
        // -1, so no position matches.
        boolean isLastItem = position == getListContentData().size() - 1;
        newsListItemStyleAdaptor.setViewHolderData(newsViewHolder, getItem(position), isLastItem, this.catalogItem);

    }

    /*****************************
     * 根据类型填充显示数据，这里只负责和类型有关的数据的显示；
     **********************************************
     *
     */

    /**
     * 广告收起展开组件样式的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    protected void setAdvItemStyleHolderData(View convertView, int position, int articleType) {
        // The ad adaptor is built from the context alone, and no catalog is pushed into it on
        // later binds; only the item and holder are passed.
        if (convertView.getTag() == null) {
            AdvStyleCollectionHolder newsViewHolder = new AdvStyleCollectionHolder(convertView);
            AdvItemStyleAdapter newsListItemStyleAdaptor = new AdvItemStyleAdapter(mContext);
            ViewHolder<AdvItemStyleAdapter, AdvStyleCollectionHolder> holder = new ViewHolder<>();
            holder.setAdaptor(newsListItemStyleAdaptor);
            holder.setHolder(newsViewHolder);
            convertView.setTag(holder);
        }

        ViewHolder<AdvItemStyleAdapter, AdvStyleCollectionHolder> holder = (ViewHolder<AdvItemStyleAdapter, AdvStyleCollectionHolder>) convertView.getTag();
        AdvStyleCollectionHolder newsViewHolder = holder.getHolder();
        AdvItemStyleAdapter newsListItemStyleAdaptor = holder.getAdaptor();
        newsListItemStyleAdaptor.setItemAdvData(getItem(position), newsViewHolder);
    }

    /**
     * 音频栏目化vod数据类型的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    protected void setAudioVodNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            AudioVodNewsViewHolder newsViewHolder = new AudioVodNewsViewHolder(convertView);
            // isEssenceList is copied only when the holder is created, so a recycled row keeps the
            // value from its first bind. The same holds in the other binders that copy it.
            newsViewHolder.isEssenceList = isEssenceList;
            AudioVodNewsListItemStyleAdaptor newsListItemStyleAdaptor = new AudioVodNewsListItemStyleAdaptor(mContext, this.catalogItem);
            ViewHolder<AudioVodNewsListItemStyleAdaptor, AudioVodNewsViewHolder> holder = new ViewHolder<>();
            holder.setAdaptor(newsListItemStyleAdaptor);
            holder.setHolder(newsViewHolder);
            convertView.setTag(holder);
        }

        ViewHolder<AudioVodNewsListItemStyleAdaptor, AudioVodNewsViewHolder> holder = (ViewHolder<AudioVodNewsListItemStyleAdaptor, AudioVodNewsViewHolder>) convertView.getTag();
        AudioVodNewsViewHolder newsViewHolder = holder.getHolder();
        AudioVodNewsListItemStyleAdaptor newsListItemStyleAdaptor = holder.getAdaptor();
        // Catalog and style are reapplied before each bind, as in the other cached binders.
        newsListItemStyleAdaptor.catalogItem = catalogItem;
        newsListItemStyleAdaptor.setNewsListStyle();
        newsListItemStyleAdaptor.setViewHolderData(convertView, newsViewHolder, getItem(position));
    }

    /**
     * 组件样式容器的数据处理
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    protected void setComponentStyleHolderData(View convertView, int position, int articleType) {
        // Component rows skip tag caching; the inherited setComponentViewItemData binds directly
        // from the item.
        ArticleItem articleItem = getItem(position);
        setComponentViewItemData(convertView, articleItem);
    }


    /**
     * 普通文章的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    public void setNormalNewsHolderData(View convertView, int position, int articleType) {
        // Normal articles, and any unknown type routed here with type 1, share this image-text
        // holder and adaptor pair.
        if (convertView.getTag() == null) {
            ViewHolder<ImageTextNewsListItemStyleAdaptor, ImageTextNewsViewHolder> holder = new ViewHolder<>();
            ImageTextNewsViewHolder imageTextNewsViewHolder = new ImageTextNewsViewHolder(convertView);
            imageTextNewsViewHolder.isEssenceList = isEssenceList;
            ImageTextNewsListItemStyleAdaptor imageTextNewsListItemStyleAdaptor = new ImageTextNewsListItemStyleAdaptor(mContext, this.catalogItem);
            holder.setHolder(imageTextNewsViewHolder);
            holder.setAdaptor(imageTextNewsListItemStyleAdaptor);
            convertView.setTag(holder);
        }

        ViewHolder<ImageTextNewsListItemStyleAdaptor, ImageTextNewsViewHolder> holder = (ViewHolder<ImageTextNewsListItemStyleAdaptor, ImageTextNewsViewHolder>) convertView.getTag();
        ImageTextNewsListItemStyleAdaptor imageTextNewsListItemStyleAdaptor = holder.getAdaptor();
        ImageTextNewsViewHolder imageTextNewsViewHolder = holder.getHolder();
        imageTextNewsListItemStyleAdaptor.catalogItem = catalogItem;
        imageTextNewsListItemStyleAdaptor.setNewsListStyle();
        imageTextNewsListItemStyleAdaptor.setViewHolderData(convertView, imageTextNewsViewHolder, getItem(position));
    }


    /**
     * 组图的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    public void setGroupImgNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            ViewHolder<GroupPhotoNewsListItemStyleAdaptor, PhotoImageNewsViewHolder> holder = new ViewHolder<>();
            GroupPhotoNewsListItemStyleAdaptor groupPhotoNewsListItemStyleAdaptor = new GroupPhotoNewsListItemStyleAdaptor(mContext, this.catalogItem);
            PhotoImageNewsViewHolder photoImageNewsViewHolder = new PhotoImageNewsViewHolder(convertView);
            photoImageNewsViewHolder.isEssenceList = isEssenceList;
            holder.setAdaptor(groupPhotoNewsListItemStyleAdaptor);
            holder.setHolder(photoImageNewsViewHolder);
            convertView.setTag(holder);
        }
        ViewHolder<GroupPhotoNewsListItemStyleAdaptor, PhotoImageNewsViewHolder> holder = (ViewHolder<GroupPhotoNewsListItemStyleAdaptor, PhotoImageNewsViewHolder>) convertView.getTag();
        PhotoImageNewsViewHolder photoImageNewsViewHolder = holder.getHolder();
        GroupPhotoNewsListItemStyleAdaptor groupPhotoNewsListItemStyleAdaptor = holder.getAdaptor();
        groupPhotoNewsListItemStyleAdaptor.catalogItem = catalogItem;
        groupPhotoNewsListItemStyleAdaptor.setNewsListStyle();
        // The photo-group adaptor receives the full list and has its extra style fields set before
        // every bind, not only when the row is created.
        groupPhotoNewsListItemStyleAdaptor.setListContentData(getListContentData());
        groupPhotoNewsListItemStyleAdaptor.setExtraStyleExtendField();
        groupPhotoNewsListItemStyleAdaptor.setViewHolderData(convertView, photoImageNewsViewHolder, getItem(position));
    }


    /*
      * 直播的viewholder
      *
      */
    public void setLiveNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            ViewHolder<LiveNewsListItemStyleAdaptor, LiveNewsViewHolder> holder = new ViewHolder<>();
            // playClickListener can be null here when a constructor without it was used; it is
            // handed on unchanged.
            LiveNewsViewHolder liveNewsViewHolder = new LiveNewsViewHolder(convertView, playClickListener);
            liveNewsViewHolder.isEssenceList = isEssenceList;
            LiveNewsListItemStyleAdaptor liveNewsListItemStyleAdaptor = new LiveNewsListItemStyleAdaptor(mContext, this.catalogItem, playClickListener);
            holder.setAdaptor(liveNewsListItemStyleAdaptor);
            holder.setHolder(liveNewsViewHolder);
            convertView.setTag(holder);
        }
        ViewHolder<LiveNewsListItemStyleAdaptor, LiveNewsViewHolder> viewHolder = (ViewHolder<LiveNewsListItemStyleAdaptor, LiveNewsViewHolder>) convertView.getTag();
        LiveNewsViewHolder liveNewsViewHolder = viewHolder.getHolder();
        LiveNewsListItemStyleAdaptor liveNewsListItemStyleAdaptor = viewHolder.getAdaptor();
        liveNewsListItemStyleAdaptor.catalogItem = catalogItem;
        liveNewsListItemStyleAdaptor.setNewsListStyle();
        liveNewsListItemStyleAdaptor.setViewHolderData(convertView, liveNewsViewHolder, getItem(position));
    }


    public void setVideoNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            VideoNewsViewHolder videoNewsViewHolder = new VideoNewsViewHolder(convertView, playClickListener);
            videoNewsViewHolder.isEssenceList = isEssenceList;
            // With no listener, the adaptor constructor without one is chosen. The holder is still
            // created with the possibly null listener.
            VideoNewsListItemStyleAdaptor videoNewsListItemStyleAdaptor = playClickListener == null ?
                    new VideoNewsListItemStyleAdaptor(mContext, this.catalogItem) : new VideoNewsListItemStyleAdaptor(mContext, this.catalogItem, playClickListener);
            ViewHolder<VideoNewsListItemStyleAdaptor, VideoNewsViewHolder> holder = new ViewHolder<>();
            holder.setAdaptor(videoNewsListItemStyleAdaptor);
            holder.setHolder(videoNewsViewHolder);
            convertView.setTag(holder);
        }
        ViewHolder<VideoNewsListItemStyleAdaptor, VideoNewsViewHolder> holder = (ViewHolder<VideoNewsListItemStyleAdaptor, VideoNewsViewHolder>) convertView.getTag();
        VideoNewsViewHolder videoNewsViewHolder = holder.getHolder();
        VideoNewsListItemStyleAdaptor videoNewsListItemStyleAdaptor = holder.getAdaptor();
        videoNewsListItemStyleAdaptor.catalogItem = catalogItem;
        videoNewsListItemStyleAdaptor.setNewsListStyle();
        videoNewsListItemStyleAdaptor.setViewHolderData(convertView, videoNewsViewHolder, getItem(position));

    }


    /**
     * 专题的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    public void setTopicNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            ViewHolder<TopicNewsListItemStyleAdaptor, TopicNewsViewHolder> holder = new ViewHolder<>();
            TopicNewsViewHolder topicNewsViewHolder = new TopicNewsViewHolder(convertView);
            topicNewsViewHolder.isEssenceList = isEssenceList;
            // Uses the inherited catalogItem field, the same object the other binders reach
            // through this.catalogItem.
            TopicNewsListItemStyleAdaptor topicNewsListItemStyleAdaptor = new TopicNewsListItemStyleAdaptor(mContext, catalogItem);
            holder.setHolder(topicNewsViewHolder);
            holder.setAdaptor(topicNewsListItemStyleAdaptor);
            convertView.setTag(holder);
        }
        ViewHolder<TopicNewsListItemStyleAdaptor, TopicNewsViewHolder> holder = (ViewHolder<TopicNewsListItemStyleAdaptor, TopicNewsViewHolder>) convertView.getTag();
        TopicNewsViewHolder topicNewsViewHolder = holder.getHolder();
        TopicNewsListItemStyleAdaptor topicNewsListItemStyleAdaptor = holder.getAdaptor();
        topicNewsListItemStyleAdaptor.catalogItem = catalogItem;
        topicNewsListItemStyleAdaptor.setNewsListStyle();
        topicNewsListItemStyleAdaptor.setViewHolderData(convertView, topicNewsViewHolder, getItem(position));
    }

    /**
     * 跳转链接的viewholder
     *
     * @param convertView
     * @param position
     * @param articleType
     */
    public void setLinkNewsHolderData(View convertView, int position, int articleType) {
        if (convertView.getTag() == null) {
            LinkNewsViewHolder linkNewsViewHolder = new LinkNewsViewHolder(convertView);
            linkNewsViewHolder.isEssenceList = isEssenceList;
            ViewHolder<LinkNewsListItemStyleAdaptor, LinkNewsViewHolder> holder = new ViewHolder<>();
            // Link rows follow the same pattern: holder and adaptor created once per row, with
            // catalog and style refreshed on each bind.
            LinkNewsListItemStyleAdaptor linkNewsListItemStyleAdaptor = new LinkNewsListItemStyleAdaptor(mContext, catalogItem);
            holder.setHolder(linkNewsViewHolder);
            holder.setAdaptor(linkNewsListItemStyleAdaptor);
            convertView.setTag(holder);
        }
        ViewHolder<LinkNewsListItemStyleAdaptor, LinkNewsViewHolder> holder = (ViewHolder<LinkNewsListItemStyleAdaptor, LinkNewsViewHolder>) convertView.getTag();
        LinkNewsViewHolder linkNewsViewHolder = holder.getHolder();
        LinkNewsListItemStyleAdaptor linkNewsListItemStyleAdaptor = holder.getAdaptor();
        linkNewsListItemStyleAdaptor.catalogItem = catalogItem;
        linkNewsListItemStyleAdaptor.setNewsListStyle();
        linkNewsListItemStyleAdaptor.setViewHolderData(convertView, linkNewsViewHolder, getItem(position));
    }


    /**
     * 剧集列表样式代码
     *
     * @param convertView
     * @param position
     * @param articleType
     */

    public void setDramaNewsHolderData(View convertView, int position, int articleType) {
        // Drama rows use the single shared adaptor, and no tag is set here. Any holder caching is
        // left to the drama adaptor, which binds by position against the full list.
        dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
        dramanewsListItemStyleAdaptor.setNewsListStyle();
        dramanewsListItemStyleAdaptor.setListContentData(getListContentData());
        dramanewsListItemStyleAdaptor.setViewHolderData(convertView, position);
    }

    /**
     * 栏目推荐大图样式
     *
     * @param convertView
     * @param position
     */

    public void setBigImgRecommendStyle(View convertView, int position) {
        if (convertView.getTag() == null) {
            ViewHolder<BigImgRecommendListAdaptor, RecommentBigImgDefaultStyleHolder> holder = new ViewHolder<>();
            // Both adaptor and holder get the listener. On each bind the adaptor receives the
            // list, while the holder binds the item itself.
            BigImgRecommendListAdaptor bigImgRecommendListAdaptor = new BigImgRecommendListAdaptor(mContext, catalogItem, playClickListener);
            RecommentBigImgDefaultStyleHolder recommentBigImgDefaultStyleHolder = new RecommentBigImgDefaultStyleHolder(convertView, playClickListener);
            holder.setAdaptor(bigImgRecommendListAdaptor);
            holder.setHolder(recommentBigImgDefaultStyleHolder);
            convertView.setTag(holder);
        }

        ViewHolder<BigImgRecommendListAdaptor, RecommentBigImgDefaultStyleHolder> holder = (ViewHolder<BigImgRecommendListAdaptor, RecommentBigImgDefaultStyleHolder>) convertView.getTag();
        RecommentBigImgDefaultStyleHolder recommentBigImgDefaultStyleHolder = holder.getHolder();
        BigImgRecommendListAdaptor bigImgRecommendListAdaptor = holder.getAdaptor();
        bigImgRecommendListAdaptor.setListContentData(getListContentData());
        recommentBigImgDefaultStyleHolder.setItemViewData(getItem(position));
    }

    /**
     * 活动广场样式列表
     */
    public void setActivityListStyle(View convertView, int position) {
        // Context, catalog and style are reapplied on every bind, in the same order as the
        // constructor, before the whole list and this item are handed over.
        activityListAdaptor.setContext(mContext);
        activityListAdaptor.catalogItem = catalogItem;
        activityListAdaptor.setupStyle();
        activityListAdaptor.setListContentData(getListContentData());
        activityListAdaptor.setViewData(getItem(position), convertView, position);
    }

    /**
     * 微直播样式列表
     *
     * @param convertView
     * @param position
     */
    public void setMicroLiveListStyle(View convertView, int position) {
        microLiveListAdapter.setContext(mContext);
        microLiveListAdapter.catalogItem = catalogItem;
        microLiveListAdapter.setNewsListStyle();
        microLiveListAdapter.setListContentData(getListContentData());
        // The cast requires the catalog 26 row to be a ViewGroup. Otherwise it throws, and
        // getView's catch returns the row unbound.
        microLiveListAdapter.setNewsTypeViewHolderData(((ViewGroup) convertView), getItem(position), position);
    }


    /*****************************
     * 公用代码
     **********************************************
     *
     */

    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        // Checks run in order: ad items, then catalog type 7, 26 or 19, then article type, and the
        // first match decides. A null item throws on getType, and getView's catch returns an empty
        // view.
        int resID = R.layout.aappfactory_itemliststyle_imgtxtcollection;
        //判断是否是广告组件
        if (articleItem.getType() == NewsType.ADV_ITEM) {
            resID = R.layout.aappfactory_itemliststyle_advitemstyle_collection;
            return resID;
        }
        //判断栏目类型的特殊样式
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "7":
                    //活动模块
                    activityListAdaptor.setContext(mContext);
                    activityListAdaptor.catalogItem = catalogItem;
                    activityListAdaptor.setupStyle();
                    // The activity adaptor picks the layout from its own view type for this item,
                    // rather than a fixed layout.
                    resID = activityListAdaptor.getLayoutResID(activityListAdaptor.getItemViewType(articleItem));
                    return resID;
                case "26":
                    //微直播模块
                    resID = R.layout.aappfactory_itemliststyle_microlive_collection;
                    return resID;
                case "19":
                    //首页推荐
                    resID = R.layout.aappfactory_adaptor_bigimg_recommendlist_style;
                    return resID;
                default:
                    break;
            }
        }
        switch (articleItem.getType()) {
            case 1:
            case 19:
                //普通文章
                resID = R.layout.aappfactory_itemliststyle_imgtxtcollection;
                break;
            case 14:
                //剧集类型列表
                dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
                dramanewsListItemStyleAdaptor.setNewsListStyle();
                resID = dramanewsListItemStyleAdaptor.getLayoutResID(articleItem);
                break;
            case 2:
                //组图
                resID = R.layout.aappfactory_itemliststyle_group_photo_collection;
                break;
            case 5:
                //视频类型
            case 9:
                resID = R.layout.aappfactory_itemliststyle_video_collection;
                break;
            case 3:
                //直播
            case 10:
                resID = R.layout.aappfactory_itemliststyle_live_collection;
                break;
            case 8:
                //专题
                resID = R.layout.aappfactory_itemliststyle_topic_collection;
                break;
            case 4:
                //跳转链接
                resID = R.layout.aappfactory_itemliststyle_link_collection;
                break;
            case 15:
                //微直播
                resID = R.layout.aappfactory_itemliststyle_microlive_collection;
                break;
            case 11:
                //音频栏目化电台类型
                resID = R.layout.aappfactory_itemliststyle_audiovod_collection;
                break;
            //以下是订阅界面样式
            case NewsType.CP_TYPE19:
                //CP列表样式
                resID = R.layout.componenttype19;
                break;
            case NewsType.CP_TYPE20:
                //CP列表样式20
                resID = R.layout.componenttype20;
                break;
            case NewsType.CP_TYPE16:
                //订阅样式16
                resID = R.layout.component_subcribe16;
                break;
            case NewsType.CP_TYPE17:
                //订阅样式17
                resID = R.layout.component_subcribe17;
                break;
            case NewsType.COMPONENT:
                //组件模板的样式加载问题，根据itemView的类型区分
                resID = super.getLayoutResID(articleItem);
                break;
            case 17:
                resID = R.layout.yod_moivelist_item;
                break;
            default:
                //默认按照图文类型处理
                resID = R.layout.aappfactory_itemliststyle_imgtxtcollection;
                break;
        }
        return resID;
    }

    @Override
    public int getViewTypeCount() {
        // The count is 3 plus the component count plus 17. The largest non-component type
        // getItemViewType returns is component count minus one plus 17. For example, with 4
        // component types the count is 24 and the highest such type is 20, inside the 0 to 23
        // range ListView requires.
        return (3 + getCommponentCount() + 17);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed types are offsets from component count minus one, leaving 0 to count minus one for
        // component rows. Example with 4 component types: the base value is 3; a null item or
        // normal article gives 4, a photo group 5, an ad 11, a catalog 7 row 14 and CP type 17
        // gives 20.
        int commponentCount = getCommponentCount();
        int type = commponentCount - 1;
        ArticleItem articleItem = getItem(position);
        // A null item gets the same type as a normal article.
        if (articleItem == null) {
            return type + 1;
        }
        if (articleItem.getType() == NewsType.ADV_ITEM) {
            //其他组件广告
            return (type + 8);
        }
        //判断栏目类型的特殊样式
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "7":
                    //活动模块
                    return (type + 11);
                case "19":
                    //首页推荐
                    return (type + 12);
                case "26":
                    //微直播
                    return (type + 13);
                default:
                    break;
            }
        }
        switch (articleItem.getType()) {
            case 1:
            case 19:
                //普通文章
                type += 1;
                break;
            case 14:
                //剧集类型列表
                type += 9;
                break;
            case 4:
                //跳转链接样式
                type += 3;
                break;
            case 2:
                //组图样式
                type += 2;
                break;
            case 10:
            case 3:
                //直播类型
                type += 4;
                break;
            case 8:
                //专题
                type += 5;
                break;
            case 5:
                //视频类型
            case 9:
                type += 6;
                break;
            case 11:
                //音频类型
                type += 7;
                break;
            case 15:
                //微直播
                type += 10;
                break;
            //以下是订阅界面样式
            case NewsType.CP_TYPE19:
                //CP列表样式
                type += 14;
                break;
            case NewsType.CP_TYPE20:
                //CP列表样式20
                type += 15;
                break;
            case NewsType.CP_TYPE16:
                //订阅样式16
                type += 16;
                break;
            case NewsType.CP_TYPE17:
                //订阅样式17
                type += 17;
                break;
            case NewsType.COMPONENT:
                // Component rows take whatever type the base assigns for this position instead of
                // an offset.
                type = super.getItemViewType(position);
                break;
            case 17:
                //电影列表样式
                type += 11;
                break;
            default:
                //按照普通图文处理,新闻类型
                type += 1;
                break;
        }
        return type;
    }

}
