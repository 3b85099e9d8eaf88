/*
 * Two hooks for a list: one receives a search text, the other asks for the list to be rebuilt.
 */
package com.mellatix.pack.interfaces;

public interface ListViewSearch {
    void onSearch(String data);

    void onRefreshList();
}
