/*
 * Hosts a VodAlbumItemDetailFragment for one album catalog and sets the page title and navigation
 * bar style from the server config. The catalog's own style is saved in type before being reset to
 * 0 for the fragment, and getNewsDetailNavigateBarStyle reads that saved value.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.album.VodAlbumItemDetailFragment;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class AlbumItemDetailFragmentActivity extends BaseBackActivity {

    CatalogItem catalogItem;
    CatalogItem navigate;
    VodAlbumItemDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        catalogItem = getIntent().getParcelableExtra("data");
        navigate = getIntent().getParcelableExtra("catalog");
        // Both extras are needed. Without them no fragment is added, type stays -1 and the bar
        // style is null.
        if (catalogItem != null && navigate != null) {
            type=catalogItem.getCatalogStyle();
            // The fragment sees style 0, while type keeps the original value.
            catalogItem.setCatalogStyle(0);
            fragment = new VodAlbumItemDetailFragment();
            Bundle bundle = new Bundle();
            // The keys are swapped relative to the intent: the fragment's "catalog" is the
            // intent's "data".
            bundle.putParcelable("catalog", catalogItem);
            bundle.putParcelable("data", navigate);
            bundle.putString("id", catalogItem.getCatid());
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.topicListContent, fragment);
            transaction.show(fragment);
            transaction.commitNowAllowingStateLoss();

            Addintegral.addintegral(this, 2);
            setNewsTitle();
        }
    }

    /**
     * 设置newsTitle
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        // A base outside 0 to 3 leaves the title unchanged.
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {//二级栏目
            String newsTitle = navigate != null ? navigate.getCatname() : "";
            setTitle(newsTitle);
        } else if (base == 2) {//当前栏目的名字做为正文页的标题
            String newsTitle = catalogItem != null ? catalogItem.getCatname() : "";
            setTitle(newsTitle);
        } else if (base == 3) {//空白
            setTitle("");
        }
    }

    int type=-1;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_fragment_topicdetail_detail;
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }
    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle(){
        // Style 10010 selects the video album bar and 10011 the audio album bar. Any other value
        // returns null.
        if(10010==type){
            return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getVideoAlbumNewsBar();
        }else if(10011==type){
            return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAudioAlbumNewsBar();
        }
        return null;
    }
}
