/*
 * Hosts a ViewPager whose pages come from SectionsPagerAdapter and reports each page change to the
 * host activity through updateTabs. searchInList and refreshList reach page fragments through
 * instantiateItem and call them through ListViewSearch, and setPage switches pages. The adapter
 * and the pager are set in onCreateView, so these three methods depend on the view having been
 * created. The callback is taken from the activity in onAttach.
 */
package com.mellatix.pack.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellatix.pack.R;
import com.mellatix.pack.adapters.SectionsPagerAdapter;
import com.mellatix.pack.interfaces.ListViewSearch;
import com.mellatix.pack.interfaces.UpdateMainActivityMenu;
import com.mellatix.pack.utils.Constance;

public class PagerFragment extends Fragment {
    /**
     * Static, so every instance shares one pager reference, which holds the one most recently
     * created.
     */
    private static ViewPager mViewPager;
    //Call back to update the main activity menus
    private UpdateMainActivityMenu mUpdateMainActivityMenu;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.pager_fragment, container, false);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) mView.findViewById(R.id.pages);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page position goes to the activity unchanged as the tab index.
                mUpdateMainActivityMenu.updateTabs(position);
            }
        };

        mViewPager.setOnPageChangeListener(pageChangeListener);

        return mView;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mUpdateMainActivityMenu = (UpdateMainActivityMenu) activity;
    }

    public void searchInList(String text) {
        // Search goes to the files page and refresh to the bookmarks page.
        ListViewSearch fragment = (ListViewSearch) mSectionsPagerAdapter.instantiateItem(mViewPager, Constance.FILES_PAGE);
        // The result is cast to ListViewSearch before this check, so a page that does not
        // implement it fails at the cast instead.
        if (fragment != null) {
            fragment.onSearch(text);
        }
    }

    public void refreshList() {
        ListViewSearch fragment = (ListViewSearch) mSectionsPagerAdapter.instantiateItem(mViewPager, Constance.BOOKMARKS_PAGE);
        if (fragment != null) {
            fragment.onRefreshList();
        }
    }

    public void setPage(int position) {
        // Calls made before onCreateView has run do nothing.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}
