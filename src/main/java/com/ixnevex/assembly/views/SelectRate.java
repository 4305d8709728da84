/*
 * Shows a list of rate choices parsed from a JSON array string, reports the chosen index to a
 * listener, then hides itself. setRatear rebuilds mData from the JSON, reports index 0 (or -1 when
 * the array is empty) through the listener and refreshes the adapter. Tapping a row marks only
 * that entry as chosen, reports its position and sets the view GONE. The cancel text also hides
 * the view, without reporting. setOnRateSelectListener must run before setRatear or any row tap,
 * because both call the listener directly.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRate extends FrameLayout implements View.OnClickListener {

    private ListView mListRate;
    /**
     * Backing list for RateAdapter; each entry wraps one JSON object and its highlight flag.
     */
    public ArrayList<DVideoInfo> mData = new ArrayList<DVideoInfo>();
    RateAdapter mRateAdapter;
    private Context mContext;
    /**
     * Holds the position last tapped; it starts at 0 and setRatear does not reset it.
     */
    int selectCode = 0;
    OnRateSelectListener mOnRateSelectListener;
    JSONArray mRatear = null;
    TextView mCancel;

    public SelectRate(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SelectRate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SelectRate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * If the string fails to parse, mData keeps its old entries because clear() has not run yet.
     * If a later element is not an object, the loop stops with only the entries added so far, and
     * no refresh or listener call follows.
     */
    public void setRatear(String rateStr) {
        try {
            mRatear = new JSONArray(rateStr);
            mData.clear();
            for (int i = 0; i < mRatear.length(); i++) {
                DVideoInfo items = new DVideoInfo();
                JSONObject obj = mRatear.getJSONObject(i);
                items.item = obj;
                mData.add(items);
            }
            // Example: '[{"title":"HD"}]' gives one entry, so the listener gets 0, while '[]'
            // gives -1. No isChoce flag is set here, so no row is highlighted until a tap.
            if(mData.size()>0){
                mOnRateSelectListener.onSelectCode(0);
            }else{
                mOnRateSelectListener.onSelectCode(-1);
            }
            mRateAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            mRatear = new JSONArray();
        }
        if (mRatear == null) {
            mRatear = new JSONArray();
        }
    }

    // 添加FrameLayout布局方式
    private void initView() {
        // Inflating with a null parent drops the root's layout params, so addView attaches the
        // content with FrameLayout defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_select_rate, null);
        mListRate = (ListView) view.findViewById(R.id.list_rate);
        mCancel = (TextView)view.findViewById(R.id.tx_cancel);
        mCancel.setOnClickListener(this);
        mRateAdapter = new RateAdapter();
        mListRate.setAdapter(mRateAdapter);
        initListener();
        addView(view);
    }

    private void initListener() {
        mListRate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop below sets isChoce true only at position and false everywhere else, so
                // exactly one row is highlighted after the refresh.
                selectCode = position;
                DVideoInfo item = null;
                for (int i = 0; i < mData.size(); i++) {
                    if (position == i) {
                        item = mData.get(position);
                        item.isChoce = true;
                    } else {
                        item = mData.get(i);
                        item.isChoce = false;
                    }
                }
                mRateAdapter.notifyDataSetChanged();
                mOnRateSelectListener.onSelectCode(selectCode);
                // Hides the whole picker once the choice has been reported.
                setVisibility(View.GONE);
            }
        });
    }

    class RateAdapter extends BaseAdapter {

        public int getCount() {
            return mData.size();
        }

        /**
         * getView reads mData directly and the click listener works from position, so the null
         * item and zero id returned here are never consulted.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            DVideoInfo item = mData.get(position);
            // Row views are recycled, so the colour is set in both branches below; otherwise a
            // highlight left by an earlier row would remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_rate, null);
            }

            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(item.item.optString("title"));
            if (item.isChoce) {
                title.setTextColor(0xFFF88B39);
            } else {
                title.setTextColor(0xFF333333);
            }
            return convertView;
        }

    }

    /**
     * Row model: item is the raw JSON object whose "title" is shown, and isChoce marks the
     * highlighted row.
     */
    public class DVideoInfo {
        public boolean isChoce = false;
        public JSONObject item;
    }

    public interface OnRateSelectListener {
        void onSelectCode(int code);
    }

    public void setOnRateSelectListener(OnRateSelectListener onRateSelectListener) {
        mOnRateSelectListener = onRateSelectListener;
    }

    /**
     * Handles the cancel text: hides the picker without calling the listener, so the last reported
     * index stands.
     */
    @Override public void onClick(View v) {
        setVisibility(View.GONE);
    }
}
