package com.ixnevex.appfactory.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnevex.appfactory.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * The guide: the server config's guide images, one a page. The button (shown on the last page)
 * notes that the guide was seen and opens the home screen that the config chooses.
 */
public class GuideActivity extends Activity {

    /** Whether two configs' guide images (their JSON) are the same, so that a seen guide needn't show again. */
    public static boolean compareGuideImage(String cached, String current) {
        return cached != null && cached.equals(current);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final List<String> images = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getGuide_img();
        final View enter = findViewById(R.id.bt_jump);
        ViewPager pager = (ViewPager) findViewById(R.id.guidePager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(images.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enter.setVisibility(position == images.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setVisibility(images.size() <= 1 ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSharePreference.saveData(NativeDataSaveKey.GuideImageLooked,
                        Collections.singletonMap(NativeDataSaveKey.GuideImageLooked, true), GuideActivity.this);
                startActivity(HomePageEntrance.getHomeActivity(GuideActivity.this));
                finish();
            }
        });
    }
}
