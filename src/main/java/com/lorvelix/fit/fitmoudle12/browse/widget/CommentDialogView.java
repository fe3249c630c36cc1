/*
 * Builds a horizontal strip of tappable icon-and-label items for a comment action popup, choosing
 * which items appear from a string flag passed to the constructor. The three-argument constructor
 * stores the listener and context, then calls onCreateView, and adds the result as the only child.
 * Each item is inflated from comment_dialog_item_view and forwards a tap to the stored
 * DialogListener as onDialogClick(null, code). Each label resource is tied to one code in every
 * case, so a caller can handle codes 0 to 4 without knowing which flag built the strip.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;

public class CommentDialogView extends RelativeLayout {
    /**
     * Used for inflation, drawables and dp conversion; only the three-argument constructor sets
     * it.
     */
    private Context mContext;
    /**
     * Receiver of item taps; when null, taps still reach VdsAgent but nothing else happens.
     */
    private DialogListener mListener;

    /**
     * Leaves mContext and mListener null and adds no children, so a view made this way shows
     * nothing and handles no clicks.
     */
    public CommentDialogView(Context context) {
        super(context);
    }

    /**
     * The listener and context must be assigned before onCreateView runs, because it reads
     * mContext at once.
     */
    public CommentDialogView(DialogListener listener, Context context, String commentFlag) {
        super(context);
        this.mListener = listener;
        this.mContext = context;
        this.addView(onCreateView(commentFlag));
    }

    /**
     * Returns a new LinearLayout built in code, whose weight sum equals the number of items the
     * chosen case adds. A flag outside "1" to "5" matches no case, so the result is the background
     * strip with no items. A null flag makes the String switch throw NullPointerException.
     */
    private View onCreateView(String commentFlag) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setBackgroundResource(R.drawable.comment_dialog_bg);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        View view;
        // Both values are computed once, before the switch, for the btn_detail item in cases "1"
        // and "3". padding_20 holds the conversion of 22 and is used left and right; padding_14
        // holds the conversion of 15 and is used top and bottom.
        int padding_20 = CompDeviceInfoUtils.convertOfDip(mContext, 22);
        int padding_14 = CompDeviceInfoUtils.convertOfDip(mContext, 15);
        // Flag to items, left to right: "1" gives respond, detail and report; "2" gives respond
        // and report; "3" gives detail and delete; "4" gives delete alone; "5" gives respond, the
        // c_111_2 item and report.
        switch (commentFlag) {
            case "1":
                linearLayout.setWeightSum(3.0f);

                // The index only selects which if block configures the freshly inflated view.
                // Every iteration inflates a new view and appends it, so the visual order follows
                // i.
                for (int i = 0; i < 3; i++) {
                    view = View.inflate(mContext, R.layout.comment_dialog_item_view, null);
                    ImageView item_img = view.findViewById(R.id.item_img);
                    TextView item_text = view.findViewById(R.id.item_text);
                    if (i == 0) {
                        item_img.setImageResource(R.mipmap.btn_respond);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_1));
                        // Passes the tap to VdsAgent first, then sends code 0 with a null first
                        // argument.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }

                    if (i == 1) {
                        item_img.setImageResource(R.mipmap.btn_detail);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_2));
                        // setPadding replaces whatever padding the item layout declares, for this
                        // one view only.
                        view.setPadding(padding_20, padding_14, padding_20, padding_14);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 1);
                                }
                            }
                        });
                    }

                    if (i == 2) {
                        item_img.setImageResource(R.mipmap.btn_report);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_3));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    linearLayout.addView(view);
                }
                break;
            case "2":
                // Drops the detail item, so two slots and a weight sum of 2.
                linearLayout.setWeightSum(2.0f);

                for (int i = 0; i < 2; i++) {
                    view = View.inflate(mContext, R.layout.comment_dialog_item_view, null);
                    ImageView item_img = view.findViewById(R.id.item_img);
                    TextView item_text = view.findViewById(R.id.item_text);
                    if (i == 0) {
                        item_img.setImageResource(R.mipmap.btn_respond);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_1));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }

                    if (i == 1) {
                        item_img.setImageResource(R.mipmap.btn_report);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_3));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    // The report item sends code 2 even though it sits at index 1,
                                    // so a caller switching on 2 works for both flag "1" and flag
                                    // "2".
                                    mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    linearLayout.addView(view);
                }
                break;
            case "3":
                // Shows detail and delete; delete's code 3 is produced only here and in case "4".
                linearLayout.setWeightSum(2.0f);

                for (int i = 0; i < 2; i++) {
                    view = View.inflate(mContext, R.layout.comment_dialog_item_view, null);
                    ImageView item_img = view.findViewById(R.id.item_img);
                    TextView item_text = view.findViewById(R.id.item_text);
                    if (i == 0) {
                        item_img.setImageResource(R.mipmap.btn_detail);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_2));
                        view.setPadding(padding_20, padding_14, padding_20, padding_14);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 1);
                                }
                            }
                        });
                    }

                    if (i == 1) {
                        item_img.setImageResource(R.mipmap.btn_delete_2);
                        item_text.setText(StringUtils.getStringResources(R.string.h_25_4));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 3);
                                }
                            }
                        });
                    }
                    linearLayout.addView(view);
                }
                break;
            case "4":
                // A single item with no loop. The locals declared here stay in scope for the rest
                // of the switch block, so reusing these names inside case "5"'s loop would not
                // compile; that case uses item_image and item_texts instead.
                linearLayout.setWeightSum(1.0f);

                view = View.inflate(mContext, R.layout.comment_dialog_item_view, null);
                ImageView item_img = view.findViewById(R.id.item_img);
                TextView item_text = view.findViewById(R.id.item_text);
                item_img.setImageResource(R.mipmap.btn_delete_2);
                item_text.setText(StringUtils.getStringResources(R.string.h_25_4));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mListener != null) {
                            mListener.onDialogClick(null, 3);
                        }
                    }
                });
                linearLayout.addView(view);
                break;
            // Mirrors case "1", except that the middle item uses label c_111_2, sends code 4 and
            // takes smaller horizontal padding.
            case "5":
                linearLayout.setWeightSum(3.0f);

                // These are the conversions of 10 and 15. Only the horizontal value differs from
                // the 22 used in cases "1" and "3".
                int pad_10 = CompDeviceInfoUtils.convertOfDip(mContext, 10);
                int pad_15 = CompDeviceInfoUtils.convertOfDip(mContext, 15);
                for (int i = 0; i < 3; i++) {
                    view = View.inflate(mContext, R.layout.comment_dialog_item_view, null);
                    ImageView item_image = view.findViewById(R.id.item_img);
                    TextView item_texts = view.findViewById(R.id.item_text);
                    if (i == 0) {
                        item_image.setImageResource(R.mipmap.btn_respond);
                        item_texts.setText(StringUtils.getStringResources(R.string.h_25_1));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }

                    if (i == 1) {
                        item_image.setImageResource(R.mipmap.btn_detail);
                        item_texts.setText(StringUtils.getStringResources(R.string.c_111_2));
                        view.setPadding(pad_10, pad_15, pad_10, pad_15);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 4);
                                }
                            }
                        });
                    }

                    if (i == 2) {
                        item_image.setImageResource(R.mipmap.btn_report);
                        item_texts.setText(StringUtils.getStringResources(R.string.h_25_3));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (mListener != null) {
                                    mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    linearLayout.addView(view);
                }
                break;
        }

        // The strip is returned even when no case matched.
        return linearLayout;
    }
}
