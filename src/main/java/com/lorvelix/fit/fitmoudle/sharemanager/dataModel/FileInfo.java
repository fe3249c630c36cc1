/*
 * Name, path and modification time of one file, used for sorting files by age.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class FileInfo {
	public String name;
	public String path;
	public long lastModified;
}
