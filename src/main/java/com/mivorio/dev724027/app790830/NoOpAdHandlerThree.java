package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad handler that is always disabled and never shows an ad.
 */
public final class NoOpAdHandlerThree extends AdHandler {

	/* ------------------------------------------------------------------------------------------*/
	/**
	 *
	 * (non-Javadoc)
	 * @see AdHandler#isAdEnabled()
	 */
	@Override
	protected final boolean isAdEnabled() {

		// Always false, with no settings or state read, so this handler can never be switched on.
		return false;
	}

	/* ------------------------------------------------------------------------------------------*/
	/**
	 *
	 * (non-Javadoc)
	 * @see AdHandler#canShowAd(Activity, View)
	 */
	@Override
	protected final boolean canShowAd(Activity activity, View view) {

		return false;
	}

	/*--------------------------------------------------------------------------------------------*/
	/**
	 *
	 * (non-Javadoc)
	 * @see AdHandler#loadAd(Activity, ViewGroup, int)
	 */
	@Override
	public final boolean loadAd(Activity activity, ViewGroup pContainer, int pType) {

		// Returns false without touching the container; pType is ignored and no view is added.
		return false;
	}

	/* ------------------------------------------------------------------------------------------*/
	/**
	 *
	 * @see AdHandler#getAdHeight()
	 */
	@Override
	protected final int getAdHeight() {

		// Zero, in keeping with the disabled state: no ad space is reported.
		return 0;
	}
}
