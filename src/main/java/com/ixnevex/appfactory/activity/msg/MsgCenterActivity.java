/*
 * Message center screen that hosts a MsgHomeFragment in R.id.msgFragmentContainer and hands it two
 * catalogs, system notices and user messages, as a parcelable list under the "catalogs" argument
 * key.
 */
package com.ixnevex.appfactory.activity.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.msg.MsgHomeFragment;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.CatalogItem;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.msgcenter);

        MsgHomeFragment msgHomeFragment = new MsgHomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments can still be attached after replace, because the transaction does not run
        // until the commit below.
        fragmentTransaction.replace(R.id.msgFragmentContainer, msgHomeFragment);
        Bundle bundle = new Bundle();
        ArrayList<CatalogItem> catalogs = new ArrayList<>();

        // The two entries differ only in name and catalog_type: "source" for system notices and
        // "person" for user messages, with names taken from string resources.
        CatalogItem catalogItem = new CatalogItem();
        catalogItem.setCatname(getString(R.string.sysnotice));
        catalogItem.setCatalog_type("source");
        catalogs.add(catalogItem);

        CatalogItem catalogItem1 = new CatalogItem();
        catalogItem1.setCatname(getString(R.string.usermsg));
        catalogItem1.setCatalog_type("person");
        catalogs.add(catalogItem1);

        bundle.putParcelableArrayList("catalogs", catalogs);
        msgHomeFragment.setArguments(bundle);
        fragmentTransaction.show(msgHomeFragment);
        // Runs the transaction synchronously and skips the saved-state check, so the fragment is
        // in place when onCreate returns.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_msg_center;
    }
}
