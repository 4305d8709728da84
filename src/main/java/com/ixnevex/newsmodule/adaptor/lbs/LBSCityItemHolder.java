/*
 * Holds the views of one row in a city picker list and switches them between display states: the
 * current location, the current location marked as chosen, no location, and an ordinary city shown
 * plain or chosen. Each show method sets the visibility of every view it uses itself, so a
 * recycled row does not keep marks from the row it showed before. The constructor hides everything
 * except the title until one of these methods is called.
 */
package com.ixnevex.newsmodule.adaptor.lbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;

public class LBSCityItemHolder extends BaseViewHolder {
    public final TextView locationItemTitle;
    public final ImageView currentLocationImg;
    public final ImageButtonX currentLocationImgRightMark;
    public final TextView noneLocationTtitle;

    public LBSCityItemHolder(final View layout) {
        super(layout);
        locationItemTitle = Utility.findViewById(layout, R.id.locationItemTitle);
        currentLocationImg = Utility.findViewById(layout, R.id.currentLocationImg);
        currentLocationImgRightMark = Utility.findViewById(layout,R.id.currentLocationImgRightMark);
        noneLocationTtitle = Utility.findViewById(layout, R.id.noneLocationTtitle);
        // Start with the location icon, check mark and no-location text hidden, so a new row shows
        // only the title until a state method runs.
        currentLocationImg.setVisibility(View.GONE);
        currentLocationImgRightMark.setVisibility(View.GONE);
        noneLocationTtitle.setVisibility(View.GONE);
    }

    public void showLocationAddrss(String address) {
        currentLocationImg.setVisibility(View.VISIBLE);
        currentLocationImgRightMark.setVisibility(View.GONE);
        noneLocationTtitle.setVisibility(View.GONE);
        locationItemTitle.setText(address);
        locationItemTitle.setVisibility(View.VISIBLE);
        int textNormal = getContext().getResources().getColor(R.color.lbscity_noraml_color);
        locationItemTitle.setTextColor(textNormal);
    }

    public void showLocationAddrssAndChoosed(String address) {
        // showLocationAddrss hides the check mark, so it must run first and the mark is turned
        // back on afterwards; swapping the two steps would leave the mark hidden.
        showLocationAddrss(address);
        currentLocationImgRightMark.setVisibility(View.VISIBLE);
        // The theme color is passed as both setTint arguments.
        currentLocationImgRightMark.setTint(getThemeColor() ,getThemeColor());
    }

    /**
     * Only the title's visibility changes here; its old text and color stay, so the next state
     * method must set the text again.
     */
    public void noneLocation() {
        currentLocationImg.setVisibility(View.GONE);
        currentLocationImgRightMark.setVisibility(View.GONE);
        noneLocationTtitle.setVisibility(View.VISIBLE);
        locationItemTitle.setVisibility(View.GONE);
    }


    public void showNormalCityListItem(String address) {
        currentLocationImg.setVisibility(View.GONE);
        currentLocationImgRightMark.setVisibility(View.GONE);
        noneLocationTtitle.setVisibility(View.GONE);
        locationItemTitle.setText(address);
        locationItemTitle.setVisibility(View.VISIBLE);
        int textNormal = getContext().getResources().getColor(R.color.lbscity_noraml_color);
        locationItemTitle.setTextColor(textNormal);
    }

    /**
     * Same as an ordinary city row, except that the check mark is shown with the theme tint and
     * the title uses the chosen color instead of the normal one.
     */
    public void showChoosedCityListItem(String address) {
        currentLocationImg.setVisibility(View.GONE);
        currentLocationImgRightMark.setVisibility(View.VISIBLE);
        currentLocationImgRightMark.setTint(getThemeColor() ,getThemeColor());
        noneLocationTtitle.setVisibility(View.GONE);
        locationItemTitle.setText(address);
        locationItemTitle.setVisibility(View.VISIBLE);
        int textNormal = getContext().getResources().getColor(R.color.lbscity_chooses_color);
        locationItemTitle.setTextColor(textNormal);
    }
}
