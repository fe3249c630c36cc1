/*
 * Checks which training-video URLs still need downloading and starts those downloads on a
 * background thread. Depending on network type and flags, it first asks the user through a dialog.
 * setDownloadInterface must run first: it stores the progress listener and presenter and creates
 * the DownloadManager that the download and stop paths use. checkDownLoad filters the caller's
 * list in place against files already in the local fitFile folder. downLoadFile then shows a
 * dialog or starts directly, and on most paths reports the outcome to the presenter's
 * distributionAction, carried there by the downFlg field.
 */
package com.lorvelix.fit.supportlib.download;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.DownloadInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindDownload implements DownloadInterface
{
	private static final String STR_LAODER_MSG_HINT = "当前网络环境为非Wi-Fi状态，确定要下载吗？";
	private static final String STR_LAODER_TITLE_HINT = "提示";
	private FitInterfaceUtils.DownLoadListener downLoadListener;
	private FindPresenterInterface findPresenterInterface;
	/**
	 * Holds the latest download decision; each dialog callback or direct-start branch writes it
	 * just before calling distributionAction. It is separate from the local variable of the same
	 * name in checkDownLoad.
	 */
	private boolean downFlg;

	private DownloadManager downloadManager;

	/**
	 * Runs on a new thread and makes two passes over the same URLs. The first stops all running
	 * tasks and saves a DownloadInfo record per URL; the second starts each download, so every
	 * record is saved before the first start. Each item's exceptions are logged and skipped, so
	 * one bad URL does not stop the rest.
	 */
	private void startLoadTrainVideo(final ArrayList<String> downLoadList, boolean flg)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				CommonUtils.fileList = null; // 刷新本地视频列表
				if (downLoadList.size() > 0)
				{
					downloadManager.stopAllDownload(); // 停止所有任务
					for (int i = 0; i < downLoadList.size(); i++)
					{
						String downLoadUrl = downLoadList.get(i);
						// The save path is built from the URL, and any query string is cut at the
						// last '?', so a.mp4?t=1 and a.mp4 map to the same file.
						String currLoadPath = FileUtils.makeLocalFileName("fitFile", downLoadUrl);
						if (currLoadPath.contains("?"))
							currLoadPath = currLoadPath.substring(0, currLoadPath.lastIndexOf("?"));

						DownloadInfo downloadInfo = new DownloadInfo();
						downloadInfo.setUrl(downLoadUrl);
						downloadInfo.setAutoRename(true);
						downloadInfo.setAutoResume(true);
						downloadInfo.setLabel("videoURL");
						downloadInfo.setFileSavePath(currLoadPath);
						try
						{downloadManager.db.saveBindingId(downloadInfo);}
						catch (Exception e)
						{LogUtils.e(e);}
					}
				}
				// Set to the batch size before any download starts; puseDownload treats a non-zero
				// value as a running batch.
				BaseApplication.downLoadsize = downLoadList.size();
				LogUtils.e("开始循环下载视频的时间", DateUtils.getCurDate());
				for (int i = 0; i < downLoadList.size(); i++)
				{
					String downLoadUrl = downLoadList.get(i);
					String currLoadPath = FileUtils.makeLocalFileName("fitFile", downLoadUrl);
					if (currLoadPath.contains("?"))
					{currLoadPath = currLoadPath.substring(0, currLoadPath.lastIndexOf("?"));}
					try
					{
						DownloadInfo downloadInfo = new DownloadInfo();
						downloadInfo.setUrl(downLoadUrl);
						downloadInfo.setAutoRename(true);
						downloadInfo.setAutoResume(true);
						downloadInfo.setLabel("videoURL");
						downloadInfo.setFileSavePath(currLoadPath);

						// Each file reports to the same downLoadListener through its own view
						// holder.
						downloadManager.startDownload(downLoadUrl, "videoURL", currLoadPath,
								true, true, new DefaultDownloadViewHolder(downloadInfo, downLoadListener));
					}
					catch (Exception e)
					{LogUtils.e(e);}
				}
				LogUtils.e("结束循环下载视频的时间", DateUtils.getCurDate());
			}
		}).start();
	}

	/**
	 * Returns only the bare names of the direct entries in the local fitFile folder. It returns
	 * null when listFiles does, which happens when the folder is missing or unreadable.
	 */
	public static ArrayList<String> getFileNames()
	{
		ArrayList<String> arrFileNames = new ArrayList<>();
		//本地视频文件夹
		File file = new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + "fitFile" + "/");
		File[] fileArr = file.listFiles();//将该文件目录下的所有文件放置在File类型的数组中
		if (fileArr == null) return null;
		//循环获取文件名
		for (File aFileArr : fileArr)
		{arrFileNames.add(aFileArr.getName());}
		return arrFileNames;
	}

	@Override
	public void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener,
	                                 FindPresenterInterface presenterInterface)
	{
		// The manager is created once and kept, so repeated calls only replace the listener and
		// presenter.
		this.downLoadListener = downLoadListener;
		this.findPresenterInterface = presenterInterface;
		if (downloadManager == null)
		{
			downloadManager = new DownloadManager();
		}
	}

	@Override
	public boolean checkDownLoad(ArrayList<String> strList)
	{
		boolean downFlg = false;
		if (strList != null && !strList.isEmpty())
		{
			downFlg = true;
			ArrayList<String> existingFiles = getFileNames();
			// With no readable folder nothing is removed here, so every remote URL stays in the
			// list.
			if (null != existingFiles)
			{
				for (int i = 0; i < strList.size(); i++)
				{
					String localFilePath = strList.get(i);
					//如果不是网络地址,就是本地地址(直接跳过)
					if (StringUtils.isNull(localFilePath) || localFilePath.contains("/storage"))
						continue;
					String fileName = localFilePath.substring(localFilePath.lastIndexOf("/") + 1);// 截取文件名
					if (fileName.contains("?"))
						fileName = fileName.substring(0, fileName.lastIndexOf("?"));
					for (String existingFileName : existingFiles)
					{
						if (fileName.equals(existingFileName))
						{
							// i-- keeps the index on the element that shifted into this slot;
							// break stops at the first matching name.
							strList.remove(i);
							i--;
							break;
						}
					}
				}
			}
			if (strList.size() > 0)
			{
				// Keeps remote, non-empty URLs, first occurrence only; any kept URL turns the
				// result to false. If only /storage paths remain, the list ends empty and the
				// result stays true.
				List<String> tempLocalFileList = new ArrayList<>();
				for (int j = 0; j < strList.size(); j++)
				{
					String localFilePath = strList.get(j);
					if (!localFilePath.contains("/storage") && !tempLocalFileList.contains(localFilePath) && !StringUtils.isNull(localFilePath))
					{
						tempLocalFileList.add(localFilePath);
						downFlg = false;
					}
				}
				strList.clear();
				strList.addAll(tempLocalFileList);
			}
		}
		return downFlg;
	}

	/**
	 * 批量下载视频
	 * 下载过程中,如果某个视频下载失败，直接跳过失败部分,下载其他部分
	 */
	@Override
	public boolean downLoadFile(final ArrayList<String> strList, final Context context,
	                            final String planId, final String workoutType, DialogInterface dialogInterface,
	                            final String preload_flag, final String dataSize, final String noRemindFlag, final String customInfo)
	{
		// Returns true only when nothing needs downloading. It returns false when the network is
		// down, a dialog was shown or downloads were started; the user's choice reaches the
		// presenter later. strList has already been filtered by checkDownLoad, so the download
		// thread receives only the remaining URLs.
		LogUtils.e("开始check视频的时间", DateUtils.getCurDate());
		if (checkDownLoad(strList))
		{
			return true;
		}
		LogUtils.e("结束check视频的时间", DateUtils.getCurDate());
		// Reached with an empty list, because checkDownLoad returns false when given no entries.
		if (strList.size() == 0)
			// 所有的动作视频已经下载
			return true;
		// 未联网
		if (!CompDeviceInfoUtils.checkNetwork())
			return false;
		// planId counts as already downloaded when the stored string contains it; that case
		// selects the course-updated dialog below.
		String downLoadedPlanIds = SharePreferenceUtils.getDownLoadedSinglePlanId(context);
		//不是wifi状态
		if (!"1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext)))
		{
			// 如果该计划已经下载过,弹出新提示框
			if (!StringUtils.isNull(planId) && downLoadedPlanIds.contains(planId))
			{
				// Here only a positive click starts downloading, and the presenter is not called
				// on either button.
				FitInterfaceUtils.DialogListener dialogListener = new FitInterfaceUtils.DialogListener()
				{
					@Override
					public void onDialogClick(android.content.DialogInterface dialog, int which)
					{
						switch (which)
						{
							//下载
							case android.content.DialogInterface.BUTTON_POSITIVE:
								// A small positive progress value goes to the listener at once,
								// before any file reports; cancel paths send -1 instead.
								downLoadListener.onLoading(0.01F);
								startLoadTrainVideo(strList, true);
								break;
							default:
								break;
						}
					}
				};
				String message = "";
				if ("-1".equals(dataSize))
					//本次更新预计耗费的流量等于-1时,不显示流量
					message = "为了更好的训练体验，我们更新了该课程的部分训练动作。当前网络为非Wi-Fi状态，确定继续更新训练视频吗？";
				else
					//本次更新预计耗费的流量！=-1时,提示中显示流量
					message = "为了更好的训练体验，我们更新了该课程的部分训练动作。当前网络为非Wi-Fi状态，需要消耗" + dataSize + "流量，确定继续更新训练视频吗？";
				//创建非wifi提示弹窗
				dialogInterface.createChoiceDialog(dialogListener, context, "", message);
			}
			else
			{
				FitInterfaceUtils.DialogListener dialogListener = new FitInterfaceUtils.DialogListener()
				{
					@Override
					public void onDialogClick(android.content.DialogInterface dialog, int which)
					{
						switch (which)
						{
							//下载
							case android.content.DialogInterface.BUTTON_POSITIVE:
								downFlg = true;
								// If the network dropped while the dialog was open, a toast is
								// shown and the return skips both the download and the presenter
								// call.
								if (!CompDeviceInfoUtils.checkNetwork())
								{
									ToastUtils.makeToast(context, "当前网络不佳，请稍后再试");
									return;
								}
								downLoadListener.onLoading(0.01F);
								startLoadTrainVideo(strList, true);
								break;
							//取消
							default:
								downLoadListener.onLoading(-1F);
								downFlg = false;
								break;
						}
						findPresenterInterface.distributionAction(context, planId, workoutType, downFlg, customInfo);
					}
				};
				String message = "";
				if ("-1".equals(dataSize))
					message = "当前网络为非Wi-Fi状态，确定继续下载训练视频吗？";
				else
					message = "当前网络为非Wi-Fi状态，需要消耗" + dataSize + "流量，确定继续下载训练视频吗？";
				//弹窗提示下载
				dialogInterface.createChoiceDialog(dialogListener, context, "提示", message);
			}
		}
		//在Wi-Fi状态
		else
		{
			// The full-course prompt appears only for workoutType "2" with preload_flag "0".
			// puseDownload passes "1", so a restart on Wi-Fi never asks.
			if ("2".equals(workoutType) && "0".equals(preload_flag))
			{
				//标记为1时，直接下载不弹出提示
				if ("1".equals(noRemindFlag))
				{
					downFlg = true;
					downLoadListener.onLoading(0.01F);
					startLoadTrainVideo(strList, true);
					findPresenterInterface.distributionAction(context, planId, workoutType, downFlg, customInfo);
				}
				else
				{
					FitInterfaceUtils.DialogListener dialogListener = new FitInterfaceUtils.DialogListener()
					{
						@Override
						public void onDialogClick(android.content.DialogInterface dialog, int which)
						{
							switch (which)
							{
								//下载
								case android.content.DialogInterface.BUTTON_POSITIVE:
									downFlg = true;
									downLoadListener.onLoading(0.01F);
									startLoadTrainVideo(strList, true);
									break;
								//取消
								default:
									downLoadListener.onLoading(-1F);
									downFlg = false;
									break;
							}
							findPresenterInterface.distributionAction(context, planId, workoutType, downFlg, customInfo);
						}
					};
					dialogInterface.createChoiceDialog(dialogListener, context, "",
							"下载当前课程全部视频预计时间会较长，确定要下载吗？");
				}
			}
			else
			{
				downFlg = true;
				// A direct start, with no initial onLoading call, unlike the dialog paths.
				startLoadTrainVideo(strList, false);
				findPresenterInterface.distributionAction(context, planId, workoutType, downFlg, customInfo);
			}
		}
		return false;
	}

	@Override
	public void onStopDownLoad()
	{
		// Needs the manager created in setDownloadInterface; it is null before that call.
		downloadManager.stopAllDownload();
	}

	/**
	 * Works as a toggle on BaseApplication.downLoadsize. A non-zero value stops all downloads;
	 * zero runs the full check-and-download with preload_flag "1".
	 */
	@Override
	public void puseDownload(ArrayList<String> strList, Context context, String planId,
	                         String workoutType, DialogInterface dialogInterface, String dataSize, String noRemindFlag, String customInfo)
	{
		// 正在下载时停止所有任务，否则开始下载
		if (BaseApplication.downLoadsize != 0)
		{
			downloadManager.stopAllDownload();
		}
		else
			downLoadFile(strList, context, planId, workoutType, dialogInterface, "1",
					dataSize, noRemindFlag, customInfo);

	}
}
