/*
 * Implements the account statistics interface by returning two fixed event strings, one for an ad
 * click and one for a praise-button click.
 */
package com.lorvelix.fit.statistics.find;

import com.lorvelix.fit.common.interfaces.statistics.AccountStatisticsInterface;

public class AccountStatistics implements AccountStatisticsInterface {

    @Override
    public String statsFitAdClick() {
        return "p.c.ad|!||!||!|";
    }

    @Override
    public String appPraiseBtnClick() {
        return "p.c.eva|!||!||!|";
    }
}
