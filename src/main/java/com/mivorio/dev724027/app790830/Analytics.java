package com.mivorio.dev724027.app790830;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

	/**
	 * Track a pageview.
	 */
	public static void trackPageView(String activityName) {

		// Same guard as isEnabled(); when it is false no map is built and nothing is passed on.
		if (FlurryAgent.isSessionActive()) {

			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("package_name", "com.mivorio.dev724027.app790830");
			// Null or empty names are left out, so the event then carries only package_name.
			if ((activityName != null) && (activityName.equals("") == false)) {
				paramMap.put("activity_type", activityName);
			}
			FlurryAgent.logEvent("page_view", paramMap);
		}
	}

	/**
	 * Check if Flurry analytics is active.
	 * @return True if so.
	 */
	public static boolean isEnabled() {

		return FlurryAgent.isSessionActive();
	}

	/**
	 * End the current Flurry session if analytics is active.
	 */
	public static void endSession() {

		if (FlurryAgent.isSessionActive()) {
			FlurryAgent.onEndSession(MivorioApplication.getInstance());
		}
	}

	public static void trackBannerAd() {

		if (FlurryAgent.isSessionActive()) {

			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("package_name", "com.mivorio.dev724027.app790830");
			FlurryAgent.logEvent("banner_ad", paramMap);
		}
	}
}
