/*
 * Shows a component's first element as a row: logo, title, the publish-to-offline time range, and
 * a running badge while the current time falls inside that range. setData stores the component
 * item as the view's tag and fills the views, and the click handlers read that tag back and open
 * the component through ComponentClickUtils. When built from a header, the whole row is clickable
 * and opens the first element, while the inner title holder opens the component with no element.
 * The badge background is a rounded shape in the app's main colour, with a fallback when that
 * colour is white.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ViewHolderBase;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Component19Style extends ViewHolderBase implements View.OnClickListener {
   ImageView logo;
    TextView newsTitle;
    TextView newsVisitTime;
    TextView status;
    BaseComponentTitleHolder baseComponentTitleHolder;
    /**
     * Set once in the constructor. When true, the row gets this class as its click listener and a
     * selector background.
     */
    boolean fromHeader=false;

    public Component19Style(View itemView) {
        this(itemView,false);
    }

    public Component19Style(View itemView, boolean fromHeader) {
        super(itemView);
        this.fromHeader=fromHeader;
        baseComponentTitleHolder = new TitileHolder(itemView);
        logo = findViewById(R.id.logo);
        newsTitle = findViewById(R.id.newsTitle);
        newsVisitTime = findViewById(R.id.newsVisitTime);
        status = findViewById(R.id.status);
        // Corner radius of the badge's rounded background, in pixels.
        int roundRadius=itemView.getContext().getResources().getDimensionPixelSize(R.dimen.defaultloading_roundradius);
        int color=AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor();
        // Only an opaque white main colour triggers the fallback. Any other colour is used as is,
        // and the badge keeps the text colour from its layout.
        if(color==0xffffffff){
            // white main colour: fall back to the navigation selected colour, grey if that fails
            try{
                // Color.parseColor throws on a null or unrecognised string, which lands in the
                // catch and gives grey. The finally block makes the badge text white in both
                // outcomes.
                color= Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getNavigate_show_selected_color());
            }catch (Exception e){
                color=0xff888888;
            }finally {
                status.setTextColor(0xFFFFFFFF);
            }
        }
        status.setBackground(generateRoundShapeDrawable(roundRadius,color));
        if(fromHeader){
            itemView.setOnClickListener(this);
            itemView.setBackgroundResource(R.drawable.recyclerview_itemselector);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is null if setData has not yet run on this view, and then the click does
        // nothing. The first element is passed when it exists and is a JSON object, otherwise
        // null.
        ComponentItem item=(ComponentItem) itemView.getTag(R.id.tagSaveId);
        if(item!=null){
            JSONArray jsonArray =item.orginDataObject.optJSONArray("element");
            JSONObject jsonObject=null;
            if(jsonArray!=null&&jsonArray.length()>0){
                jsonObject= jsonArray.optJSONObject(0);
            }
            ComponentClickUtils.OpenItemComponent(v.getContext(),item,jsonObject);
        }
    }

    /**
     * Shared by every instance. It formats both ends of the range as year.month.day hour:minute in
     * the device's default locale.
     */
    static final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
    public void setData(ComponentItem componentItem) {
        baseComponentTitleHolder.setStyles(componentItem);
        // Both this class's onClick and the title holder's onClick read this tag back.
        itemView.setTag(R.id.tagSaveId,componentItem);
        JSONArray jsonArray=componentItem.orginDataObject.optJSONArray("element");
        JSONObject jsonObject=null;
        String logoUrl="";
        String publishDate="";
        String endData="";
        if(jsonArray!=null&&jsonArray.length()>0){
            jsonObject=jsonArray.optJSONObject(0);
            itemView.setVisibility(View.VISIBLE);
            // Missing keys give empty strings, so an absent date fails to parse in the try below.
            logoUrl=jsonObject.optString("logo","");
            publishDate=jsonObject.optString("publishdate","");
            endData=jsonObject.optString("DownlineDate","");
            Date startDateObject;
            Date endDateObject;
            Date curTime=new Date();
            try{
                // Both dates go through DateParse.mDateFormat. If either fails to parse, the catch
                // hides the time text and leaves the badge visibility as it was.
                startDateObject=DateParse.mDateFormat.parse(publishDate);
                endDateObject=DateParse.mDateFormat.parse(endData);
                // an end year of 2099 or later means open-ended
                if(endDateObject.getYear()+1900>=2099){
                    newsVisitTime.setText(simpleDateFormat.format(startDateObject)+" - ~");
                }else{
                    newsVisitTime.setText(simpleDateFormat.format(startDateObject)+" - "+simpleDateFormat.format(endDateObject));
                }

                // The badge shows only when the current time is strictly between start and end. It
                // is hidden otherwise, and made visible again when the range is running.
                if(curTime.after(startDateObject)&&endDateObject.after(curTime)){
                    status.setText(R.string.sb_running);
                    status.setVisibility(View.VISIBLE);
                }else {
                    status.setVisibility(View.GONE);
                }

            }catch (Exception e){
                newsVisitTime.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Loads the logo URL into the image view, with the app's default image drawable passed
            // along.
            GlideUtils.loadUrl(logoUrl,logo,null,AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            newsTitle.setText(jsonObject.optString("title",""));
        }else {
            logo.setImageDrawable(AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            newsTitle.setText("");
            // With no elements the whole item is hidden. Its visibility is restored when the holder
            // is later bound to data with elements.
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Title part of this row. It adds equal top and bottom padding to the title bar, clears the
     * separator's start and end margins, and on click opens the component without picking an
     * element.
     */
    class TitileHolder extends BaseComponentTitleHolder {

        public TitileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setStyles(ComponentItem componentItem) {
            super.setStyles(componentItem);
            // The same pixel value is used for the top and the bottom padding, and the start and
            // end padding are set to 0.
            int top=mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
            topLayoutRect.setPaddingRelative(0,top,0,top);
            // This listener removes itself on its first run, so it does not stack up each time
            // setStyles is called again; it sets the margins only when they are not yet 0, as
            // each setLayoutParams asks for another layout pass.
            qingdao_separate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    qingdao_separate.getViewTreeObserver().removeOnPreDrawListener(this);
                    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)qingdao_separate.getLayoutParams();
                    if (params.getMarginStart() != 0 || params.getMarginEnd() != 0) {
                        params.setMarginStart(0);
                        params.setMarginEnd(0);
                        qingdao_separate.setLayoutParams(params);
                    }
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Reads the tag that setData stores on the shared item view, and passes no element,
            // unlike the row's own click handler.
            ComponentItem item=(ComponentItem) itemView.getTag(R.id.tagSaveId);
            if(item!=null){
                ComponentClickUtils.OpenItemComponent(v.getContext(),item,null);
            }
        }
    }

}
