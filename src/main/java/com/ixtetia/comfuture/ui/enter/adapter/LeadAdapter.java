/*
 * Supplies a ViewPager with pages from a list passed in by the caller. Each entry is itself the
 * Fragment shown at its position, and the list size is the page count.
 */
package com.ixtetia.comfuture.ui.enter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixtetia.comfuture.utils.tool.PageFragmentUtil;

import java.util.List;

public class LeadAdapter extends FragmentPagerAdapter {

    private List<PageFragmentUtil> fragmentUtils;

    public LeadAdapter(FragmentManager fm, List<PageFragmentUtil> fragmentUtils) {
        super(fm);
        this.fragmentUtils = fragmentUtils;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie within the list's bounds. The list is held as passed, not copied.
        return fragmentUtils.get(position);
    }

    @Override
    public int getCount() {
        return fragmentUtils.size();
    }
}
