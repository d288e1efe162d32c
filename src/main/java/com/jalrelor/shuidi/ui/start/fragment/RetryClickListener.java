/*
 * Dialog button handler that makes the given LauncherFragment restart domain lookup from the first
 * domain.
 */
package com.jalrelor.shuidi.ui.start.fragment;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.retryFromFirstDomain();
	}

	RetryClickListener(LauncherFragment fragment) {
		this.fragment = fragment;
	}

	private final LauncherFragment fragment;
}
