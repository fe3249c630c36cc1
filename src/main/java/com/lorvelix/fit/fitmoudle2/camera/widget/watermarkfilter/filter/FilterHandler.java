/*
 * Loads the image at imgUrl and either hands it back unchanged (filter type 0) or runs it through
 * one of seven GPUImage filters, reporting the result to a FilterListener. updFilterProStatus must
 * run before execute; re-selecting the current filter type makes execute do nothing.
 * filterExecuteFlg blocks overlapping runs, and the asynchronous filter callback clears it.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

/**
 * Description：滤镜功能
 **/
public class FilterHandler {

    private Context context;
    private FilterListener listener;
    /**
     * middleType is -1 when the last update repeated the current filterType, and otherwise the new
     * type. Both fields start at 0, so a first update with type 0 already yields -1.
     */
    private int filterType,middleType;
    /**
     * Passed through to the listener unchanged.
     */
    private int useFilterType = 0;
    private String imgUrl;
    /**
     * This flag blocks a new run while one is in progress. It is cleared once a result has been
     * delivered, or when the image cannot be loaded or the filter fails.
     */
    private boolean filterExecuteFlg = false;

    /**
     * startLoading is called only for filter types 1 to 7, before filtering begins.
     */
    public interface FilterListener {
        void startLoading();
        void onFilterSuccess(Bitmap bitmap, int iFilterType, int useFilterType);
    }

    public FilterHandler(FilterListener iFilterListener, String imgUrl, Context context) {
        this.context = context;
        this.listener = iFilterListener;
        this.imgUrl = imgUrl;
    }

    public void execute(){
        if(middleType != -1){
            if(!filterExecuteFlg){
                filterExecuteFlg = true;

                // The bitmap is returned directly, so loading finishes before the switch runs.
                Bitmap iBitmap = ImageUtils.getImageBitmap(imgUrl,2);
                if(iBitmap == null){
                    filterExecuteFlg = false;
                }
                if(iBitmap != null){
                    switch (filterType){
                        case 0:
                            if(listener != null){
                                // Cleared before the callback, so the listener can start another
                                // run from inside onFilterSuccess.
                                filterExecuteFlg = false;
                                // The loaded bitmap is passed on unfiltered and is not recycled
                                // here.
                                listener.onFilterSuccess(iBitmap,0,useFilterType);
                            }
                            break;
                        case 1: filterImage(GPUImageFilterTools.FilterType.XPRO2,iBitmap);
                            break;
                        case 2: filterImage(GPUImageFilterTools.FilterType.SIERRA,iBitmap);
                            break;
                        case 3: filterImage(GPUImageFilterTools.FilterType.VALENCIA,iBitmap);
                            break;
                        case 4: filterImage(GPUImageFilterTools.FilterType.EARLYBIRD,iBitmap);
                            break;
                        case 5: filterImage(GPUImageFilterTools.FilterType.HUDSON,iBitmap);
                            break;
                        case 6: filterImage(GPUImageFilterTools.FilterType.AMARO,iBitmap);
                            break;
                        case 7: filterImage(GPUImageFilterTools.FilterType.WILLOW,iBitmap);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Without a listener, nothing is filtered and the loaded bitmap is left as is.
     */
    private void filterImage(GPUImageFilterTools.FilterType iType, final Bitmap iBitmap){
        if(listener == null)
            return;

        listener.startLoading();
        GPUImageFilterTools.getFilterBitmap(context, iBitmap, iType, new QueueCallback() {
            @Override
            public void onResponse(Object successResponse) {
                if(successResponse != null){

                    if(iBitmap != null){
                        // The source is freed once a filtered copy exists, so it must not be used
                        // after this point.
                        iBitmap.recycle();
                    }

                    // Reads the filterType field at callback time, not the iType passed in.
                    listener.onFilterSuccess((Bitmap)successResponse,filterType,useFilterType);
                    filterExecuteFlg = false;
                }
            }

            @Override
            public void onErrorResponse() {
                // On failure, the source is freed and the flag cleared, but the listener is not
                // notified.
                if(iBitmap != null){
                    iBitmap.recycle();
                }
                filterExecuteFlg = false;
            }
        });
    }

    public boolean isFilterExecuteFlg() {
        return filterExecuteFlg;
    }

    public FilterHandler updFilterProStatus(int filterType, int useFilterType) {
        // Compares with the old value before overwriting it: with a current type of 2, calling
        // with 2 gives -1, while calling with 3 gives 3.
        this.middleType = this.filterType == filterType ? -1:filterType;
        this.filterType = filterType;
        this.useFilterType = useFilterType;
        return this;
    }
}
