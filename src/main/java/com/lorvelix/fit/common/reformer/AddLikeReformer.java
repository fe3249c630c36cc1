/*
 * Result holder with result and message strings. It extends BaseReformer and fixes
 * serialVersionUID at 1.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class AddLikeReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String result;
    public String message;
}
