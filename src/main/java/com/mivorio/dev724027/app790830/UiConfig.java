/*
 * Keeps one stateless UiConfig, built when the nested Holder class is first initialized.
 */
package com.mivorio.dev724027.app790830;

public final class UiConfig {

	private UiConfig() {

	}

	/*
	 * HOLDER
	 */
	static final class Holder {

		public static final UiConfig INSTANCE = new UiConfig();
	}
}
