/*
 * Has no fields of its own. It only types an answer as a BaseData.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class DexData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
}
