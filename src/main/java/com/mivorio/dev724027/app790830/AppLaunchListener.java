package com.mivorio.dev724027.app790830;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b {

	@Override
	public final void a() {

		// The package name is passed twice: once as a direct pair, then inside the app_launch map.
		com.flurry.android.a.a("package_name", "com.mivorio.dev724027.app790830");

		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("package_name", "com.mivorio.dev724027.app790830");
		com.flurry.android.a.a("app_launch", paramMap);
	}
}
