package com.ixnevex.appfactory.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.msg.PersonMsgFragment;
import com.ixnevex.appfactory.fragment.msg.SystemMsgFragment;
import com.ixnevex.appfactory.model.UserMessageItem;
import com.ixnevex.model.utils.CustomPushBuilder;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The message centre: the push messages the device got, notices to all and those to the signed-in user; a notice opens. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{}");
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void showsTheNoticesAndTheUsersMessagesAndOpensANotice() throws Exception {
        UserInfo user = AppfactoryTestSupport.signedIn("13800000801", "secret1");
        // as pushes arrive
        CustomPushBuilder.build("Road closed", "Road closed", "{\"title\":\"Road closed\",\"summary\":\"Main street is closed today\"}",
                RuntimeEnvironment.getApplication(), false, false);
        CustomPushBuilder.build("Reply", "Reply", "{\"title\":\"Your comment got a reply\",\"summary\":\"Thanks!\",\"user_id\":\""
                + user.getUserid() + "\"}", RuntimeEnvironment.getApplication(), false, false);

        MsgCenterActivity centre = AppfactoryTestSupport.open(MsgCenterActivity.class);
        AppfactoryTestSupport.waitUntil(() -> find(centre.getSupportFragmentManager().getFragments(), SystemMsgFragment.class) != null);
        SystemMsgFragment notices = find(centre.getSupportFragmentManager().getFragments(), SystemMsgFragment.class);
        ListView list = notices.getView().findViewById(R.id.msgList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Road closed", ((UserMessageItem) list.getAdapter().getItem(0)).getTitle());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        SystemMsgDetailActivity detail = AppfactoryTestSupport.open(SystemMsgDetailActivity.class, intent);
        assertEquals("Road closed", ((TextView) detail.findViewById(R.id.msgTitile)).getText().toString());
        assertEquals("Main street is closed today", ((TextView) detail.findViewById(R.id.msgContent)).getText().toString());

        // the second tab
        PersonMsgFragment mine = find(centre.getSupportFragmentManager().getFragments(), PersonMsgFragment.class);
        List<String> titles = new ArrayList<>();
        ListView personal = mine.getView().findViewById(R.id.msgList);
        for (int i = 0; i < personal.getAdapter().getCount(); i++) {
            titles.add(((UserMessageItem) personal.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(List.of("Your comment got a reply"), titles);
    }
}
