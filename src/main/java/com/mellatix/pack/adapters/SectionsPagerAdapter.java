/*
 * Supplies the view pager with its pages. Every position gets a new DummySectionFragment that
 * carries its own position under ARG_SECTION_NUMBER, and there are always exactly two positions.
 */
package com.mellatix.pack.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellatix.pack.fragments.DummySectionFragment;
import com.mellatix.pack.utils.Constance;

/**
 * The two pages of the pager: the files list (section 0) and the bookmarks (section 1).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new DummySectionFragment();
        Bundle args = new Bundle();
        // Both pages are the same fragment class, so this number is the only thing that tells them
        // apart.
        args.putInt(Constance.ARG_SECTION_NUMBER, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
