/*
 * Serializable record of one history entry with every field kept as plain text, so dates, codes
 * and URLs arrive unparsed.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class CusHistoryEntity implements Serializable
{
    public String curriculumDate;
    public String curriculumName;
    public String customId;
    public String exitComment;
    public String imageURL;
    public String olapInfo;
    public String stateCode;
}
