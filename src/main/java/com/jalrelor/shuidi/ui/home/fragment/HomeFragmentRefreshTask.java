/*
 * Runnable that calls its fragment's checkNetwork each time it is run, on whichever
 * thread runs it.
 */
package com.jalrelor.shuidi.ui.home.fragment;

final class HomeFragmentRefreshTask implements Runnable {
	private final HomeFragment fragment;

	HomeFragmentRefreshTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.checkNetwork();
	}
}
