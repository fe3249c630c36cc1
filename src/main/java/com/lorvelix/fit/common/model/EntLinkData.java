/*
 * Serializable pair of strings, linkUrl and jumpId, with no behaviour.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EntLinkData implements Serializable
{
    public String linkUrl;
    public String jumpId;
}
