package com.veldetro.project.gxapp.view.activity.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.beans.FilterBean;
import com.veldetro.project.gxapp.view.defindview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarmeaActivityTest {

    @Test
    public void cameraScreenShowsTheFiltersFromItsCaller() throws Exception {
        VeldetroTestEnv.start();
        ArrayList<FilterBean> filters = new ArrayList<>();
        filters.add(new FilterBean(R.mipmap.filter_original, true));
        filters.add(new FilterBean(R.mipmap.filter_sepia, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarmeaActivity.class).putParcelableArrayListExtra("", filters);
        CarmeaActivity activity = Robolectric.buildActivity(CarmeaActivity.class, intent).setup().get();

        HorizontalListView hlist = activity.findViewById(R.id.hlist);
        assertEquals(2, hlist.getChildCount());
        assertEquals(View.VISIBLE, hlist.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, hlist.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) hlist.getLayoutParams()).leftMargin < 0);
    }
}
