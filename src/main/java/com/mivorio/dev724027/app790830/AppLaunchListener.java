/*
 * Logs app launches: on each Flurry session start it sets the package name as a session property
 * and logs an app_launch event carrying it.
 */
package com.mivorio.dev724027.app790830;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements FlurryAgentListener {

	@Override
	public final void onSessionStarted() {

		// Set on the session itself, apart from the event parameters below.
		FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev724027.app790830");

		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("package_name", "com.mivorio.dev724027.app790830");
		FlurryAgent.logEvent("app_launch", paramMap);
	}
}
