/*
 * Writes bitmaps as full-quality JPEG files into a "camare" folder under the Java temp directory,
 * and closes streams while logging any error. makeTempFile and makeTempFile2 do the same work and
 * differ only in how they report an exception. Both return the file only when it exists with a
 * nonzero length, and otherwise return null. A private helper builds a square, screen-width
 * thumbnail from a video file.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @category 截取图片
 */
public class CropUtil {
	/**
	 * Returns null for a null bitmap, for any exception while opening or writing, and when the
	 * written file is missing or empty. Exceptions go to printStackTrace.
	 */
	public static File makeTempFile2(Bitmap bitmap, String fileName)
	{
		if (bitmap == null)
			return null;
		// This is a folder under the app's temporary directory. The mkdirs result is not checked; if
		// the folder is missing, the FileOutputStream constructor throws and null is returned.
		File file = new File(System.getProperty("java.io.tmpdir"), "camare");
		if (!file.exists())
			file.mkdirs();
		File localFile = new File(file, fileName);
		FileOutputStream localFileOutputStream = null;
		try
		{
			localFileOutputStream = new FileOutputStream(localFile);
			// The stream is closed here only when compress reports success. Otherwise the finally
			// block closes it.
			if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream)){
				localFileOutputStream.flush();
				localFileOutputStream.close();
			}
			// The length check catches a failed compress that left a zero-byte file behind,
			// because opening the stream already created the file.
			if (!localFile.exists() || localFile.length() <= 0)
				return null;
			return localFile;
		}
		catch (Exception localFileNotFoundException)
		{
			localFileNotFoundException.printStackTrace();
			return null;
		}finally {
			// closeIO also runs after the explicit close above. Closing a FileOutputStream that is
			// already closed has no further effect.
			closeIO(null, localFileOutputStream);
		}
	}

	/**
	 * 将图片以JPEG格式保存为临时文件
	 * @param fileName
	 * @return
	 */
	public static File makeTempFile(Bitmap bitmap, String fileName)
	{
		if (bitmap == null)
			return null;
		File file = new File(System.getProperty("java.io.tmpdir"), "camare");
		if (!file.exists())
			file.mkdirs();
		File localFile = new File(file, fileName);
		FileOutputStream localFileOutputStream = null;
		try
		{
			localFileOutputStream = new FileOutputStream(localFile);
			if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream)){
				localFileOutputStream.flush();
				localFileOutputStream.close();
			}
			if (!localFile.exists() || localFile.length() <= 0)
				return null;
			return localFile;
		}
		catch (Exception localFileNotFoundException)
		{
			// Unlike makeTempFile2, the failure is sent to LogUtils rather than printed.
			LogUtils.e(localFileNotFoundException);
			return null;
		}finally {
			closeIO(null, localFileOutputStream);
		}
	}

	/**
	 * 关闭IO流
	 * @param in
	 * @param out
	 */
	public static void closeIO(InputStream in, OutputStream out)
	{
		// Either stream may be null. If closing in throws, out is not closed, and the exception is
		// logged rather than thrown.
		try
		{
			if (in != null)
				in.close();
			if (out == null)
				return;
			out.close();
		}
		catch (Exception localException)
		{
			LogUtils.e(localException);
		}
	}

	/**
	 * 剪切视频封面第一帧图片
	 * @param filePath 原始视频文件路径
	 * @return Bitmap 图片
	 */
	private static Bitmap retrieveVideoImageData(String filePath){
		// The thumbnail is cropped to a square whose side is the screen width held in
		// BaseApplication.
		int x = BaseApplication.screenWidth;
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
		// OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle the source itself, so the isRecycled
		// check below avoids recycling it twice. If no frame could be read, bitmap is null and
		// recycling is skipped.
		Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, x, x,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		if (null != bitmap && !bitmap.isRecycled()){
			bitmap.recycle();//回收图片
		}
		return thumb;
	}
}
