/*
 * Server time as text plus a flag string. No Date is built here, so callers parse timeKey
 * themselves.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class SystemTimeData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String timeKey;// yyyy-MM-dd HH:mm:ss
    public String timeFlg;
}
