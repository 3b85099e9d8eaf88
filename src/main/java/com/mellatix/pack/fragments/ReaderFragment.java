/*
 * Shows one PDF in a PDFReader view, opened from the path and start page passed as arguments, and
 * keeps two text views showing the page count and the current page. The fragment is the reader's
 * listener: page changes, finished text selections and long presses are passed to MainActivity
 * when that is the host. findPrev and findNext remember the last search text, so calling again
 * with the same text steps through the matches instead of restarting the search. onDestroyView
 * closes the reader and the document and removes the temporary files.
 */
package com.mellatix.pack.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mellatix.pack.MainActivity;
import com.mellatix.pack.R;
import com.mellatix.pack.pdflib.view.PDFVPage;
import com.mellatix.pack.utils.Constance;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.reader.PDFReader;

public class ReaderFragment extends Fragment implements PDFReader.PDFReaderListener {
    private PDFReader mReader = null;
    private String str_find;
    private Document mDoc;
    private TextView pageCount;
    private TextView currentPage;
    private int currentPageNumber = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Used as a 0-based page index: it is passed straight to PDFGotoPage and shown plus one.
        currentPageNumber = getArguments().getInt("pageNum");
        String path = getArguments().getString(Constance.PATH);
        View mView = inflater.inflate(R.layout.reader_fragment, container, false);
        // Global setup runs before any Document is made, since Document depends on it.
        Global.Init(getActivity());
        mReader = (PDFReader)mView.findViewById(R.id.view);
        pageCount = (TextView)mView.findViewById(R.id.textView3);
        currentPage = (TextView)mView.findViewById(R.id.textView1);
        mDoc = new Document();
        int ret = mDoc.Open(path, null);
        switch( ret )
        {
            // Only a return of 0 opens the view; any other value leaves the reader empty and the
            // two text views unset.
            case 0:{
                mDoc.SetCache(Global.tmp_path+"/temp.dat");
                mReader.PDFOpen(mDoc, false, this);
                pageCount.setText(""+mDoc.GetPageCount());
                currentPage.setText(""+(currentPageNumber+1));
                mReader.PDFGotoPage(currentPageNumber);
            }
            break;
        }
        return mView;
    }

    public void selectMode(){
        mReader.PDFSetSelect();
    }

    public void invalidate(){
        mReader.setScale();
    }

    public void endSearchMode(){
        // the next search starts afresh, even with the same text
        str_find = null;
        mReader.endSearchMode();
        mReader.setScale();
    }

    public void findPrev(String text){
        // The same text as the last search steps back one match. New non-empty text starts a fresh
        // search, runs it forward once and is remembered. Null or empty new text does nothing.
        if( str_find != null && text != null && text.compareTo(str_find) == 0)
            mReader.PDFFind(-1);
        else if( text != null && text.length() > 0 )
        {
            mReader.PDFFindStart(text, false, false);
            mReader.PDFFind(1);
            str_find = text;
        }
    }

    public void findNext(String text){
        // Same as findPrev except that a repeated text steps forward.
        if( str_find != null && text != null && text.compareTo(str_find) == 0)
            mReader.PDFFind(1);
        else if( text != null && text.length() > 0 )
        {
            mReader.PDFFindStart(text, false, false);
            mReader.PDFFind(1);
            str_find = text;
        }
    }

    /**
     * pageNum is 1-based. Values above the page count go to the last page and 0 or negatives go to
     * the first. With 10 pages, 11 opens index 9 and 3 opens index 2.
     */
    public void gotoPage(int pageNum){
        if(pageNum > mDoc.GetPageCount())
            mReader.PDFGotoPage(mDoc.GetPageCount()-1);
        else if(pageNum < 1)
            mReader.PDFGotoPage(0);
        else
            mReader.PDFGotoPage(pageNum-1);
    }

    @Override
    public void onDestroyView() {
        if( mReader != null )
            mReader.PDFClose();
        if( mDoc != null )
            mDoc.Close();
        // Temporary files, including the cache set when the document opened, are removed after the
        // reader and document are closed.
        Global.RemoveTmp();
        super.onDestroyView();
    }

    //PDF READER LISTENER METHODS START
    @Override
    public void OnPageModified(int pageno) {

    }

    public void OnPageChanged(int pageno) {
        // The field now holds the 1-based number shown on screen, while the activity still
        // receives the 0-based pageno.
        currentPageNumber = pageno + 1;
        currentPage.setText(""+currentPageNumber);
        Activity activity = getActivity();

        if(activity instanceof MainActivity)
            ((MainActivity)activity).onPageChanged(pageno);
    }

    @Override
    public void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot) {

    }

    @Override
    public void OnSelectEnd(String text) {
        Activity activity = getActivity();

        if(activity instanceof MainActivity)
            ((MainActivity)activity).setSelectedText(text,mReader.getmX(),mReader.getmY(),mReader.getFirstX(),mReader.getFirstY());
    }

    @Override
    public void OnOpenURI(String uri) {
        // A link is only shown as a toast and is not opened.
        Toast.makeText(getActivity(), uri, Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnOpenMovie(String path) {

    }

    @Override
    public void OnOpenSound(int[] paras, String path) {

    }

    @Override
    public void OnOpenAttachment(String path) {

    }

    @Override
    public void OnOpen3D(String path) {

    }

    @Override
    public void OnPDFLongPressed(float x, float y) {
        // The reader enters selection mode before the activity is told, so the reader is ready
        // before the activity changes its own mode.
        selectMode();
        Activity activity = getActivity();

        if(activity instanceof MainActivity)
            ((MainActivity)activity).selectTextMode();
    }

    //PDF READER LISTENER METHODS END
}
