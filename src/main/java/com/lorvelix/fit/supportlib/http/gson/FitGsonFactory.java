/*
 * Builds Gson instances from a plain GsonBuilder: createBuilder returns it unconfigured, and
 * create builds from it.
 */
package com.lorvelix.fit.supportlib.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class FitGsonFactory
{
	public static Gson create()
	{
		return createBuilder().create();
	}
	
	public static GsonBuilder createBuilder()
	{
		GsonBuilder builder = new GsonBuilder();
		return builder;
	}
}
