package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ChatEditText extends AppCompatEditText{
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first for every id. After a paste the text is set again from its plain
        // string, which drops any pasted styling, and the cursor goes back after the pasted text.
        // Only paste returns true.
        super.onTextContextMenuItem(id);
        if (id == android.R.id.paste) {
            int selection = getSelectionEnd();
            setText(getText().toString());
            setSelection(selection);
            return true;
        }
        return false;
    }
}
