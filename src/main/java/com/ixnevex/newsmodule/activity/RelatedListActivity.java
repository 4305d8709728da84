package com.ixnevex.newsmodule.activity;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;

/**
 * The whole list of a detail page's related block: the component ("componentId", with its
 * ComponentItem in "data" when the caller has it), the article it belongs to ("article_id") and the
 * source type ("type") name the list; it pages like NewsListActivity.
 */
public class RelatedListActivity extends NewsListActivity {
    public static final int PAGE_SIZE = 10;

    protected String componentId;
    protected String articleId;
    protected int type;
    protected int pageSize = PAGE_SIZE;
    protected ComponentRelativeInvoker relatedInvoker;

    @Override
    protected void readList() {
        componentId = getIntent().getStringExtra("componentId");
        articleId = getIntent().getStringExtra("article_id");
        type = getIntent().getIntExtra("type", 1);
        ComponentItem componentItem = getIntent().getParcelableExtra("data");
        if (componentItem != null) {
            setTitle(componentItem.getTitle());
            if (componentItem.getPage() > 0) {
                pageSize = componentItem.getPage();
            }
        }
        relatedInvoker = new ComponentRelativeInvoker(this);
    }

    @Override
    protected void loadPage(int page) {
        this.page = page;
        loading = true;
        // Logged-in users get the list made for them.
        String userId = UserInfo.isLogin(this) ? UserInfo.getUserInfo(this).getUserid() : null;
        relatedInvoker.getContentComponent(componentId, articleId, userId, null, type, page, pageSize);
    }
}
