/*
 * Callback that hands entered text and a chosen date back.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.calendar;

import java.util.Date;

public interface WeightDialogInterface
{
	void greatClick(String inputDatas, Date selectDate);
}
