package com.lorvelix.fit.common;

/** Base of the view models the reformers build; ApiImpl tags network results with strNetworkRefreshTag "refresh". */
public class BaseReformer
{
    public String strNetworkRefreshTag;
    public String tag;
}
