/*
 * Serializable trio of strings (linkUrl, comment and imageUrl) with no logic.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class VersionModel implements Serializable
{
    public String linkUrl;
    public String comment;
    public String imageUrl;
}
