/*
 * Closes the owning runnable's activity and plays its page-jump animation with mode 1, run after
 * HideLayoutRunnable's delay.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle.AnimationUtil;

class DelayedFinishRunnable implements Runnable {

	private final HideLayoutRunnable owner;

	DelayedFinishRunnable(final HideLayoutRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.finish();
		AnimationUtil.pageJumpAnim(owner.activity, 1);
	}
}
