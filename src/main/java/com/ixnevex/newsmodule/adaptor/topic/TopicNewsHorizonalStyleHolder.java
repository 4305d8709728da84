/*
 * Shows a topic as a titled header above a horizontally scrolling strip of its special articles.
 * The constructor runs getView once to find the views, colour the left bar and attach a horizontal
 * HorzionalTopicAdapter with spacing. setData, called on each bind, tags the header and title with
 * the item, sets the title with its pay label and replaces the adapter's list. Tapping the header
 * or the title opens the tagged topic with type 8 and the catalog set by the list adapter.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.BaseCMSStyleTag;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSStyleItemHandle;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 描述：单独处理横向滚动样式
 */

public class TopicNewsHorizonalStyleHolder extends BaseCMSStyleTag implements CMSStyleItemHandle, View.OnClickListener {


    /**
     * Created once in getView and reused. setData refills its list instead of building a new
     * adapter.
     */
    HorzionalTopicAdapter horzionalTopicAdapter;
    /**
     * Assigned by TopicNewsListItemStyleAdaptor before setData, so that header clicks and the
     * inner cards both receive it.
     */
    public CatalogItem catalogItem;

    public TopicNewsHorizonalStyleHolder(View itemView) {
        super(itemView);
        getView();
    }

    RecyclerView topicHorizonalList;
    TextView topicTitle;
    private View clickOpenTopic;
    private View leftRect;

    public void setData(ArticleItem articleItem) {
        // onClick reads these tags back to know which topic to open.
        clickOpenTopic.setTag(articleItem);
        topicTitle.setTag(articleItem);

        PayTipsUtilsKt.payTips(topicTitle,itemView.getResources().getText(R.string.pay_a_pei),articleItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // With no special list, the adapter is emptied so no data from a previous bind remains.
        if (articleItem.getSpecial() != null) {
            // Copying the catalog into the inner adapter makes cards tapped in the strip open with
            // the same catalog as the header.
            horzionalTopicAdapter.catalogItem = catalogItem;
            horzionalTopicAdapter.getData().clear();
            horzionalTopicAdapter.getData().addAll(articleItem.getSpecial());
            // Setting the adapter again after clear and addAll makes the list rebind with the new
            // contents; no notify call is made.
            topicHorizonalList.setAdapter(horzionalTopicAdapter);

        } else {
            horzionalTopicAdapter.getData().clear();
            topicHorizonalList.setAdapter(horzionalTopicAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        ArticleItem articleItem = (ArticleItem) v.getTag();
        // Always passes type 8, the type TopicNewsListItemStyleAdaptor maps to the topic
        // collection layout, instead of the item's own type.
        NewsItemClickUtils.OpenItemNewsHandle(
                itemView.getContext(),
                8,
                articleItem,
                catalogItem);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem articleItem) {
        inflate();
        setData(articleItem);
    }

    @Override
    public void getView() {
        // Exceptions raised while finding or setting up the views are caught and ignored, so
        // construction does not throw here.
        try {
            topicHorizonalList = (RecyclerView) findViewById(R.id.topicHorizonalList);
            topicTitle = (TextView) findViewById(R.id.topicTitle);
            clickOpenTopic = findViewById(R.id.clickOpenTopic);
            leftRect = findViewById(R.id.leftRect);

            int color = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor();
            // A main color of -1 is treated as unset, and the navigation selected color string is
            // parsed instead. If that string is null or malformed, Color.parseColor throws and
            // gray is used.
            if (color == -1){
                try{
                    color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getNavigate_show_selected_color());
                }catch (Exception e){
                    color = Color.GRAY;
                }
            }
            leftRect.setBackgroundColor(color);

            horzionalTopicAdapter = new HorzionalTopicAdapter(itemView.getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            // Horizontal orientation makes the strip scroll sideways, and the divider adds the
            // dimen10 gap between cards.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicHorizonalList.setLayoutManager(linearLayoutManager);
            topicHorizonalList.addItemDecoration(new HorizonalRecyclerViewDivider(itemView.getResources().getDimensionPixelOffset(R.dimen.dimen10)));
            clickOpenTopic.setOnClickListener(this);
            topicTitle.setOnClickListener(this);
        } catch (Exception e) {
        }
    }


}
