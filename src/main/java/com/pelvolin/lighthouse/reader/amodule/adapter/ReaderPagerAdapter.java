package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.ReaderPageFragment;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;

import java.util.ArrayList;

/**
 * The pages of an issue, one page image a fragment.
 */
public class ReaderPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<BookanReaderPageReply.PaperUrl> paperUrls;

    public ReaderPagerAdapter(FragmentManager fm, ArrayList<BookanReaderPageReply.PaperUrl> paperUrls) {
        super(fm);
        this.paperUrls = paperUrls;
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderPageFragment.newInstance(paperUrls.get(position).paperBigUrl);
    }

    @Override
    public int getCount() {
        return paperUrls.size();
    }
}
