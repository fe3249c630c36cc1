/*
 * An outer class with no members of its own that only namespaces six static nested Serializable
 * types. Only CustomDataEntity has fields; the other five are empty, so serializing them writes no
 * data. Because they are static, each nested type can be created without an outer CustomizeModel
 * instance.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CustomizeModel implements Serializable
{

    public static class CustomDataEntity implements Serializable
    {
        public String customId;
        public String imageURL;
        public String curriculumName;
        public String trainNum;
        public String customDays;
        public String calorie;
    }

    public static class CustomSelEntity implements Serializable
    {
    }

    public static class CustomCalendarListEntity implements Serializable
    {
    }

    public static class CustomUrlEntity implements Serializable
    {
    }

    public static class CustomCalendarEntity implements Serializable
    {
    }

    public static class CustomWeekEntity implements Serializable
    {
    }
}
