/*
 * Serializable record of seven strings. ResponseModel holds two lists of it, lstFit and lstDiff.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class QuestionnaireModel implements Serializable
{
    public String code;
    public String difficultCode;
    public String difficultName;
    public String targetCode;
    public String targetName;
    public String pageName;
    public String comment;
}
