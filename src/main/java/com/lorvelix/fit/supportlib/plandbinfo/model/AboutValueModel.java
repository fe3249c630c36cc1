/*
 * Holds a pair of plan ids, m_planid and w_planid, as public fields.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

public class AboutValueModel {
	public String m_planid;
	public String w_planid;
}
