/*
 * Binds a component as a horizontal strip of entries, shown as icon cells or, when the title type
 * is 1, as plain-text labels. The element array is parsed into article items and given to a new
 * TableComponentAdapter with the first entry selected. The adapter reports taps to onPosition,
 * which moves the selection and passes the tapped element's raw JSON to ComponentClickUtils.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Table1ListHolder extends BaseViewHolder implements PositionListener
{

    private TextView GongGeTitle;
    private View title_view_down; //title下面的线
    private RecyclerView tableRecyclerView;
    private TableComponentAdapter mAdapter;

    /**
     * Kept from the last bind so onPosition can read its original JSON again.
     */
    private ComponentItem componentItem;

    public Table1ListHolder(View itemView)
    {
        super(itemView);
        GongGeTitle = (TextView)Utility.findViewById(itemView,R.id.gongge_title);
        title_view_down = Utility.findViewById(itemView,R.id.title_view_down);

        tableRecyclerView = (RecyclerView)Utility.findViewById(itemView,R.id.table1List);
    }

    @Override
    public void setViewHolderData(final ComponentItem item)
    {
        componentItem = item;

        // For icon cells the strip is a quarter of its width tall; for example, 1080 px wide gives
        // 270 px. When the view has no width yet, or the title type is 1, a one-shot pre-draw
        // listener runs after measuring instead, and for type 1 it only requests a layout.
        if(tableRecyclerView.getMeasuredWidth()>0&&item.getTitle_type() != 1){
            tableRecyclerView.getLayoutParams().height = tableRecyclerView.getMeasuredWidth() / 4;
            tableRecyclerView.requestLayout();
        }else{
            tableRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw() {
                    if(item.getTitle_type() != 1)
                        tableRecyclerView.getLayoutParams().height = tableRecyclerView.getMeasuredWidth()/4;
                    tableRecyclerView.requestLayout();
                    // The listener removes itself so the height is set once. It returns true so
                    // the current frame still draws.
                    tableRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }

            });
        }

        // This style hides the title and its underline no matter what the item contains.
        title_view_down.setVisibility(View.GONE);
        GongGeTitle.setVisibility(View.GONE);


        List<ArticleItem> mContentListData = new ArrayList<>();
        try
        {
            JSONArray eleJosnArr;
            eleJosnArr = item.orginDataObject.optJSONArray("element");
            for (int i = 0; eleJosnArr !=null && i < eleJosnArr.length(); i++)
            {
                JSONObject articleObj = eleJosnArr.optJSONObject(i);
                if (articleObj != null)
                {
                    ArticleItem articleItem = ArticleItem.parse(articleObj);
                    mContentListData.add(articleItem);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Each bind builds a new adapter, which resets the selection to the first entry. Its
        // options are set before setAdapter so the first layout already uses them.
        mAdapter = new TableComponentAdapter(getContext(),this);
        mAdapter.setPlainText(item.getTitle_type() == 1);
        mAdapter.setTable(true);
        mAdapter.setSelectIndex(0);
        mAdapter.setListContentData(mContentListData);
        tableRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        tableRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onPosition(int position)
    {
        mAdapter.setSelectIndex(position);
        mAdapter.notifyDataSetChanged();

        JSONObject elementObj = null;
        try
        {
            // The element is read again from the original JSON string rather than taken from the
            // parsed list, so the click handler gets the raw object. A parse failure or an
            // out-of-range position leaves it null.
            JSONArray eleJosnArr = new JSONObject(componentItem.getOrginData()).optJSONArray("element");
            elementObj = eleJosnArr.optJSONObject(position);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // String concatenation turns otherData into text, so a null value becomes "null".
        ComponentClickUtils.handleTableComponentClick(getContext(),componentItem,elementObj,"" + otherData,true);
    }
}
