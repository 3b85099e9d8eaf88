/*
 * One fragment class serves several pager pages and picks its content from the section number in
 * its arguments. On the files page it fills a list from a background scan of external storage, and
 * on the bookmarks page it loads rows from DatabaseHandler. Any other number gets only the bare
 * layout. The scan is given this fragment, and each found file reaches the list through updateList
 * on the UI thread. Clicks and delete choices go to the host activity through the
 * UpdateMainActivityMenu callback set in onAttach, and onRefreshList reloads the bookmarks from
 * the database.
 */
package com.mellatix.pack.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellatix.pack.R;
import com.mellatix.pack.adapters.BookMarks_List_Adabter;
import com.mellatix.pack.adapters.File_List_Adabter;
import com.mellatix.pack.database.DatabaseHandler;
import com.mellatix.pack.interfaces.ListViewSearch;
import com.mellatix.pack.interfaces.UpdateFilesListCallback;
import com.mellatix.pack.interfaces.UpdateMainActivityMenu;
import com.mellatix.pack.models.PDFfile;
import com.mellatix.pack.utils.Constance;
import com.mellatix.pack.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DummySectionFragment extends Fragment implements UpdateFilesListCallback, ListViewSearch {
    private UpdateMainActivityMenu mUpdateMainActivityMenu;
    /**
     * Holds the section number and decides which page this instance builds.
     */
    private int pagePostion = 0;
    //Files List Start;
    private File_List_Adabter pdfFilesAdapter;
    private List<PDFfile> pdfList = new ArrayList<>();
    private ListView mListView;
    //Files List End;
    //BookMarks List Start;
    private BookMarks_List_Adabter bookMarksAdapter;
    /**
     * Set only on the bookmarks page, which lets onRefreshList tell that page apart from the
     * others.
     */
    private DatabaseHandler db;
    private List<PDFfile> bookMarksList = new ArrayList<>();
    //BookMarks List End;
    private View myView = null;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be set by whoever creates the fragment, or this call fails
        // with a null pointer.
        pagePostion = getArguments().getInt(Constance.ARG_SECTION_NUMBER);

        if (pagePostion == Constance.FILES_PAGE) {
            myView = inflater.inflate(R.layout.files_fragment, container, false);
            mListView = (ListView) myView.findViewById(R.id.listView1);
            // A view made again starts from an empty list, as the scan below adds every file anew.
            pdfList.clear();
            pdfFilesAdapter = new File_List_Adabter(getActivity(), pdfList);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the adapter's mDataList, not from pdfList, so the
                    // position is looked up in the adapter's own list.
                    mUpdateMainActivityMenu.updateMenu(pdfFilesAdapter.mDataList.get(position), Constance.FILES_PAGE);
                }
            });
            mListView.setAdapter(pdfFilesAdapter);

            // The storage walk runs on its own thread so it does not block the UI thread.
            new Thread(new Runnable() {
                public void run() {
                    Tools.findPDF(DummySectionFragment.this, Environment.getExternalStorageDirectory().getPath());
                }
            }).start();
        } else if (pagePostion == Constance.BOOKMARKS_PAGE) {
            myView = inflater.inflate(R.layout.files_fragment, container, false);
            mListView = (ListView) myView.findViewById(R.id.listView1);
            mListView.setLongClickable(true);
            db = new DatabaseHandler(getActivity().getApplicationContext());
            bookMarksList = db.getAll();

            // Drops bookmarks whose file is gone, from both the database and the list. The x--
            // recheck handles the shift after a removal: with [a, b, c] and b missing, b is
            // removed at x=1, x falls to 0 and then rises to 1, so c is checked next.
            for (int x = 0; x < bookMarksList.size(); x++) {
                File file = new File(bookMarksList.get(x).getPath());

                if (!file.exists()) {
                    db.deleteItem("" + bookMarksList.get(x).getId());
                    bookMarksList.remove(x);
                    x--;
                }
            }

            bookMarksAdapter = new BookMarks_List_Adabter(getActivity(), bookMarksList);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes the field bookMarksList, so after onRefreshList replaces the list
                    // this handler reads the reloaded rows.
                    mUpdateMainActivityMenu.updateMenu(bookMarksList.get(position), Constance.BOOKMARKS_PAGE);
                }
            });
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               final int position, long id) {

                    final CharSequence[] options = {getString(R.string.delete),
                            getString(R.string.action_cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (options[item].equals(getString(R.string.delete))) {
                                // The deletion itself is left to the activity.
                                mUpdateMainActivityMenu.onLongPress(bookMarksList.get(position), Constance.BOOKMARKS_PAGE);
                            } else if (options[item].equals(getString(R.string.action_cancel))) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so the short click handler does not
                    // also fire.
                    return true;
                }
            });
            mListView.setAdapter(bookMarksAdapter);
        } else {
            // No list or listeners are set up here, and mListView stays unset for this page.
            myView = inflater.inflate(R.layout.files_fragment, container, false);
        }
        return myView;
    }

    /**
     * Called from the scan thread. post moves the list change and the adapter notification onto
     * the UI thread, through the main looper, as the list view may not be attached yet. Only valid
     * on page 0, where pdfFilesAdapter is set.
     */
    public void updateList(PDFfile data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                pdfList.add(data);
                pdfFilesAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UpdateMainActivityMenu, or this cast throws
        // ClassCastException.
        mUpdateMainActivityMenu = (UpdateMainActivityMenu) activity;
    }

    public void onSearch(String data) {
        // Filtering goes through the adapter's Filter, which applies its result asynchronously.
        pdfFilesAdapter.getFilter().filter(data);
    }

    public void onCancelSearch() {

    }

    @Override
    public void onRefreshList() {
        if (bookMarksAdapter != null && db != null) {
            bookMarksAdapter.clear();
            // Replaces the field with a fresh list from the database after the adapter was
            // cleared, then hands the new rows to the adapter.
            bookMarksList = db.getAll();
            bookMarksAdapter.addAll(bookMarksList);
            bookMarksAdapter.notifyDataSetChanged();
        }
    }
}
