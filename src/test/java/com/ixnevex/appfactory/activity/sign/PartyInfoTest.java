package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's party membership: filled in, then shown. */
@RunWith(RobolectricTestRunner.class)
public class PartyInfoTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{}");
        AppfactoryTestSupport.signedIn("13800000701", "secret1");
    }

    private static AddPartyInfoActivity fill(String id) {
        AddPartyInfoActivity form = AppfactoryTestSupport.open(AddPartyInfoActivity.class);
        ((EditText) form.findViewById(R.id.party_name)).setText("Li Ming");
        ((EditText) form.findViewById(R.id.party_id)).setText(id);
        ((EditText) form.findViewById(R.id.party_depart)).setText("Third branch");
        // what the join date picker writes
        ((TextView) form.findViewById(R.id.party_joinTime)).setText("2010-07");
        form.findViewById(R.id.partyBtn).performClick();
        return form;
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void theMembershipFilledInIsShown() throws Exception {
        AddPartyInfoActivity form = fill("110101199003074514");
        AppfactoryTestSupport.waitUntil(form::isFinishing);

        PartyInfoActivity info = AppfactoryTestSupport.open(PartyInfoActivity.class);
        TextView name = info.findViewById(R.id.partyInfo_name);
        AppfactoryTestSupport.waitUntil(() -> name.length() > 0);
        assertEquals(View.VISIBLE, info.findViewById(R.id.infoLayout).getVisibility());
        assertEquals("Li Ming", name.getText().toString());
        assertEquals("Third branch", ((TextView) info.findViewById(R.id.partyInfo_depart)).getText().toString());
        assertEquals("2010" + info.getString(R.string.year) + "07" + info.getString(R.string.month),
                ((TextView) info.findViewById(R.id.partyInfo_joinTime)).getText().toString());
    }

    @Test
    public void aWrongIdNumberIsRefused() throws Exception {
        AddPartyInfoActivity form = fill("110101199003074515");
        AppfactoryTestSupport.waitForToast(form.getString(R.string.partyinfo_iderror));
        assertFalse(form.isFinishing());
    }
}
