/*
 * Validates a training-photo request, submits it through the API interface and reports the outcome
 * to a UI listener. A local image is first read into a bitmap and passed to
 * QiniuManager.uploadBitmap, and the API call is made only from that upload's success callback. A
 * request whose imageURL already contains "http" goes straight to the API. Every failure path ends
 * in getDataFail, and every delivered response ends in getDataSuccess with an empty string.
 */
package com.lorvelix.fit.fitmoudle2.camera.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;

import rx.Subscriber;

public class PresenterImpl implements PresenterInterface {
    private ApiInterface apiInterface;
    private UIInitListener listener;

    public PresenterImpl(UIInitListener uiInitListener,ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
        listener=uiInitListener;
    }

    @Override
    public void addTrainPhoto(final RequestModel photoRequest, final Context context) {
        // A missing imageURL, imageType or photoType, or an imageURL of "-1", ends the call with
        // getDataFail(null) and nothing is sent.
        if(StringUtils.isNull(photoRequest.imageURL) || "-1".equals(photoRequest.imageURL)){
            listener.getDataFail(null);
            return;
        }
        if(StringUtils.isNull(photoRequest.imageType)){
            listener.getDataFail(null);
            return;
        }
        if(StringUtils.isNull(photoRequest.photoType)){
            listener.getDataFail(null);
            return;
        }
        // Any imageURL without "http" in it is treated as a local file path to read and upload.
        if(!photoRequest.imageURL.contains("http")){
            Bitmap bitmapPreview = ImageUtils.getImageBitmap(photoRequest.imageURL,2);
            if(bitmapPreview == null){
                // On this path the failure argument is a string resource id, not a message.
                listener.getDataFail(R.string.read_img_fail_hint);
                return;
            }
            // imageURL is overwritten with the value uploadBitmap returns. The request made in
            // onSuccess reads the same photoRequest object, so it carries whatever imageURL holds
            // when that callback runs.
            photoRequest.imageURL = QiniuManager.uploadBitmap(context, bitmapPreview, new QiniuManager.QiniuUpLoadListener() {
                @Override
                public void onSuccess() {
                    apiInterface.addTrainPhoto(photoRequest,context).subscribe(new Subscriber<ResponseModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.getDataFail(e.getMessage());
                        }

                        @Override
                        public void onNext(ResponseModel commonModel) {
                            listener.getDataSuccess("");
                        }
                    });
                }

                @Override
                public void onFail() {
                    listener.getDataFail("图片上传失败");
                }
            });
        }else{
            // Remote URL: the request is sent unchanged, with no upload step.
            apiInterface.addTrainPhoto(photoRequest,context).subscribe(new Subscriber<ResponseModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    listener.getDataFail(e.getMessage());
                }

                @Override
                public void onNext(ResponseModel commonModel) {
                    listener.getDataSuccess("");
                }
            });
        }

    }
}
