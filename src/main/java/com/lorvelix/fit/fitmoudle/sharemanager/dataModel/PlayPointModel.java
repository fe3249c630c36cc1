/*
 * Plain data pair of a code string and a content string.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class PlayPointModel {
	public String code;
	public String content;
}
