/*
 * Carries the plan, state and individual plan JSON that getPlanInfo fills.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

public class PlanResultModel {
	public String plan_info_json;
	public String plan_state_json;
	public String plan_smp_json;
}
