/*
 * Hosts JHCircleMainFragment as a child fragment in the container view, adding it during view
 * setup only when the container is still empty. The emptiness check stops a second copy from being
 * stacked when the view is rebuilt with the child already restored.
 */
package com.ixnevex.newsmodule.fragment.circle;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.circleandburst.fragment.JHCircleMainFragment;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.newsmodule.R;

public class CircleMainFragment extends HqySBFragment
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
        JHCircleMainFragment circleMainFragment = new JHCircleMainFragment();
        fragmentTransaction.add(R.id.container, circleMainFragment);
        // Runs the add at once rather than queuing it, and does not throw if state was already
        // saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }
}
