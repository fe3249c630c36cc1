/*
 * Adapts download callbacks to a DownLoadListener, turning byte counts into a progress fraction
 * rounded to two decimals.
 */
package com.lorvelix.fit.supportlib.download;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.utils.BigDecimalUtils;

import java.io.File;

/**
 * Passes progress, success and failure on to an optional listener. Waiting, start and cancel
 * events are ignored.
 */
public class UpdateDownloadViewHolder extends DownloadViewHolder
{
	/**
	 * Null when the one-argument constructor is used, which is why every callback checks it first.
	 */
	FitInterfaceUtils.DownLoadListener downLoadListener;
	public UpdateDownloadViewHolder(DownloadInfo downloadInfo) {
		super(downloadInfo);
	}

	public UpdateDownloadViewHolder(DownloadInfo downloadInfo, FitInterfaceUtils.DownLoadListener downLoadListener) {
		super(downloadInfo);
		this.downLoadListener = downLoadListener;
	}
	@Override
	public void onWaiting() {
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onLoading(long total, long current) {
		if(downLoadListener!=null){
			// Progress is current over total; for example, 512 of 2048 bytes gives 0.25 after
			// rounding.
			double value = ((float) current / total);
			float value1 = 0;
			try {
				value1 = (float) BigDecimalUtils.round(value, 2);
			} catch (Exception e) {
				value1 = -1;
				e.printStackTrace();
			}
			// -1 marks a rounding failure; a rounded ratio of non-negative byte counts cannot
			// equal it, so only real progress is forwarded.
			if (value1 != (-1)) {
				downLoadListener.onLoading(value1);
			}
		}
	}

	@Override
	public void onSuccess(File file) {
		if(downLoadListener!=null)
			downLoadListener.onSuccess();

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if(downLoadListener!=null)
			downLoadListener.onFailure();
	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cex)
	{}
}
