/*
 * Drives a share through ShareSDK. shareInfo copies a ShareModel into the reused params map and
 * checks the platform and share type. A worker thread then converts the map to ShareParams and
 * starts the platform share. Each platform callback moves to the UI thread, shows a toast, and
 * then either chains to the next queued platform from fromList or finishes: it trims the share
 * image cache, notifies the Callback and closes the dialog, and on success it reports the share
 * and posts a medal event. The instance keeps the last click time, the queue and the callback
 * between calls.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.FileInfo;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareSDKTool {
	/**
	 * Minimum gap in milliseconds between accepted shareInfo calls.
	 */
	protected static final int MIN_CLICK_INTERVAL = 1000;
	/**
	 * Time of the last accepted shareInfo call. A value of 0 lets the next call through.
	 */
	private long lastClickTime;
	/**
	 * Receives the result once a share ends without chaining: true on success, false on error or
	 * cancel.
	 */
	private Callback callback;
	/**
	 * One map is reused for every call. Keys that setParamsInfo does not set, such as
	 * viewToShare, carry over from earlier shares.
	 */
	public HashMap<String, Object> params;
	/**
	 * Stack of cell indices still to share to. The last entry is used and removed first.
	 */
	private ArrayList<Integer> fromList;

	/**为了实现分享由系统分享分层续分享到应用内部分享所声明的列表
	 * @param fromList
	 */
	public void setFromList(ArrayList<Integer> fromList) {
		// The list is kept by reference, so forOpenShare shrinks the caller's own list.
		this.fromList = fromList;
	}

	/**社交分享
	 */
	public void shareInfo(Context context, Object obj, ShareModel model, PlayPointModel playPointModel, DialogInterface dialogUtils){
      // A call that comes less than MIN_CLICK_INTERVAL after the last accepted one is dropped
      // silently. For example, calls at 5000 ms and 5600 ms accept only the first, while a call at
      // 6000 ms would pass. isFastClick is only logged.
      long currentTime = System.currentTimeMillis();
      boolean isFastClick = (currentTime - lastClickTime) < MIN_CLICK_INTERVAL;
      Log.e("时间差", String.valueOf(isFastClick));
      if ((currentTime - lastClickTime) >= MIN_CLICK_INTERVAL){
          lastClickTime = currentTime;	
			// parameters is the same object as the params field, so the worker thread below reads
			// the shared map.
			HashMap<String, Object> parameters = setParamsInfo(model);
			// If obj is null, formateShareData returns false and the dialog is closed at once.
			final Platform platform = R.forceCast(obj);
			if (!formateShareData(context, platform, parameters)){
				dialogUtils.closeDialog();
				return;
			}
			//延迟关闭弹窗
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (dialogUtils != null){
						dialogUtils.closeDialog();
					}
				}
			}, 1000);
			// Building ShareParams may write a JPEG file, so both that step and the share call run
			// off the calling thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Platform.ShareParams sp = shareDataToShareParams(platform, parameters);	    
					// setParamsInfo stored disableSSO as a boolean, so this unboxing cast matches.
					platform.SSOSetting((Boolean) parameters.get("disableSSO"));
					PlatformActionListener pal=new PlatformActionListener() {
						@Override
						public void onError(Platform arg0, int arg1, Throwable arg2){
							((Activity)context).runOnUiThread(new Runnable(){
								@Override
								public void run(){
									// Every outcome, including success, sets the global
									// share_state to false.
									Constant.share_state = false;//分享失败
									ToastUtils.makeToast(BaseApplication.appliContext,"分享失败");
									//如果不需要继续分享
									if (!forOpenShare(context, model, playPointModel, dialogUtils)){
										clearShareLoaPri();
										if (callback != null){
											callback.callback(false);
										}
										dialogUtils.closeDialog();
									}
								}});
						}
						@Override
						public void onComplete(Platform arg0, int arg1,
											   HashMap<String, Object> arg2){
							((Activity)context).runOnUiThread(new Runnable(){
								@Override
								public void run(){
									Constant.share_state = false;//分享成功
									ToastUtils.makeToast(BaseApplication.appliContext,"分享成功");
									//如果不需要继续分享
									if (!forOpenShare(context, model, playPointModel, dialogUtils)){
										clearShareLoaPri();
										if (callback != null){
											callback.callback(true);
										}
										dialogUtils.closeDialog();
										// Only a success that ends the chain builds this request
										// from the model's shareType, tpcId, channelType and
										// folap1 and calls socialShare. A successful response
										// posts a ReceiveMedalEvent with code "4".
										RequestModel requestModel = new RequestModel();
										requestModel.shareType = model.shareType;
										requestModel.tpcId = model.tpcId;
										requestModel.channelType = model.channelType;
										requestModel.folap1 = model.folap1;
										// Only getDataSuccess does anything; the other listener
										// methods are empty.
										MiddleManager.getInstance().getFindPresenterImpl(new FitInterfaceUtils.UIInitListener() {
											public void fitOnClick(View v) {}
											public void initLayout(Bundle savedInstanceState) {}
											@Override
											public <T> void getDataSuccess(T data) {
												EventBus.getDefault().post(new ReceiveMedalEvent("4", context));
											}
											@Override
											public <T> void getDataFail(T data) {}
											@Override
											public <T> void onRefresh(T data) {}
										},null).socialShare(context, requestModel);
									}
								}});
						}
						@Override
						public void onCancel(Platform arg0, int arg1){
							((Activity)context).runOnUiThread(new Runnable(){
								@Override
								public void run(){
									Constant.share_state = false;//取消分享
									ToastUtils.makeToast(BaseApplication.appliContext, "取消分享");
									//如果不需要继续分享
									if (!forOpenShare(context, model, playPointModel, dialogUtils)){
										clearShareLoaPri();
										// Only the cancel path deletes the user behavior file.
										FileUtils.deleteUserBehavior("fit_user_behavior.txt");
										if (callback != null){
											callback.callback(false);
										}
										dialogUtils.closeDialog();
									}
								}});
						}
					};	
					// The listener is attached before share is called, so the handlers above
					// receive this share's result.
					platform.setPlatformActionListener(pal);
					// 执行分享
					platform.share(sp);
				}
			}).start();
			//QQ平台额外发送分享事件
			if ("QQ".equals(platform.getName())){
				EventBus.getDefault().post("fitness.share.qq");
			}
      }
	}
	/**判断是否需要继续分享到上一层平台
	 * @param context
	 * @param model 分享内容
	 * @param playPointModel
	 * @param dialogUtils
	 * @return 是否继续分享
	 */
	private boolean forOpenShare(Context context, ShareModel model, PlayPointModel playPointModel, DialogInterface dialogUtils){
		// Pops the last index from fromList, looks up that platform in BaseApplication.cells,
		// resets text fields by index and starts a new share on it. Returns false with nothing
		// changed when the list is null or empty.
		if (fromList != null && fromList.size() != 0){
			int from = fromList.get(fromList.size() - 1);
			Object platform = BaseApplication.cells.get(from);
			// Removing the index before the recursive call uses each index once, so the chain ends
			// when the list empties.
			fromList.remove(fromList.size() - 1);

			//上一层分享的默认内容
			switch (from){
				// Indices 0, 1 and 3 clear text and title, index 2 sets only text, index 4 sets
				// both, and any other index leaves the model as it is. The model is changed in
				// place, so later shares in the chain see these values.
				case 0:
				case 1:
				case 3:
					model.text = "";
					model.title = "";
					break;
				case 2:
					model.text = "我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身";
					break;
				case 4:
					model.text = "Fit—你的私人健身教练，让你身材更有型！";
					model.title = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
					break;
				default:
					break;
			}
			// lastClickTime is reset so that shareInfo accepts this chained call.
			lastClickTime = 0;
			// The chained call gets a new play-point model from ShareListenerFunction.pointPut,
			// built from 15, getPointFrom(from) as a string, and the model. This call runs on the
			// UI thread inside a listener callback.
			shareInfo(context, platform, model, ShareListenerFunction.pointPut(15, String.valueOf(ShareListenerFunction.getPointFrom(from)), model), dialogUtils);
			return true;
		}
		return false;
	}

	/**
	 * The arguments to Long.compare are swapped to give descending order, and equal times compare
	 * as 0.
	 */
	public class FileComparator implements Comparator<FileInfo> {  
		  
	     @Override
		public int compare(FileInfo lhs, FileInfo rhs) {
	        // 按修改时间从新到旧排序
	        return Long.compare(rhs.lastModified, lhs.lastModified);
	    }
	}

	//清理图片垃圾
	public void clearShareLoaPri() {
		// Keeps the 20 newest entries in the shareCache folder and deletes the rest. For example,
		// with 23 files the sorted positions 20 to 22 hold the three oldest, and those are
		// deleted.
		File file = FileUtils.getDiskCacheDir("shareCache");
		// listFiles returns null when the folder is missing or cannot be read, and then nothing is
		// removed.
		File[] subFile = file.listFiles();
		if (subFile != null) {
			ArrayList<FileInfo> fileInfoArray = new ArrayList<>();
              // 转化File为FileInfo数组
              for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                  File filea = subFile[iFileLength];
                  FileInfo fi = new FileInfo();
                  fi.name = filea.getName();
                  fi.path = filea.getPath();
                  fi.lastModified = filea.lastModified();
                  fileInfoArray.add(fi);
              }
              // 排序
              Collections.sort(fileInfoArray, new FileComparator());
              if (fileInfoArray.size() > 20) {
                  for (int i = 20; i<fileInfoArray.size(); ++i){
                      // 清理图片
                      File delFile = new File(fileInfoArray.get(i).path);
                      // Subfolders are counted toward the 20 but are never deleted.
                      if (delFile.isFile() && delFile.exists()) {
                          delFile.delete();
                      }
                  }
              }
		}
	}
	/**
	 * 取得可用的平台对象<单元格>
	 * @param context
	 * @return 平台对象<单元格>
	 */
	public List<Object> collectCells(Context context){
		// ShareSDK is initialised before its platform list is read.
		ShareSDK.initSDK(context);
		List<Object> platformlist = new ArrayList<Object>();
		//微信Wechat、微信朋友圈WechatMoments、新浪微博SinaWeibo、QQ、QQ空间QZone、短信ShortMessage,默认顺序位置
		for (int i = 0; i < 7; i++) {
			platformlist.add(null);
		}
		Platform[] platforms = ShareSDK.getPlatformList();
		if (platforms == null) {
			platforms = new Platform[0];
		}
		HashMap<String, Platform> map = null;
		if (map == null) {
			map = new HashMap<String,Platform>();
		}
		int length = platforms.length;
		// If two platforms share a name, the later one in the array takes the slot.
		for (int i = 0; i < length; i++) {
			Platform platform = platforms[i];
			if (!map.containsKey(platform.getName())) {
				if ("Wechat".equals(platform.getName())) {
					platformlist.set(0, platform);
				} else if ("WechatMoments".equals(platform.getName())) {
					platformlist.set(1, platform);
				} else if ("SinaWeibo".equals(platform.getName())) {
					platformlist.set(2, platform);
				} else if ("QQ".equals(platform.getName())) {
					platformlist.set(3, platform);
				} else if ("QZone".equals(platform.getName())) {
					platformlist.set(4, platform);
				} else if ("ShortMessage".equals(platform.getName())) {
					platformlist.set(5, platform);
				}
			}
		}
		return platformlist;
	}
	/**
	 * 格式化分享数据
	 * @param context
	 * @param platform
	 * @param data
	 */
	private final boolean formateShareData(Context context, Platform platform, HashMap<String, Object> data) {
		// Returns false after a toast when there is no platform, or when "Wechat", "WechatMoments"
		// or "WechatFavorite" has no valid client. Otherwise it fills in shareType if it is
		// missing and returns true.
		if(platform==null){
			ToastUtils.makeToast(context, "分享失败");
			return false;
		}
		String name = platform.getName();
		// 过滤器，定义哪些分享类型在微信未安装情况下返回错误提示
		HashSet<String> filterSet = new HashSet<String>();
		filterSet.add("WechatFavorite");
		filterSet.add("Wechat");
		filterSet.add("WechatMoments");
		boolean bool=filterSet.contains(name);
		// Only the three names in the set are checked for an installed client; every other
		// platform passes this check.
		if(bool&& !platform.isClientValid()){
			ToastUtils.makeToast(context, "未安装微信");
			return false;
		}
		// 如果没有设置分享内容类型，则设置一个进去
		if (!data.containsKey("shareType")) {
			// The type is chosen in this order: an existing imagePath file, then a live
			// viewToShare bitmap, then a non-empty imageUrl, and otherwise 1. An image gives 2 and
			// a .gif gives 9, a non-empty url raises 2 to 4, and a musicUrl raises 4 to 5. For
			// example, an imageUrl ending in .png with url set and no musicUrl gives 4.
			int shareType = 1;
			String imagePath = String.valueOf(data.get("imagePath"));
			if (imagePath != null && new File(imagePath).exists()) {
				shareType = 2;
				if (imagePath.endsWith(".gif")) {
					shareType = 9;
				} else if (data.containsKey("url")
						&& !TextUtils.isEmpty((String)data.get("url")) && !TextUtils.isEmpty(data.get("url").toString())) {
					shareType = 4;
					if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
						shareType = 5;
					}
				}
			} else {
				// This branch is reached only when imagePath names no existing file, and it has no
				// .gif case.
				Bitmap viewToShare = (Bitmap) R.forceCast(data.get("viewToShare"));
				if (viewToShare != null && !viewToShare.isRecycled()) {
					shareType = 2;
					if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString())) {
						shareType = 4;
						if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
							shareType = 5;
						}
					}
				} else {
					Object imageUrl = data.get("imageUrl");
					if (imageUrl != null && !TextUtils.isEmpty(String.valueOf(imageUrl))) {
						shareType = 2;
						if (String.valueOf(imageUrl).endsWith(".gif")){
							shareType = 9;
						} else if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString())) {
							shareType = 4;
							if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
								shareType = 5;
							}
						}
					}
				}
			}
			// The type is stored as an Integer and travels to ShareParams with the rest of the
			// map.
			data.put("shareType", shareType);
		} 
		return true;
	}
	/**
	 * 各平台分享参数赋值
	 */
	private HashMap<String, Object> setParamsInfo(ShareModel paramMap){
		// The map is created once; these ten keys are overwritten and shareType is cleared per call.
		if(params==null){
			params=new HashMap<String, Object>();
		}
		// Removing shareType makes formateShareData recompute it for each share instead of reusing
		// the previous value.
		params.remove("shareType");
		params.put("disableSSO", paramMap.disableSSO);
		params.put("title", paramMap.title);
		params.put("titleUrl", paramMap.titleUrl);
		params.put("text", paramMap.text);
		params.put("imagePath", paramMap.imagePath);
		params.put("imageUrl", paramMap.imageUrl);
		params.put("url", paramMap.url);
		params.put("comment", paramMap.comment);
		params.put("site", paramMap.site);
		params.put("siteUrl", paramMap.siteUrl);
		return params;
	}
	/**
	 * 转换分享参数
	 * @param platform
	 * @param data
	 * @return
	 */
	private final ShareParams shareDataToShareParams(Platform platform, HashMap<String, Object> data) {
		// Returns null for a null platform or map, and when saving the bitmap fails.
		if (platform == null || data == null) {
			return null;
		}
		try {
			String imagePath = (String) R.forceCast(data.get("imagePath"));
			Bitmap viewToShare = (Bitmap) R.forceCast(data.get("viewToShare"));
			// When only a bitmap is given, it is saved as a JPEG named by the current time in
			// milliseconds under the platform's screenshot cache path. imagePath in the shared map
			// then points to that file until the next setParamsInfo call overwrites it.
			if (TextUtils.isEmpty(imagePath) && viewToShare != null && !viewToShare.isRecycled()) {
				File copy = new File(R.getCachePath(platform.getContext(), "screenshot"), String.valueOf(System.currentTimeMillis()) + ".jpg");
				FileOutputStream bas = new FileOutputStream(copy);
				viewToShare.compress(Bitmap.CompressFormat.JPEG, 100, bas);
				bas.flush();
				bas.close();
				data.put("imagePath", copy.getAbsolutePath());
			}
		} catch (Exception e) {
			LogUtils.e(e);
			return null;
		}
		// ShareParams receives the whole map, extra keys included.
		return new ShareParams(data);
	}
	public void setCallback(Callback callback) {
		// Replaces any earlier callback. Passing null turns off the result notification.
		this.callback = callback;
	}
}
