package com.lorvelix.fit.common.model;

import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;

/** The answer's "entError"; the same object as the shop's EntErrorData. */
public class EntErrorModel extends EntErrorData
{
}
