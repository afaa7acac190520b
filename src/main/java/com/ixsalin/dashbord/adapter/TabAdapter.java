/*
 * Keeps a tab screen's pages and tab labels in two parallel lists that only addFragment fills. The
 * pager reads page i and label i by the same index, so each page has to be added together with its
 * title.
 */
package com.ixsalin.dashbord.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tab screen, in the order they are added; the titles are the tab labels.
 */
public class TabAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        // With this behavior only the page on screen reaches the resumed state. The pages beside
        // it stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Appending to both lists in one call keeps them the same length, which getPageTitle relies
     * on.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
