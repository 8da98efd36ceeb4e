/*
 * Base for the simple pages. They use activity_page as content and put the Config.bundle_title
 * extra in R.id.title.
 */
package com.lannotix.educaiton.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lannotix.util.Config;
import com.lannotix.zyhhg.R;

/**
 * A plain page that shows its title: the one passed in Config.bundle_title, else its own label.
 */
public class PageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page);
		// A missing extra reads as null, and then the activity's own label from getTitle is shown
		// instead.
		String title = getIntent().getStringExtra(Config.bundle_title);
		((TextView) findViewById(R.id.title)).setText(null == title ? getTitle() : title);
	}
}
