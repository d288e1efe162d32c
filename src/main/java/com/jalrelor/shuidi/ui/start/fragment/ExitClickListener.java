/*
 * Stateless dialog button handler, shared through one static instance, that ends the app through
 * LauncherFragment.exitApp.
 */
package com.jalrelor.shuidi.ui.start.fragment;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	static final ExitClickListener exitListener = new ExitClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LauncherFragment.exitApp();
	}

	private ExitClickListener() {
	}
}
