package com.lorvelix.fit.common;

/** Base of the data classes gson fills from the server's answers. */
public class BaseData
{
}
