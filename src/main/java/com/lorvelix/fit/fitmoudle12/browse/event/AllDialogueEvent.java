/*
 * Carries an action type string, such as ADD_COMMENT or DELETE_COMMENT, and the id of the affected
 * comment.
 */
package com.lorvelix.fit.fitmoudle12.browse.event;

public class AllDialogueEvent {
	public static String ADD_COMMENT = "add.comment";
	public static String DELETE_COMMENT = "delete.comment";
	
	public String actionType;
	public String commentId;
	
	public AllDialogueEvent(String actionType, String commentId) {
		this.actionType = actionType;
		this.commentId = commentId;
	}
}
