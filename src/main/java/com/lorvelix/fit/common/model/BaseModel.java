/*
 * Empty Serializable base type with no fields or methods of its own.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class BaseModel implements Serializable
{
}
