/*
 * Provides a comment input bar: an edit field with a character counter and a send button that
 * becomes active only once the text holds at least three characters other than spaces and
 * newlines. A TextWatcher removes the last newline whenever the text holds more than one,
 * detaching itself around the programmatic setText. The send layout is shown by initInPutView or
 * by the second touch event on the field. It is hidden again by hideSoftInputView, which also
 * resets the touch count. The field's tag marks a reply to a named user and decides whether the
 * default hint is restored.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.ChatEditText;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class CommentInputCustomView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout comment_send_layout;
    private ChatEditText comment_edit_text;
    private TextView comment_limit_num;
    private RTextView comment_send_btn;
    private UIInitListener listener;
    /**
     * Counts MotionEvents on the edit field, not taps, since the last hideSoftInputView.
     */
    private int touch_flg = 0;
    RelativeLayout layout_view;
    /**
     * Default hint restored when no reply target is set; starts as h_23_3 and can be replaced
     * through setHintContent.
     */
    private String hintContent;

    public CommentInputCustomView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    public CommentInputCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        addView(onCreateView());
    }

    public CommentInputCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        View view = View.inflate(mContext, R.layout.comment_input_view, null);
        layout_view = view.findViewById(R.id.layout_view);
        comment_edit_text = view.findViewById(R.id.comment_edit_text);
        comment_limit_num = view.findViewById(R.id.comment_limit_num);
        comment_send_btn = view.findViewById(R.id.comment_send_btn);
        // Starts grey with no click listener, the same state setSentBtnState gives for text
        // shorter than three characters.
        comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
        comment_send_btn.setOnClickListener(null);
        comment_send_layout = view.findViewById(R.id.comment_send_layout);
        comment_edit_text.addTextChangedListener(new MyEditChangeListener());
        comment_edit_text.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the event that brings the count to exactly 2 reveals the send layout. Later
                // events keep counting with no effect until hideSoftInputView sets the count back
                // to 0. Returning false lets the field still handle the touch.
                touch_flg += 1;
                if (touch_flg == 2) {
                    comment_send_layout.setVisibility(VISIBLE);
                    comment_edit_text.setCursorVisible(true);
                    // A non-null tag means initInPutView set an "@user" hint, which this must not
                    // overwrite.
                    if (comment_edit_text.getTag() == null) {
                        comment_edit_text.setHint(StringUtils.getStringResources(R.string.h_29_1));
                    }
                }
                return false;
            }
        });

        hintContent = StringUtils.getStringResources(R.string.h_23_3);

        return view;
    }

    private class MyEditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                String edit_text = editable.toString();
                if (edit_text.contains("\n")) {
                    int first_position = edit_text.indexOf("\n");
                    int last_position = edit_text.lastIndexOf("\n");

                    // Example: "a\nb\nc" gives f_string "a\nb" and l_string "\nc", so the result
                    // is "a\nbc"; only the final newline goes. The watcher is removed first so
                    // that setText does not run afterTextChanged again.
                    if (first_position != last_position) {
                        String f_string = edit_text.substring(0, last_position);
                        String l_string = edit_text.substring(last_position, edit_text.length());
                        String need_string = f_string + l_string.replace("\n", "");
                        comment_edit_text.removeTextChangedListener(this);
                        resetComment(need_string);
                    } else {
                        setSentBtnState(editable.toString());
                    }
                } else {
                    setSentBtnState(editable.toString());
                }
            } catch (Exception e) {
                // On any exception the error is logged and the text stays as typed.
                LogUtils.e(e);
            }
        }
    }

    /**
     * Runs with the watcher detached. A new MyEditChangeListener is registered only after setText
     * and setSelection, so the caret moves to the end without re-running the newline check.
     */
    private void resetComment(String need_string) {
        comment_edit_text.setText(need_string);
        comment_edit_text.setSelection(need_string.length());
        comment_edit_text.addTextChangedListener(new MyEditChangeListener());
        setSentBtnState(need_string);
    }

    private void setSentBtnState(String editable) {
        // Example: "a b\n" strips to "ab", length 2, so the button stays disabled. The counter
        // shows 4, because it uses the unstripped length.
        if (editable.replace(" ", "").replace("\n", "").length() < 3) {
            comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
            comment_send_btn.setOnClickListener(null);
        } else {
            comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_313131));
            // FitAction wraps whatever listener is stored at this moment, so initInPutView should
            // run before the text first reaches three characters.
            comment_send_btn.setOnClickListener(new FitAction(listener));
        }

        comment_limit_num.setText(UseStringUtils.getStr(R.string.h_29_2, String.valueOf(editable.length())));
    }

    /**
     * setText("") fires the watcher, which greys the button and sets the counter to 0; the layout
     * then returns to one centred line and the keyboard is hidden.
     */
    public void clearMessage(String flg) {
        if (comment_edit_text != null) {
            comment_edit_text.setText("");
            comment_edit_text.setHint(hintContent);
            comment_edit_text.setTag(null);
            comment_edit_text.setMinLines(1);
            comment_edit_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            hideSoftInputView();
            if ("0".equals(flg)) {
                comment_send_layout.setVisibility(GONE);
            }
        }
    }

    /**
     * 获取评论内容，去掉末尾的换行
     */
    public String getComment() {
        String edit_text = comment_edit_text.getText().toString();
        if (StringUtils.isNull(edit_text)) {
            return "";
        }

        // Only one trailing newline is cut: "hi\n" returns "hi", while "hi\nthere" is returned
        // unchanged.
        if (edit_text.contains("\n")) {
            int last_position = edit_text.lastIndexOf("\n");
            if ((edit_text.length() - 1) == last_position) {
                edit_text = edit_text.substring(0, last_position);
            }
        }

        return edit_text;
    }

    public ChatEditText getComment_edit_text() {
        return comment_edit_text;
    }

    /**
     * 判断软键盘是否弹起
     */
    public String getKeyBoardState() {
        int[] location = new int[2];
        layout_view.getLocationInWindow(location);
        // Compares the bar's top in window coordinates with two thirds of
        // BaseApplication.screenHeight, using integer division. For a height of 1920 the threshold
        // is 1280, so a top at 800 reports "keyBoard.up".
        if (location[1] < 2 * BaseApplication.screenHeight / 3) {
            return "keyBoard.up";
        } else {
            return "";
        }
    }

    public void hideSoftInputView() {
        InputMethodManager manager = (InputMethodManager) comment_edit_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(comment_edit_text.getWindowToken(), 0);
        comment_send_layout.setVisibility(GONE);
        // An empty field drops the reply tag so the default hint returns. Text still present keeps
        // the "@user" hint and tag.
        if (StringUtils.isNull(comment_edit_text.getText().toString())) {
            comment_edit_text.setTag(null);
        }

        if (comment_edit_text.getTag() == null) {
            comment_edit_text.setHint(hintContent);
        }
        comment_edit_text.setCursorVisible(false);
        // Resetting the count lets the next second touch event show the send layout again.
        touch_flg = 0;
    }

    public void initInPutView(UIInitListener listener, String flg, String user) {
        this.listener = listener;
        if ("0".equals(flg)) {
            comment_edit_text.setCursorVisible(false);
            comment_send_layout.setVisibility(GONE);
        } else {
            comment_edit_text.setCursorVisible(true);
            comment_send_layout.setVisibility(VISIBLE);
            comment_edit_text.requestFocus();
            // showSoftInput is posted to run 200 ms after requestFocus, not called at once.
            comment_edit_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(comment_edit_text, 0);
                }
            }, 200);
        }

        // A non-empty user sets an "@" hint and the tag that the touch handler and
        // hideSoftInputView check before restoring a hint.
        if (!StringUtils.isNull(user)) {
            comment_edit_text.setHint("@" + user);
            comment_edit_text.setTag("comment.other.user");
        } else {
            comment_edit_text.setTag(null);
            comment_edit_text.setHint(hintContent);
        }
    }

    /**
     * Affects only later resets; the hint currently shown is unchanged.
     */
    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }
}
