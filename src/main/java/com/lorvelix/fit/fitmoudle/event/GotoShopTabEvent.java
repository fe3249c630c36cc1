/*
 * Carries an optional jump flag; the no-argument constructor leaves jumpflg null.
 */
package com.lorvelix.fit.fitmoudle.event;

public class GotoShopTabEvent {
	public GotoShopTabEvent() {

	}
	public GotoShopTabEvent(String jumpflg) {
		this.jumpflg = jumpflg;
	}
	public String jumpflg;
}
