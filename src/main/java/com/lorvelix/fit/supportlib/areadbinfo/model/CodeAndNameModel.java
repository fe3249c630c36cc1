/*
 * Carries the parallel lists from one query, where index i in both lists describes the same row.
 */
package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.ArrayList;

public class CodeAndNameModel {

    public ArrayList<String> codeLst;

    public ArrayList<String> nameLst;

}
