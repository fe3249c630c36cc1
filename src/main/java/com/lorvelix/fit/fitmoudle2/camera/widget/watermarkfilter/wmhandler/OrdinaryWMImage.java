/*
 * A touch layer over the picture that keeps an ordered list of stickers and text labels. onDraw
 * paints every sticker in list order and shows the frame and the delete button only on the
 * selected one, and only when the flags allow. On a press, onTouchEvent fires the selected
 * sticker's delete listener or selects the topmost sticker under the finger. Later moves drag it
 * with one finger or scale it by the change in spread between two fingers. While a current label
 * is set, moves shift that label instead. lastX and lastY carry the previous pointer position from
 * one event to the next.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通水印层: 贴纸可拖动、双指缩放、点左上角删除; 标签随按下的手指移动
 */
public class OrdinaryWMImage extends ImageViewTouch {
    /**
     * Drawing order: later entries paint on top, and touch selection searches from the end so the
     * topmost sticker wins.
     */
    private final List<MyHighlightView> highlightViews = new ArrayList<>();
    private final List<LabelView> labels = new ArrayList<>();
    private MyHighlightView selectedView;
    private LabelView currentLabel;
    private boolean rectFlg = true, deleteFlg = true;
    /**
     * labelX and labelY hold raw screen coordinates, while lastX and lastY are view-local;
     * lastDistance is the previous gap between the first two pointers.
     */
    private float lastX, lastY, labelX, labelY, lastDistance;

    public OrdinaryWMImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLabel(LabelView label) {
        labels.add(label);
    }

    public void setCurrentLabel(LabelView label, float rawX, float rawY) {
        currentLabel = label;
        labelX = rawX;
        labelY = rawY;
    }

    public void addHighlightView(MyHighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    public void removeHightlightView(MyHighlightView hv) {
        highlightViews.remove(hv);
        // Clearing the selection stops onDraw and touch handling from acting on a sticker that is
        // no longer in the list.
        if (selectedView == hv) {
            selectedView = null;
        }
        invalidate();
    }

    public void setSelectedHighlightView(MyHighlightView hv) {
        selectedView = hv;
        invalidate();
    }

    /**
     * Whether the selected sticker shows its frame and its delete button (both hidden before the
     * view is drawn into the saved image).
     */
    public void setWMRectStatus(boolean showRect, boolean showDelete) {
        rectFlg = showRect;
        deleteFlg = showDelete;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MyHighlightView hv : highlightViews) {
            hv.draw(canvas, hv == selectedView && rectFlg, hv == selectedView && deleteFlg);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * A touch that starts on no sticker is not taken, so it reaches the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete button is checked before reselection, so a press on the part of the
                // circle that sticks out of every frame still fires the listener.
                if (selectedView != null && deleteFlg && selectedView.onDeleteButton(x, y)) {
                    selectedView.delete();
                    return true;
                }
                selectedView = null;
                for (int i = highlightViews.size() - 1; i >= 0 && selectedView == null; i--) {
                    if (highlightViews.get(i).contains(x, y)) {
                        selectedView = highlightViews.get(i);
                    }
                }
                // Every new press turns the frame and the delete button back on after an earlier
                // call hid them.
                setWMRectStatus(true, true);
                if (selectedView == null && currentLabel == null) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentLabel != null) {
                    // The label moves by the change in raw screen position since the last event,
                    // measured against labelX and labelY.
                    currentLabel.setTranslationX(currentLabel.getTranslationX() + event.getRawX() - labelX);
                    currentLabel.setTranslationY(currentLabel.getTranslationY() + event.getRawY() - labelY);
                    labelX = event.getRawX();
                    labelY = event.getRawY();
                } else if (selectedView != null && event.getPointerCount() > 1) {
                    float d = distance(event);
                    // The scale is the ratio of the new spread to the previous one, so fingers
                    // going from 100 to 150 px apart give 1.5.
                    selectedView.scale(d / lastDistance);
                    lastDistance = d;
                } else if (selectedView != null) {
                    selectedView.move(x - lastX, y - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the remaining finger becomes the drag anchor so the
                // sticker does not jump. Returning here skips the update below, which reads
                // pointer 0 and could be the lifting finger.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
                currentLabel = null;
                break;
        }
        // This is recorded after each handled event, so the next move's delta is measured from
        // here.
        lastX = x;
        lastY = y;
        return true;
    }
}
