/*
 * Serializable holder that carries one DexData value in a public field, with no logic of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.DexData;

import java.io.Serializable;

public class DexReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public DexData dexData;
}
