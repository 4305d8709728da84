/*
 * Lists user-center entries of an H5LinkItem subtype in a RecyclerView. Every row uses one layout
 * with a left icon, a title and a right image. getItemViewType marks entries whose type is
 * "myIntegral" as view type 1, which onCreateViewHolder turns into an IntegrationViewHolder; all
 * other entries use BaseViewHolder. On the myIntegral row, the right image first shows the signed
 * or unsigned state from the static signStatus, then the result of a network query for today when
 * the user is logged in. Row taps go to OnItemClickListener, and taps on the right image reach
 * only listeners that implement OnItemClickListenerV2.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: NewUserCenterRecyclerAdaptor.java
 * @Description: 新的个人中心的适配器(做扩展用)
 */
public class NewUserCenterRecyclerAdaptor<Data extends H5LinkItem> extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<Data> mContentListData;
    /**
     * Static, so the last known sign state is shared by every instance of this adaptor. It sets
     * the right image before the network result arrives.
     */
    static boolean signStatus = false;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, H5LinkItem item);
    }

    public void setOnItemClickListenser(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Listeners that implement this subtype also receive taps on the integral row's right image.
     */
    public interface OnItemClickListenerV2 extends OnItemClickListener {
        void onItemChildClick(View view, int position, H5LinkItem item);
    }

    public NewUserCenterRecyclerAdaptor(Context context) {
        this.mContext = context;
    }

    /**
     * The list is held by reference. With the context-only constructor it stays null, and
     * getItemCount reports 0 until setmContentListData is called.
     */
    public NewUserCenterRecyclerAdaptor(List<Data> result, Context context) {
        this.mContentListData = result;
        this.mContext = context;

    }

    /**
     * @return mContentListData
     */
    public List<Data> getmContentListData() {
        return mContentListData;
    }

    /**
     * @param mContentListData 要设置的 mContentListData
     */
    public void setmContentListData(List<Data> mContentListData) {
        // Only swaps the reference, so callers must notify the adapter themselves for the rows to
        // refresh.
        this.mContentListData = mContentListData;
    }

    /**
     * @return mContext
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * @param context 要设置的 context
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the "myIntegral" type. Otherwise it falls back to RecyclerView's
        // default view type, 0. Both types inflate the same layout, and only the holder class
        // differs.
        if ("myIntegral".equals(mContentListData.get(position).getType())) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_usercenter_recycler_item, parent, false);
        BaseViewHolder viewHolder;
        if (viewType == 1) {
            viewHolder = new IntegrationViewHolder(itemView);
        } else {
            viewHolder = new BaseViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * @Title: 基类
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        private Data data;
        /**
         * 左边图标
         */
        NetImageViewX leftIconImage;
        /**
         * 说明文字
         */
        TextView descriptionTv;
        /**
         * 右边箭头icon
         */
        ImageView rightImage;

        public BaseViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Stores position and data for onClick, and sets this holder as the row's click listener
         * on each bind.
         */
        protected void onBindViewHolder(int position, Data data) {
            itemView.setOnClickListener(this);
            this.data = data;
            this.position = position;
            descriptionTv.setText(data.getTitle());
            leftIconImage.defaultBackGroundColor = Color.TRANSPARENT;
            leftIconImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            leftIconImage.setDefaultRes();
            leftIconImage.setScaleType(ImageView.ScaleType.FIT_XY);
            String icon = data.getIcon();
            // The icon field may hold a JSON array of URLs or a plain URL. An array yields its
            // first element, or "" if it is empty, and a string that fails to parse is loaded as
            // is. For example, ["a.png","b.png"] loads a.png, while a.png makes the JSONArray
            // constructor throw and is loaded unchanged.
            try {
                JSONArray array = new JSONArray(icon);
                icon = array.optString(0, "");
                leftIconImage.load(icon);
            } catch (Exception e) {
                leftIconImage.load(icon);
            }
        }

        protected void initView(View v) {
            leftIconImage = (NetImageViewX) v.findViewById(R.id.new_user_center_recycler_item_image_icon);
            descriptionTv = (TextView) v.findViewById(R.id.new_user_center_recycler_item_tvx_description);
            rightImage = (ImageView) v.findViewById(R.id.new_user_center_recycler_item_image_right_icon);
        }

        @Override
        public void onClick(View view) {
            if(listener!=null){
                listener.onItemClick(view,position,data);
            }
        }
    }

    /**
     * 积分
     */
    public class IntegrationViewHolder extends BaseViewHolder {

        public IntegrationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBindViewHolder(final int position, final Data data) {
            // The type check repeats the view-type rule, so only the myIntegral row gets the sign
            // UI. The cached state is drawn first, and getSignStatus may overwrite it when its
            // callback runs.
            super.onBindViewHolder(position, data);
            if ("myIntegral".equals(data.getType())) {
                if (signStatus) {
                    statusSign();
                } else {
                    statusUnsign();
                }
                rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A plain OnItemClickListener is not told about right-image taps.
                        if(listener instanceof  OnItemClickListenerV2){
                            ((OnItemClickListenerV2) listener).onItemChildClick(view,position,data);
                        }
                    }
                });
                getSignStatus(position, data);
            }
        }

        /**
         * Sizes the right image to dimen66 by dimen24, shows the signed drawable, and records the
         * state in the static flag.
         */
        private void statusSign() {
            ViewGroup.LayoutParams params = rightImage.getLayoutParams();
            params.width =(int) mContext.getResources().getDimension(R.dimen.dimen66);
            params.height = (int) mContext.getResources().getDimension(R.dimen.dimen24);
            rightImage.setLayoutParams(params);
            rightImage.setImageResource(R.drawable.sign);
            signStatus = true;
        }

        /**
         * Sizes the right image to newsmodule_52dp by dimen24, makes it clickable, shows the
         * unsigned drawable, and clears the static flag.
         */
        private void statusUnsign() {
            ViewGroup.LayoutParams params = rightImage.getLayoutParams();
            params.width = (int) mContext.getResources().getDimension(R.dimen.newsmodule_52dp);
            params.height = (int) mContext.getResources().getDimension(R.dimen.dimen24);
            rightImage.setLayoutParams(params);
            rightImage.setClickable(true);
            rightImage.setImageResource(R.drawable.un_sign);
            signStatus = false;
        }

        /**
         * Queries the sign status for the device's current date, formatted as yyyy-MM-dd. A
         * logged-out user, a failed request, or a status that is missing or 0 all show unsigned;
         * any nonzero status shows signed.
         */
        private void getSignStatus(final int position, Data data1) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date());
            UserInfo info = UserInfo.getUserInfo(mContext);
            if (info.isLogin()) {
                DataInvokeUtil.integralSignStatus(date, info.getUserid(), new LoadNetworkBack<BaseMessageReciver>() {
                    @Override
                    public void Suceess(BaseMessageReciver result) {
                        // Stays 0 when the response has no data object. In that case optJSONObject
                        // returns null and the resulting NullPointerException is caught.
                        int satetus = 0;
                        try {
                            JSONObject object = result.orginData.optJSONObject("data");
                            satetus = object.optInt("status", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (satetus == 0) {
                            statusUnsign();
                        } else {
                            statusSign();
                        }
                    }

                    @Override
                    public void Failure(Object obj) {
                        statusUnsign();
                    }

                    @Override
                    public void otherData(String str) {

                    }
                }, new BaseMessageReciver());
            } else {
                statusUnsign();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created by onCreateViewHolder is a BaseViewHolder or a subclass of it, so
        // the cast holds. Binding is handed to the holder, whose override chooses the behavior for
        // its row type.
        BaseViewHolder v = (BaseViewHolder) holder;
        v.onBindViewHolder(position, mContentListData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mContentListData != null ? mContentListData.size() : 0;
    }
}
