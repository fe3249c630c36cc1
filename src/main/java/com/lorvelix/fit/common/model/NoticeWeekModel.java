/*
 * One weekList entry: a day string and a showOnOff string, both kept unparsed.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class NoticeWeekModel implements Serializable
{
    public String showOnOff;
    public String day;
}
