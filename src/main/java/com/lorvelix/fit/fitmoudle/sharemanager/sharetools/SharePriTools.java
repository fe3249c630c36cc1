package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareQRCodeModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class SharePriTools {

    /**
     * Holds the most recent avatar work product. The avatar helpers store the circular avatar here
     * as a side effect. When a caller writes `userBitmap = getUserNameAndImgBitmap(...)`, the
     * field ends up holding the returned avatar-plus-name composite instead, and later size math
     * in that caller reads the composite's dimensions.
     */
    Bitmap userBitmap = null;
    /**
     * Medal image used by getTrainPri: the loaded medal, or the default avatar resource when the
     * medal load returns null, scaled to 500x500 only for sharePriFlg "0".
     */
    Bitmap share_detail = null;
    Bitmap trainBitmap = null;

    /**
     * Builds a 750x1334 achievement poster from two chained loads: the user's avatar URL (empty
     * when logged out, see getMakeImgURL) and then sendModel.medalUrl. Drawing happens only inside
     * the inner success callback. An error callback from either load does nothing, so the listener
     * is never told. sharePriFlg selects the background treatment, the text colours and whether a
     * large number or wrapped tag text is drawn.
     */
    public void getTrainPri(final Context context, final SendModel sendModel,
                            final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // Declared final because the same cache instance is reused inside the first callback to
        // issue the medal request.
        final BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(context, sendModel.userImg), 2,
                new QueueCallback() {
                    @Override
                    public void onErrorResponse() {
                    }

                    @Override
                    public void onResponse(final Object o) {
                        try {
                            bitmapCache.getSingletonImage(sendModel.medalUrl, 2,
                                    new QueueCallback() {
                                        @Override
                                        public void onErrorResponse() {

                                        }

                                        @Override
                                        public void onResponse(Object o1) {
                                            // A null medal result is not treated as an error. The
                                            // default avatar resource is copied as a mutable
                                            // ARGB_8888 bitmap and used in its place, so the
                                            // layout below always has an image to measure.
                                            Bitmap mBitmap = (Bitmap) o1;
                                            if (mBitmap == null)
                                                mBitmap = ImageUtils
                                                        .readBitMapBase(BaseApplication.appliContext,
                                                                R.mipmap.avatar_default)
                                                        .copy(Bitmap.Config.ARGB_8888, true);
                                            // The base canvas is filled white first. For flags "1"
                                            // to "3" the coloured layer is composited at half
                                            // opacity, so the visible background is that colour
                                            // blended with this white.
                                            Bitmap bitmap = Bitmap.createBitmap(750, 1334,
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(bitmap);
                                            canvas.drawColor(ContextCompat.getColor(context, R.color.white));
                                            // num_color starts as a colour resource id and is
                                            // later read through ContextCompat.getColor for flags
                                            // other than "0". Flag "3" keeps this default. Flag
                                            // "0" overwrites it with an ARGB int from
                                            // Color.parseColor, but that path never passes
                                            // num_color to getColor, because flag "0" colours its
                                            // number paint from colorStr directly.
                                            int num_color = R.color.color_ffd208;
                                            Paint paint = new Paint();
                                            // Alpha 127 is about half of 255. This paint is passed
                                            // only when drawing the flag "1", "2" and "3" colour
                                            // layers. Flag "0" passes null, so its layer is
                                            // opaque.
                                            paint.setAlpha(127);
                                            String colorStr = "#FFFFFF";
                                            // colorStr falls back to white when backgroundColor is
                                            // null/empty or has no '#'. Any string that contains
                                            // '#' is handed to Color.parseColor unchanged, and
                                            // that method throws IllegalArgumentException for text
                                            // it cannot parse. For example, a six-digit hex value
                                            // without the leading '#' is ignored and gives a white
                                            // background.
                                            if (StringUtils.isNull(sendModel.backgroundColor)) {
                                                colorStr = "#FFFFFF";
                                            } else if (!sendModel.backgroundColor.contains("#")) {
                                                colorStr = "#FFFFFF";
                                            } else {
                                                colorStr = sendModel.backgroundColor;
                                            }
                                            // Each branch builds a full-size layer painted with
                                            // colorStr and draws it over the white base. "0" draws
                                            // it opaque. "1" and "2" draw it at half opacity and
                                            // choose the number colour. "3" draws it at half
                                            // opacity and keeps the default number colour. Any
                                            // other flag value, including null, leaves the
                                            // background plain white.
                                            if ("0".equals(sendModel.sharePriFlg)) {
                                                Bitmap bitmap2 = Bitmap.createBitmap(750, 1334,
                                                        Bitmap.Config.ARGB_8888);
                                                Canvas canvas2 = new Canvas(bitmap2);
                                                canvas2.drawColor(Color.parseColor(colorStr));
                                                canvas.drawBitmap(bitmap2, 0, 0, null);
                                                num_color = Color.parseColor(colorStr);
                                            }else if ("1".equals(sendModel.sharePriFlg)) {
                                                Bitmap bitmap2 = Bitmap.createBitmap(750, 1334,
                                                        Bitmap.Config.ARGB_8888);
                                                Canvas canvas2 = new Canvas(bitmap2);
                                                canvas2.drawColor(Color.parseColor(colorStr));
                                                canvas.drawBitmap(bitmap2, 0, 0, paint);
                                                num_color = R.color.color_eed479;
                                            } else if ("2".equals(sendModel.sharePriFlg)) {
                                                Bitmap bitmap2 = Bitmap.createBitmap(750, 1334,
                                                        Bitmap.Config.ARGB_8888);
                                                Canvas canvas2 = new Canvas(bitmap2);
                                                canvas2.drawColor(Color.parseColor(colorStr));
                                                canvas.drawBitmap(bitmap2, 0, 0, paint);
                                                num_color = R.color.color_7fc5d0;
                                            } else if ("3".equals(sendModel.sharePriFlg)) {
                                                Bitmap bitmap2 = Bitmap.createBitmap(750, 1334,
                                                        Bitmap.Config.ARGB_8888);
                                                Canvas canvas2 = new Canvas(bitmap2);
                                                canvas2.drawColor(Color.parseColor(colorStr));
                                                canvas.drawBitmap(bitmap2, 0, 0, paint);
                                            }
                                            share_detail = mBitmap;
                                            // Only flag "0" forces the medal to 500x500. Other
                                            // flags draw it at its loaded size, so its centred x
                                            // position and the space it covers depend on the
                                            // source image.
                                            if ("0".equals(sendModel.sharePriFlg)) {
                                                share_detail = Bitmap.createScaledBitmap(share_detail, 500, 500,
                                                        true);
                                            }
                                            int h = bitmap.getHeight();
                                            int w = bitmap.getWidth();
                                            int shareWidth = share_detail.getWidth();
                                            // Centres the medal horizontally using integer
                                            // division before the float conversion: for a 500-px
                                            // medal, 750/2 - 500/2 = 375 - 250 = 125. A 501-px
                                            // medal also gives 125, because 501/2 truncates to
                                            // 250. The y used when drawing is the literal 281, not
                                            // shareY.
                                            float shareX = w / 2 - shareWidth / 2;
                                            float shareY = h * 150 / 1334;

                                            // Paint for the large number. Flag "0" colours it with
                                            // the parsed background colour. Every other flag
                                            // resolves num_color as a colour resource. Text size,
                                            // font and colour are reset further down before the
                                            // number is actually drawn.
                                            Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                                            if ("0".equals(sendModel.sharePriFlg)) {
                                                point.setColor(Color.parseColor(colorStr));
                                            } else {
                                                point.setColor(ContextCompat.getColor(context, num_color));
                                            }
                                            point.setTextSize(180);
                                            point.setAntiAlias(true);
                                            point.setFakeBoldText(false);
                                            point.setTextAlign(Paint.Align.CENTER);
                                            int txtX = w / 2;
                                            int txtY;

                                            txtY = h * 370 / 683 + 20;

                                            //头像
                                            int namecolor;
                                            // The name colour is dark only when colorStr is
                                            // exactly "#FFFFFF", which includes every fallback
                                            // case. The comparison is case-sensitive, so a
                                            // background given as "#ffffff" still gets white text.
                                            if ("#FFFFFF".equals(colorStr)) {
                                                namecolor = R.color.color_313131;
                                            } else {
                                                namecolor = R.color.white;
                                            }
                                            // The helper returns a 104-px-tall composite of the
                                            // ringed avatar plus the user name, drawn here at
                                            // (40,40). Assigning it to userBitmap replaces the
                                            // circular avatar the helper stored there, and the VIP
                                            // badge math below depends on that replacement.
                                            userBitmap = getUserNameAndImgBitmap(context, o,
                                                    BaseApplication.userModel.userName, namecolor);
                                            canvas.drawBitmap(userBitmap, 40, 40, null);
                                            //是否VIP
                                            if ("1".equals(BaseApplication.userModel.isVip)) {
                                                // The ringed avatar is the composite's first
                                                // getHeight() (104) px; 39/1.45f ≈ 26.9 and
                                                // 39/1.35f ≈ 28.9 pull the 39 px badge back so it
                                                // overlaps the avatar's bottom-right corner.
                                                Bitmap vip_bitmap = ImageUtils.readBitMapBase(
                                                        BaseApplication.appliContext, R.mipmap.vip_icon);
                                                canvas.drawBitmap(
                                                        Bitmap.createScaledBitmap(vip_bitmap, 39, 39, true),
                                                        40 + userBitmap.getHeight() - 39 / 1.45f,
                                                        40 + userBitmap.getHeight() - 39 / 1.35f, null);
                                            }
                                            //徽标
                                            canvas.drawBitmap(share_detail, shareX, 281, null);
                                            // For flag "0", two centred white lines are drawn at
                                            // baselines 846 and 906 (sizes 28 and 30). They are
                                            // built by string concatenation with tagText and
                                            // levelText, so a null field appears as the text
                                            // "null".
                                            if ("0".equals(sendModel.sharePriFlg)) {
                                                point.setColor(ContextCompat.getColor(context, R.color.white));
                                                String tagText1 = "已在 Fit 上训练" + sendModel.tagText;
                                                point.setTextSize(28);
                                                canvas.drawText(tagText1, txtX, 846, point);

                                                tagText1 = "迈入" + sendModel.levelText;
                                                point.setTextSize(30);
                                                canvas.drawText(tagText1, txtX, 906, point);
                                            } else {
                                                // The big number appears for flag "2", or for flag
                                                // "1" only when tagText equals the fixed label in
                                                // the condition. Flag "3" and flag "1" with any
                                                // other tag show only the wrapped tag text below.
                                                if (("1".equals(sendModel.sharePriFlg) && "最长连续训练天数".equals(sendModel.tagText)) || "2".equals(sendModel.sharePriFlg)) {//最长连续训练天数
                                                    //天数
                                                    String txtStr1 = sendModel.num;
                                                    Typeface fontFace = TextUtils.getFontFace();
                                                    point.setTypeface(fontFace);
                                                    point.setColor(ContextCompat.getColor(context, num_color));
                                                    //判断txt长度大小
                                                    float txt_len = 180;
                                                    // Size shrinks with digit count so wide numbers stay
                                                    // inside the poster: "128" gets 150, "1234" gets
                                                    // 120, and 1, 2, or 5+ characters keep 180. The
                                                    // number is centred at x 375 on baseline 580 in the
                                                    // font from TextUtils.getFontFace.
                                                    if (txtStr1.length() == 3) {
                                                        txt_len = 150;
                                                    } else if (txtStr1.length() == 4) {
                                                        txt_len = 120;
                                                    }
                                                    point.setTextSize(txt_len);
                                                    canvas.drawText(txtStr1, w / 2, 580, point);
                                                }

                                                // For every flag except "0", tagText is wrapped by
                                                // StaticLayout at 700 px width. The layout draws
                                                // relative to its own origin, so the canvas is
                                                // translated to (375,846) for the draw. save/restore
                                                // then returns the origin to (0,0) so the QR strip
                                                // below lands at absolute coordinates.
                                                String tagStr = sendModel.tagText;
                                                TextPaint tagTexTPaint = new TextPaint();
                                                tagTexTPaint.setColor(ContextCompat.getColor(context, namecolor));
                                                tagTexTPaint.setTextSize(33.0f);
                                                tagTexTPaint.setAntiAlias(true);
                                                tagTexTPaint.setTextAlign(Paint.Align.CENTER);
                                                StaticLayout layout = new StaticLayout(tagStr, tagTexTPaint, 700,
                                                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                                                canvas.save();
                                                canvas.translate(375, 846);
                                                layout.draw(canvas);
                                                canvas.restore();//别忘了restore
                                            }
                                            //二维码
                                            canvas.drawBitmap(getQrcodeBitmap2(context, R.mipmap.q_rcode_medal), 0f,
                                                    1114f, null);
                                            // Before saving, the 220-px QR strip was drawn at y
                                            // 1114, filling exactly to the 1334-px bottom edge.
                                            // setImgForLocal then writes the poster and reports
                                            // its path.
                                            setImgForLocal(bitmap, shareDoListener);
                                        }
                                    });
                        } catch (Exception e) {
                            // Exceptions raised while issuing the medal request are only logged.
                            // No poster is saved and the listener is not called.
                            LogUtils.e(e);
                        }
                    }
                });
    }

    /**
     * Builds a dark 750x1334 summary poster with a centred avatar, a headline between two rules,
     * and three label/number/unit rows for sendModel.trainNum, trainDay and calorie. Only the
     * avatar is loaded. A load error draws nothing and leaves the listener uncalled.
     */
    public void gettrainpri2(final Context context, final SendModel sendModel,
                             final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(context, sendModel.userImg), 2,
                new QueueCallback() {
                    @Override
                    public void onErrorResponse() {
                    }

                    @Override
                    public void onResponse(Object o) {
                        Bitmap bitmap2 = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);
                        canvas2.drawColor(context.getResources().getColor(R.color.color_313131));
                        //头像
                        userBitmap = getUserNameAndImgBitmap(context, o, BaseApplication.userModel.userName,
                                R.color.white);
                        // The composite is centred as a whole. Its width includes the 30-px gap
                        // and the user name, so the avatar circle sits left of the poster centre
                        // by half of (30 + name width).
                        canvas2.drawBitmap(userBitmap, 375 - (userBitmap.getWidth() / 2), 126, null);
                        //是否VIP
                        if ("1".equals(BaseApplication.userModel.isVip)) {
                            Bitmap vip_bitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                    R.mipmap.vip_icon);
                            // The badge x is the composite's left edge plus 100 (the avatar
                            // diameter) minus 34/1.25f = 27.2, which pulls it back over the
                            // avatar's right edge. y = 226 - 27.2 = 198.8, where 226 = 126 + 100
                            // is the avatar's bottom. Together these place the badge on the
                            // avatar's lower-right rim.
                            canvas2.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 34, 34, true),
                                    100 + (375 - (userBitmap.getWidth() / 2)) - 34 / 1.25f, 226 - 34 / 1.25f,
                                    null);
                        }
                        Typeface fontFace = TextUtils.getFontFace();
                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setTextSize(30);
                        point.setAntiAlias(true);
                        point.setFakeBoldText(false);
                        point.setTextAlign(Paint.Align.CENTER);

                        // point2 sets up a 53-px white paint in the custom font; none of the draws
                        // below in this method use it.
                        Paint point2 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point2.setColor(ContextCompat.getColor(context, R.color.white));
                        point2.setTypeface(fontFace);
                        point2.setTextSize(53);
                        point2.setAntiAlias(true);
                        point2.setFakeBoldText(false);
                        point2.setTextAlign(Paint.Align.CENTER);

                        Rect rect = new Rect();
                        String txtStr1 = "我在 Fit 上总共训练";
                        // The headline is measured at size 30 before drawing. Its bounds height
                        // centres it vertically around y 360, and its width positions the two side
                        // rules.
                        point.getTextBounds(txtStr1, 0, txtStr1.length(), rect);
                        point.setTextSize(30);
                        canvas2.drawText(txtStr1, 375, 360 + (rect.height() / 2), point);

                        //线两边
                        canvas2.drawLine(375 - (rect.width() / 2) - 35, 363, 375 - (rect.width() / 2) - 35 - 100,
                                363, point);
                        // Each rule is 100 px long and starts 35 px beyond the headline's edge at
                        // y 363. For a 280-px headline, the left rule runs from x 200 to 100 and
                        // the right one from 550 to 650.
                        canvas2.drawLine(375 + (rect.width() / 2) + 35, 363, 375 + (rect.width() / 2) + 35 + 100,
                                363, point);

                        //完成训练
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        String finishTxt = "完成训练";
                        point.setTextSize(28);
                        // Switching to LEFT alignment persists for the rest of the method. Labels
                        // therefore start at x 227, and the numbers below start at x 375 rather
                        // than being centred there.
                        point.setTextAlign(Paint.Align.LEFT);
                        canvas2.drawText(finishTxt, 227, 543, point);

                        //训练次数
                        String txtStr2 = sendModel.trainNum;
                        point.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
                        point.setTextSize(72);
                        Rect rect2 = new Rect();
                        // The number is measured at its drawing size of 72. The unit is then drawn
                        // at 385 + width, which leaves 10 px after the number's bounds: a
                        // 90-px-wide count puts the unit at x 475. Each number baseline sits 3 px
                        // below its label and unit baselines (546 against 543).
                        point.getTextBounds(txtStr2, 0, txtStr2.length(), rect2);
                        canvas2.drawText(txtStr2, 375, 546, point);

                        finishTxt = "次";
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setTextSize(28);
                        canvas2.drawText(finishTxt, 385 + rect2.width(), 543, point);

                        //训练天数
                        point.setAntiAlias(true);
                        finishTxt = "训练天数";
                        point.setTextSize(28);
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        canvas2.drawText(finishTxt, 227, 715, point);

                        txtStr2 = sendModel.trainDay;
                        point.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
                        point.setTextSize(72);
                        rect2 = new Rect();
                        point.getTextBounds(txtStr2, 0, txtStr2.length(), rect2);
                        canvas2.drawText(txtStr2, 375, 718, point);

                        finishTxt = "天";
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setTextSize(28);
                        canvas2.drawText(finishTxt, 385 + rect2.width(), 715, point);

                        //总共消耗卡路里
                        finishTxt = "总共消耗";
                        point.setTextSize(28);
                        point.setAntiAlias(true);
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        canvas2.drawText(finishTxt, 227, 887, point);

                        txtStr2 = sendModel.calorie;
                        point.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
                        point.setTextSize(72);
                        rect2 = new Rect();
                        point.getTextBounds(txtStr2, 0, txtStr2.length(), rect2);
                        canvas2.drawText(txtStr2, 375, 890, point);

                        finishTxt = "千卡";
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setTextSize(28);
                        canvas2.drawText(finishTxt, 385 + rect2.width(), 887, point);

                        // The QR strip occupies y 1114 to 1334, the bottom 220 px of the poster.
                        canvas2.drawBitmap(getQrcodeBitmap2(context, R.mipmap.q_rcode_sport), 0f, 1114f, null);
                        setImgForLocal(bitmap2, shareDoListener);
                    }
                });
    }

    /**
     * Builds a 750x1020 plan card from planModel.planImageURL. It draws the scaled cover image,
     * the plan name with a shadow, an optional energy or camp icon, three stat columns, the
     * introduction text drawn twice for a shadow, and the QR strip. A null image falls back to the
     * default avatar resource. A load error does nothing.
     */
    public void getTrainpri3(final Context context, final PlanModel planModel,
                             final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(planModel.planImageURL, 2, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object o) {
                Bitmap bitmap = (Bitmap) o;
                if (bitmap == null)
                    bitmap = ImageUtils
                            .readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default)
                            .copy(Bitmap.Config.ARGB_8888, true);
                Bitmap bitmap2 = Bitmap.createBitmap(750, 1020, Bitmap.Config.ARGB_8888);
                Bitmap sbitmap;
                Matrix matrix = new Matrix();
                // The scale factor depends on the exact source size. A 375x400 image is scaled by
                // 1.6 to 600x640. Anything else is scaled by 1.667, so a 450x480 image becomes
                // about 750x800.
                if (bitmap.getHeight() == 400 && bitmap.getWidth() == 375) {
                    matrix.postScale(1.6f, 1.6f);
                    sbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                } else {
                    matrix.postScale(1.667f, 1.667f);
                    sbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                }

                // The scaled image is drawn at x = -(width - 750)/2 to centre it horizontally. A
                // 600-px-wide image gives -(600-750)/2 = 75, leaving 75-px transparent bands on
                // each side. Images wider than 750 get a negative x and are cropped equally on
                // both sides.
                Canvas canvas2 = new Canvas(bitmap2);
                // 在原始画布上画上原始图片
                canvas2.drawBitmap(sbitmap,
                        -(sbitmap.getWidth() - 750) / 2, 0, null);

                // The Impact font is loaded from assets on every call and used for the name and
                // stat text. The introduction paragraphs use a plain TextPaint instead.
                Typeface typeFace = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                        "fonts/impact.ttf");

                //Paint的实例
                Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                point.setColor(ContextCompat.getColor(context, R.color.white));
                point.setTypeface(typeFace);
                point.setAntiAlias(true);
                point.setFakeBoldText(false);
                point.setTextAlign(Paint.Align.CENTER);

                //绘制方案名称
                String finishTxt = planModel.planName;
                point.setTextSize(56);
                point.setTextAlign(Paint.Align.CENTER);
                // The name is drawn centred at (375,378) with a 2-px shadow. It is measured
                // afterward at the same size 56 so that an icon can be stacked above it.
                drawTxtShadow(context, canvas2, finishTxt, 375, 378, point, R.color.white);
                Rect rect = new Rect();
                point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                //能量课、训练营图标
                if ("1".equals(planModel.energyFlag)) {
                    // energyFlag wins over campFlag. The chosen icon is centred at x 375 with its
                    // bottom 28 px above the name's half-height. For a 40-px-tall name and a 40-px
                    // icon: y = 378 - 20 - 40 - 28 = 290.
                    Bitmap energyIcon = ImageUtils
                            .readBitMapBase(BaseApplication.appliContext, R.mipmap.icn_elesson)
                            .copy(Bitmap.Config.ARGB_8888, true);
                    canvas2.drawBitmap(energyIcon, 375 - (energyIcon.getWidth() / 2),
                            378 - (rect.height() / 2) - energyIcon.getHeight() - 28, null);
                } else if ("1".equals(planModel.campFlag)) {
                    Bitmap energyIcon = ImageUtils
                            .readBitMapBase(BaseApplication.appliContext, R.mipmap.icon_camp_share)
                            .copy(Bitmap.Config.ARGB_8888, true);
                    canvas2.drawBitmap(energyIcon, 375 - (energyIcon.getWidth() / 2),
                            378 - (rect.height() / 2) - energyIcon.getHeight() - 28, null);
                }

                //绘制计划时长和卡路里
                point.setColor(ContextCompat.getColor(context, R.color.white));
                point.setTextAlign(Paint.Align.CENTER);

                // A null duration is replaced by an empty string before splitting. planKaluri is
                // passed as is, and the helper returns two empty strings for null or empty input.
                finishTxt = StringUtils.isNull(planModel.planTrainDuration) ? "" : planModel.planTrainDuration;
                String planTime[] = getNumAndDforStr(finishTxt);
                String planKaluri[] = getNumAndDforStr(planModel.planKaluri);
                // The duration unit is not taken from the split string. trainType "0" selects
                // minutes, "2" selects days, and any other value keeps the default label assigned
                // here.
                String dw = "节";
                if ("0".equals(planModel.trainType) || "2".equals(planModel.trainType)) {
                    dw = "0".equals(planModel.trainType) ? "分钟" : "天";
                }
                // Three columns are drawn, centred at x 136, 375 and 612. Each has a size-48 value
                // on baseline 636 above a size-24 caption on baseline 674. The calorie column's
                // caption is the unit extracted from planKaluri. The difficulty column shows
                // planDifficultyLevel with a fixed caption.
                point.setTextSize(48);
                drawTxtShadow(context, canvas2, planTime[0], 136, 636, point, R.color.white);

                point.setTextSize(24);
                drawTxtShadow(context, canvas2, dw, 136, 674, point, R.color.white);
                point.setTextSize(24);
                drawTxtShadow(context, canvas2, planKaluri[1], 375, 674, point, R.color.white);

                point.setTextSize(48);
                drawTxtShadow(context, canvas2, planKaluri[0], 375, 636, point, R.color.white);

                point.setTextSize(24);
                drawTxtShadow(context, canvas2, "难度", 612, 674, point, R.color.white);

                point.setTextSize(48);
                finishTxt = planModel.planDifficultyLevel;
                drawTxtShadow(context, canvas2, finishTxt, 612, 636, point, R.color.white);
                //二维码
                canvas2.drawBitmap(getQrcodeBitmap2(context, R.mipmap.q_rcode_sport), 0f, 800f, null);

                // The QR strip was drawn at y 800, so it ends exactly at the card's 1020-px
                // bottom. The introduction is then drawn twice by one StaticLayout: a dark shadow
                // pass first, then a foreground pass 2 px up and left.
                finishTxt = planModel.planIntroduce;
                TextPaint tagTexTPaint = new TextPaint();
                tagTexTPaint.setColor(ContextCompat.getColor(context, R.color.black));
                // This alpha holds for the other train types. For trainType "2", the later
                // setColor(black) resets alpha to full, because setColor replaces all four
                // channels. So that type's shadow is solid black.
                tagTexTPaint.setAlpha(65);
                tagTexTPaint.setAntiAlias(true);
                tagTexTPaint.setTextAlign(Paint.Align.CENTER);
                if ("2".equals(planModel.trainType)) {
                    tagTexTPaint.setTextSize(30.0f);
                    tagTexTPaint.setColor(ContextCompat.getColor(context, R.color.black));
                    // These translations are the first ones applied to canvas2, so the layout
                    // origin becomes (377,427) for trainType "2" and (377,422) otherwise. Nothing
                    // else is drawn in absolute coordinates after this point, except via the same
                    // shifted canvas.
                    canvas2.translate(377, 427);
                } else {
                    tagTexTPaint.setTextSize(24.0f);
                    canvas2.translate(377, 422);
                }
                StaticLayout layout = new StaticLayout(finishTxt, tagTexTPaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                layout.draw(canvas2);//绘制到画布

                // The foreground pass uses white, or the yellow colour resource for trainType "2".
                // setColor gives it that colour's own alpha. The extra -2,-2 shift puts it up and
                // to the left of the shadow.
                tagTexTPaint.setColor(ContextCompat.getColor(context, R.color.white));
                tagTexTPaint.setAntiAlias(true);
                tagTexTPaint.setTextAlign(Paint.Align.CENTER);
                if ("2".equals(planModel.trainType)) {
                    tagTexTPaint.setTextSize(30.0f);
                    tagTexTPaint.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
                    canvas2.translate(-2, -2);
                } else {
                    tagTexTPaint.setTextSize(24.0f);
                    canvas2.translate(-2, -2);
                }
                layout = new StaticLayout(finishTxt, tagTexTPaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                layout.draw(canvas2);//绘制到画布
                // Undoes only the 2-px shift. The canvas stays translated by the first offset,
                // which no later draw depends on.
                canvas2.translate(2, 2);//画完记得恢复回来
                setImgForLocal(bitmap2, shareDoListener);
            }
        });
    }

    /**
     * Draws a full-height poster over a playbill bitmap. The bitmap is centre-cropped to 750x1334
     * by ThumbnailUtils.extractThumbnail. A single text line is built from the plan name, an
     * optional icon, duration and calories, followed by the smaller QR strip and a footer label.
     */
    private void getShareFrom_Page21_photo(final Context un_context, final Bitmap bitmap,
                                          final UseShareModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {

        //裁剪
        Bitmap cutBitmap = ThumbnailUtils.extractThumbnail(bitmap, 750, 1334);
        //准备背景画布
        Bitmap bitmap2 = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
        //把原图画上去
        Canvas canvas2 = new Canvas(bitmap2);
        // 在原始画布上画上原始图片
        canvas2.drawBitmap(cutBitmap, 0, 0, null);

        // Impact is used for the name and numbers. Only the footer switches to the TextUtils font.
        Typeface typeFace = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        //Paint的实例
        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        point.setAntiAlias(true);
        point.setFakeBoldText(true);
        point.setTextAlign(Paint.Align.LEFT);
        point.setTypeface(typeFace);

        //绘制方案名称
        point.setColor(ContextCompat.getColor(un_context, R.color.white));
        // The alpha is set after setColor, so it survives. setTextSize does not reset alpha, so
        // 178 applies to every text draw until the footer sets 153.
        point.setAlpha(178);
        point.setTextSize(30);
        canvas2.drawText(model.planName, 80, 1047, point);
        Rect rect = new Rect();
        point.getTextBounds(model.planName, 0, model.planName.length(), rect);

        //能量課箭頭
        if ("1".equals(model.energyFlag)) {
            // energyFlag has priority over campFlag. The icon starts right where the name's bounds
            // end (x 80 + name width), with its top at y 1013.
            canvas2.drawBitmap(
                    BitmapFactory.decodeResource(un_context.getResources(), R.mipmap.small_light),
                    80 + rect.width(), 1013, null);
        } else if ("1".equals(model.campFlag)) {
            Bitmap energyBit = ImageUtils
                    .readBitMapBase(BaseApplication.appliContext, R.mipmap.icon_lesson_28)
                    .copy(Bitmap.Config.ARGB_8888, true);
            canvas2.drawBitmap(energyBit, 80 + rect.width(), 1013, null);
        }
        //绘制计划时长和卡路里
        String finishTxt = model.planTrainDuration;
        point.setTextSize(36);

        // The line is laid out by accumulating measured widths: name + 50, duration + 4, unit +
        // 30, calories + 4. With widths 200, 40, 56 and 60, the duration starts at 330, the unit
        // at 374, the calories at 460 and the second unit at 524. Numbers use size 36 on baseline
        // 1050; units use size 28 on baseline 1047. The duration unit is fixed to minutes
        // regardless of train type.
        canvas2.drawText(finishTxt, 80 + rect.width() + 50, 1050, point);
        Rect rect2 = new Rect();
        point.getTextBounds(finishTxt, 0, finishTxt.length(), rect2);
        //分钟
        point.setTextSize(28);
        String dw = "分钟";
        canvas2.drawText(dw, 80 + rect.width() + 50 + rect2.width() + 4, 1047, point);
        Rect rect3 = new Rect();
        point.getTextBounds(dw, 0, dw.length(), rect3);
        //计划卡路里
        finishTxt = model.planKaluri;
        point.setTextSize(36);
        canvas2.drawText(finishTxt, 80 + rect.width() + 50 + rect2.width() + 4 + rect3.width() + 30, 1050, point);
        Rect rect4 = new Rect();
        point.getTextBounds(finishTxt, 0, finishTxt.length(), rect4);
        //千卡
        point.setTextSize(28);
        dw = "千卡";
        // After this unit, the 640x200 strip from getQrcodeBitmap3 is drawn at (55,1072). That
        // spans x 55 to 695, leaving 55 px on each side, and y 1072 to 1272.
        canvas2.drawText(dw, 80 + rect.width() + 50 + rect2.width() + 4 + rect3.width() + 30 + rect4.width() + 4, 1047, point);
        //二维码
        canvas2.drawBitmap(getQrcodeBitmap3(un_context, R.mipmap.q_rcode_sport), 55, 1072, null);

        //Fit . 海报
        String dfit = "Fit . 海报";
        // Alignment is still LEFT, so the footer is centred by hand: x = (750 - width) / 2 on
        // baseline 1310, below the QR strip. Its alpha is lowered to 153.
        Rect rectdfit = new Rect();
        point.setTypeface(TextUtils.getFontFace());
        point.setAlpha(153);
        point.setTextSize(20);
        point.getTextBounds(dfit, 0, dfit.length(), rectdfit);
        canvas2.drawText(dfit, (750 - rectdfit.width()) / 2, 1310, point);
        setImgForLocal(bitmap2, shareDoListener);
    }

    /**
     * 拍摄界面分享页面
     */
    public void getCameraPri4(final Context context, final UseShareModel model,
                              final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // Two chained loads: the user's avatar first, then model.shareCameraImg. The avatar is
        // normalised before the second request, then the whole card is drawn inside the second
        // callback. An error from either load does nothing.
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(context, BaseApplication.userModel.userImg),
                2, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(Object o) {
                        // Either the loaded avatar or the mutable default resource is
                        // square-cropped and scaled to 150 px, then shrunk to 120x120. The
                        // circular crop uses a radius derived from half the width through
                        // convertOfDip.
                        if (o != null) {
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) o));
                        } else {
                            userBitmap = ImageUtils
                                    .readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                        }

                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);

                        int radius = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);

                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, radius);

                        // A new cache instance is created for the photo request; the outer one is
                        // not captured here.
                        BitmapCache bitmapCache = new BitmapCache();
                        bitmapCache.getSingletonImage(model.shareCameraImg,
                                2, new QueueCallback() {
                                    @Override
                                    public void onErrorResponse() {

                                    }

                                    @Override
                                    public void onResponse(Object o) {
                                        //校验是否在缓存存放
                                        Bitmap bitmap = (Bitmap) o;
                                        // A null photo from the cache gets a second attempt
                                        // through ImageUtils.getImageBitmap. If that is also null,
                                        // a blank white 730x730 square is used further down.
                                        if (bitmap == null)
                                            bitmap = ImageUtils.getImageBitmap(model.shareCameraImg, 1);

                                        Paint emotionPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                                        emotionPaint.setAntiAlias(true);
                                        emotionPaint.setFakeBoldText(false);

                                        // Wraps shareFeeling into lines no wider than 670 px at
                                        // size 30. shareFeeling is dereferenced here, before the
                                        // isNull check further down, so it must not be null. An
                                        // empty string produces no lines and an emotionHeight of
                                        // 0.
                                        char[] strs = model.shareFeeling.toCharArray();

                                        ArrayList<String> arrayList = new ArrayList<String>();
                                        StringBuffer stringBuffer = new StringBuffer();
                                        StringBuffer stringBuffer2 = new StringBuffer();

                                        int textHeight = 0;
                                        // stringBuffer is the measured candidate line that
                                        // includes the current character. stringBuffer2 is the
                                        // accepted line. When adding a character makes the
                                        // candidate wider than 670, the accepted line is stored,
                                        // and both buffers restart with that character, so lines
                                        // break before the overflowing character.
                                        for (int i = 0; i < strs.length; i++) {
                                            stringBuffer.append(strs[i]);
                                            emotionPaint.setTextSize(30);
                                            emotionPaint.setTextAlign(Paint.Align.LEFT);
                                            emotionPaint.setColor(ContextCompat.getColor(context, R.color.black));
                                            Rect rect = new Rect();
                                            emotionPaint.getTextBounds(stringBuffer.toString(), 0, stringBuffer.length(), rect);
                                            if (rect.width() > 670) {
                                                arrayList.add(stringBuffer2.toString());
                                                stringBuffer2 = new StringBuffer();
                                                stringBuffer = new StringBuffer();
                                                stringBuffer.append(strs[i]);
                                                stringBuffer2.append(strs[i]);
                                            } else {
                                                stringBuffer2.append(strs[i]);
                                            }
                                            // The line height is taken once, from the bounds of
                                            // the first single character. Every line is assumed to
                                            // have that height.
                                            if (textHeight == 0)
                                                textHeight = rect.height();
                                            // Once a sixth line is stored, it is discarded. The
                                            // fifth line loses its last 8 characters, which are
                                            // replaced by dots. Nulling stringBuffer2 stops the
                                            // leftover text from being appended after the loop, so
                                            // at most five lines are drawn.
                                            if (arrayList.size() > 5) {
                                                stringBuffer2 = null;
                                                arrayList.remove(arrayList.size() - 1);
                                                String str = arrayList.get(4);
                                                arrayList.set(4, str.substring(0, str.length() - 8) + "......");
                                                break;
                                            }
                                        }

                                        if (stringBuffer2 != null && !StringUtils.isNull(stringBuffer2.toString()))
                                            arrayList.add(stringBuffer2.toString());

                                        // Each line takes its height plus 15 px of spacing; three
                                        // lines of height 28 give (28+15)*3 = 129. infoHeght, just
                                        // below, subtracts 200 px from both canvases when
                                        // shareInfoStr is empty, because the stats row is not
                                        // drawn then.
                                        int emotionHeight = (textHeight + 15) * arrayList.size();

                                        //绘制中间白色背景的长度
                                        int infoHeght = StringUtils.isNull(model.shareInfoStr) ? 200 : 0;
                                        //绘制底边灰色背景
                                        Bitmap bitmapbg = Bitmap.createBitmap(750, (1352 + 10 - infoHeght) + emotionHeight, Bitmap.Config.ARGB_8888);
                                        // The grey backdrop is 750 px wide and 1362 - infoHeght +
                                        // emotionHeight tall. With stats shown and 129 px of text,
                                        // it is 1491 px. The white card is 730 px wide and drawn
                                        // at (10,10); its height runs past the backdrop and the
                                        // excess is clipped.
                                        Canvas canvasbg = new Canvas(bitmapbg);
                                        canvasbg.drawColor(ContextCompat.getColor(context, R.color.color_f7f7f7));

                                        Bitmap bitmap2 = Bitmap.createBitmap(750 - 20, (1442 - infoHeght) + emotionHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas2 = new Canvas(bitmap2);
                                        canvas2.drawColor(ContextCompat.getColor(context, R.color.white));
                                        Bitmap bitmap_c;
                                        // A loaded photo is square-cropped and scaled to exactly
                                        // 730x730, the card's width, and drawn at the card's
                                        // top-left.
                                        if (bitmap != null) {
                                            bitmap_c = getLogoIconBitmap(bitmap, 730, 730, 1);
                                        } else {
                                            bitmap_c = Bitmap.createBitmap(730, 730,
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas3 = new Canvas(bitmap_c);
                                            canvas3.drawColor(ContextCompat.getColor(context, R.color.white));
                                        }
                                        canvas2.drawBitmap(bitmap_c, 0, 0, null);

                                        //头像
                                        String userName = BaseApplication.userModel.userName;
                                        //头像框
                                        Bitmap bm = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                                        // The avatar stack is centred at (365,730): half the card
                                        // width, and the bottom edge of the photo, so the avatar
                                        // straddles the photo's lower border. First a 120-px white
                                        // circle at alpha 51 is drawn, then a 128-px white circle
                                        // at alpha 128, then the 120-px avatar on top.
                                        Canvas mCanvas = new Canvas(bm);
                                        mCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                                        int radius = CompDeviceInfoUtils.convertOfDip(context, bm.getWidth() / 2);

                                        Bitmap blurBitmap = ImageUtils.getRoundedCornerBitmap(bm, radius);
                                        Paint photoBlurPaint = new Paint();
                                        photoBlurPaint.setAntiAlias(true);
                                        photoBlurPaint.setAlpha(51);
                                        canvas2.drawBitmap(blurBitmap, 365 - (userBitmap.getWidth() / 2),
                                                730 - (userBitmap.getHeight() / 2), photoBlurPaint);
                                        Bitmap holderBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
                                        Canvas canvasDrawBit = new Canvas(holderBitmap);
                                        //初始为白色
                                        canvasDrawBit.drawColor(ContextCompat.getColor(context, R.color.white));
                                        //调用圆角方法取得圆形bitmap
                                        Bitmap RoundedCornerBit = ImageUtils.getRoundedCornerBitmap(holderBitmap, CompDeviceInfoUtils.convertOfDip(context, holderBitmap.getWidth() / 2));
                                        //初始化画笔
                                        Paint photoPaint = new Paint();
                                        photoPaint.setAntiAlias(true);
                                        photoPaint.setAlpha(128);
                                        canvas2.drawBitmap(RoundedCornerBit, 365 - (RoundedCornerBit.getWidth() / 2),
                                                730 - (RoundedCornerBit.getHeight() / 2), photoPaint);

                                        canvas2.drawBitmap(userBitmap, 365 - (userBitmap.getWidth() / 2), 730 - (userBitmap.getHeight() / 2), null);

                                        //是否VIP
                                        if ("1".equals(BaseApplication.userModel.isVip)) {
                                            // The badge is the avatar's top-left corner plus its
                                            // 120-px size minus 27.2 on both axes. The y term adds
                                            // the width, which equals the height for this square
                                            // avatar.
                                            Bitmap vip_bitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                                            canvas2.drawBitmap(
                                                    Bitmap.createScaledBitmap(vip_bitmap, 34, 34, true),
                                                    365 - (userBitmap.getWidth() / 2) + userBitmap.getWidth() - 34 / 1.25f,
                                                    730 - (userBitmap.getHeight() / 2) + userBitmap.getWidth() - 34 / 1.25f, null);
                                        }

                                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                                        point.setAntiAlias(true);
                                        point.setFakeBoldText(false);
                                        point.setTextSize(26);
                                        point.setColor(ContextCompat.getColor(context, R.color.black));
                                        point.setTextAlign(Paint.Align.CENTER);
                                        // The user name is centred on baseline 840, and the time
                                        // on baseline 870, just below the avatar.
                                        canvas2.drawText(userName, 365, 840, point);

                                        //时间
                                        String showTime = model.avgTime;
                                        // A time that already contains the date character is shown
                                        // as is. Otherwise it is parsed as "yyyy-MM-dd HH:mm:ss",
                                        // converted to epoch milliseconds and formatted by
                                        // getShowTime. A parse failure makes stringToDate2 return
                                        // null, getTime then throws, and the catch falls back to
                                        // the raw avgTime.
                                        try {
                                            if (!showTime.contains("日")) {
                                                showTime = getShowTime(stringToDate2(showTime).getTime() + "");
                                            }
                                        } catch (Exception e) {
                                            showTime = model.avgTime;
                                        }
                                        point.setTextSize(20);
                                        point.setColor(ContextCompat.getColor(context, R.color.black));
                                        point.setTextAlign(Paint.Align.CENTER);
                                        canvas2.drawText(showTime, 365, 870, point);

                                        if (!StringUtils.isNull(model.shareFeeling)) {
                                            //绘制心情
                                            point.setTextSize(30);
                                            point.setTextAlign(Paint.Align.LEFT);
                                            point.setColor(ContextCompat.getColor(context, R.color.black));

                                            // The wrapped lines are drawn into a separate 670-px
                                            // white bitmap, emotionHeight + 5 tall, placed at
                                            // (30,890). The baseline of line j is textHeight*(j+1)
                                            // + 15j, so height 28 gives 28, 71 and 114.
                                            Bitmap bitmap3 = Bitmap.createBitmap(670, emotionHeight + 5, Bitmap.Config.ARGB_8888);
                                            Canvas canvas3 = new Canvas(bitmap3);
                                            canvas3.drawColor(ContextCompat.getColor(context, R.color.white));

                                            for (int j = 0; j < arrayList.size(); j++) {
                                                canvas3.drawText(arrayList.get(j), 0, (textHeight * (j + 1)) + j * 15, point);
                                            }
                                            canvas2.drawBitmap(bitmap3, 30, 890, null);

                                            point.setAlpha(255);
                                            //绘制心情底部分割线
                                            point.setTextSize(1);
                                            point.setColor(ContextCompat.getColor(context, R.color.color_e9e9e9));
                                            // The divider at 910 + emotionHeight sits 20 px below
                                            // the text block's top offset plus its height. Size 1
                                            // here only changes text size; the line uses the
                                            // paint's default stroke.
                                            canvas2.drawLine(30, 910 + emotionHeight, 700, 910 + emotionHeight, point);
                                        }

                                        if (!StringUtils.isNull(model.planName)) {
                                            //课程名称
                                            String finishTxt = model.planName;
                                            point.setTextSize(40);
                                            point.setColor(ContextCompat.getColor(context, R.color.black));
                                            point.setTextAlign(Paint.Align.CENTER);
                                            point.setFakeBoldText(true);
                                            Rect rect = new Rect();
                                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                                            // The bold plan name is centred on baseline 970 +
                                            // emotionHeight + its own bounds height. A 34-px icon
                                            // is placed 6 px to the right of the text's right
                                            // edge. energyFlag "1" and "2" pick different icons,
                                            // and any other value draws none.
                                            canvas2.drawText(finishTxt, 365, 960 + emotionHeight + 10 + rect.height(), point);

                                            Bitmap light = null;
                                            if ("1".equals(model.energyFlag)) {
                                                light = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                                        R.mipmap.icn_energy);
                                            } else if ("2".equals(model.energyFlag)) {
                                                light = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                                        R.mipmap.icon_lesson_28);
                                            }
                                            if (light != null) {
                                                canvas2.drawBitmap(
                                                        Bitmap.createScaledBitmap(light, 34, 34, true),
                                                        365 + rect.width() / 2 + 6,
                                                        960 + emotionHeight + 10 - 8, null);
                                            }
                                        }

                                        if (!StringUtils.isNull(model.shareInfoStr)) {
                                            // shareInfoStr is split on single spaces and needs at
                                            // least three parts. They are drawn centred at x 193,
                                            // 365 and 536 on baseline 1074 + emotionHeight. Alpha
                                            // 153 is set after setColor so it holds, and it is
                                            // reset to 255 afterward.
                                            String[] infoStrs = model.shareInfoStr.split(" ");
                                            //计划名称下方三个数据
                                            point.setFakeBoldText(false);
                                            point.setAlpha(153);
                                            point.setTextSize(30);
                                            point.setColor(ContextCompat.getColor(context, R.color.color_888b8c));
                                            point.setTextAlign(Paint.Align.CENTER);
                                            //训练时间
                                            String finishTxt = infoStrs[0];
                                            Rect rect = new Rect();
                                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                                            canvas2.drawText(finishTxt, 365 - 172, 1064 + emotionHeight + 10, point);
                                            //消耗卡路里
                                            finishTxt = infoStrs[1];
                                            rect = new Rect();
                                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                                            canvas2.drawText(finishTxt, 365, 1064 + emotionHeight + 10, point);
                                            //训练动作
                                            finishTxt = infoStrs[2];
                                            rect = new Rect();
                                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                                            canvas2.drawText(finishTxt, 365 + 171, 1064 + emotionHeight + 10, point);
                                        }

                                        point.setAlpha(255);

                                        // A 730x10 grey strip is drawn at (1124 - infoHeght +
                                        // emotionHeight). It separates the card content from the
                                        // QR strip that follows.
                                        Bitmap bitmapLine = Bitmap.createBitmap(730, 10, Bitmap.Config.ARGB_8888);
                                        Canvas canvasLine = new Canvas(bitmapLine);
                                        canvasLine.drawColor(ContextCompat.getColor(context, R.color.color_f7f7f7));
                                        canvas2.drawBitmap(bitmapLine, 0, (1114 - infoHeght) + emotionHeight + 10, null);
                                        /*****二维码****/
                                        Bitmap mbitmap = getQrcodeBitmap2(context, R.mipmap.q_rcode_album);
                                        // The card is pasted onto the grey backdrop at (10,10).
                                        // The QR strip is drawn directly on the backdrop at 1142 -
                                        // infoHeght + emotionHeight, so its 220 px end exactly at
                                        // the backdrop's bottom. With 129 px of text and stats
                                        // shown, it covers y 1271 to 1491.
                                        canvasbg.drawBitmap(bitmap2, 10, 10, null);
                                        canvasbg.drawBitmap(mbitmap, 0, (1132 - infoHeght) + emotionHeight + 10, null);
                                        setImgForLocal(bitmapbg, shareDoListener);
                                    }
                                });
                    }
                });
    }

    /**
     * Builds a course summary from two chained loads: the avatar, then entity.imageURL as
     * background. An error on the avatar load saves the default launcher picture instead. A
     * background error or a null background saves nothing and leaves the listener uncalled.
     */
    public void getShareFrom_Page18_photo(final Context unContext, final CustomizeModel.CustomDataEntity entity,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        String longination = getMakeImgURL(unContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(longination, 2, new QueueCallback() {
            @Override
            public void onErrorResponse() {
                // This is the only path here where an error still produces a file: the flattened
                // launcher icon from getDefPhoto.
                setImgForLocal(getDefPhoto(unContext), shareDoListener);
            }

            @Override
            public void onResponse(Object o) {
                // The outer avatar result is captured in a final variable so the inner callback
                // can use it after its own `o` shadows the name.
                final Object finalLogoLight = o;
                //加载背景
                BitmapCache bitmapCache = new BitmapCache();
                bitmapCache.getSingletonImage(entity.imageURL, 2, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(Object o) {
                        //校验是否在缓存存放
                        Bitmap bitmap = (Bitmap) o;
                        if (bitmap != null) {
                            //准备背景画布
                            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 750, 1314, true);
                            // The background is stretched to 750x1314 regardless of its aspect
                            // ratio, so the 220-px QR strip placed at y 1094 ends exactly at the
                            // bottom.
                            Canvas canvas2 = new Canvas(bitmap2);

                            Typeface typeFace = TextUtils.getFontFace();
                            Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                            point.setColor(ContextCompat.getColor(unContext, R.color.white));
                            point.setTypeface(typeFace);
                            point.setTextSize(44);
                            point.setAntiAlias(true);
                            point.setFakeBoldText(false);
                            point.setTextAlign(Paint.Align.CENTER);
                            //绘制课程名称
                            String planTxt = entity.curriculumName;
                            // The course name is centred at x 375 on baseline 331 in white, size
                            // 44.
                            canvas2.drawText(planTxt, 375, 331, point);

                            //完成训练
                            point.setTextSize(72);
                            // The three numbers are drawn left-aligned from x 390 at size 72, on
                            // baselines 567, 737 and 909. Each is measured first so its unit can
                            // follow at 400 + width, a 10-px gap. Labels start at x 227, 4 px
                            // above each number baseline.
                            point.setColor(ContextCompat.getColor(unContext, R.color.color_ffd208));
                            point.setTextAlign(Paint.Align.LEFT);
                            String finishTxt = entity.trainNum;
                            Rect rect = new Rect();
                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                            canvas2.drawText(finishTxt, 390, 567, point);
                            finishTxt = entity.customDays;
                            Rect rect2 = new Rect();
                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect2);
                            canvas2.drawText(finishTxt, 390, 737, point);
                            finishTxt = entity.calorie;
                            Rect rect3 = new Rect();
                            point.getTextBounds(finishTxt, 0, finishTxt.length(), rect3);
                            canvas2.drawText(finishTxt, 390, 909, point);

                            point.setTextSize(28);
                            point.setColor(ContextCompat.getColor(unContext, R.color.white));
                            //完成训练
                            finishTxt = "完成训练";
                            canvas2.drawText(finishTxt, 227, 563, point);
                            //训练天数
                            finishTxt = "训练天数";
                            canvas2.drawText(finishTxt, 227, 735, point);
                            //总共消耗
                            finishTxt = "总共消耗";
                            canvas2.drawText(finishTxt, 227, 907, point);
                            //个
                            finishTxt = "个";
                            canvas2.drawText(finishTxt, 400 + rect.width(), 563, point);
                            //天
                            finishTxt = "天";
                            canvas2.drawText(finishTxt, 400 + rect2.width(), 735, point);
                            //千卡
                            finishTxt = "千卡";
                            canvas2.drawText(finishTxt, 400 + rect3.width(), 907, point);
                            //二维码
                            Bitmap mbitmap = getQrcodeBitmap2(unContext, R.mipmap.q_rcode_sport);
                            canvas2.drawBitmap(mbitmap, 0f, 1094f, null);
                            // The avatar composite is drawn last, centred horizontally at y 126.
                            // For VIP users the badge lands at composite left + 100 - 27.2 and y
                            // 226 - 27.2, on the avatar's lower-right rim.
                            final Bitmap bitmapPstar = getUserNameAndImgBitmap(unContext, finalLogoLight, BaseApplication.userModel.userName, R.color.white);
                            canvas2.drawBitmap(bitmapPstar, 750 / 2 - bitmapPstar.getWidth() / 2, 126, null);
                            //是否VIP
                            if ("1".equals(BaseApplication.userModel.isVip)) {
                                Bitmap vip_bitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                                canvas2.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 34, 34, true),
                                        750 / 2 - bitmapPstar.getWidth() / 2 + 100 - 34 / 1.25f,
                                        226 - 34 / 1.25f, null);
                            }

                            //开始向本地存储
                            setImgForLocal(bitmap2, shareDoListener);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the URL and saves the result without drawing anything over it. An error callback
     * leaves the listener uncalled.
     */
    public void getShareFromPage13(final String url, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(url, 2, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object o) {
                Bitmap bitmap = (Bitmap) o;
                //开始向本地存储
                setImgForLocal(bitmap, shareDoListener);
            }
        });
    }

    /**
     * Prepares an icon for a share target. Types 0, 1, 3 and 4 save a square crop of the loaded
     * image, type 2 saves it unchanged, and any other type saves nothing and never calls back. A
     * null load result saves a flattened default icon instead and reports that path directly.
     */
    public void getShareFromPage12(final Context mContext, final String url, final int share_type,
                                    final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(url, 2, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object o) {
                Bitmap bitmap = (Bitmap) o;
                String defUrl = "";
                if (bitmap != null) {
                    switch (share_type) {
                        case 0:
                        case 1:
                        case 3:
                        case 4:
                            //开始向本地存储
                            setImgForLocal(ImageUtils.getSqueBitmap(bitmap), shareDoListener);
                            break;
                        case 2:
                            //开始向本地存储
                            setImgForLocal(bitmap, shareDoListener);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The fallback picks one of two icon resources depending on whether share_type
                    // is 2. It is saved under Constant.SHARE_PRI_ICON rather than a time-stamped
                    // name, so repeated fallbacks write to the same file name.
                    defUrl = getLocalBitmapUri(mContext,
                            share_type == 2 ? R.mipmap.weibo_icon_new : R.mipmap.ic_launcher,
                            Constant.SHARE_PRI_ICON);
                    if (shareDoListener != null) {
                        shareDoListener.readyiFinish(defUrl);
                    }
                }
            }
        });
    }

    /**
     * If getImageBitmap already returns a bitmap for imgUrl, that bitmap is shared. Only a
     * null there starts the load, and a load error or null result also shares the default photo.
     */
    public void getShareFrom_Page17_photo(final Context contex, final String imgUrl,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // This lookup is synchronous; only when it yields null does the asynchronous cache request
        // start.
        final Bitmap cachedBitmap = ImageUtils.getImageBitmap(imgUrl, 1);
        if (cachedBitmap == null) {
            BitmapCache bitmapCache = new BitmapCache();
            bitmapCache.getSingletonImage(imgUrl, 2, new QueueCallback() {
                @Override
                public void onErrorResponse() {
                    setImgForLocal(getDefPhoto(contex), shareDoListener);
                }

                @Override
                public void onResponse(Object o) {
                    if (o == null) {
                        setImgForLocal(getDefPhoto(contex), shareDoListener);
                    } else {
                        //开始向本地存储
                        setImgForLocal((Bitmap) o, shareDoListener);
                    }
                }
            });
        } else {
            //开始向本地存储
            setImgForLocal(cachedBitmap, shareDoListener);
        }
    }

    /**
     * Builds a poster from model.camera_bitmap, which must already be set and have a non-zero
     * width. The photo is scaled to 750 px wide, followed by a white info band and the QR strip.
     * The avatar is loaded only so it can be overlaid in the photo's top-left corner.
     */
    public void getShareFrom_Page19_photo(final Context context, final UseShareModel model,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        final BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(context,
                BaseApplication.userModel.userImg),
                2, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(final Object o) {
                        Bitmap camera_bitmap = model.camera_bitmap;
                        // The height keeps the camera aspect ratio with integer math: a 1080x1440
                        // frame gives 750 * 1440 / 1080 = 1000. The canvas is then 1000 + 150 +
                        // 220 = 1370 px tall.
                        Bitmap camareBitmap = ThumbnailUtils.extractThumbnail(camera_bitmap, 750, 750 * camera_bitmap.getHeight() / camera_bitmap.getWidth());

                        Bitmap bitmap2 = Bitmap.createBitmap(750, camareBitmap.getHeight() + 150 + 220, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);
                        canvas2.drawColor(ContextCompat.getColor(context, R.color.color_f7f7f7));
                        // 在原始画布上画上原始图片
                        canvas2.drawBitmap(camareBitmap, 0, 0, null);

                        //头像
                        userBitmap = getUserNameAndImgBitmap(context, o,
                                BaseApplication.userModel.userName, R.color.white);
                        // The composite goes at (20,20). For VIP users the badge is placed at 20 +
                        // 100 - 27.2 = 92.8 on both axes, on the avatar's lower-right rim.
                        canvas2.drawBitmap(userBitmap, 20, 20, null);
                        //是否VIP
                        if ("1".equals(BaseApplication.userModel.isVip)) {
                            Bitmap vip_bitmap = ImageUtils.readBitMapBase(
                                    BaseApplication.appliContext, R.mipmap.vip_icon);
                            canvas2.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 34, 34, true),
                                    20 + 100 - 34 / 1.25f, 20 + 100 - 34 / 1.25f, null);
                        }

                        String finishTxt = model.camera_info;
                        Typeface fontFace = TextUtils.getFontFace();
                        Paint point1 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point1.setColor(ContextCompat.getColor(context, R.color.color_313131));
                        point1.setTypeface(fontFace);
                        point1.setTextSize(28);
                        point1.setAntiAlias(true);
                        point1.setFakeBoldText(false);
                        point1.setTextAlign(Paint.Align.CENTER);
                        // camera_info is centred in a 750x140 white band. Its baseline is 70 +
                        // half its bounds height, which centres it vertically. The band is placed
                        // directly under the photo.
                        Bitmap bitmap3 = Bitmap.createBitmap(750, 140,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas3 = new Canvas(bitmap3);
                        Rect rect = new Rect();
                        point1.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                        canvas3.drawColor(ContextCompat.getColor(context, R.color.white));
                        canvas3.drawText(finishTxt, 375, 70 + rect.height() / 2, point1);
                        canvas2.drawBitmap(bitmap3, 0, camareBitmap.getHeight(), null);

                        //二维码
                        Bitmap bitmap = getQrcodeBitmap2(context, R.mipmap.q_rcode_sport);
                        // The QR strip starts 150 px below the photo, 10 px past the 140-px band,
                        // so a 10-px strip of the grey fill shows between them. It ends exactly at
                        // the canvas bottom.
                        canvas2.drawBitmap(bitmap, 0f, 50 + 100 + camareBitmap.getHeight(), null);

                        //开始向本地存储
                        setImgForLocal(bitmap2, shareDoListener);
                    }
                });
    }

    /**
     * Builds a training-record poster: a 300-px dark header with a ringed avatar, the user name
     * and a sentence chosen by sport_type, then useShareModel.cropBitmap scaled to 750 px wide,
     * then the QR strip. The canvas is 520 px plus the scaled photo's height.
     */
    public void getShareFrom_Page20_photo(final Context un_context, final UseShareModel useShareModel,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(un_context,
                BaseApplication.userModel.userImg),
                2, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(final Object o) {
                        //裁剪
                        Bitmap cutBitmap = ThumbnailUtils.extractThumbnail(useShareModel.cropBitmap,
                                750, 750 * useShareModel.cropBitmap.getHeight() / useShareModel.cropBitmap.getWidth());
                        //准备背景画布
                        Bitmap bitmap2 = Bitmap.createBitmap(750, 520 + cutBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);

                        //头部
                        Bitmap bitmap3 = Bitmap.createBitmap(750, 300, Bitmap.Config.ARGB_8888);
                        Canvas canvas3 = new Canvas(bitmap3);
                        canvas3.drawColor(ContextCompat.getColor(un_context, R.color.color_313131));
                        // Size 80 yields an 84x84 composite: the white ring adds 2 px on each
                        // side. It is centred horizontally at y 50 in the header.
                        final Bitmap bitmapPstar = getUAserImgBitmap(un_context, o, 80);
                        canvas3.drawBitmap(bitmapPstar, 375 - (bitmapPstar.getWidth() / 2), 50, null);
                        canvas2.drawBitmap(bitmap3, 0, 0, null);
                        //是否VIP
                        if ("1".equals(BaseApplication.userModel.isVip)) {
                            Bitmap vip_bitmap = ImageUtils.readBitMapBase(
                                    BaseApplication.appliContext, R.mipmap.vip_icon);
                            // The badge sits at the composite's left + 80 - 31/1.45f (about 21.4)
                            // and at 130 - 31/1.35f (about 23.0), with 130 = 50 + 80. That puts it
                            // on the avatar's lower-right rim.
                            canvas2.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 31, 31, true),
                                    375 - (bitmapPstar.getWidth() / 2) + 80 - 31 / 1.45f, 50 + 80 - 31 / 1.35f, null);
                        }

                        Typeface fontFace = TextUtils.getFontFace();
                        //用户名
                        String finishTxt = BaseApplication.userModel.userName;
                        Paint point1 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point1.setColor(ContextCompat.getColor(un_context, R.color.color_c8c8c8));
                        point1.setAntiAlias(true);
                        point1.setFakeBoldText(false);
                        point1.setTextAlign(Paint.Align.CENTER);
                        point1.setTypeface(fontFace);
                        point1.setTextSize(26);
                        Rect rect = new Rect();
                        point1.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                        // The user name is centred on baseline 150 + half its height, just below
                        // the avatar.
                        canvas2.drawText(finishTxt, 375, 50 + 100 + rect.height() / 2, point1);

                        finishTxt = "";
                        // Types 0, 1 and 2 embed sport_show_info_key in a day, week or month
                        // sentence. Type 3 uses a fixed total-record sentence. Any other type
                        // leaves the sentence empty.
                        switch (useShareModel.sport_type) {//分享头文字
                            case 0:
                                finishTxt = "我在" + useShareModel.sport_show_info_key + "这一天的训练记录";
                                break;
                            case 1:
                                finishTxt = "我在" + useShareModel.sport_show_info_key + "这一周的训练记录";
                                break;
                            case 2:
                                finishTxt = "我在" + useShareModel.sport_show_info_key + "这一个月的训练记录";
                                break;
                            case 3:
                                finishTxt = "我在Fit的总训练记录";
                                break;
                            default:
                                break;
                        }
                        TextPaint tagTexTPaint = new TextPaint();
                        tagTexTPaint.setColor(ContextCompat.getColor(un_context, R.color.white));
                        tagTexTPaint.setTextSize(30.0f);
                        tagTexTPaint.setAntiAlias(true);
                        tagTexTPaint.setFakeBoldText(false);
                        tagTexTPaint.setTextAlign(Paint.Align.LEFT);
                        tagTexTPaint.setTypeface(fontFace);
                        Rect rect2 = new Rect();
                        tagTexTPaint.getTextBounds(finishTxt, 0, finishTxt.length(), rect2);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(finishTxt);
                        if (com.lorvelix.fit.common.utils.StringUtils.isNull(useShareModel.sport_show_info_key)) {
                            useShareModel.sport_show_info_key = "";
                        }
                        // Only the first occurrence of the key is coloured. A null key is replaced
                        // by an empty string only after the sentence was built; an empty key gives
                        // a zero-length span at index 0, which colours nothing.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(un_context, R.color.color_e0b438)),
                                finishTxt.indexOf(useShareModel.sport_show_info_key),
                                finishTxt.indexOf(useShareModel.sport_show_info_key) + useShareModel.sport_show_info_key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The sentence wraps at 660 px and is centred within that width. The
                        // canvas is translated to (45,207) so the block sits centred under the
                        // name; save/restore returns to the original origin before the photo is
                        // drawn at y 300.
                        StaticLayout layout = new StaticLayout(spannableString, tagTexTPaint, 750 - 90,
                                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                        canvas2.save();
                        canvas2.translate(45, 100 + 100 + 7);
                        layout.draw(canvas2);//绘制到画布
                        canvas2.restore();//别忘了restore

                        // 在原始画布上画上原始图片
                        canvas2.drawBitmap(cutBitmap, 0, 300, null);

                        //二维码
                        Bitmap bitmap = getQrcodeBitmap2(un_context, R.mipmap.q_rcode_sport);
                        // The photo starts at y 300, right below the header. The QR strip follows
                        // at 300 + photo height and ends exactly at the canvas bottom.
                        canvas2.drawBitmap(bitmap, 0f, 50 + 250 + cutBitmap.getHeight(), null);

                        //开始向本地存储
                        setImgForLocal(bitmap2, shareDoListener);
                    }
                });
    }

    /**
     * Loads the playbill image and passes it to the private overload of the same name. A null
     * result uses a built-in poster chosen by the user's sex; an error callback does nothing.
     */
    public void getShareFrom_Page21_photo(final Context context, final UseShareModel useShareModel,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // The male poster is chosen only when userSex equals Constant.STR_0. Any other value,
        // including null, selects the female one.
        final int defImgId = Constant.STR_0.equals(BaseApplication.userModel.userSex) ?
                R.mipmap.poster_c_male : R.mipmap.poster_c_female;
        GlideUtils.loadUrlToBitmap(context, useShareModel.playbillUrl, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(final Object playbillBitmap) {
                if (playbillBitmap == null) {
                    getShareFrom_Page21_photo(context,
                            BitmapFactory.decodeResource(context.getResources(), defImgId),
                            useShareModel, shareDoListener);
                } else {
                    getShareFrom_Page21_photo(context, (Bitmap) playbillBitmap, useShareModel, shareDoListener);
                }
            }
        });

    }

    public void getShareFrom_Page26_photo(final Context context, final UseShareModel model,
                                          final FitInterfaceUtils.ShareDoListener listener) {
        // When olapInfo is "0", the cropped image is scaled to 750 px wide and a 200-px white
        // footer holds the 640-px QR strip at x 55. Every other value, including null, saves
        // cropBitmap untouched.
        if ("0".equals(model.olapInfo)) {
            // The height keeps the aspect ratio and is truncated: a 1000x500 crop gives scale 2.0,
            // a height of 375 and a 575-px canvas.
            float scale = model.cropBitmap.getWidth() / (float) model.cropBitmap.getHeight();
            int bitmapHeight = (int) (750 / scale);
            Bitmap bitmap2 = Bitmap.createBitmap(750, bitmapHeight + 200, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            canvas2.drawColor(context.getResources().getColor(R.color.white));
            canvas2.drawBitmap(ThumbnailUtils.extractThumbnail(model.cropBitmap, 750, bitmapHeight), 0, 0, null);
            canvas2.drawBitmap(getQrcodeBitmap3(context, R.mipmap.q_rcode_medal), 55, bitmapHeight, null);
            setImgForLocal(bitmap2, listener);
        } else {
            setImgForLocal(model.cropBitmap, listener);
        }
    }

    public void getShareFrom_Page28_photo(final Context context, final Object o,
                                          final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // A null model returns immediately without calling the listener. A non-null argument must
        // be a UseShareModel, or the cast throws.
        if (o == null) {
            return;
        }
        UseShareModel model = (UseShareModel) o;
        GlideUtils.loadUrlToBitmap(context, model.imgUrl, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(final Object sourceBitmapObj) {
                if (sourceBitmapObj != null) {
                    Bitmap bitmap = (Bitmap) sourceBitmapObj;
                    // The loaded image is resized to 750 px wide with a truncated aspect-kept
                    // height and copied into a fresh 750-wide bitmap. It is then stacked above the
                    // 220-px QR strip. A null load result saves nothing.
                    float scale = bitmap.getWidth() / (float) bitmap.getHeight();
                    int bitmapHeight = (int) (750 / scale);
                    Bitmap sourceBitmap = ImageUtils.createBitmapBySize(bitmap, 750, bitmapHeight);

                    Bitmap bitmap2 = Bitmap.createBitmap(750, sourceBitmap.getHeight() + 220, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap2);

                    //先给上半部分原图做处理
                    Bitmap sourceWrapBitmap = Bitmap.createBitmap(750, sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(sourceWrapBitmap).drawBitmap(sourceBitmap, 0, 0, null);
                    //把上半部分原图画上去
                    canvas2.drawBitmap(sourceWrapBitmap, 0, 0, null);
                    //画下半部分二维码
                    canvas2.drawBitmap(getQrcodeBitmap2(context, R.mipmap.q_rcode_sport), 0f, sourceBitmap.getHeight(), null);
                    setImgForLocal(bitmap2, shareDoListener);
                }
            }
        });
    }

    public void getShareFrom_Page888_photo(final Context context, final Object o,
                                           final FitInterfaceUtils.ShareDoListener shareDoListener) {
        // A null bitmap returns without a callback. A non-null argument is cast to Bitmap and
        // becomes the body of the poster.
        if (o == null) {
            return;
        }
        final Bitmap myFitnessBitmap = (Bitmap) o;
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(getMakeImgURL(context, BaseApplication.userModel.userImg),
                2, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(final Object userImg) {
                        // The body is resized to 750 px wide. The canvas adds 421 px to its
                        // height: a 200-px header, a 1-px rule and the 220-px QR strip.
                        float scale = myFitnessBitmap.getWidth() / (float) myFitnessBitmap.getHeight();
                        int bitmapHeight = (int)(750 / scale);
                        Bitmap scaledBitmap = ImageUtils.createBitmapBySize(myFitnessBitmap, 750, bitmapHeight);

                        Bitmap bitmap2 = Bitmap.createBitmap(750, scaledBitmap.getHeight() + 200 + 1 + 220, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);

                        //头部
                        Bitmap bitmap3 = Bitmap.createBitmap(750, 200, Bitmap.Config.ARGB_8888);
                        Canvas canvas3 = new Canvas(bitmap3);
                        canvas3.drawColor(ContextCompat.getColor(context, R.color.color_313131));
                        // The ringed avatar is 104 px (100 plus the 2-px ring on each side) at
                        // (50,50). Text therefore starts at x 180 = 50 + 100 + 30.
                        canvas3.drawBitmap(getUAserImgBitmap(context, userImg, 100), 50, 50, null);
                        canvas2.drawBitmap(bitmap3, 0, 0, null);

                        Typeface fontFace = TextUtils.getFontFace();
                        //用户名
                        String finishTxt = BaseApplication.userModel.userName;
                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setAntiAlias(true);
                        point.setFakeBoldText(false);
                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTypeface(fontFace);
                        point.setTextSize(36);
                        Rect rect = new Rect();
                        point.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                        // The user name sits on baseline 90 and the fixed subtitle on baseline
                        // 135, both left-aligned at x 180 inside the dark header.
                        canvas2.drawText(finishTxt, 50 + 100 + 30, 90, point);

                        Rect dRect = new Rect();
                        point.setTextSize(24);
                        point.setColor(ContextCompat.getColor(context, R.color.color_828282));
                        finishTxt = "我在 Fit 进行体能测试";
                        point.getTextBounds(finishTxt, 0, finishTxt.length(), dRect);
                        canvas2.drawText(finishTxt, 50 + 100 + 30, 135, point);

                        Paint paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        paint.setAntiAlias(true);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setColor(ContextCompat.getColor(context, R.color.color_2e2e2e));//線條顏色
                        // A rule spanning y 200 to 201 divides the header from the body. The body
                        // is drawn from y 201 and the QR strip directly after it.
                        canvas2.drawLine(0, 200, 750, 200 + 1, paint);

                        // 在原始画布上画上原始图片
                        Bitmap sourceBitmap = Bitmap.createBitmap(750, scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        new Canvas(sourceBitmap).drawBitmap(scaledBitmap, 0, 0, null);

                        canvas2.drawBitmap(sourceBitmap, 0, 200 + 1, null);

                        //二维码
                        Bitmap bitmap = getQrcodeBitmap2(context, R.mipmap.q_rcode_sport);
                        canvas2.drawBitmap(bitmap, 0f, 200 + 1 + scaledBitmap.getHeight(), null);

                        //开始向本地存储
                        setImgForLocal(bitmap2, shareDoListener);
                    }
                });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with a Chinese locale into a Date. A string that cannot be
     * parsed is logged and yields null, so callers must handle null. A new formatter is built on
     * every call.
     */
    public static Date stringToDate2(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                new Locale("zh", "CN"));
        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException pe) {
            LogUtils.e(pe);
            return null;
        }
    }

    /**
     * Draws the image resource over an opaque white canvas of the same size, so transparent pixels
     * become white. The result is saved under the shareCache directory with the given file name,
     * and its absolute path is returned synchronously.
     */
    public String getLocalBitmapUri(Context context, int imgId, String filename) {
        Bitmap share_def = ImageUtils.readBitMapBase(
                context, imgId).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap sbitmap = Bitmap.createBitmap(share_def.getWidth(),
                share_def.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        canvas.drawBitmap(share_def, 0, 0, null);
        File bitmapImg = ImageUtils.bitmapToImg(sbitmap,
                FileUtils.getDiskCacheDir("shareCache").getAbsolutePath(), filename, "1");
        return bitmapImg.getAbsolutePath();
    }

    /**
     * 获取图片uri
     *
     * @param selectBitmap
     */
    private void setImgForLocal(Bitmap selectBitmap, FitInterfaceUtils.ShareDoListener shareDoListener) {
        // The file name combines DateUtils.getCurDateTime with a fixed suffix. It goes into the
        // shareCache disk-cache directory, and the absolute path is sent to readyiFinish. With a
        // null listener the file is still written, but no caller learns its path.
        File file = ImageUtils.bitmapToImg(selectBitmap, FileUtils.getDiskCacheDir("shareCache").getAbsolutePath(),
                DateUtils.getCurDateTime() + "invite_qr_code.jpg", "1");
        if (shareDoListener != null) {
            shareDoListener.readyiFinish(file.getAbsolutePath());
        }
    }

    /**
     * 时间转化显示
     *
     * @param str
     * @return
     */
    private String getShowTime(String str) {
        // The poster omits the year when str falls in the current year, and includes it otherwise.
        // Both sides are formatted with "yyyy" through DateUtils and compared as strings.
        if (DateUtils.getNowTimeFormat("yyyy").equals(DateUtils.StringToFormat(str, "yyyy"))) {
            return DateUtils.StringToFormat(str, "M月d日 H:mm");
        } else {
            return DateUtils.StringToFormat(str, "yyyy年M月d日 H:mm");
        }
    }

    /**
     * Returns imgName only while the stored login status is exactly "login". Otherwise it returns
     * an empty string.
     */
    private String getMakeImgName(Context context, String imgName) {
        return "login".equals(SharePreferenceUtils.getLoginStatus(context)) ? imgName : "";
    }

    /**
     * A logged-out user requests an empty URL. The builders then rely on a null result to fall
     * back to the default avatar resource.
     */
    private String getMakeImgURL(Context context, String imgName) {
        return "login".equals(SharePreferenceUtils.getLoginStatus(context)) ? imgName : "";
    }

    /**
     * When the flag is 1, the bitmap is square-cropped first. Width and height are then scaled
     * independently to max and min; a 1000x1000 source with 730/730 scales by 0.73 on both axes to
     * 730x730. Other flag values keep the source aspect and may distort it.
     */
    private Bitmap getLogoIconBitmap(Bitmap mbitmap, float max, float min, int CACHETYPE_ALBUM) {
        if (CACHETYPE_ALBUM == 1) {
            mbitmap = ImageUtils.getSqueBitmap(mbitmap);
        }
        float scaleWidth = max / mbitmap.getWidth();
        float scaleHeight = min / mbitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(mbitmap, 0, 0, mbitmap.getWidth(), mbitmap.getHeight(), matrix,
                true);
    }

    /**
     * 长按识别得二维码
     */
    private Bitmap getQrcodeBitmap2(Context context, int qrIcon) {
        // Builds the 750x220 white footer strip used by most posters: the app logo, a divider, a
        // background image centred slightly right of middle, and the given QR resource on the
        // right. Every element is vertically centred on y 110.
        Typeface fontFace = TextUtils.getFontFace();
        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        point.setColor(ContextCompat.getColor(context, R.color.white));
        point.setTypeface(fontFace);
        point.setAntiAlias(true);
        point.setFakeBoldText(false);
        point.setTextAlign(Paint.Align.LEFT);

        Bitmap mbitmap = Bitmap.createBitmap(750, 220, Bitmap.Config.ARGB_8888);
        //把原图画上去
        Canvas canvas = new Canvas(mbitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        // The logo is forced to 190x90 whatever its aspect ratio, and drawn at x 36 and y 110 - 45
        // = 65.
        Bitmap fitLogicLight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_fit_icon2);
        //固定大小
        Bitmap fitLogic = Bitmap.createScaledBitmap(fitLogicLight, 190, 90, true);

        canvas.drawBitmap(fitLogic, 36, (110 - fitLogic.getHeight() / 2), null);
        // The divider sits 24 px right of the logo: x = 36 + 190 + 24 = 250, from y 70 to 150.
        float x = 36 + fitLogic.getWidth() + 24;
        point.setColor(ContextCompat.getColor(context, R.color.color_e6e6e6));
        canvas.drawLine(x, 70, x + 1, 150, point);

        Bitmap fitLogicLight_rect = ImageUtils.readBitMapBase(context, R.mipmap.fitness_share_bottom_bg);
        // The background keeps its aspect ratio at 164 px tall. A 600x300 resource gives iconW =
        // 164 * 2 = 328, drawn at x 20 + 375 - 164 = 231 and y 110 - 82 = 28. Its centre is
        // therefore 20 px right of the strip's middle.
        int iconW = (int) (164 * ((float) fitLogicLight_rect.getWidth() / fitLogicLight_rect.getHeight()));
        Bitmap fitRect = ImageUtils.createBitmapBySize(fitLogicLight_rect, iconW, 164);
        canvas.drawBitmap(fitRect, 20 + (375 - iconW / 2), (110 - fitRect.getHeight() / 2), null);

        Bitmap mbitmap2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), qrIcon), 130, 130, true);
        // The QR image is forced to 130x130 and placed 45 px from the right edge: x = 750 - 45 -
        // 130 = 575, y = 110 - 65 = 45.
        canvas.drawBitmap(mbitmap2, 750 - 45 - mbitmap2.getWidth(), (110 - mbitmap2.getHeight() / 2), null);
        return mbitmap;
    }

    /**
     * 长按识别得二维码
     */
    private Bitmap getQrcodeBitmap3(Context context, int qrIcon) {
        // A narrower 640x200 variant of the footer strip, drawn at x 55 by callers so it is
        // centred on a 750 canvas. Every element is placed around y 100, and the strip's corners
        // are rounded at the end.
        Typeface fontFace = TextUtils.getFontFace();
        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        point.setColor(ContextCompat.getColor(context, R.color.white));
        point.setTypeface(fontFace);
        point.setAntiAlias(true);
        point.setFakeBoldText(false);
        point.setTextAlign(Paint.Align.LEFT);

        Bitmap mbitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        //把原图画上去
        Canvas canvas = new Canvas(mbitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        Bitmap fitLogicLight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_fit_icon2);
        //固定大小
        Bitmap fitLogic = Bitmap.createScaledBitmap(fitLogicLight, 190, 90, true);

        // The logo is forced to 190x90 and drawn at (24,55), so it is centred on y 100. The
        // divider is placed 16 px to its right, at x 230, from y 65 to 135.
        canvas.drawBitmap(fitLogic, 24, 55, null);
        float x = 24 + fitLogic.getWidth() + 16;
        point.setColor(ContextCompat.getColor(context, R.color.color_e6e6e6));
        canvas.drawLine(x, 65, x + 1, 135, point);

        Bitmap fitLogicLight_rect = ImageUtils.readBitMapBase(context, R.mipmap.fitness_share_bottom_bg);
        // The background is stretched to 250x170 regardless of aspect and drawn at (236,15),
        // centred on y 100.
        Bitmap fitRect = ImageUtils.createBitmapBySize(fitLogicLight_rect, 250, 170);
        canvas.drawBitmap(fitRect, 236, 15, null);

        Bitmap mbitmap2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), qrIcon), 130, 130, true);
        // The QR image is 130x130 with a 24-px right margin: x = 640 - 24 - 130 = 486, y 35,
        // centred on y 100.
        canvas.drawBitmap(mbitmap2, 640 - 24 - mbitmap2.getWidth(), 35, null);
        // The corners are rounded with a radius of 3. If the helper returns null, the
        // square-cornered strip is returned instead.
        Bitmap mBitmap = ImageUtils.getRoundedCornerBitmap(mbitmap, 3);
        return mBitmap == null ? mbitmap : mBitmap;
    }

    /**
     * Splits a string into its ASCII digits and everything else, keeping the order within each
     * group. It returns {digits, rest}, so "25min" gives {"25","min"}. A decimal point counts as
     * "rest", so "1.5km" gives {"15",".km"}. Null or empty input gives two empty strings.
     */
    private String[] getNumAndDforStr(String s) {
        String num = "";
        String len = "";
        if (!StringUtils.isNull(s)) {
            Pattern pattern = Pattern.compile("[0-9]*");
            for (int i = 0; i < s.length(); i++) {
                // The pattern is tested against one character at a time, so it matches exactly the
                // characters '0' to '9'.
                if (!pattern.matcher(String.valueOf(s.toCharArray()[i])).matches()) {
                   len += String.valueOf(s.toCharArray()[i]);
                } else {
                    num += String.valueOf(s.toCharArray()[i]);
                }
            }
        }
        return new String[]{num, len};
    }

    /**
     * Measures a number with one paint and its unit with another. It returns {number width, unit
     * width, offset, -15}, where the offset is half of each width plus 15: widths 60 and 40 give
     * 30 + 20 + 15 = 65.
     */
    private float[] getNumCor(String num, String len, Paint paint, Paint paint2) {
        float[] xy = new float[4];
        //计算数字和文字宽度 距离中心的宽度
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        paint.getTextBounds(num, 0, num.length(), rect);
        xy[0] = rect.width();
        paint2.getTextBounds(len, 0, len.length(), rect2);
        xy[1] = rect2.width();
        xy[2] = xy[1] / 2 + xy[0] / 2 + 15;
        xy[3] = -15;
        return xy;
    }

    /**
     * bgColor is a colour resource id, resolved through ContextCompat, not an ARGB value. The
     * returned bitmap is w x h and filled with that colour.
     */
    public static Bitmap creatCoverBitmap(Context context, int w, int h, int bgColor) {
        Bitmap mbitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个空的Bitmap
        Canvas canvas = new Canvas(mbitmap);//初始化画布绘制的图像到icon上
        canvas.drawColor(ContextCompat.getColor(context, bgColor));
        return mbitmap;
    }

    /**
     * Draws txt once in black at alpha 65, offset 2 px right and down as a shadow, and again at
     * (txtX,txtY). The caller's paint is left with txtColor, and its size and alignment are shared
     * by both passes.
     */
    private void drawTxtShadow(Context context, Canvas canvas, String txt, int txtX, int txtY,
                               Paint paint, int txtColor) {
        paint.setColor(ContextCompat.getColor(context, R.color.black));
        paint.setAlpha(65);
        canvas.drawText(txt, txtX + 2, txtY + 2, paint);
        // setColor then replaces this alpha with the alpha of txtColor, because setColor sets all
        // four channels.
        paint.setAlpha(225);
        paint.setColor(ContextCompat.getColor(context, txtColor));
        canvas.drawText(txt, txtX, txtY, paint);
    }

    /**
     * Flattens the launcher icon onto an opaque white canvas of the icon's size. The result is the
     * fallback image saved when a share image cannot be loaded.
     */
    private Bitmap getDefPhoto(Context context) {
        Bitmap bitmap_def = ImageUtils
                .readBitMapBase(context, R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap sbitmap = Bitmap.createBitmap(bitmap_def.getWidth(), bitmap_def.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        canvas.drawBitmap(bitmap_def, 0, 0, null);
        return sbitmap;
    }

    /**
     * 获取150x150的方形头像图片
     */
    private Bitmap getIconBitmap(Bitmap bitmap) {
        // The width and height scale factors are computed separately, so a non-square result from
        // the crop would be distorted rather than letterboxed.
        bitmap = ImageUtils.getSqueBitmap(bitmap);
        float scaleWidth = 150f / bitmap.getWidth();
        float scaleHeight = 150f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    /**
     * Returns an (imgSize+4)-px square containing a circular avatar drawn at (2,2) over a white
     * circle at alpha 128, which forms a 2-px ring. As a side effect, userBitmap is left holding
     * the circular avatar without the ring.
     */
    private Bitmap getUAserImgBitmap(Context context, Object o, int imgSize) {
        //处理头像
        if (o != null) {
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) o));
        } else {
            userBitmap = ImageUtils
                    .readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default)
                    .copy(Bitmap.Config.ARGB_8888, true);
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
        }

        // The 150-px icon is shrunk to imgSize x imgSize here. With imgSize 80, the ring is 84 px
        // and the avatar covers 2 to 82 on both axes.
        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, imgSize, imgSize);

        //头像框
        Bitmap bitmap2 = Bitmap.createBitmap(imgSize + 4, imgSize + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        canvas2.drawColor(ContextCompat.getColor(context, R.color.white));

        //调用圆角方法取得圆形bitmap
        int radius = CompDeviceInfoUtils.convertOfDip(context, bitmap2.getWidth() / 2);
        // The radius is computed once from the ring's width and reused for the avatar, so both are
        // rounded with the same radius although the avatar is 4 px smaller.
        Bitmap blurBitmap = ImageUtils.getRoundedCornerBitmap(bitmap2, radius);

        //调用圆角方法取得圆形bitmap
        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, radius);

        //初始化画笔
        Paint photoBlurPaint = new Paint();
        photoBlurPaint.setAntiAlias(true);
        photoBlurPaint.setAlpha(128);
        Bitmap bitmap_user = Bitmap.createBitmap(imgSize + 4, imgSize + 4, Bitmap.Config.ARGB_8888);
        Canvas canvasDrawBit = new Canvas(bitmap_user);
        canvasDrawBit.drawColor(ContextCompat.getColor(context, R.color.transparent));
        canvasDrawBit.drawBitmap(blurBitmap, 0, 0, photoBlurPaint);
        canvasDrawBit.drawBitmap(userBitmap, 2, 2, null);
        return bitmap_user;
    }

    /**
     * 绘制头像和名字
     */
    private Bitmap getUserNameAndImgBitmap(Context context, Object o, String name, int color) {
        // The defaults give a 100x100 avatar with the ring drawn, producing a composite 104 px
        // tall.
        return getUserNameAndImgBitmap(context, o, name, color, 100, 100, "");
    }

    /**
     * Produces a transparent strip holding a circular avatar, an optional white ring and the name
     * in size 30, placed 30 px to the right of the avatar area. As a side effect, userBitmap holds
     * the circular avatar.
     */
    private Bitmap getUserNameAndImgBitmap(Context context, Object o, String name, int color,
                                           int width, int height, String action) {
        //处理头像
        if (o != null) {
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) o));
        } else {
            userBitmap = ImageUtils
                    .readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default)
                    .copy(Bitmap.Config.ARGB_8888, true);
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
        }

        // The avatar is cropped to width x height. The ring bitmap is 4 px larger, so the avatar
        // drawn at (2,2) leaves a 2-px ring around it.
        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, width, height);
        int radius = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);

        //调用圆角方法取得圆形bitmap
        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, radius);

        Typeface fontFace = TextUtils.getFontFace();
        Paint point1 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        point1.setTypeface(fontFace);
        point1.setAntiAlias(true);
        point1.setFakeBoldText(false);
        point1.setTextAlign(Paint.Align.LEFT);

        //头像框
        Bitmap bitmap2 = Bitmap.createBitmap(width + 4, height + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        canvas2.drawColor(ContextCompat.getColor(context, R.color.white)); //调用圆角方法取得圆形bitmap
        int cornerRadius = CompDeviceInfoUtils.convertOfDip(context, bitmap2.getWidth() / 2);
        Bitmap blurBitmap = ImageUtils.getRoundedCornerBitmap(bitmap2, cornerRadius);
        //初始化画笔

        Paint photoBlurPaint = new Paint();
        photoBlurPaint.setAntiAlias(true);
        photoBlurPaint.setAlpha(128);

        // A null or empty name becomes "", which measures as zero width. The strip is then only
        // the avatar area plus 30 px.
        if (StringUtils.isNull(name)) {
            name = "";
        }
        point1.setTextSize(30);
        point1.setColor(ContextCompat.getColor(context, color));
        Rect rect = new Rect();
        point1.getTextBounds(name, 0, name.length(), rect);
        // The strip's size uses a fixed 100 rather than width or height. For a name 120 px wide it
        // is 100 + 4 + 30 + 120 = 254 by 104. With width 80, the strip keeps that 104-px height,
        // and its width is still based on 100 while the name starts at x 114.
        Bitmap bitmap_user = Bitmap.createBitmap(100 + 4 + 30 + rect.width(), 100 + 4,
                Bitmap.Config.ARGB_8888);
        Canvas canvasDrawBit = new Canvas(bitmap_user);
        canvasDrawBit.drawColor(ContextCompat.getColor(context, R.color.transparent));
        // Passing Constant.STR_1 as action omits the ring, leaving only the avatar on a
        // transparent background.
        if (!Constant.STR_1.equals(action)) {
            canvasDrawBit.drawBitmap(blurBitmap, 0, 0, photoBlurPaint);
        }
        canvasDrawBit.drawBitmap(userBitmap, 2, 2, null);

        // The name starts 30 px past the ring's right edge. Its baseline is half the ring height
        // plus half the text's bounds height, so it is vertically centred on the avatar.
        canvasDrawBit.drawText(name, (width + 4) + 30,
                (height + 4) / 2 + rect.height() / 2, point1);

        return bitmap_user;
    }

    /**
     * Builds an invitation poster with a scannable QR code for qrCodeModel.link. It returns
     * immediately without a callback when the model, the link or the context is missing. All
     * drawing and saving run on a new thread started from the avatar-load callback; a load error
     * does nothing.
     */
    public void createInviteQRCode(final Context context, final ShareQRCodeModel qrCodeModel,
                                   final FitInterfaceUtils.ShareDoListener listener) {
        if (qrCodeModel == null || StringUtils.isNull(qrCodeModel.link) || context == null) {
            return;
        }

        GlideUtils.loadUrlToBitmap(context, qrCodeModel.headimg, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(final Object response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) response));
                        } else {
                            userBitmap = ImageUtils
                                    .readBitMapBase(BaseApplication.appliContext,
                                            R.mipmap.avatar_default)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                        }

                        // The avatar, loaded or default, is square-cropped, scaled to 150 px,
                        // shrunk to 120x120 and made circular. It is then drawn at (120,396) on
                        // the background.
                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);

                        //头像框
                        int radius = CompDeviceInfoUtils.convertOfDip(context,userBitmap.getWidth() / 2);

                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, radius);

                        //底图
                        Bitmap bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.qr_code_bg_img);
                        // The background resource is centre-cropped to 750x1334 and copied onto a
                        // fresh canvas of that size before anything else is drawn.
                        Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bg, 750, 1334);

                        //准备背景画布
                        Bitmap bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                        //把原图画上去
                        Canvas canvas2 = new Canvas(bitmap);
                        // 在原始画布上画上原始图片
                        canvas2.drawBitmap(bitmap2, 0, 0, null);
                        //画上头像
                        canvas2.drawBitmap(userBitmap, 120, 396, null);

                        Typeface fontFace = TextUtils.getFontFace();
                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point.setColor(ContextCompat.getColor(context, R.color.color_313131));
                        point.setAntiAlias(true);
                        point.setFakeBoldText(true);
                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTypeface(fontFace);
                        //你的好友
                        String friendName = "你的好友";
                        point.setTextSize(34);
                        Rect rect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), rect);
                        // The invitation text is left-aligned at x 275. The greeting and the
                        // nickname share baseline 430; the nickname starts at a fixed x 426, not
                        // after the measured greeting. The two message lines follow at baselines
                        // 475 and 510 in grey, size 24.
                        canvas2.drawText(friendName, 275, 430, point);
                        //好友昵称
                        friendName = qrCodeModel.nickname;
                        point.setColor(ContextCompat.getColor(context, R.color.color_dcad51));
                        Rect namerect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), namerect);
                        canvas2.drawText(friendName, 426, 430, point);
                        friendName = "邀请你参加「VIP会员0元购」，从现";
                        point.setFakeBoldText(false);
                        point.setColor(ContextCompat.getColor(context, R.color.color_828282));
                        point.setTextSize(24);
                        Rect gameRect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), gameRect);
                        //计算文字坐标
                        canvas2.drawText(friendName, 275, 475, point);
                        friendName = "在开始一起Fit！";
                        Rect vipRect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), vipRect);
                        //计算文字坐标
                        canvas2.drawText(friendName, 275, 510, point);

                        //二维码
                        Bitmap iconBitmap = ImageUtils.createBitmapBySize(ImageUtils.readBitMapBase(context,
                                R.mipmap.ic_launcher), 55, 55);
                        String qrStr = !qrCodeModel.link.contains("http") ? "http://" + qrCodeModel.link : qrCodeModel.link;
                        // The QR code is encoded at 400x400 and drawn at (175,630), centring it at
                        // (375,830). The white square from 340 to 415 and the 55-px launcher icon
                        // at (350,800) both sit around (377.5,827.5), near its middle.
                        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(qrStr, 400,
                                ContextCompat.getColor(context, R.color.black));

                        //画上二维码
                        canvas2.drawBitmap(qrCode, 175, 630, null);

                        Paint myRect = new Paint();
                        myRect.setAntiAlias(true);
                        myRect.setColor(Color.WHITE);
                        myRect.setStyle(Paint.Style.FILL);
                        myRect.setStrokeWidth(3);

                        canvas2.drawRect(340, 790, 415, 865, myRect);

                        canvas2.drawBitmap(iconBitmap, 350, 800, null);

                        // The scan hint image is drawn at (260,1085) only when the resource loads
                        // to a non-null bitmap.
                        Bitmap saoyisao = ImageUtils.readBitMapBase(context, R.mipmap.identify_qr_code);
                        //长按识别二维码提示
                        if (saoyisao != null) {
                            canvas2.drawBitmap(saoyisao, 260, 1085, null);
                        }

                        String saveFileName = DateUtils.getCurDateTime() + "invite_qr_code.jpg";
                        //开始向本地存储
                        File imgFile = ImageUtils.bitmapToImg(bitmap, Environment.getExternalStorageDirectory() +
                                "/DCIM/fit/", saveFileName, "1");
                        // The poster is saved under DCIM/fit on external storage with a
                        // time-stamped name. A media-scanner broadcast is then sent for that file
                        // so galleries can index it; failures there are only printed and do not
                        // stop the callback.
                        try {
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    FileUtils.getTakePhotoUri(imgFile.getAbsolutePath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //通知分享处理完毕
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the UI thread via runOnUiThread, which requires
                                // context to be an Activity; any other Context makes the cast
                                // throw on the worker thread before the listener is reached.
                                if(listener != null) {
                                    listener.readyiFinish(imgFile.getAbsolutePath());
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * The compact invitation-card variant. It follows the same guard, thread and save-and-notify
     * sequence as createInviteQRCode, but draws an 80-px avatar, the nickname and a hint on a
     * different background, with a 218-px QR code near the bottom.
     */
    public void createInviteQRCode2(final Context context, final ShareQRCodeModel qrCodeModel,
                                   final FitInterfaceUtils.ShareDoListener listener) {
        if (qrCodeModel == null || StringUtils.isNull(qrCodeModel.link) || context == null) {
            return;
        }

        GlideUtils.loadUrlToBitmap(context, qrCodeModel.headimg, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(final Object response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) response));
                        } else {
                            userBitmap = ImageUtils
                                    .readBitMapBase(BaseApplication.appliContext,
                                            R.mipmap.avatar_default)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                        }

                        // The avatar is 80x80 here, drawn at (70,75). The nickname is placed on
                        // baseline 124 starting at x 170, to its right.
                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 80, 80);

                        //头像框
                        int radius = CompDeviceInfoUtils.convertOfDip(context,userBitmap.getWidth() / 2);

                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, radius);

                        //底图
                        Bitmap bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_invitation_card_bg);
                        Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bg, 750, 1334);

                        //准备背景画布
                        Bitmap bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                        //把原图画上去
                        Canvas canvas2 = new Canvas(bitmap);
                        // 在原始画布上画上原始图片
                        canvas2.drawBitmap(bitmap2, 0, 0, null);
                        //画上头像
                        canvas2.drawBitmap(userBitmap, 70, 75, null);

                        Typeface fontFace = TextUtils.getFontFace();
                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point.setColor(ContextCompat.getColor(context, R.color.color_313131));
                        point.setAntiAlias(true);
                        point.setFakeBoldText(true);
                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTypeface(fontFace);
                        //好友昵称
                        String friendName = "";
                        point.setTextSize(30);
                        point.setColor(ContextCompat.getColor(context, R.color.color_313131));
                        friendName = qrCodeModel.nickname;
                        Rect namerect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), namerect);
                        canvas2.drawText(friendName, 170, 124, point);//设置画笔属性
                        // The hint is drawn left-aligned at x 267 on baseline 1295, below the QR
                        // area.
                        friendName = "长按识别二维码领取";
                        point.setColor(ContextCompat.getColor(context, R.color.color_828282));
                        point.setTextSize(24);
                        Rect gameRect = new Rect();
                        point.getTextBounds(friendName, 0, friendName.length(), gameRect);
                        //计算文字坐标
                        canvas2.drawText(friendName, 267, 1295, point);

                        Paint myRect = new Paint();
                        myRect.setAntiAlias(true);
                        myRect.setColor(Color.WHITE);
                        myRect.setStyle(Paint.Style.FILL);
                        myRect.setStrokeWidth(3);

                        // The white square spans 260 to 489 by 1018 to 1247, 229 px. The 218-px QR
                        // drawn at (266,1024) leaves a border of about 5 px, and the 30-px icon at
                        // (360,1118) is centred at (375,1133), the QR's middle.
                        canvas2.drawRect(260, 1018, 489, 1247, myRect);

                        //二维码
                        Bitmap iconBitmap = ImageUtils.createBitmapBySize(ImageUtils.readBitMapBase(context,
                                R.mipmap.ic_launcher), 30, 30);
                        String qrStr = !qrCodeModel.link.contains("http") ? "http://" + qrCodeModel.link : qrCodeModel.link;
                        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(qrStr, 218,
                                ContextCompat.getColor(context, R.color.black));

                        //画上二维码
                        canvas2.drawBitmap(qrCode, 266, 1024, null);

                        canvas2.drawBitmap(iconBitmap, 360, 1118, null);

                        String saveFileName = DateUtils.getCurDateTime() + "invite_qr_code.jpg";
                        //开始向本地存储
                        File imgFile = ImageUtils.bitmapToImg(bitmap, Environment.getExternalStorageDirectory() +
                                "/DCIM/fit/", saveFileName, "1");
                        try {
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    FileUtils.getTakePhotoUri(imgFile.getAbsolutePath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //通知分享处理完毕
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null) {
                                    listener.readyiFinish(imgFile.getAbsolutePath());
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Builds a 750x1334 medal poster from two chained Glide loads: the user's avatar, then
     * model.medalUrl. It draws the medal name, its date, the medal image with an optional number
     * overlay, the introduction, a count pill, the QR strip and a footer. An error from either
     * load does nothing.
     */
    public void getMedalPri(final Context context, final UseShareModel model,
                            final FitInterfaceUtils.ShareDoListener shareDoListener) {
        GlideUtils.loadUrlToBitmap(context, BaseApplication.userModel.userImg, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(final Object responseUserImg) {
                // Exceptions raised while issuing the medal request are only logged; the listener
                // is not called in that case.
                try {
                    GlideUtils.loadUrlToBitmap(context, model.medalUrl, new QueueCallback() {
                        @Override
                        public void onErrorResponse() {

                        }

                        @Override
                        public void onResponse(Object o) {
                            //加载背景图
                            Bitmap bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_medal_share_bg);
                            // The background resource is centre-cropped to 750x1334 and copied
                            // onto a fresh canvas of that size before anything else is drawn.
                            Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bg, 750, 1334);

                            //准备背景画布
                            Bitmap bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                            //把原图画上去
                            Canvas canvas2 = new Canvas(bitmap);
                            // 在原始画布上画上原始图片
                            canvas2.drawBitmap(bitmap2, 0, 0, null);

                            // The 80-px variant of the composite is drawn at (30,30). For VIP
                            // users the 30-px badge goes at 110 - 20.7 and 110 - 22.2, with 110 =
                            // 30 + 80 being the avatar's lower-right corner.
                            userBitmap = getUserNameAndImgBitmap(context, responseUserImg,
                                    BaseApplication.userModel.userName, R.color.color_80ffffff, 80, 80, "");
                            canvas2.drawBitmap(userBitmap, 30, 30, null);
                            //是否VIP
                            if ("1".equals(BaseApplication.userModel.isVip)) {
                                //vip
                                Bitmap vip_bitmap = ImageUtils.readBitMapBase(
                                        BaseApplication.appliContext, R.mipmap.vip_icon);
                                canvas2.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 30, 30, true),
                                        110 - 30 / 1.45f, 110 - 30 / 1.35f, null);
                            }

                            Paint point2 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                            point2.setAntiAlias(true);
                            point2.setFakeBoldText(true);
                            //勋章
                            String finishTxt = model.medalName;
                            //绘制文字
                            point2.setColor(ContextCompat.getColor(context, R.color.white));
                            point2.setTextSize(54);
                            point2.setTextAlign(Paint.Align.CENTER);
                            // The medal name is centred on baseline 166 in bold, size 54. Its
                            // bounds are measured so the date can be placed 10 px less than that
                            // height below.
                            canvas2.drawText(finishTxt, 375, 166, point2);
                            Rect rect = new Rect();
                            point2.getTextBounds(finishTxt, 0, finishTxt.length(), rect);
                            point2.setFakeBoldText(false);
                            String hasMedalAchive = model.medalGetDate;
                            // When a date is present, it is centred on baseline 156 + the name's
                            // height. Two 16-px rules are drawn 20 px beyond each side of the
                            // date, at about the date's vertical middle.
                            if (!StringUtils.isNull(hasMedalAchive)) {
                                point2.setColor(ContextCompat.getColor(context, R.color.color_828282));
                                point2.setTextSize(24);
                                canvas2.drawText(hasMedalAchive, 375, 166 - 10 + rect.height(), point2);
                                Rect rect2 = new Rect();
                                point2.getTextBounds(hasMedalAchive, 0, hasMedalAchive.length(), rect2);
                                canvas2.drawLine(375 - rect2.width() / 2 - 20, 166 - 10 + rect.height() - rect2.height() / 2 + 3,
                                        375 - rect2.width() / 2 - 20 - 16, 166 - 10 + rect.height() - rect2.height() / 2 + 3, point2);

                                canvas2.drawLine(375 + rect2.width() / 2 + 20, 166 - 10 + rect.height() - rect2.height() / 2 + 3,
                                        375 + rect2.width() / 2 + 20 + 16, 166 - 10 + rect.height() - rect2.height() / 2 + 3, point2);

                            }

                            //绘制勋章logo
                            final Bitmap numberFastBitmap = (Bitmap) o;
                            // 勋章图加载失败时为null, 不画
                            if (numberFastBitmap != null)
                                canvas2.drawBitmap(numberFastBitmap, 375 - numberFastBitmap.getWidth() / 2, 557 - numberFastBitmap.getHeight() / 2, null);
                            // The number overlay is drawn only when numberInImage is non-empty and
                            // either olapInfo contains MED32 or MED37, or medalType is MED12 or
                            // MED03.
                            if (!StringUtils.isNull(model.numberInImage) && (
                                    ((!StringUtils.isNull(model.olapInfo) && (
                                            model.olapInfo.contains("MED32") || model.olapInfo.contains("MED37"))))
                                            || "MED12".equals(model.medalType) || "MED03".equals(model.medalType))) {
                                String medalTime = model.numberInImage;
                                StringBuilder stringBuffer = new StringBuilder();
                                for (int i = 0; i < medalTime.length(); i++) {
                                    // Each character of numberInImage must be a decimal digit. It
                                    // is used as an index into BaseApplication.typeFaceList, and
                                    // the mapped strings are concatenated into the text actually
                                    // drawn.
                                    stringBuffer.append(BaseApplication.typeFaceList[Integer.valueOf(medalTime.substring(i, i + 1))]);
                                }

                                String timestr = stringBuffer.toString();
                                int getTimeY = 557;
                                int txtSize = 120;
                                Typeface fontFace = TextUtils.getFontFace();
                                point2.setTypeface(fontFace);
                                // MED32 or MED37 in olapInfo selects a size of 70 and a centre
                                // line of 598, with one of two colours depending on which code is
                                // present. Other qualifying medals are drawn in white at a size
                                // set by length: 3 characters give 120, 4 give 100, anything else
                                // 170.
                                if (!StringUtils.isNull(model.olapInfo) && (model.olapInfo.contains("MED32") || model.olapInfo.contains("MED37"))) {
                                    point2.setColor(ContextCompat.getColor(context, model.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));

                                    txtSize = 70;
                                    getTimeY = 598;
                                } else {
                                    //绘制数字
                                    point2.setColor(ContextCompat.getColor(context, R.color.white));
                                    //判断txt长度大小
                                    txtSize = 170;
                                    if (timestr.length() == 3) {
                                        txtSize = 120;
                                    } else if (timestr.length() == 4) {
                                        txtSize = 100;
                                    }
                                }

                                point2.setTextSize(txtSize);
                                Rect rectTime = new Rect();
                                point2.getTextBounds(timestr, 0, timestr.length(), rectTime);
                                // The number is centred at x 375. Its baseline is the chosen
                                // centre line plus half its bounds height minus 30, which lifts it
                                // 30 px above true vertical centring.
                                canvas2.drawText(timestr, 375, getTimeY + rectTime.height() / 2 - 30, point2);
                            }

                            // The introduction and count pill are drawn into a transparent strip
                            // dipToPx(77) + 5 px tall and pasted at y 890. Anything that extends
                            // past that height is clipped.
                            Bitmap bitmapIntro = Bitmap.createBitmap(750, CompDeviceInfoUtils.dipToPx(77) + 5,
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmapIntro);
                            canvas.drawColor(context.getResources().getColor(R.color.transparent));
                            // removeHigh tracks the next free y inside the strip. It starts at 5,
                            // grows by the introduction layout's height, and then by 10 before the
                            // count pill.
                            int removeHigh = 5;
                            if (!StringUtils.isNull(model.medalIntroduce)) {
                                String introStr = model.medalIntroduce;
                                if (!StringUtils.isNull(model.olapInfo) && (model.olapInfo.contains("MED32") ||
                                        model.olapInfo.contains("MED37"))) {
                                    // For MED32 and MED37 only, every "N" in the introduction is
                                    // replaced by numberInImage.
                                    introStr = introStr.replace("N", model.numberInImage);
                                }
                                TextPaint tagTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                                tagTextPaint.setColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
                                tagTextPaint.setTextSize(30.0f);
                                tagTextPaint.setAntiAlias(true);
                                tagTextPaint.setFakeBoldText(false);
                                tagTextPaint.setTextAlign(Paint.Align.LEFT);
                                Typeface introType = TextUtils.getFontFace();
                                tagTextPaint.setTypeface(introType);
                                Rect rectTime = new Rect();
                                tagTextPaint.getTextBounds(introStr, 0, introStr.length(), rectTime);
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(introStr);
                                String durateText = StringUtils.isNull(model.durationText) ? "" : model.durationText;
                                // durationText, when present in the text, is coloured with
                                // numberColor through Color.parseColor, so numberColor must be a
                                // parseable colour string in that case. Only its first occurrence
                                // is coloured.
                                if (introStr.contains(durateText) && !StringUtils.isNull(durateText)) {
                                    spannableString.setSpan(new ForegroundColorSpan(
                                            Color.parseColor(model.numberColor)), introStr.indexOf(durateText),
                                            introStr.indexOf(durateText) + durateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The introduction is wrapped and centred across the full 750-px
                                // width with 1.4 line spacing. It is drawn with the canvas
                                // translated down by removeHigh, then restored.
                                StaticLayout layout = new StaticLayout(spannableString, tagTextPaint, 750,
                                        Layout.Alignment.ALIGN_CENTER, 1.4f, 0.0F, true);
                                canvas.save();
                                //画文字之前移动画布坐标
                                canvas.translate(0, removeHigh);
                                layout.draw(canvas);
                                canvas.restore();
                                removeHigh += layout.getHeight();
                            }

                            removeHigh += 10;

                            String getCountStr = model.medalGetNum;

                            if (!StringUtils.isNull(getCountStr)) {
                                //计算文本长度
                                point2.setTextSize(24);
                                point2.setColor(ContextCompat.getColor(context, R.color.color_626262));
                                Rect countRect = new Rect();
                                point2.getTextBounds(getCountStr, 0, getCountStr.length(), countRect);
                                // The pill is 20 px wider and taller than the count text's bounds.
                                // Its top sits at removeHigh plus the text height, and it is
                                // centred horizontally at x 375.
                                int countTop = removeHigh + countRect.height();

                                //做图片
                                Bitmap photoBitmap = Bitmap.createBitmap(20 + countRect.width(), 20 + countRect.height(), Bitmap.Config.ARGB_8888);
                                //圆角
                                Bitmap bitmapCircle = ImageUtils.getRoundedCornerBitmap(photoBitmap, 50f);

                                // A black rounded rectangle with 20-px corners fills the pill
                                // bitmap. The count is drawn over it in grey, centred because
                                // point2 still uses CENTER alignment, on baseline h/2 + 10.
                                Canvas canvasCircle = new Canvas(bitmapCircle);
                                canvasCircle.drawColor(context.getResources().getColor(R.color.transparent));
                                RectF mRectF = new RectF();      //用来存放图形的四个边的原始；半径
                                mRectF.left = 0;           //left表示横向X方向起始点
                                mRectF.top = 0;            //top：纵向Y方向的起始点
                                mRectF.right = bitmapCircle.getWidth();   //right：横向的结束点
                                mRectF.bottom = bitmapCircle.getHeight(); //bottom：纵向的结束点
                                point2.setColor(ContextCompat.getColor(context, R.color.black));
                                canvasCircle.drawRoundRect(mRectF, 20, 20, point2); //绘制圆角矩形

                                point2.setColor(ContextCompat.getColor(context, R.color.color_626262));
                                //计算文字坐标
                                canvasCircle.drawText(getCountStr, bitmapCircle.getWidth() / 2, bitmapCircle.getHeight() / 2 + 10, point2);

                                //画原样到备份
                                canvas.drawBitmap(bitmapCircle, 375 - bitmapCircle.getWidth() / 2, countTop, null);
                            }
                            //画原样到原图
                            canvas2.drawBitmap(bitmapIntro, 0, 890, null);

                            //二维码
                            Bitmap bitmap3 = getQrcodeBitmap3(context, R.mipmap.q_rcode_medal);
                            // The 640-px QR strip goes at (55,1072), ending at 1272. The footer
                            // label below is centred by hand at x (750 - width)/2 on baseline
                            // 1310, at alpha 153.
                            canvas2.drawBitmap(bitmap3, 55f, 1072f, null);

                            //Fit . 勋章
                            Rect rectdfit = new Rect();
                            String dfit = "Fit . 勋章";
                            point2.setFakeBoldText(true);
                            point2.setTextAlign(Paint.Align.LEFT);
                            point2.setColor(ContextCompat.getColor(context, R.color.white));
                            point2.setTextSize(20);
                            point2.getTextBounds(dfit, 0, dfit.length(), rectdfit);
                            point2.setAlpha(153);
                            canvas2.drawText(dfit, (750 - rectdfit.width()) / 2, 1310, point2);

                            //开始向本地存储
                            setImgForLocal(bitmap, shareDoListener);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * Builds a long training-result image from two chained Glide loads: model.headUrl as the
     * header picture, then the user's avatar. It draws a darkened header with the avatar, plan
     * name and stats, then one row per stage and per action in model.stageArray, the QR strip and
     * a footer. An error from either load does nothing.
     */
    public void getTrainpri4(final Context context, final UseShareModel model,
                             final FitInterfaceUtils.ShareDoListener shareDoListener) {
        GlideUtils.loadUrlToBitmap(context, model.headUrl, new QueueCallback() {

            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object headBitmap) {
                final Bitmap headBitmapbase = (Bitmap) headBitmap;
                //头像
                GlideUtils.loadUrlToBitmap(context, BaseApplication.userModel.userImg, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(Object o) {
                        //处理头像
                        if (o != null) {
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) o));
                        } else {
                            userBitmap = ImageUtils
                                    .readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                        }

                        // userBitmap is set to a 120-px avatar here, but the header below uses the
                        // composite from getUserNameAndImgBitmap, which rebuilds the avatar at 100
                        // px.
                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);
                        //背景
                        Bitmap mbitmap;

                        // A null header picture uses a built-in image chosen by sex
                        // (Constant.STR_0 means male), scaled to 750 px wide with its own aspect
                        // ratio. A loaded picture is also scaled to 750 wide, but its height comes
                        // from the male default resource's aspect ratio, not its own.
                        if (headBitmapbase == null) {
                            int res_id = Constant.STR_0.equals(BaseApplication.userModel.userSex) ?
                                    R.mipmap.share_nor_head_male : R.mipmap.share_nor_head_female;
                            Bitmap bg_t = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                    res_id).copy(Bitmap.Config.ARGB_8888, true);
                            mbitmap = ThumbnailUtils.extractThumbnail(bg_t.copy(Bitmap.Config.ARGB_8888, true),
                                    750, 750 * bg_t.getHeight() / bg_t.getWidth());

                        } else {
                            Bitmap bg_t = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                    R.mipmap.share_nor_head_male).copy(Bitmap.Config.ARGB_8888, true);
                            mbitmap = ThumbnailUtils.extractThumbnail(headBitmapbase.copy(Bitmap.Config.ARGB_8888, true),
                                    750, 750 * bg_t.getHeight() / bg_t.getWidth());
                        }
                        final Bitmap bitmap2 = mbitmap;
                        final Bitmap bitmap3 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas3 = new Canvas(bitmap3);
                        // A full-size layer painted with the color_b3000000 resource is drawn over
                        // the header picture to darken it behind the white text.
                        canvas3.drawColor(context.getResources().getColor(R.color.color_b3000000));
                        Canvas bitmap2cavas = new Canvas(bitmap2);
                        bitmap2cavas.drawBitmap(bitmap3, 0, 0, null);

                        // Constant.STR_1 omits the white ring. The 104-px composite is drawn at
                        // (44,98), and for VIP users the badge goes at 144 - 27.2 and 198 - 27.2.
                        final Bitmap bitmapPstar = getUserNameAndImgBitmap(context, o,
                                BaseApplication.userModel.userName, R.color.white, 100, 100, Constant.STR_1);
                        bitmap2cavas.drawBitmap(bitmapPstar, 44, 98, null);
                        //是否VIP
                        if ("1".equals(BaseApplication.userModel.isVip)) {
                            Bitmap vip_bitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext,
                                    R.mipmap.vip_icon);
                            bitmap2cavas.drawBitmap(Bitmap.createScaledBitmap(vip_bitmap, 34, 34, true),
                                    100 + 44 - 34 / 1.25f, 98 + 100 - 34 / 1.25f, null);
                        }

                        Typeface typeFace = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
                        //Paint的实例
                        Paint point = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point.setColor(ContextCompat.getColor(context, R.color.white));
                        point.setAntiAlias(true);
                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTypeface(TextUtils.getFontFace());
                        //绘制计划名称
                        point.setTextSize(48);
                        Rect rect2 = new Rect();
                        point.setFakeBoldText(true);
                        point.getTextBounds(model.planName, 0, model.planName.length(), rect2);
                        // The plan name's baseline is 40 + 160 + 104 = 304 below the composite's
                        // top offset. An energy or lesson icon follows its measured right edge;
                        // energyFlag "1" wins, then energyFlag "2" or campFlag "1".
                        bitmap2cavas.drawText(model.planName, 44, 40 + 160 + bitmapPstar.getHeight(), point);
                        //能量课箭头
                        if ("1".equals(model.energyFlag)) {
                            Bitmap energyImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.icn_energy), 34, 34, true);
                            bitmap2cavas.drawBitmap(energyImg, 45 + rect2.width(), 48 + 160 + bitmapPstar.getHeight() - rect2.height() - energyImg.getHeight() / 2, null);
                        } else if ("2".equals(model.energyFlag) || "1".equals(model.campFlag)) {
                            Bitmap energyImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.icon_lesson_28), 34, 34, true);
                            bitmap2cavas.drawBitmap(energyImg, 45 + 5 + rect2.width(), 48 + 160 + bitmapPstar.getHeight() - rect2.height() - energyImg.getHeight() / 2, null);
                        }
                        //累计完成_次
                        point.setFakeBoldText(false);
                        // finishCount is drawn one name-height below the plan name. finishTime
                        // follows, further down by the count's height plus 8, in grey size 20.
                        point.setTextSize(30);
                        Rect rect3 = new Rect();
                        point.getTextBounds(model.finishCount, 0, model.finishCount.length(), rect3);
                        bitmap2cavas.drawText(model.finishCount, 44, 40 + 160 + bitmapPstar.getHeight() + rect2.height(), point);

                        point.setTextSize(20);
                        point.setColor(ContextCompat.getColor(context, R.color.color_828282));
                        bitmap2cavas.drawText(model.finishTime, 44, 40 + 160 + bitmapPstar.getHeight() + rect2.height() + rect3.height() + 8, point);
                        //绘制计划时长和卡路里
                        point.setTypeface(typeFace);
                        point.setTextAlign(Paint.Align.CENTER);
                        // The statistics band is 750x200 and never filled, so it shows the page's
                        // grey fill once drawn onto the list. Values are centred at x 187 and 561,
                        // about a quarter and three quarters of the width, on baseline 120; their
                        // captions sit one value-height lower.
                        Bitmap statisticsBitmap = Bitmap.createBitmap(750, 200,
                                Bitmap.Config.ARGB_8888);
                        Canvas statisticsCanvas = new Canvas(statisticsBitmap);
                        point.setColor(ContextCompat.getColor(context, R.color.color_313131));
                        point.setTextSize(64);
                        String planMin = model.planTrainDuration;
                        Rect rect4 = new Rect();
                        point.getTextBounds(planMin, 0, planMin.length(), rect4);
                        statisticsCanvas.drawText(planMin, 187, 120, point);
                        point.setTextSize(26);
                        statisticsCanvas.drawText("训练时长", 187, 120 + rect4.height(), point);

                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTextSize(18);
                        // Each unit starts 5 px past the right edge of its centred value: a 100-px
                        // duration puts the unit at 187 + 50 + 5 = 242.
                        statisticsCanvas.drawText("分钟", 187 + rect4.width() / 2 + 5, 120, point);

                        point.setTextAlign(Paint.Align.CENTER);
                        point.setTextSize(64);
                        planMin = model.planKaluri;
                        rect4 = new Rect();
                        point.getTextBounds(planMin, 0, planMin.length(), rect4);
                        statisticsCanvas.drawText(model.planKaluri, 561, 120, point);
                        point.setTextSize(26);
                        statisticsCanvas.drawText("我的消耗", 561, 120 + rect4.height(), point);

                        point.setTextAlign(Paint.Align.LEFT);
                        point.setTextSize(18);
                        statisticsCanvas.drawText("千卡", 561 + rect4.width() / 2 + 5, 120, point);

                        //合并图
                        Bitmap planBit = Bitmap.createBitmap(750, bitmap2.getHeight() + statisticsBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        // The header and statistics band are stacked into planBit. It forms the
                        // top of the list image, and stage rows start at its bottom.
                        Canvas canvasBitmap4 = new Canvas(planBit);
                        canvasBitmap4.drawBitmap(bitmap2, 0, 0, null);
                        canvasBitmap4.drawBitmap(statisticsBitmap, 0, bitmap2.getHeight(), null);

                        // The list height is reserved up front. A 1200-px planBit with two stages
                        // of 3 and 4 actions gives 1490 + (10 + 96) + 45*9 = 2001 px. The final
                        // 280 px are kept for the divider, the QR strip and the footer.
                        int lastStageTop = 270 + planBit.getHeight() + 20;
                        int sampleHeight = 10;
                        int stageLen = model.stageArray.size();
                        int actionLen = 0;
                        for(int i=0; i< stageLen; i++) {
                            sampleHeight += 48;
                            actionLen += model.stageArray.get(i).actionArray.size();
                        }
                        int listSum = 45 * (actionLen + stageLen);
                        int listHeight = sampleHeight + listSum + lastStageTop;

                        //画实际大小的list图
                        Bitmap listBitmap = Bitmap.createBitmap(750, listHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(listBitmap);
                        canvas.drawColor(context.getResources().getColor(R.color.color_f7f7f7));
                        //绘制阶段
                        Paint point2 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        point2.setColor(ContextCompat.getColor(context, R.color.white));
                        point2.setAntiAlias(true);
                        point2.setFakeBoldText(false);
                        point2.setTextAlign(Paint.Align.CENTER);
                        point2.setTypeface(TextUtils.getFontFace());

                        canvas.drawBitmap(planBit, 0, 0, null);
                        int stageTop = planBit.getHeight();

                        int stageHeight = 0;
                        for (int i = 0; i < model.stageArray.size(); i++) {
                            //绘制阶段名
                            StageModel stage_obj = model.stageArray.get(i);
                            String actionStageName = stage_obj.stageName;
                            point2.setTextSize(26);
                            point2.setColor(ContextCompat.getColor(context, R.color.black));
                            // Stage rows advance from stageTop + stageHeight. Every stage after
                            // the first adds 19 px, the stage name sits 67 px below that base and
                            // the separator at 85 to 86. Action j sits at 121 + 45*j, so the first
                            // stage's actions at stageTop 1200 land on 1321, 1366 and 1411.
                            int firstJ = i == 0 ? 0:19;
                            int stageNameY = 19 + 48 + firstJ + stageTop + stageHeight;
                            point2.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(actionStageName, 44, stageNameY, point2);
                            String duration = StringUtils.timeFloat2Str(stage_obj.duration);
                            point2.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(duration, 750 - 44, stageNameY, point2);
                            //阶段下的动作没有分隔线

                            point2.setTextAlign(Paint.Align.CENTER);
                            //绘制分隔线
                            point2.setColor(ContextCompat.getColor(context, R.color.color_e9e9e9));
                            canvas.drawLine(44, 19 + 66 + stageTop + stageHeight + firstJ, 750 - 44,
                                    19 + 67 + stageTop + stageHeight + firstJ, point2);

                            for (int j = 0; j < stage_obj.actionArray.size(); j++) {
                                ActionModel action_obj = stage_obj.actionArray.get(j);
                                point2.setTextSize(26);
                                point2.setColor(ContextCompat.getColor(context, R.color.color_888b8c));
                                int acitonY = 19 + 102 + firstJ + stageTop + stageHeight + 45 * j;
                                point2.setTextAlign(Paint.Align.LEFT);
                                point2.setTypeface(Typeface.DEFAULT);
                                canvas.drawText(action_obj.actionDuration, 44, acitonY, point2);
                                canvas.drawText(action_obj.actionName, 104, acitonY, point2);
                                String durationTxt = action_obj.trainDuration;
                                point2.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(durationTxt, 750 - 44, acitonY, point2);
                                // After the last action of a stage, stageHeight becomes that
                                // action's y minus stageTop, so the next stage name is placed 86
                                // px below it. A stage with no actions leaves stageHeight
                                // unchanged.
                                if (j == stage_obj.actionArray.size() - 1) {
                                    stageHeight = acitonY - stageTop;
                                }
                            }
                        }

                        //绘制底边灰色背景
                        Bitmap bitmapLine = Bitmap.createBitmap(750, 10, Bitmap.Config.ARGB_8888);
                        Canvas canvasbottom = new Canvas(bitmapLine);
                        canvasbottom.drawColor(ContextCompat.getColor(context, R.color.color_f7f7f7));
                        // A 10-px grey strip at listHeight - 280 is followed by the 640-px QR
                        // strip at (55, listHeight - 270), which ends 70 px above the bottom. The
                        // footer label is then centred on baseline listHeight - 25 at alpha 153.
                        canvas.drawBitmap(bitmapLine, 0, listHeight - 280, null);

                        //二维码
                        Bitmap bitmap = getQrcodeBitmap3(context, R.mipmap.q_rcode_train_result);
                        canvas.drawBitmap(bitmap, 55f, listHeight - 270, null);

                        //Fit . 训练数据
                        String dfit = "Fit . 训练数据";
                        Rect rectdfit = new Rect();
                        point2.setFakeBoldText(true);
                        point2.setTextAlign(Paint.Align.LEFT);
                        point2.setColor(ContextCompat.getColor(context, R.color.color_828282));
                        point2.setTextSize(20);
                        point2.getTextBounds(dfit, 0, dfit.length(), rectdfit);
                        point2.setAlpha(153);
                        canvas.drawText(dfit, (750 - rectdfit.width()) / 2, listHeight - 25, point2);

                        //开始向本地存储
                        setImgForLocal(listBitmap, shareDoListener);
                    }
                });
            }
        });
    }
}
