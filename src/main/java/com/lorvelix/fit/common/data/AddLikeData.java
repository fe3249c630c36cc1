/*
 * Answer to a like request: a result string and a message, both null when the answer leaves them
 * out.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class AddLikeData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String result;
    public String message;
}
