package com.ixnevex.appfactory.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.appfactory.activity.UserCeneterHomeActivity;
import com.ixnevex.appfactory.activity.collection.UserCollectionListActivity;
import com.ixnevex.appfactory.activity.home.HomeTopCenterSearchUserActivity;
import com.ixnevex.appfactory.activity.integral.MyIntegralActivty;
import com.ixnevex.appfactory.activity.sign.LoginByPasswordActivity;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppfactoryRoutes;

/** The user centre, from the home's user button: the user, the server's functions, each opening its page (sign-in first when needed). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"frame\":\"7\",\"first_navigate_style\":2,\"navigate\":[{\"id\":\"41\",\"name\":\"News\",\"category\":\"1\",\"icon\":[]}]}");
        AppfactoryRoutes.H5_LINKS.add(new JSONObject("{\"type\":\"myIntegral\",\"title\":\"My points\",\"url\":\"\"}"));
        AppfactoryRoutes.H5_LINKS.add(new JSONObject("{\"type\":\"collection\",\"title\":\"My collection\",\"url\":\"\"}"));
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.H5_LINKS.clear();
    }

    private static UserCeneterHomeActivity open() throws Exception {
        HomeTopCenterSearchUserActivity home = AppfactoryTestSupport.open(HomeTopCenterSearchUserActivity.class,
                HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication()));
        // a tap a while after the last one (the program ignores a second tap within a second)
        NoDoubleClickUtils.initLastClickTime();
        home.findViewById(R.id.user_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserCeneterHomeActivity.class.getName(), intent.getComponent().getClassName());
        return AppfactoryTestSupport.open(UserCeneterHomeActivity.class, intent);
    }

    /** Taps the function at position, as the list's row does. */
    private static Intent tap(UserCeneterHomeActivity centre, int position) throws Exception {
        RecyclerView functions = centre.findViewById(R.id.otherFunctionList);
        AppfactoryTestSupport.waitUntil(() -> functions.getAdapter() != null && functions.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder row = functions.getAdapter().createViewHolder(functions, functions.getAdapter().getItemViewType(position));
        functions.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndOpensItsFunctions() throws Exception {
        UserInfo user = AppfactoryTestSupport.signedIn("13800001001", "secret1");
        UserCeneterHomeActivity centre = open();
        TextView nickname = centre.findViewById(R.id.tv_user_nick_name);
        // the header shows the user once the server's login refresh answers
        AppfactoryTestSupport.waitUntil(() -> nickname.getText().length() > 0);
        assertEquals(user.getNickname(), nickname.getText().toString());
        Intent points = tap(centre, 0);
        assertEquals(MyIntegralActivty.class.getName(), points.getComponent().getClassName());
        assertEquals("My points", points.getStringExtra("title"));
        Intent collections = tap(centre, 1);
        assertEquals(UserCollectionListActivity.class.getName(), collections.getComponent().getClassName());
    }

    @Test
    public void withoutAUserTheCollectionAsksForSignIn() throws Exception {
        UserCeneterHomeActivity centre = open();
        Intent next = tap(centre, 1);
        assertEquals(LoginByPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
