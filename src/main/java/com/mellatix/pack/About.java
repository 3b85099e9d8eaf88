/*
 * Shows a screen with no title bar whose centered text is the rights string rendered from HTML.
 * LinkMovementMethod makes links in that text tappable. The window feature has to be requested
 * before setContentView.
 */
package com.mellatix.pack;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class About extends Activity {
	
	private TextView aboutText ; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		aboutText = (TextView) findViewById(R.id.textView3);
		aboutText.setGravity(Gravity.CENTER);
		aboutText.setText(Html.fromHtml(getString(R.string.rights)));
		aboutText.setMovementMethod(LinkMovementMethod.getInstance());

	}
}
