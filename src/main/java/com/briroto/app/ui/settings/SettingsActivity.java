/*
 * Builds the settings screen and turns button taps into outside actions: opening the store page,
 * writing a feedback mail, sharing an invite text, and opening web pages. onCreate sets the
 * layout, toolbar title and version label, then registers this activity as the single click
 * listener for seven buttons, and onClick tells them apart by view id. All view lookups go through
 * findCachedView, which keeps each id's view in a lazily created HashMap so later lookups skip the
 * view tree search. The toolbar's home item closes the screen.
 */
package com.briroto.app.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.resource.id.ViewIds;
import app.base.BaseActivity;
import app.shorts.core.util.UrlUtils;

import app.ui.common.view.ext.ViewExtensions;

import com.briroto.app.R;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;

import java.util.HashMap;

public final class SettingsActivity extends BaseActivity implements View.OnClickListener {

	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findCachedView call, because findViewById finds nothing until the
		// layout is set.
		setContentView(R.layout.activity_settings);

		/* Initialize AppPreferenceHelper */
		AppPreferenceHelper.Companion.getInstance(getPreferences());

		/* Setup the toolbar */
		Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
		String toolbar_title = getString(R.string.y_settings_toolbar_title);
		ViewExtensions.setupToolbar(this, toolbar, toolbar_title);

		/* Show the version name */
		TextView version_textView = (AppCompatTextView) findCachedView(ViewIds.settings_version_name);
		String version_name = "1.1";
		String format = getString(R.string.y_settings_label_about_version);
		// String.format fills the resource's placeholder with the version name; if the resource
		// read "Version %s", the label would be "Version 1.1".
		String version_label = String.format(format, version_name);
		version_textView.setText(version_label);

		/* Setup the listeners */
		findCachedView(ViewIds.invite_friend_btn).setOnClickListener(this);
		// These buttons share one listener, so every id registered here needs a matching case in
		// onClick, or its tap is ignored.
		findCachedView(ViewIds.rate_us_btn).setOnClickListener(this);
		findCachedView(ViewIds.send_feedback_btn).setOnClickListener(this);
		findCachedView(ViewIds.about_us_btn).setOnClickListener(this);
		findCachedView(ViewIds.privacy_policy_btn).setOnClickListener(this);
		findCachedView(ViewIds.license_and_credit_btn).setOnClickListener(this);
		findCachedView(ViewIds.terms_of_use_btn).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* Handle icon menu */
		switch (item.getItemId()) {
			/* Home button in ToolBar */
			case android.R.id.home:
				// Returning true marks the up arrow as handled, so the default handling below is
				// skipped.
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		String UTM_SOURCE = "inappshare";
		// The referrer value is percent-encoded (%3D for '=', %26 for '&') so both UTM parameters
		// stay inside referrer instead of becoming separate query parameters.
		String PLAY_MARKET_URL = "market://details?id=com.briroto.app&referrer=utm_source%3D" + UTM_SOURCE + "%26utm_medium%3Dsocial";
		String SHORTENED_PLAY_STORE_URL = "https://store-link.example/app";

		switch (view.getId()) {
			case R.id.rate_us_btn:
				getAnalytics().logEvent("rate_app");
				try {
					// The market scheme needs a store app; without one, startActivity throws
					// ActivityNotFoundException and the https link below is opened instead, for
					// example in a browser.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_MARKET_URL)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SHORTENED_PLAY_STORE_URL)));
				}
				break;
			case R.id.send_feedback_btn:
				String feedback_msg = "Feedback!";
				// ACTION_SENDTO with mailto data offers only apps that handle mail, with the
				// subject prefilled.
				Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
				feedbackIntent.setData(Uri.parse("mailto:feedback@mail.example"));
				feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, feedback_msg);
				try {
					startActivity(feedbackIntent);
				} catch (ActivityNotFoundException anfe) {
					// With no mail app the tap does nothing.
				}
				break;
			case R.id.invite_friend_btn:
				getAnalytics().logEvent("share_app");
				String msg_share_app_text = getString(R.string.y_home_msg_share_app);
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				// Shared text is the resource message, a newline, then the short store link.
				shareIntent.putExtra(Intent.EXTRA_TEXT, msg_share_app_text + "\n" + SHORTENED_PLAY_STORE_URL);
				shareIntent.setType("text/plain");
				startActivity(shareIntent);
				break;
			case R.id.about_us_btn:
				break;
			case R.id.privacy_policy_btn:
				UrlUtils.openExternalUrl(this, "https://links.example/privacy");
				break;
			case R.id.terms_of_use_btn:
				UrlUtils.openUrl(this, "https://links.example/terms");
				break;
			case R.id.license_and_credit_btn:
				UrlUtils.openExternalUrl(this, "https://links.example/licenses");
				break;
		}
	}

	/* Looks up a view by id, caching the result */
	public View findCachedView(int viewId) {
		View view;
		// The map is created on first use, so it is in place before the first get.
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		view = (View)viewCache.get(viewId);
		// A null lookup result is stored but then read back as a miss, so an id absent from the
		// layout is searched again on every call.
		if (view == null) {
			view = findViewById(viewId);
			viewCache.put(viewId, view);
		}

		return view;
	}
}
