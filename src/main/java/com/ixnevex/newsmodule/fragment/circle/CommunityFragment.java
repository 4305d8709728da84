/*
 * Hosts JHCommunityMainFragment as a child fragment in the container view, adding it only when the
 * container is empty. This keeps a second copy from being added after the child has been restored.
 */
package com.ixnevex.newsmodule.fragment.circle;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.circleandburst.fragment.JHCommunityMainFragment;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.newsmodule.R;

public class CommunityFragment extends HqySBFragment
{

    @Override
    public int getLayoutResID()
    {
        return R.layout.community_fragment_layout;
    }

    @Override
    public void initView()
    {


        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        JHCommunityMainFragment circleMainFragment = new JHCommunityMainFragment();
        fragmentTransaction.add(R.id.container, circleMainFragment);
        // Unlike commitNow, this queues the add, so the child appears only after pending
        // transactions run on the main thread; it also tolerates being called after state was
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
