/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.lorvelix.fit.common.model;

public interface ModelListener
{
}
