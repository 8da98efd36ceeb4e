/*
 * Builds a WebView in code as the whole content and loads the URL from the Config.bundle_content
 * extra; the notice tab opens notice pages this way.
 */
package com.lannotix.educaiton.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lannotix.util.Config;

/**
 * Shows the page at the URL passed in Config.bundle_content.
 */
public class EDU_ClassWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(Config.bundle_content));
	}
}
