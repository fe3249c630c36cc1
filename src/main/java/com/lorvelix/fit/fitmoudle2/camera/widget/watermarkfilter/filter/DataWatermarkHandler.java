/*
 * Draws a transparent watermark overlay, 750 px wide, as a Bitmap in one of six layouts. The
 * layout is picked by type, and whiteWMFlg picks white or black art and text. Layouts read
 * duration and calories from strTrainInfo through convertTrainInfo, and some format strMoveTime
 * through strConvertTime. Call order: construct, call setPhotoData before types 0 and 1, then
 * updWMStatus, then execute. Every layout method catches any exception, logs it and returns null,
 * so callers must handle a null result.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description：生成 type,different style watermark
 **/
public class DataWatermarkHandler {

    /**
     * Used to look up string, color and mipmap resources for every layout.
     */
    private Context context;

    /**
     * Only the first constructor sets the dimensions; otherwise they stay 0 and layouts 3 to 6
     * fall back to a 750 px height. type defaults to 0, which is the days-count layout.
     */
    private int bitmapWidth,bitmapHeight,type;
    /**
     * strTrainInfo is split on spaces: token 0 is a date, token 1 is an "mm:ss" duration and token
     * 2 is calories with a unit. strMoveTime is expected as "yyyy-MM-dd HH:mm...".
     */
    private String strTrainInfo,strTrainName,strMoveTime;
    private boolean whiteWMFlg = true;
    /**
     * Read only by the first two layouts; if it is null there, the exception is caught and null is
     * returned.
     */
    private CoursePhotoData photoData;

    public DataWatermarkHandler(Context context, int bitmapWidth, int bitmapHeight, String strTrainInfo, String strTrainName, String strMoveTime) {
        this.context = context;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.strTrainInfo = strTrainInfo;
        this.strTrainName = strTrainName;
        this.strMoveTime = strMoveTime;
    }

    /**
     * Leaves bitmapWidth and bitmapHeight at 0, so the ratio-based layouts draw a 750x750 overlay.
     */
    public DataWatermarkHandler(Context context, String strTrainInfo, String strTrainName,String strMoveTime) {
        this.context = context;
        this.strTrainInfo = strTrainInfo;
        this.strTrainName = strTrainName;
        this.strMoveTime = strMoveTime;
    }

    /**
     * Returns two display strings: the duration from token 1 and the calories from token 2 with
     * the unit normalized. With fewer than three tokens, or a duration without a colon, an index
     * exception propagates to the calling layout's catch.
     */
    private String[] convertTrainInfo(){
        String[] strResult = new String[2];
        String[] times = strTrainInfo.split(" ");
        String[] timeSplit = times[1].split(":");
        // Uses only the first two colon fields, so "25:07" becomes 25'07''.
        strResult[0] = timeSplit[0]+"'"+timeSplit[1]+"''";

        // 卡路里单位统一替换为 CAL
        if(times[2].contains(context.getResources().getString(R.string.kilocalorie))){
            strResult[1] = times[2].replace(context.getResources().getString(R.string.kilocalorie), "CAL");
        }else if(times[2].contains(context.getResources().getString(R.string.calorie02_hint))){
            strResult[1] = times[2].replace(context.getResources().getString(R.string.calorie02_hint), "CAL");
        }else if(times[2].contains(context.getResources().getString(R.string.calorie03_hint))){
            strResult[1] = times[2].replace(context.getResources().getString(R.string.calorie03_hint), "CAL");
        }else {
            // An unknown unit is kept as is; layout 04 then finds no "C" and returns null.
            strResult[1] = times[2];
        }
        return  strResult;
    }

    /**
     *  训练天数
     * */
    private Bitmap executeWatermark01(){
        try {
            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, 750, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            // 计算左边位置
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.brand_days1_white:R.mipmap.brand_days1_black);
            // The badge's top-left corner sits at (150,150); the text coordinates below are chosen
            // to land inside it.
            canvas.drawBitmap(WatermarkBitmap, 150, 150, null);
            // The pixels are already drawn into bitmap, so the source can be freed at once.
            WatermarkBitmap.recycle();

            Typeface typeFace = TextUtils.getFontFaceByWM();
            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTypeface(typeFace);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            // With CENTER alignment, x is the horizontal middle of each line, about 370 for all
            // three lines.
            newPaint.setTextAlign(Paint.Align.CENTER);

            newPaint.setTextSize(28);
            canvas.drawText("训练打卡", 372, 307, newPaint);
            newPaint.setTextSize(60);
            // drawText throws on a null string, so a missing count also ends in a null result.
            canvas.drawText(photoData.punchDays, 368, 398, newPaint);
            newPaint.setTextSize(40);
            canvas.drawText("天", 370, 457, newPaint);

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     *  连续训练天数
     * */
    private Bitmap executeWatermark02(){
        try {
            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, 750, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            // 计算左边位置
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.brand_days2_white:R.mipmap.brand_days2_black);
            canvas.drawBitmap(WatermarkBitmap, 150, 150, null);
            WatermarkBitmap.recycle();

            Typeface typeFace = TextUtils.getFontFaceByWM();
            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTypeface(typeFace);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            newPaint.setTextAlign(Paint.Align.CENTER);

            newPaint.setTextSize(28);
            // The same structure as layout 01, but with the continuous-days art and slightly
            // different baselines.
            canvas.drawText("连续训练", 371, 325, newPaint);
            newPaint.setTextSize(60);
            canvas.drawText(photoData.continuousDays, 368, 398, newPaint);
            newPaint.setTextSize(40);
            canvas.drawText("天", 370, 447, newPaint);

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     *  训练数据水印（图标 + 时长、卡路里、日期）
     * */
    private Bitmap executeWatermark03(){
        try {

            // Keeps the photo's aspect ratio at a 750 px width; for example, 1080x1440 gives ratio
            // 0.75 and a height of 1000.
            float ratio = (float) bitmapWidth / (float) bitmapHeight;
            // If the width is nonzero but the height is 0, the ratio is infinite and the height
            // becomes 0; createBitmap then throws and the layout returns null.
            int bitmapHeightPx = bitmapWidth == 0 ? 750 : (int) (750 / ratio);

            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, bitmapHeightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            // 生成Hint bitmap
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.data_watermark_white_icon:R.mipmap.data_watermark_black_icon);
            // 计算左边位置
            WatermarkBitmap = ImageUtils.createBitmapBySize(WatermarkBitmap, 135, 135);
            // A 135 px icon sits 202 px above the bottom, so its lower edge lies 67 px above the
            // bottom; the text column starts at x=310, to its right.
            canvas.drawBitmap(WatermarkBitmap, 180, bitmapHeightPx - 202, null);
            WatermarkBitmap.recycle();

            // 文字画笔
            Typeface typeFace = TextUtils.getFontFaceByWM();

            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTypeface(typeFace);
            newPaint.setTextSize(30);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            newPaint.setTextAlign(Paint.Align.LEFT);

            String[] strCurTrainInfo = convertTrainInfo();
            // Type 0 formats the time as "MM.dd  WEEKDAY  HH:mm".
            String strCurTime = strConvertTime(0);

            // The three baselines sit 163, 123 and 80 px above the bottom: duration, then
            // calories, then date.
            canvas.drawText(strCurTrainInfo[0], 310, bitmapHeightPx - 163, newPaint);
            canvas.drawText(strCurTrainInfo[1], 310, bitmapHeightPx - 123, newPaint);
            canvas.drawText(strCurTime, 310, bitmapHeightPx - 80, newPaint);

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     *  大字号时长、卡路里水印
     * */
    private Bitmap executeWatermark04(){
        try {

            float ratio = (float) bitmapWidth / (float) bitmapHeight;
            int bitmapHeightPx = bitmapWidth == 0 ? 750 : (int) (750 / ratio);

            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, bitmapHeightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            Typeface typeFace = TextUtils.getFontFaceByWM();

            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTypeface(typeFace);
            newPaint.setTextSize(93);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            newPaint.setTextAlign(Paint.Align.LEFT);
            // Must come after setColor, because setColor overwrites alpha; 210 makes the text,
            // lines and logo slightly translucent.
            newPaint.setAlpha(210);
            // The stroke width affects only the two drawLine bars; text keeps the default fill
            // style.
            newPaint.setStrokeWidth(15);
            // A short bar 150 px above the vertical centre; with a height of 1000 it is drawn at
            // y=350.
            canvas.drawLine(271,(float) ((double)bitmapHeightPx/2 - 150),346,(float) ((double)bitmapHeightPx/2 - 150),newPaint);
            String[] strCurTrainInfo = convertTrainInfo();
            canvas.drawText(strCurTrainInfo[0], 272, (float) ((double)bitmapHeightPx/2 - 22), newPaint);
            // Splits the number from the unit at the first "C", so "320CAL" gives "320" and "CAL".
            int indexCal = strCurTrainInfo[1].indexOf("C");
            String strCal = strCurTrainInfo[1].substring(0,indexCal);
            canvas.drawText(strCal, 272, (float) (110 + (double)bitmapHeightPx/2), newPaint);
            // 卡路里单位
            String calStr = strCurTrainInfo[1].substring(indexCal,strCurTrainInfo[1].length());
            newPaint.setTextSize(33);
            // Places the unit after the number by allowing about 47 px per character at size 93;
            // for "320" that is x=278+141=419.
            canvas.drawText(calStr, 278+47*strCal.length(), (float) (60 + (double)bitmapHeightPx/2), newPaint);
            canvas.drawLine(272,(float) (150 + (double)bitmapHeightPx/2),395,(float) (150 + (double)bitmapHeightPx/2),newPaint);
            // 生成Hint bitmap
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.watermark_white_logo_icon:R.mipmap.watermark_black_logo_icon);
            // 计算左边位置
            WatermarkBitmap = ImageUtils.createBitmapBySize(WatermarkBitmap, 72, 50);
            // Passing newPaint applies its alpha of 210 to the logo. Its 50 px height leaves a 22
            // px gap to the bottom edge.
            canvas.drawBitmap(WatermarkBitmap, 354, bitmapHeightPx - 72, newPaint);
            WatermarkBitmap.recycle();

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * Draws the app logo at the top left, then the training name and finish date beneath it, with
     * the duration at the bottom left and the calories at the bottom right.
     */
    private Bitmap executeWatermark05(){
        try {

            float ratio = (float) bitmapWidth / (float) bitmapHeight;
            int bitmapHeightPx = bitmapWidth == 0 ? 750 : (int) (750 / ratio);

            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, bitmapHeightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            // 生成App logo bitmap
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context,R.mipmap.logo);
            // 计算左边位置
            WatermarkBitmap = ImageUtils.createBitmapBySize(WatermarkBitmap, 106, 75);
            canvas.drawBitmap(WatermarkBitmap, 53, 53, null);
            WatermarkBitmap.recycle();

            // No typeface is set until after the name and date are drawn, so those two lines use
            // the default font and only the numbers use the watermark font.
            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTextSize(48);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            newPaint.setTextAlign(Paint.Align.LEFT);

            // Only token 0, the date, is used here, and it is appended to the finish hint.
            String[] strTrainDate = strTrainInfo.split(" ");
            canvas.drawText(strTrainName, 53, 188, newPaint);
            newPaint.setTextSize(27);
            canvas.drawText(StringUtils.getStringResources(R.string.finish_hint)+strTrainDate[0], 53, 247, newPaint);


            newPaint.setTextSize(48);
            Typeface typeFace = TextUtils.getFontFaceByWM();
            newPaint.setTypeface(typeFace);
            String[] strCurTrainInfo = convertTrainInfo();

            canvas.drawText(strCurTrainInfo[0], 100, bitmapHeightPx - 59, newPaint);
            // With RIGHT alignment, the calories end 100 px from the right edge, matching the 100
            // px left margin of the duration.
            newPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(strCurTrainInfo[1], 750-100, bitmapHeightPx - 59, newPaint);

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     *  右下角训练数据与日期水印
     * */
    private Bitmap executeWatermark06(){
        try {

            float ratio = (float) bitmapWidth / (float) bitmapHeight;
            int bitmapHeightPx = bitmapWidth == 0 ? 750 : (int) (750 / ratio);

            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(750, bitmapHeightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(ContextCompat.getColor(context,android.R.color.transparent));

            // 生成Hint bitmap
            Bitmap WatermarkBitmap = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.fit_white_hint:R.mipmap.fit_black_hint);
            // 计算左边位置
            WatermarkBitmap = ImageUtils.createBitmapBySize(WatermarkBitmap, 176, 97);
            // The hint image sits in the top-left corner with a 25 px margin.
            canvas.drawBitmap(WatermarkBitmap, 25, 25, null);
            WatermarkBitmap.recycle();

            // 文字画笔
            Typeface typeFace = TextUtils.getFontFaceByWM();

            Paint newPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            newPaint.setColor(ContextCompat.getColor(context,whiteWMFlg ? R.color.white:R.color.black));
            newPaint.setTypeface(typeFace);
            newPaint.setTextSize(25);
            newPaint.setAntiAlias(true); // 设置是否抗锯齿
            newPaint.setFakeBoldText(false); // 设置是否加粗
            // RIGHT alignment makes all three lines end at x=725, 25 px from the right edge.
            newPaint.setTextAlign(Paint.Align.RIGHT);

            String[] strCurTrainInfo = convertTrainInfo();
            // Type 1 formats the time as "yy.MM.dd  HH:mm".
            String strCurTime = strConvertTime(1);
            canvas.drawText(strCurTrainInfo[0], 750 - 25, bitmapHeightPx - 105, newPaint);
            canvas.drawText(strCurTrainInfo[1], 750 - 25, bitmapHeightPx - 65, newPaint);
            canvas.drawText(strCurTime, 750 - 25, bitmapHeightPx - 30, newPaint);

            return bitmap;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes this array; the
     * names are English whatever the locale.
     */
    private String getWeekOfDate(Date date) {
        String[] weekDaysName = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // For example, Wednesday is 4, which gives index 3 and "WEDNESDAY".
        int intWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if(intWeek < 0){
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    /**
     * Splits "yyyy-MM-dd HH:mm[:ss]" into date and time parts and rebuilds them in one of two
     * display forms. If anything throws, such as a missing time part or an unparsable date, the
     * raw strMoveTime is returned.
     */
    private String strConvertTime(int convertType) {
        try {
            if (StringUtils.isNull(strMoveTime)) {
                // Storing the current date in the field means later calls reuse that same value
                // instead of reading the clock again.
                strMoveTime = DateUtils.getCurDate();
            }
            StringBuilder curTime = new StringBuilder();
            String[] curTimes = strMoveTime.split(" ");

            String[] curDate = curTimes[0].split("-");

            String[] curTime1 = curTimes[1].split(":");

            if (convertType == 0) {
                // "YYYY-MM-DD hh:mm:ss" becomes "MM.DD  WEEKDAY  hh:mm"; the seconds are dropped.
                curTime.append(curDate[1]+"."+curDate[2]);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String  strWeek = getWeekOfDate(dateFormat.parse(curTimes[0]));
                curTime.append("  " + strWeek);
                curTime.append("  " + curTime1[0] + ":" + curTime1[1]);
            } else {
                // Drops the first two year digits, so "YYYY" becomes "YY".
                curTime.append(curDate[0].substring(2, curDate[0].length())+"."+curDate[1]+"."+curDate[2]);
                curTime.append("  " + curTime1[0] + ":" + curTime1[1]);
            }
            return curTime.toString();
        }catch (Exception e){
            return strMoveTime;
        }
    }

    /**
     * Types 0 to 5 map to layouts 01 to 06, and any other value falls back to layout 01. It can be
     * called again after updWMStatus to render another style.
     */
    public Bitmap execute(){
        switch (type){
            case 0:return executeWatermark01();
            case 1:return executeWatermark02();
            case 2:return executeWatermark03();
            case 3:return executeWatermark04();
            case 4:return executeWatermark05();
            case 5:return executeWatermark06();
        }
        return executeWatermark01();
    }

    public void setPhotoData(CoursePhotoData photoData) {
        this.photoData = photoData;
    }

    /**
     * Returns this so that execute can be chained.
     */
    public DataWatermarkHandler updWMStatus(int type, boolean whiteWMFlg) {
        this.type = type;
        this.whiteWMFlg = whiteWMFlg;
        return this;
    }
}
