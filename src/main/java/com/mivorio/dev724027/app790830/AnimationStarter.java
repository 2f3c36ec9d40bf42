package com.mivorio.dev724027.app790830;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

	/*
	 * MEMBERS
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;

	/* --------------------------------------------------------------------------------------- */
	/**
	 * Creates a task that starts the animation on the view.
	 * @param pView The host view with which to call the animation; only weakly referenced.
	 * @param pAnimation The animation to run.
	 */
	public AnimationStarter(View pView, Animation pAnimation) {

		// Held weakly so a pending task does not stop the view from being collected.
		this.viewRef = new WeakReference<View>(pView);
		this.animation = pAnimation;
	}

	/* --------------------------------------------------------------------------------------- */
	/**
	 * Starts the animation if the view still exists and is not gone.
	 */
	@Override
	public final void run() {

		View view = viewRef.get();
		Animation anim = this.animation;

		// Skips a collected or GONE view; an INVISIBLE view still gets the animation.
		if ((view != null) && (anim != null) && (view.getVisibility() != View.GONE)) {
			view.startAnimation(anim);
		}
	}
}
