/*
 * Backs the file list: it draws each PDFfile as a row showing its name minus the last four
 * characters and supports a case-insensitive name search. mDataList is what the rows, count and
 * items come from, while mOriginalValues keeps the full list that every search scans. A query runs
 * in performFiltering on a worker thread, and publishResults then replaces mDataList and tells the
 * view to redraw. Both fields start as the same list passed to the constructor.
 */
package com.mellatix.pack.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mellatix.pack.R;
import com.mellatix.pack.models.PDFfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class File_List_Adabter extends ArrayAdapter<PDFfile>  implements Filterable{

	/**
	 * Shown list, swapped for each published filter result.
	 */
	public List<PDFfile> mDataList = new ArrayList<PDFfile>();
	private final Context context;
	/**
	 * Unfiltered source list; only read by searches after construction.
	 */
	List<PDFfile> mOriginalValues;

	public File_List_Adabter(Context context, List<PDFfile> items) {
		super(context, R.layout.files_fragment, items);
		this.context = context;
		mDataList = items;
		mOriginalValues = items;
		

       
 
}
	/**
	 * Builds a new row view for every position instead of recycling convertView, and sets only
	 * textView1.
	 */
	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutinflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = layoutinflater.inflate(R.layout.files_items, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.textView1);
		// Cuts four characters from the end: "report.pdf" (10 chars) gives len 6 and shows
		// "report". Names shorter than four characters make substring throw.
		int len = mDataList.get(position).getName().length() - 4;
		String s =mDataList.get(position).getName().substring(0,len );
		textView.setText(s);
		return rowView;

	}
	@Override
	public int getCount() {
	    return mDataList.size();
	}
	@Override
	public PDFfile getItem(int position) {
	    // Reads the shown list, as getCount and getView do.
	    return mDataList.get(position);
	}
	@SuppressLint("DefaultLocale") 
	@Override
	public Filter getFilter() {
	    Filter filter = new Filter() {
	 
	        @SuppressWarnings("unchecked")
	        @Override
	        protected void publishResults(CharSequence constraint, FilterResults results) {
	 
	            // Runs on the UI thread after performFiltering; for an empty query this makes
	            // mDataList the same object as mOriginalValues again.
	            mDataList = (List<PDFfile>) results.values; // has the filtered values
	            notifyDataSetChanged();  // notifies the data with new filtered values
	        }
	 
	        @Override
	        protected FilterResults performFiltering(CharSequence constraint) {
	            FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
	            List<PDFfile> FilteredArrList = new ArrayList<PDFfile>();
	 
	            if (mOriginalValues == null) {
	                mOriginalValues = new ArrayList<PDFfile>(mDataList); // saves the original data in mOriginalValues
	            }
	 
	            /********
	             * 
	             *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
	             *  else does the Filtering and returns FilteredArrList(Filtered)  
	             *
	             ********/
	            if (constraint == null || constraint.length() == 0) {
	 
	                // set the Original result to return  
	                results.count = mOriginalValues.size();
	                results.values = mOriginalValues;
	            } else {
	                // The lowercase query is matched as a substring of each lowercase full name,
	                // so "PDF" matches every name ending in ".pdf".
	                constraint = constraint.toString().toLowerCase(Locale.getDefault());
	                for (int i = 0; i < mOriginalValues.size(); i++) {
	                    String data = mOriginalValues.get(i).getName();
	                    if (data.toLowerCase(Locale.getDefault()).contains(constraint.toString())) { 
	                        // Matches are fresh PDFfile copies of name and path rather than the
	                        // original objects.
	                        PDFfile newdatamodel = new PDFfile(mOriginalValues.get(i).getName(), mOriginalValues.get(i).getPath());
	 
	                        FilteredArrList.add(newdatamodel);
	                    }
	                }
	                // set the Filtered result to return
	                results.count = FilteredArrList.size();
	                results.values = FilteredArrList;
	            }
	            return results;
	        }
	    };
	    return filter;
	}

}
