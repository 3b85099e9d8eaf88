/*
 * Runs the PDF reader screen: a pager with Files and Bookmarks tabs, and a ReaderFragment laid
 * over it when an item is opened. Callbacks such as updateMenu, updateTabs, onPageChanged,
 * selectTextMode and setSelectedText feed events in. The activity keeps the mode flags, the open
 * file and the current selection, and these decide which action-bar items are visible. Menu
 * actions bookmark the current page, speak, copy or translate the selection, jump to a page, or
 * switch the UI language, which is saved and applied in the next onCreate. Translations arrive
 * through onTranslated and appear in a frame placed next to the selection.
 */
package com.mellatix.pack;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.memetix.mst.language.Language;
import com.mellatix.pack.database.DatabaseHandler;
import com.mellatix.pack.fragments.PagerFragment;
import com.mellatix.pack.fragments.ReaderFragment;
import com.mellatix.pack.interfaces.TranslateMessagesCallback;
import com.mellatix.pack.interfaces.UpdateMainActivityMenu;
import com.mellatix.pack.models.PDFfile;
import com.mellatix.pack.utils.Constance;
import com.mellatix.pack.utils.SettingData;
import com.mellatix.pack.utils.Tools;
import com.mellatix.pack.utils.TranslateMessage;

import java.util.Locale;

/**
 * Serves as the callback target for both interfaces, so list events and translation results reach
 * this instance's overridden methods.
 */
public class MainActivity extends FragmentActivity implements
		UpdateMainActivityMenu, TranslateMessagesCallback {

	// fragments
	private Menu menu; // xml menu
	private PagerFragment pager; // pager fragment
	private ReaderFragment reader; // reader fragment
	/**
	 * A fresh transaction is begun before every add or hide, because a committed transaction
	 * cannot be committed again.
	 */
	private FragmentTransaction ft; // fragment transaction
	private boolean isReaderMode = false; // false is file manger mode , true is
											// reader mode

	private ActionBar actionabar;
	/**
	 * True while the reader has a text selection. It decides whether Speak is offered and whether
	 * Back only clears the selection.
	 */
	private boolean isSelectMode = false;

	// Data
	private String PDFName;
	private String PDFPath;
	/**
	 * Last text passed to setSelectedText, and the source for Speak, Copy and Translate.
	 */
	private String selectedText;

	/**
	 * True while the Files tab is current. Typing filters the list only then, and Back hides
	 * search when it is false.
	 */
	private boolean isInFilesPage = true;
	/**
	 * Page last reported by onPageChanged, and the page stored with a new bookmark.
	 */
	private int currentPageNumber = 0;

	// jump to page num
	private int JumpTopageNumber = 0;

	// text to speech
	private TextToSpeech textSpeech;

	// message frame

	private ScrollView MessageFrame;
	/**
	 * Text view inside MessageFrame that holds the translated text.
	 */
	private TextView MessageText;

	/**
	 * Coordinates from setSelectedText; showTranslatedMessage places the frame beside and below
	 * this point.
	 */
	private float touchPosX;

	private float touchPosY;
	/**
	 * Top Y of the selection start; the frame goes above this point when there is more room above.
	 */
	private float firstY;

	/**
	 * Either "ar" or "en", taken from the saved preference.
	 */
	private String laguageTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// apply the saved setting language
		if (SettingData.loadStringSavedPreferences(getApplicationContext(),
				"lang").equals("ar"))
			laguageTag = "ar";
		else
			laguageTag = "en";
		// The default locale and the base resources are updated before setContentView, so the
		// layout and the getString calls in init use the chosen language. Any stored value other
		// than "ar" gives English.
		Locale locale = new Locale(laguageTag);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.activity_main);
		// initial the activity ui
		init();

		// The pager is added without a back-stack entry, so it stays as the base screen that Back
		// returns to.
		ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.contents, pager);
		ft.commit();

	}

	/**
	 * Builds the pager and the two tabs, finds the translation views and starts text-to-speech. It
	 * must run after setContentView because it looks up views.
	 */
	private void init() {

		pager = new PagerFragment(); // this the main fragment to display the
										// files and bookmarks lists
		actionabar = getActionBar();
		actionabar.setDisplayShowTitleEnabled(true);
		actionabar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tab positions map directly to pager pages, in the order the tabs are added below: Files
		// first, then Bookmarks.
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
				pager.setPage(tab.getPosition());
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
			}
		};
		ActionBar.Tab t1 = actionabar.newTab().setText(getString(R.string.files))
				.setTabListener(tabListener);
		ActionBar.Tab t2 = actionabar.newTab().setText(getString(R.string.bookmarks))
				.setTabListener(tabListener);
		actionabar.addTab(t1);
		actionabar.addTab(t2);
		MessageText = (TextView) findViewById(R.id.textView1);
		MessageFrame = (ScrollView) findViewById(R.id.scrollView1);
		// initial textspeak object
		textSpeech = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						// The speech language is set to US English only after the engine reports a
						// status other than ERROR.
						if (status != TextToSpeech.ERROR)
							textSpeech.setLanguage(Locale.US);
					}
				});
	}

	/**
	 * Stop shows while speaking, Speak while a selection exists, and neither otherwise; Go to
	 * shows only in reader mode. Other methods also call this directly after their state changes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (textSpeech.isSpeaking()) {
			hideOption(R.id.action_speak);
			showOption(R.id.action_stop);
		} else if (isSelectMode) {
			hideOption(R.id.action_stop);
			showOption(R.id.action_speak);
		} else {
			hideOption(R.id.action_stop);
			hideOption(R.id.action_speak);
		}

		if (isReaderMode)
			showOption(R.id.action_goto);
		else
			hideOption(R.id.action_goto);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so that hideOption, showOption and the direct onPrepareOptionsMenu calls can reach
		// the items; those calls require this method to have run first.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.main, menu);

		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();

		// Collapsing the search view in reader mode tells the reader to leave its search. Both
		// listeners return true so expand and collapse go ahead.
		menu.findItem(R.id.action_search).setOnActionExpandListener(
				new MenuItem.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						// stop search in reader mode
						if (isReaderMode)
							reader.endSearchMode();
						return true;
					}

					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						return true;
					}
				});
		// Submitting a query searches the open PDF for the next match. Typing filters the file
		// list, but only on the Files tab outside reader mode. Returning false keeps the
		// SearchView's default handling.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {

				if (isReaderMode)
					reader.findNext(query);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (!isReaderMode && isInFilesPage)
					pager.searchInList(newText);
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Handle item selection
		int id = item.getItemId();
		// Bookmarks the open file at the page last reported by onPageChanged, then refreshes the
		// pager so the new entry appears in the Bookmarks list.
		if (id == R.id.action_bookmark) {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			PDFfile pdf = new PDFfile();
			pdf.setName(PDFName);
			pdf.setPath(PDFPath);
			pdf.setPage(currentPageNumber);
			db.addItem(pdf);
			pager.refreshList();
			Toast.makeText(getApplicationContext(), getString(R.string.done),
					Toast.LENGTH_LONG).show();
		} else if (id == R.id.action_language) {
			showLanguageDialog();
		} else if (id == R.id.action_about) {
			Intent i = new Intent(this, About.class);
			startActivity(i);
		} else if (id == R.id.action_speak) {
			// QUEUE_FLUSH drops any speech already queued, so only the current selection is read.
			int val = textSpeech.speak(selectedText, TextToSpeech.QUEUE_FLUSH,
					null);
			if (val == TextToSpeech.ERROR || val == TextToSpeech.LANG_NOT_SUPPORTED)
				Toast.makeText(getApplicationContext(), "Language not supported",Toast.LENGTH_LONG).show();
			// The system prepares the menu only once, so Speak and Stop are set here again.
			onPrepareOptionsMenu(menu);
		} else if (id == R.id.action_stop) {
			if (textSpeech.isSpeaking())
				textSpeech.stop();
			onPrepareOptionsMenu(menu);
		} else if (id == R.id.action_copy) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The label only describes the clip; the selection text is what gets pasted.
			ClipData clip = ClipData.newPlainText("label", selectedText);
			clipboard.setPrimaryClip(clip);
		} else if (id == R.id.action_translate) {
			// Translation runs only with a selection in the reader. Because this activity is
			// passed as the callback, the result comes back through onTranslated or
			// onTranslateError.
			if (isReaderMode && isSelectMode)
				new TranslateMessage(getApplicationContext(), selectedText,
						this).execute("");
		} else if (id == R.id.action_cancel) {
			if (isReaderMode && isSelectMode)
				endSelectMode();
		} else if (id == R.id.action_target_language) {
			openTargetLanguageDialog();
		} else if (id == R.id.action_goto) {
			gotoPage();
		} else {
			// Ids not handled here go to the framework, which supplies the return value.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Both helpers look items up in the saved menu, so onCreateOptionsMenu must already have set
	 * it.
	 */
	private void hideOption(int id) {
		menu.findItem(id).setVisible(false);
	}

	private void showOption(int id) {
		menu.findItem(id).setVisible(true);
	}

	/**
	 * Opens the file only once the options menu exists, because showReaderFragment changes menu
	 * items.
	 */
	@Override
	public void updateMenu(PDFfile data, int type) {
		if (menu != null)
			showReaderFragment(data, type);
	}

	@SuppressWarnings("deprecation")
	private void openTargetLanguageDialog() {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				MainActivity.this);

		builderSingle.setTitle(getResources()
				.getString(R.string.target_language));

		// Lists every Language except AUTO_DETECT, with the enum name turned into text first: a
		// name like FOO_BAR becomes "foo bar" before Tools.capitalizeFirstLetter is applied.
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				MainActivity.this, android.R.layout.select_dialog_singlechoice);

		for (Language l : Language.values())
			if (l != Language.AUTO_DETECT)
				arrayAdapter.add(Tools
						.capitalizeFirstLetter(l.name().toLowerCase(Locale.US)
								.replace("_", " ")));

		builderSingle.setNegativeButton(
				getResources().getString(R.string.action_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The row index is shifted by one when mapped back to Language.values(),
						// so row 0 stores the name of values()[1]. The enum name, not the display
						// text, is saved under "target".
						String strName = Language.values()[which + 1].name();
						SettingData.savePreferences(getApplicationContext(),
								"target", strName);
					}
				});
		builderSingle.show();
	}

	/**
	 * Asks for a page number and passes it to the reader. The Go action is wired as the dialog's
	 * negative button.
	 */
	private void gotoPage() {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				MainActivity.this);
		builderSingle.setTitle(getResources().getString(R.string.action_goto));
		final EditText editText = new EditText(getApplicationContext());
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setHint(getResources().getString(R.string.page_number));
		builderSingle.setView(editText);
		builderSingle.setNegativeButton(
				getResources().getString(R.string.go),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String pageNum = editText.getText().toString();
						if (pageNum != null) {

							// An empty field or text such as "3.5" makes parseInt throw, which
							// shows the page-number error toast instead of jumping.
							try {
								JumpTopageNumber = Integer.parseInt(pageNum);
								reader.gotoPage(JumpTopageNumber);
								dialog.dismiss();
							} catch (NumberFormatException e) {
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.page_numbers_error),
										Toast.LENGTH_SHORT).show();
							}
						} else
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.page_numbers_error),
									Toast.LENGTH_SHORT).show();

					}
				});
		builderSingle.show();
	}

	/**
	 * Both branches open the file in a new ReaderFragment over the hidden pager; only a bookmark
	 * passes a starting page as "pageNum". Any other type changes nothing except the menu refresh
	 * at the end.
	 */
	private void showReaderFragment(PDFfile data, int type) {

		if (type == Constance.BOOKMARKS_PAGE) { // Bookmarks List

			PDFName = data.getName();
			PDFPath = data.getPath();
			reader = new ReaderFragment();
			Bundle args = new Bundle();
			args.putString(Constance.PATH, data.getPath());
			args.putInt("pageNum", data.getPage());
			reader.setArguments(args);
			// show the title at actionbar
			actionabar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			showOption(R.id.action_bookmark);
			showOption(R.id.action_search);
			// delete the .pdf extension to display the file name at the title
			// bar
			int length = data.getName().length() - 4;
			String filename = data.getName().substring(0, length);
			actionabar.setTitle(filename);
			ft = getSupportFragmentManager().beginTransaction();
			// The back-stack entry lets onBackPressed pop this transaction, which removes the
			// reader and shows the pager again.
			ft.addToBackStack(null);
			ft.hide(pager);
			ft.add(R.id.contents, reader);
			ft.commit();
			// Reader mode turns on Go to, searching inside the PDF and the selection actions.
			isReaderMode = true;

		} else if (type == Constance.FILES_PAGE) { // PDF List
			PDFName = data.getName();
			PDFPath = data.getPath();
			reader = new ReaderFragment();
			Bundle args = new Bundle();
			args.putString(Constance.PATH, data.getPath());
			reader.setArguments(args);
			// show the title at actionbar
			actionabar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

			showOption(R.id.action_bookmark);
			showOption(R.id.action_search);
			// delete the .pdf extension to display the file name at the title
			// bar
			int length = data.getName().length() - 4;
			String filename = data.getName().substring(0, length);
			actionabar.setTitle(filename);
			ft = getSupportFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			ft.hide(pager);
			ft.add(R.id.contents, reader);
			ft.commit();
			isReaderMode = true;

		}
		// shows Go to page for the reader
		onPrepareOptionsMenu(menu);
	}

	/**
	 * In select mode, the first Back press only clears the selection. The next one pops the
	 * reader, restores the tabs and title, and hides Bookmark, and also Search when the Bookmarks
	 * tab was current. With an empty back stack the activity closes normally.
	 */
	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			if (isSelectMode)
				endSelectMode();
			else {
				fm.popBackStack();
				actionabar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionabar.setTitle(getString(R.string.app_name));
				hideOption(R.id.action_bookmark);
				if (!isInFilesPage)
					hideOption(R.id.action_search);
				isReaderMode = false;
				onPrepareOptionsMenu(menu);
			}
		} else {
			isReaderMode = false;
			super.onBackPressed();
		}
	}

	/**
	 * Undoes selectTextMode: it notifies the reader, restores search, hides the selection actions
	 * and the translation, and redraws the reader before clearing the flag.
	 */
	private void endSelectMode() {
		reader.selectMode();
		showOption(R.id.action_search);
		hideOption(R.id.action_cancel);
		hideOption(R.id.action_copy);
		hideOption(R.id.action_translate);
		hideOption(R.id.action_speak);
		hideTranslatedMessage();
		reader.invalidate();
		isSelectMode = false;
	}

	/**
	 * Keeps the action-bar tab in step with the pager's page. The tab is only selected while tab
	 * navigation is active, and search is shown only for the Files page.
	 */
	@Override
	public void updateTabs(int postion) {
		if (actionabar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS)
			actionabar.setSelectedNavigationItem(postion);

		if (postion == Constance.FILES_PAGE) {
			showOption(R.id.action_search);
			isInFilesPage = true;
		} else {
			hideOption(R.id.action_search);
			isInFilesPage = false;
		}
	}

	/**
	 * Shows the selection actions only when a file is open; outside reader mode the call does
	 * nothing.
	 */
	public void selectTextMode() {
		// init the select options
		if (isReaderMode) {
			hideOption(R.id.action_search);
			showOption(R.id.action_speak);
			showOption(R.id.action_cancel);
			showOption(R.id.action_copy);
			showOption(R.id.action_translate);
			isSelectMode = true;
		}
	}

	public void onPageChanged(int pageNumber) {
		this.currentPageNumber = pageNumber;
	}

	/**
	 * Stores the selection and its touch coordinates for later placement. Any translation still on
	 * screen belongs to the old selection, so it is hidden.
	 */
	public void setSelectedText(String data, float x, float y, float firstX,
			float firstY) {
		this.selectedText = data;
		this.touchPosX = x;
		this.touchPosY = y;
		this.firstY = firstY;
		hideTranslatedMessage();
	}

	/**
	 * The frame is positioned only after layout, because its measured size for the new text is not
	 * known until then.
	 */
	private void showTranslatedMessage(String data) {

		MessageFrame.setVisibility(View.VISIBLE);
		// reset the XY points to get the layout dimension (not the relative
		// position)
		MessageFrame.setY(0);
		MessageFrame.setX(0);
		MessageText.setText(data);
		// The listener removes itself at the end, so the frame is placed once per message and not
		// on every later layout pass.
		final ViewTreeObserver observer = MessageText.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				DisplayMetrics displayMetrics = getApplicationContext()
						.getResources().getDisplayMetrics();
				int screenHeight = displayMetrics.heightPixels;
				int screenWidth = displayMetrics.widthPixels;
				int actionbarHeight = actionabar.getHeight();

				int statusBarHeight = 0;
				int resourceId = getResources().getIdentifier(
						"status_bar_height", "dimen", "android");
				if (resourceId > 0) {
					statusBarHeight = getResources().getDimensionPixelSize(
							resourceId);
				}

				int textHeight = MessageFrame.getMeasuredHeight();
				int textWidth = MessageFrame.getMeasuredWidth();

				int avalbleSpaceX = (int) (screenWidth - touchPosX);
				// Room above is measured from the selection's top and room below from the touch
				// point, both net of the action bar and status bar. Example: height 1000, bars
				// 150, firstY 550, touchPosY 600 give 400 above and 250 below, so a frame 200 high
				// goes at Y = 550 - 230 = 320.
				int avalbleSpaceYTop = (int) (firstY - (actionbarHeight + statusBarHeight));
				int avalbleSpaceYButtom = (int) (screenHeight
						- (actionbarHeight + statusBarHeight) - touchPosY);

				// A 30-pixel gap separates the frame from the selection. If the frame is taller
				// than the larger space, Y stays at the 0 set above.
				if (avalbleSpaceYTop > avalbleSpaceYButtom) {
					if (textHeight <= avalbleSpaceYTop)
						MessageFrame.setY(firstY - (textHeight + 30));

				} else {
					if (textHeight <= avalbleSpaceYButtom)
						MessageFrame.setY(touchPosY + 30);
				}

				// A frame that would run past the right edge is shifted left by the overflow. For
				// example, width 720, touchPosX 600 and a frame 300 wide give 120 of room, so X =
				// 600 - 180 = 420 and the frame ends at 720.
				if (textWidth > avalbleSpaceX) {
					int newX = (int) (touchPosX - (textWidth - avalbleSpaceX));
					MessageFrame.setX(newX);
				} else
					MessageFrame.setX(touchPosX);

				observer.removeGlobalOnLayoutListener(this);
			}
		});

	}

	/**
	 * Receives the translated text and shows it next to the current selection.
	 */
	@Override
	public void onTranslated(String data) {
		showTranslatedMessage(data);
	}

	/**
	 * INVISIBLE keeps the frame's layout space, unlike GONE.
	 */
	private void hideTranslatedMessage() {
		MessageFrame.setVisibility(View.INVISIBLE);
	}

	/**
	 * A failed translation is reported with the internet message toast.
	 */
	@Override
	public void onTranslateError() {
		Toast.makeText(getApplicationContext(), getString(R.string.internet),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Stopping and then shutting down the engine releases the text-to-speech service started in
	 * init.
	 */
	@Override
	public void onDestroy() {
		// Close the Text to Speech Library
		if (textSpeech != null) {
			textSpeech.stop();
			textSpeech.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * Saves "ar" or "en" under "lang" and restarts this activity, because the locale is only
	 * applied in onCreate. The chosen row is matched by its displayed string.
	 */
	@SuppressWarnings("deprecation")
	private void showLanguageDialog() {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				MainActivity.this);
		builderSingle.setTitle(getResources()
				.getString(R.string.action_language));

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				MainActivity.this, android.R.layout.select_dialog_item);
		arrayAdapter.add(getResources().getString(R.string.arabic));
		arrayAdapter.add(getResources().getString(R.string.english));

		builderSingle.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strName = arrayAdapter.getItem(which);
						Intent i;
						if (strName.equals(getResources().getString(
								R.string.arabic))) {
							SettingData.savePreferences(
									getApplicationContext(), "lang", "ar");
							i = new Intent(MainActivity.this, MainActivity.class);
							startActivity(i);
							MainActivity.this.finish();
						} else if (strName.equals(getResources().getString(
								R.string.english))) {
							SettingData.savePreferences(
									getApplicationContext(), "lang", "en");
							i = new Intent(MainActivity.this, MainActivity.class);
							startActivity(i);
							MainActivity.this.finish();
						}

					}
				});
		builderSingle.show();
	}

	/**
	 * A long press deletes a bookmark by its id, passed as text; long presses on the Files list do
	 * nothing.
	 */
	@Override
	public void onLongPress(PDFfile file, int type) {
		if (type == Constance.BOOKMARKS_PAGE) {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			db.deleteItem(file.getId() + "");
			pager.refreshList();
			Toast.makeText(getApplicationContext(), getString(R.string.done),
					Toast.LENGTH_LONG).show();
		}

	}
}
