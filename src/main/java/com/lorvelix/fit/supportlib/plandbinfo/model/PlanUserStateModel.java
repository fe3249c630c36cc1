/*
 * xUtils-mapped row of tbl_plan_user_state linking a user id, a plan id and a sex value to JSON
 * text, keyed by id.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户课程的进行状态
 */
@Table(name = "tbl_plan_user_state")
public class PlanUserStateModel {

	@Column(name = "id", isId = true)
	public int id;

	@Column(name = "userId")
	public String userId;

	@Column(name = "planId")
	public String planId;

	@Column(name = "sex")
	public String sex;

	@Column(name = "json")
	public String json;
}
