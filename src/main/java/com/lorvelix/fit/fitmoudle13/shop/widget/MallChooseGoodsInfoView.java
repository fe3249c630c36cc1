/*
 * Implements a goods spec picker panel with two tappable lists, type 0 for colors and type 1 for
 * sizes, plus a quantity field. Stock comes from an inventory list keyed either by a single item
 * code or by "color&size". The host calls setChooseView once after inflation, then
 * updateUIChooseitems to load the lists and stock. Each item click toggles an isShow state (0
 * selectable, 1 selected, 2 unavailable, 3 stock value null), stores the chosen code on the
 * MallGoodsInfoActivity context and recomputes the other list. The quantity is kept within 1..99
 * and the matched stock, and results reach the host through MallChooseClickItemsInterface.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallChooseColorAndSizeAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseClickItemsInterface;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseInterface;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.UpdateCustomStateInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.utils.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.widget.customlistview.CustomListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The context must be a MallGoodsInfoActivity. Selections are stored on, and read back from, its
 * selectColorCode and selectSizeCode fields, and the keyboard code uses its window.
 */
public class MallChooseGoodsInfoView extends RelativeLayout implements View.OnClickListener
{
    private ImageView mAdd_img;
    private ImageView mClose_choose_dialog_img;
    private Context mContext;
    private RelativeLayout mAdd_rl;
    /**
     * Set to this in init. The open and close animations show and hide the panel through this
     * field, so init must run before either of them.
     */
    public MallChooseGoodsInfoView mallChooseGoodsInfoView;
    private LinearLayout mColor_choose_rl;
    private TextView mColor_title_tv;
    private LinearLayout mGoods_info_rl;
    private TextView mGoods_price_tv;
    private ScrollView mChoose_scrollview;
    private LinearLayout mGoods_all_rl;
    private TextView mGoods_choose_error;
    private CustomListView mColor_customlistview;
    private LinearLayout mSize_choose_rl;
    private TextView mSize_title_tv;
    private CustomListView mSize_customlistview;
    private ImageView mGoods_img;
    private EditText mNumber_edit;
    private ImageView mMinus_img;
    private RelativeLayout mMinus_rl;
    private RelativeLayout mShow_rl;
    private RelativeLayout mChoose_head_rl;
    private TextView head_cover_tv;
    private MallChooseClickItemsInterface mallChooseClickItemsInterface;
    /**
     * Both adapters are built in setInfo. colorAdapter is always handled as type 0 and sizeAdapter
     * as type 1, and every click in one list rewrites the other list's states.
     */
    private MallChooseColorAndSizeAdapter colorAdapter , sizeAdapter;
    /**
     * Holds the inventory from the last updateUIChooseitems call. Every stock lookup scans it, so
     * it must be loaded before any item click or quantity change.
     */
    private ArrayList<EntinventoryInfoData> lstCount;
    /**
     * Gates the minus, add and quantity-field taps in onClick; it is set through setIsGoods.
     */
    private boolean isGoods = false;
    /**
     * Becomes true once updateUIChooseitems auto-selects a list with a single item. From then on,
     * setIsGoods stops overwriting the summary text.
     */
    private boolean isCheckGoodsError = false;
    private ErrorDialog errorDialog;
    /**
     * Stock of the last matched inventory entry, copied by checkShoesNumber. It caps the add
     * button and is the number reported when validation fails.
     */
    private int maxLine = 1;
    /**
     * Registered on both lists. Re-applying the size list's existing layout params makes it
     * request a new layout; the passed width and height go unused.
     */
    UpdateCustomStateInterface updateCustomStateInterface = new UpdateCustomStateInterface()
    {
        @Override
        public void updateHeight(int width, int height)
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)MallChooseGoodsInfoView.this.mSize_customlistview.getLayoutParams();
            MallChooseGoodsInfoView.this.mSize_customlistview.setLayoutParams(layoutParams);
        }
    };

    public MallChooseGoodsInfoView(Context context)
    {
        super(context);
        this.mContext = context;
    }

    public MallChooseGoodsInfoView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.mContext = context;
    }

    /**
     * Steps the quantity only when both a color and a size are chosen; direction 0 steps down and
     * any other value steps up. Down stops at 1. Up returns maxLine when the value is already
     * above it, otherwise it adds one. Example: maxLine 3 and text 3 tries 4, which
     * checkShoesNumber rejects by showing a stock dialog and writing 3 back. The new text is
     * written here only when that check passes.
     */
    private void addOrMinButton(int direction)
    {
        if (checkSelectShoesState("toast"))
        {
            int number = StringUtils.string2Int(this.mNumber_edit.getText().toString());
            if (direction == 0)
            {
                if (number < 2)
                    number = 1;
                else
                    number--;
            }
            else if (number > this.maxLine)
                number = this.maxLine;
            else
                number++;

            if (checkShoesNumber(number))
                this.mNumber_edit.setText(number + "");
        }
    }

    // Marks every item that has no stocked combination with any item of the other list as unavailable
    private ArrayList<MallChooseItemsModel> bordNoneGoods(int type, ArrayList<MallChooseItemsModel> items, ArrayList<MallChooseItemsModel> otherItems)
    {
        for (int i = 0; i < items.size(); i++)
        {
            // remaining starts at the other list's size and drops once per partner with positive
            // stock, so if it is unchanged afterwards no partner had stock. Example: color R
            // against sizes S and M, with R&S at 0 and R&M absent, leaves remaining at 2, so R is
            // marked 2.
            int remaining = otherItems.size();
            for (int k = 0; k < otherItems.size(); k++)
            {
                String code;
                // Type 0 means items are colors, so the item code goes before the '&'. Type 1 puts
                // it after, which keeps the inventory's color&size order.
                if (type == 0)
                    code = items.get(i).code + "&" + otherItems.get(k).code;
                else
                    code = otherItems.get(k).code + "&" + items.get(i).code;

                for (EntinventoryInfoData inventoryData : this.lstCount)
                {
                    if ((code.equals(inventoryData.inventoryCode)) && (StringUtils.string2Int(inventoryData.inventoryNum) > 0))
                    {
                        remaining--;
                        break;
                    }
                }
            }
            // This only ever marks items unavailable and never lifts an earlier 2; chooseShowitems
            // is what restores states.
            if (remaining == otherItems.size())
                items.get(i).isShow = 2;
        }

        return items;
    }

    /**
     * Returns the comment of the first item in state 1, or an empty string when nothing is
     * selected; callers treat empty as no selection.
     */
    private String checkIsHaveSelect(ArrayList<MallChooseItemsModel> items)
    {
        for (MallChooseItemsModel item : items)
            if (item.isShow == 1)
                return item.comment;

        return "";
    }

    /**
     * Requires both codes on the activity to be non-empty. A non-empty toastFlag also shows an
     * error dialog naming the missing color or size, while an empty flag checks silently. Color is
     * checked first, so with neither chosen only the color prompt appears.
     */
    private boolean checkSelectShoesState(String toastFlag)
    {
        if (StringUtils.isNull(((MallGoodsInfoActivity)this.mContext).selectColorCode))
        {
            if (!StringUtils.isNull(toastFlag))
                this.errorDialog.showErrorDialog("请选择颜色");

            return false;
        }
        if (StringUtils.isNull(((MallGoodsInfoActivity)this.mContext).selectSizeCode))
        {
            if (!StringUtils.isNull(toastFlag))
                this.errorDialog.showErrorDialog("请选择尺寸");

            return false;
        }
        return true;
    }

    /**
     * Validates number against the stock of the current color/size pair, refreshes the step icons,
     * and returns false when no usable code is chosen or stock is too low. A code of "-1" stands
     * for an absent dimension, so the key becomes just the other code; otherwise the key is
     * color&size. Stock defaults to "1" when nothing matches. A match also updates maxLine and
     * pushes the entry's price to the interface, which therefore must already be set.
     */
    private boolean checkShoesNumber(int number)
    {
        String stock = "1";
        String colorCode = ((MallGoodsInfoActivity)this.mContext).selectColorCode;
        String sizeCode = ((MallGoodsInfoActivity)this.mContext).selectSizeCode;
        if (((!StringUtils.isNull(colorCode)) && (!"-1".equals(colorCode))) || ((!StringUtils.isNull(sizeCode)) && (!"-1".equals(sizeCode))))
        {
            String inventoryCode;
            if ("-1".equals(colorCode))
                inventoryCode = sizeCode;
            else
                inventoryCode = colorCode + "&" + sizeCode;

            // This runs after the color branch, so a "-1" size overrides the color&size key with
            // the bare color code.
            if ("-1".equals(sizeCode))
                inventoryCode = colorCode;

            for (EntinventoryInfoData inventoryData : this.lstCount)
            {
                if (inventoryCode.equals(inventoryData.inventoryCode))
                {
                    stock = inventoryData.inventoryNum;
                    this.maxLine = StringUtils.string2Int(stock);
                    this.mallChooseClickItemsInterface.setSelectPrice(inventoryData.fitPrice);
                    break;
                }
            }

            // Minus is active only above 1. Add is active only while one more stays within both 99
            // and stock; for example, stock 5 with number 5 shows the inactive add icon.
            int minusRes;
            if (number - 1 <= 0)
                minusRes = R.mipmap.btn_minus;
            else
                minusRes = R.mipmap.btn_minus_select;

            this.mMinus_img.setImageResource(minusRes);

            int addRes;
            if ((number + 1 <= 99) && (number + 1 <= StringUtils.string2Int(stock)))
                addRes = R.mipmap.btn_add_select;
            else
                addRes = R.mipmap.btn_choose_add;

            this.mAdd_img.setImageResource(addRes);

            // Example: stock "5" with number 7 shows the low-stock dialog, writes "5" back into
            // the field (which fires the text watcher) and returns false.
            if (StringUtils.string2Int(stock) < number)
            {
                this.errorDialog.showErrorDialog("库存不足");
                this.mNumber_edit.setText(stock);
                return false;
            }
            return true;
        }
        return false;
    }

    // Recomputes the state of the other list's items after an item of this list was (de)selected
    private ArrayList<MallChooseItemsModel> chooseShowitems(int type, String selectCode, ArrayList<String> showCodes, ArrayList<MallChooseItemsModel> items, ArrayList<EntinventoryInfoData> inventoryList)
    {
        // Items are mutated in place and also collected into the returned list, so the adapter's
        // existing objects already carry the new states.
        ArrayList<MallChooseItemsModel> resultList = new ArrayList<>();
        for (MallChooseItemsModel item : items)
        {
            int oldState = item.isShow;
            // Every item defaults to unavailable, and only a code found in showCodes with stock
            // can lift it. With an empty selectCode, the else branch instead restores the old
            // state and turns anything except 1 into 0, which clears all greying after a deselect.
            item.isShow = 2;
            if (!StringUtils.isNull(selectCode))
            {
                Iterator<String> codeIterator = showCodes.iterator();
                while (codeIterator.hasNext())
                {
                    String code = codeIterator.next();
                    if (!code.equals(item.code))
                        continue;

                    String colorCode;
                    // type names the clicked list. Type 0 means a color was clicked, so selectCode
                    // is the color and this item's code is the size.
                    if (type == 0)
                        colorCode = selectCode;
                    else
                        colorCode = code;

                    String sizeCode;
                    if (type == 0)
                        sizeCode = code;
                    else
                        sizeCode = selectCode;

                    // getShoesMaxLine returns "1" when no entry matches, so a missing pair counts
                    // as available. State 3 only arises when the matched entry's stock string
                    // counts as null to StringUtils.isNull.
                    String shoesMaxLine = getShoesMaxLine(colorCode, sizeCode, inventoryList);
                    if (StringUtils.isNull(shoesMaxLine))
                    {
                        item.isShow = 3;
                    }
                    else if (StringUtils.string2Int(shoesMaxLine) > 0)
                    {
                        // An item that was selected stays at 1, and an earlier 2 or 3 becomes a
                        // selectable 0. A stock of zero or less leaves the default 2.
                        if ((oldState == 2) || (oldState == 3))
                            oldState = 0;

                        item.isShow = oldState;
                    }
                    break;
                }
            }
            else
            {
                if (oldState != 1)
                    oldState = 0;

                item.isShow = oldState;
            }
            resultList.add(item);
        }
        return resultList;
    }

    private void closeKeyboard()
    {
        // peekDecorView returns null rather than creating a decor when the window has none, and in
        // that case nothing is hidden.
        View decorView = ((MallGoodsInfoActivity)getContext()).getWindow().peekDecorView();
        if (decorView != null)
            ((InputMethodManager)getContext().getSystemService("input_method")).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }

    /**
     * Builds the summary line. It shows a prompt when neither comment is set; otherwise it shows a
     * "selected" label with whichever comments are present, color before size.
     */
    private String getChooseInfoStr(String colorComment, String sizeComment)
    {
        if ((StringUtils.isNull(colorComment)) && (StringUtils.isNull(sizeComment)))
            return "请选择规格数量";

        if (StringUtils.isNull(colorComment))
            return String.format("已选：%s", new Object[] { sizeComment });

        if (StringUtils.isNull(sizeComment))
            return String.format("已选：%s", new Object[] { colorComment });

        return String.format("已选：%s；%s", new Object[] { colorComment, sizeComment });
    }

    private String getSelectNumber()
    {
        return this.mNumber_edit.getText().toString();
    }

    /**
     * Uses the same key rule as checkShoesNumber but has no side effects: "-1" on one side drops
     * that side, otherwise the key is color&size. Returns the entry's raw stock string, or "1"
     * when nothing matches. Example: color A with size "-1" looks up key "A".
     */
    private String getShoesMaxLine(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> inventoryList)
    {
        String inventoryCode;
        if ("-1".equals(colorCode))
            inventoryCode = sizeCode;
        else if ("-1".equals(sizeCode))
            inventoryCode = colorCode;
        else
            inventoryCode = colorCode + "&" + sizeCode;

        String stock = "1";
        for (EntinventoryInfoData inventoryData : inventoryList)
        {
            if (inventoryCode.equals(inventoryData.inventoryCode))
            {
                stock = inventoryData.inventoryNum;
                break;
            }
        }
        return stock;
    }

    /**
     * Needs the inflated child views, so it must run after the layout is in place. It also creates
     * the error dialog used by every toast-flagged check.
     */
    private void init()
    {
        this.mallChooseGoodsInfoView = this;
        this.mGoods_all_rl = ((LinearLayout)findViewById(R.id.goods_all_rl));
        this.mGoods_info_rl = ((LinearLayout)findViewById(R.id.goods_info_rl));
        this.head_cover_tv = ((TextView)findViewById(R.id.head_cover_tv));
        this.mColor_choose_rl = ((LinearLayout)findViewById(R.id.color_choose_rl));
        this.mColor_title_tv = ((TextView)findViewById(R.id.color_title_tv));
        this.mColor_customlistview = ((CustomListView)findViewById(R.id.color_customlistview));
        this.mColor_customlistview.invalidate();
        this.mSize_choose_rl = ((LinearLayout)findViewById(R.id.size_choose_rl));
        this.mSize_title_tv = ((TextView)findViewById(R.id.size_title_tv));
        this.mSize_customlistview = ((CustomListView)findViewById(R.id.size_customlistview));
        this.mSize_customlistview.invalidate();
        this.mMinus_rl = ((RelativeLayout)findViewById(R.id.minus_rl));
        this.mMinus_img = ((ImageView)findViewById(R.id.minus_img));
        this.mAdd_img = ((ImageView)findViewById(R.id.add_img));
        this.mShow_rl = ((RelativeLayout)findViewById(R.id.show_rl));
        this.mAdd_rl = ((RelativeLayout)findViewById(R.id.add_rl));
        this.mGoods_img = ((ImageView)findViewById(R.id.goods_img));
        this.mGoods_price_tv = ((TextView)findViewById(R.id.goods_price_tv));
        this.mNumber_edit = ((EditText)findViewById(R.id.number_edit));
        this.mGoods_choose_error = ((TextView)findViewById(R.id.goods_choose_error));
        this.mClose_choose_dialog_img = ((ImageView)findViewById(R.id.close_choose_dialog_img));
        this.mChoose_head_rl = ((RelativeLayout)findViewById(R.id.choose_head_rl));
        this.mChoose_scrollview = ((ScrollView)findViewById(R.id.choose_scrollview));
        this.errorDialog = new ErrorDialog(this.mContext);
    }

    /**
     * Passes a click in one list on to the other list and to the host. code stays empty unless the
     * clicked item ended up selected, so a deselect passes an empty selectCode and chooseShowitems
     * clears the other list's greying. The other list is then re-marked against this list with the
     * type flipped. Example: a color click (type 0) calls bordNoneGoods(1, sizes, colors), which
     * keeps keys in color&size order.
     */
    private void otherAdapterDoing(int oldState, int type, int position, MallChooseColorAndSizeAdapter adapter, MallChooseColorAndSizeAdapter otherAdapter)
    {
        String code = "";
        if (adapter.getList().get(position).isShow == 1)
            code = adapter.getList().get(position).code;

        String comment = adapter.getList().get(position).comment;
        // isShowList holds the codes from the other list that are allowed with this item, and is
        // passed to chooseShowitems as showCodes.
        ArrayList showList = adapter.getList().get(position).isShowList;
        if (otherAdapter.getList().size() > 0)
        {
            showList = chooseShowitems(type, code, showList, otherAdapter.getList(), this.lstCount);
            ArrayList updatedList;
            if (type == 0)
                updatedList = bordNoneGoods(1, showList, adapter.getList());
            else
                updatedList = bordNoneGoods(0, showList, adapter.getList());

            otherAdapter.setList(updatedList);
            otherAdapter.notifyDataSetChanged();
        }
        String otherComment = checkIsHaveSelect(otherAdapter.getList());
        boolean hasOtherSelect = !StringUtils.isNull(otherComment);
        // oldState 1 means this click deselected the item, so the host receives an empty code and
        // comment.
        if (oldState == 1)
        {
            code = "";
            comment = "";
        }
        // The summary always puts the color comment first, whichever list was clicked.
        if (type == 0)
        {
            this.mallChooseClickItemsInterface.clickColoritem(hasOtherSelect, code, comment);
            this.mGoods_choose_error.setText(getChooseInfoStr(comment, otherComment));
        }
        else
        {
            this.mallChooseClickItemsInterface.clickSizeitem(hasOtherSelect, code, comment);
            this.mGoods_choose_error.setText(getChooseInfoStr(otherComment, comment));
        }
    }

    /**
     * Writes the clicked code to the activity, or an empty string when the item ended up
     * unselected; checkSelectShoesState and checkShoesNumber read these fields back.
     */
    private void setColorCodeOrSizeCode(int type, String code, boolean isSelected)
    {
        if (type == 0)
        {
            MallGoodsInfoActivity colorActivity = (MallGoodsInfoActivity)this.mContext;
            if (!isSelected)
                code = "";

            colorActivity.selectColorCode = code;
        }
        else
        {
            MallGoodsInfoActivity sizeActivity = (MallGoodsInfoActivity)this.mContext;
            if (!isSelected)
                code = "";

            sizeActivity.selectSizeCode = code;
        }
    }

    /**
     * Wires one list. Its click handler toggles the item, resets the previous one, records the
     * code, then re-evaluates the other list and the quantity. The steps must stay in this order,
     * because checkShoesNumber and checkSelectShoesState read the codes that
     * setColorCodeOrSizeCode has just written.
     */
    private void setCustomlistview(final int type, CustomListView listView, final MallChooseColorAndSizeAdapter adapter)
    {
        adapter.setMallChooseInterface(new MallChooseInterface()
        {
            @Override
            @TargetApi(21)
            public void clickDoing(RTextView textView, int position, int lastPosition)
            {
                if (textView != null)
                    textView.getHelper().setBackgroundColorNormal(MallChooseGoodsInfoView.this.getResources().getColor(R.color.color_ffd208));

                int oldState = adapter.getList().get(position).isShow;
                MallChooseItemsModel clickedItem = adapter.getList().get(position);
                // Toggle: a selected item (1) becomes 0, and any other state becomes 1.
                if (oldState == 1)
                    clickedItem.isShow = 0;
                else
                    clickedItem.isShow = 1;

                // The previously clicked item is reset to 0 unless it is unavailable (2), which
                // keeps at most one selection per list from clicks.
                if (position != lastPosition)
                {
                    MallChooseItemsModel lastItem = adapter.getList().get(lastPosition);
                    int lastState = adapter.getList().get(lastPosition).isShow;
                    if (lastState != 2)
                        lastState = 0;

                    lastItem.isShow = lastState;
                }
                String code = adapter.getList().get(position).code;
                boolean isSelected = adapter.getList().get(position).isShow == 1;
                MallChooseGoodsInfoView.this.setColorCodeOrSizeCode(type, code, isSelected);
                String imgURL = adapter.getList().get(position).imgURL;
                // Only items that carry an image URL change the header image and report it to the
                // host.
                if (!StringUtils.isNull(imgURL))
                {
                    GlideUtils.loadImgByDefault(imgURL, MallChooseGoodsInfoView.this.mGoods_img);
                    MallChooseGoodsInfoView.this.mallChooseClickItemsInterface.setSelectImg(imgURL);
                }
                adapter.notifyDataSetChanged();
                MallChooseColorAndSizeAdapter otherAdapter;
                if (type == 0)
                    otherAdapter = MallChooseGoodsInfoView.this.sizeAdapter;
                else
                    otherAdapter = MallChooseGoodsInfoView.this.colorAdapter;

                MallChooseGoodsInfoView.this.otherAdapterDoing(oldState, type, position, adapter, otherAdapter);
                MallChooseGoodsInfoView.this.checkShoesNumber(StringUtils.string2Int(MallChooseGoodsInfoView.this.mNumber_edit.getText().toString()));
                // The quantity field is focusable and enabled only while both a color and a size
                // are chosen; the empty flag keeps these checks from showing dialogs.
                MallChooseGoodsInfoView.this.mNumber_edit.setFocusable(MallChooseGoodsInfoView.this.checkSelectShoesState(""));
                MallChooseGoodsInfoView.this.mNumber_edit.setEnabled(MallChooseGoodsInfoView.this.checkSelectShoesState(""));
            }
        });
        listView.setDividerHeight(CompDeviceInfoUtils.dipToPx(10.0F));
        listView.setDividerWidth(CompDeviceInfoUtils.dipToPx(10.0F));
        listView.setAdapter(adapter);
    }

    /**
     * Both adapters start with empty lists, which updateUIChooseitems fills later.
     */
    @TargetApi(21)
    private void setInfo()
    {
        this.colorAdapter = new MallChooseColorAndSizeAdapter(this.mContext, new ArrayList());
        setCustomlistview(0, this.mColor_customlistview, this.colorAdapter);
        this.sizeAdapter = new MallChooseColorAndSizeAdapter(this.mContext, new ArrayList());
        setCustomlistview(1, this.mSize_customlistview, this.sizeAdapter);
    }

    /**
     * Routes every tappable area, including the backdrop and the close icon, to onClick. The
     * number field also gets the text watcher and focus listener that cap and commit the quantity.
     */
    private void setListener()
    {
        this.mChoose_head_rl.setOnClickListener(this);
        this.mChoose_scrollview.setOnClickListener(this);
        this.mGoods_all_rl.setOnClickListener(this);
        this.head_cover_tv.setOnClickListener(this);
        this.mClose_choose_dialog_img.setOnClickListener(this);
        this.mMinus_rl.setOnClickListener(this);
        this.mAdd_rl.setOnClickListener(this);
        this.mShow_rl.setOnClickListener(this);
        this.mNumber_edit.setOnClickListener(this);
        this.mNumber_edit.addTextChangedListener(new GoodsNumberTextWatcher());
        this.mNumber_edit.setOnFocusChangeListener(new FocusChangeListener());
        this.mNumber_edit.setFocusableInTouchMode(true);
        this.mSize_customlistview.setUpdateCustomStateInterface(this.updateCustomStateInterface);
        this.mColor_customlistview.setUpdateCustomStateInterface(this.updateCustomStateInterface);
    }

    /**
     * Normalizes a quantity string. A value null to StringUtils.isNull gives "1", and one leading
     * "0" is stripped, so "05" becomes "5" and "007" becomes "07".
     */
    public String captureName(String value)
    {
        if (StringUtils.isNull(value))
            return "1";

        if ("0".equals(value.substring(0, 1).toUpperCase()))
            value = value.substring(1);

        return value;
    }

    /**
     * Commits the quantity first so the host receives a checked number, and hides the keyboard. It
     * then fades the backdrop and slides the info block down over 500 ms; the panel is hidden only
     * when the slide ends.
     */
    public void closeGoodsChoose()
    {
        setNumberForMain();
        closeKeyboard();
        this.mGoods_all_rl.clearAnimation();
        this.mGoods_info_rl.clearAnimation();
        this.mGoods_all_rl.setAnimation(AnimationUtil.alpha1To0(500, null));
        this.mGoods_info_rl.setAnimation(AnimationUtil.moveToViewBottom(500, new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                MallChooseGoodsInfoView.this.mallChooseGoodsInfoView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        }));
    }

    public ImageView getmGoods_img()
    {
        return this.mGoods_img;
    }

    /**
     * Probes the keyboard. hideSoftInputFromWindow returns true only if it actually hid the
     * keyboard, and in that case the keyboard is shown again at once, so the call reports whether
     * it was open.
     */
    public boolean isSHowKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean wasShown = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (wasShown)
            inputMethodManager.showSoftInput(view, 0);

        return wasShown;
    }

    /**
     * The backdrop, cover and close icon dismiss the panel, and minus and add work only for goods.
     * Tapping the number area opens the keyboard only for goods, with both codes chosen and the
     * keyboard not already open. The && chain stops at the first failing test, and the selection
     * check shows its dialog when it fails.
     */
    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        if ((view.getId() == R.id.goods_all_rl) || (view.getId() == R.id.head_cover_tv) || (view.getId() == R.id.close_choose_dialog_img))
        {
            closeGoodsChoose();
        }
        else if (view.getId() == R.id.minus_rl)
        {
            if (this.isGoods)
                addOrMinButton(0);
        }
        else if (view.getId() == R.id.add_rl)
        {
            if (this.isGoods)
                addOrMinButton(1);
        }
        else if (((view.getId() == R.id.show_rl) || (view.getId() == R.id.number_edit)) && (this.isGoods) && (checkSelectShoesState("toast")) && (!isSHowKeyboard(this.mNumber_edit)))
        {
            this.mNumber_edit.setFocusable(true);
            this.mNumber_edit.setFocusableInTouchMode(true);
            this.mNumber_edit.requestFocus();
            ((InputMethodManager)getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
        }
    }

    /**
     * Mirrors closeGoodsChoose. It makes the panel visible first, then fades the backdrop in and
     * slides the info block up over 500 ms, refreshing both adapters when the slide starts.
     * setChooseView must have run first, or the adapters are null.
     */
    public void openGoodsChoose()
    {
        this.mallChooseGoodsInfoView.setVisibility(View.VISIBLE);
        this.mGoods_all_rl.clearAnimation();
        this.mGoods_info_rl.clearAnimation();
        this.mGoods_all_rl.setAnimation(AnimationUtil.alpha0To1(500, null));
        this.mGoods_info_rl.setAnimation(AnimationUtil.moveToViewLocation(500, new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
                MallChooseGoodsInfoView.this.colorAdapter.notifyDataSetChanged();
                MallChooseGoodsInfoView.this.sizeAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Call this once after inflation and before the other public methods. init finds the views,
     * setInfo needs the list views, and setListener needs both.
     */
    public void setChooseView()
    {
        init();
        setInfo();
        setListener();
    }

    public void setHeadImg(String imgUrl)
    {
        GlideUtils.loadImgByDefault(imgUrl, this.mGoods_img);
    }

    /**
     * Stores the goods flag and shows one of two hint strings, unless a single-item auto-select
     * has already claimed the summary. For non-goods it forces both step icons inactive and sets
     * input type 0 (InputType.TYPE_NULL), so the field takes no typed input.
     */
    public void setIsGoods(boolean isGoods)
    {
        this.isGoods = isGoods;
        if (!this.isCheckGoodsError)
        {
            TextView errorTextView = this.mGoods_choose_error;
            int textRes;
            if (this.isGoods)
                textRes = R.string.i_10_1;
            else
                textRes = R.string.i_15_1;

            errorTextView.setText(textRes);
        }
        if (!this.isGoods)
        {
            this.mMinus_img.setImageResource(R.mipmap.btn_minus);
            this.mAdd_img.setImageResource(R.mipmap.btn_choose_add);
            this.mNumber_edit.setInputType(0);
        }
    }

    public void setMallChooseClickItemsInterface(MallChooseClickItemsInterface mallChooseClickItemsInterface)
    {
        this.mallChooseClickItemsInterface = mallChooseClickItemsInterface;
    }

    /**
     * Normalizes the field and reports the final quantity to the host. Empty or "0" becomes "1",
     * the cursor moves to the end, and a leading zero is stripped. If the stock check passes, the
     * normalized number is reported; otherwise maxLine is. Example: "03" with stock 2 becomes "3",
     * the check shows the low-stock dialog and writes "2", and "2" is reported.
     */
    public void setNumberForMain()
    {
        if ((StringUtils.isNull(getSelectNumber())) || ("0".equals(getSelectNumber())))
            this.mNumber_edit.setText("1");

        if (getSelectNumber().length() > 0)
            this.mNumber_edit.setSelection(getSelectNumber().length());

        if ((getSelectNumber().length() > 1) && ("0".equals(getSelectNumber().substring(0, 1).toUpperCase())))
            this.mNumber_edit.setText(captureName(getSelectNumber()));

        if (checkShoesNumber(StringUtils.string2Int(captureName(getSelectNumber()))))
            this.mallChooseClickItemsInterface.setSelectNumber(captureName(getSelectNumber()));
        else
            this.mallChooseClickItemsInterface.setSelectNumber(this.maxLine + "");
    }

    public void setPrice(String price)
    {
        this.mGoods_price_tv.setText(price);
    }

    /**
     * Loads both lists and the inventory, marks unavailable items, shows only non-empty lists, and
     * locks the quantity field until both codes are chosen. Neither list may be null by the final
     * size checks, because size() is called on both. A list with exactly one item is clicked
     * through its adapter.
     */
    public void updateUIChooseitems(ArrayList<MallChooseItemsModel> colorList, ArrayList<MallChooseItemsModel> sizeList, String colorTitle, String sizeTitle, ArrayList<EntinventoryInfoData> inventoryList)
    {
        boolean canEdit = false;
        this.lstCount = inventoryList;
        if ((colorList == null) || (colorList.size() <= 0) || (sizeList == null) || (sizeList.size() <= 0))
        {
            // Only one dimension exists: mark its items by their own stock
            ArrayList<MallChooseItemsModel> singleList;
            if ((colorList != null) && (colorList.size() > 0))
                singleList = colorList;
            else
                singleList = sizeList;

            if (singleList != null)
            {
                for (int j = 0; j < singleList.size(); j++)
                {
                    for (EntinventoryInfoData inventoryData : inventoryList)
                    {
                        // In a single-dimension inventory the codes are bare item codes with no
                        // '&'. Items without a matching entry keep their current state.
                        if (!singleList.get(j).code.equals(inventoryData.inventoryCode))
                            continue;

                        MallChooseItemsModel item = singleList.get(j);
                        int state;
                        if (StringUtils.string2Int(inventoryData.inventoryNum) > 0)
                            state = 0;
                        else
                            state = 2;

                        item.isShow = state;
                        break;
                    }
                }
            }
            if ((colorList != null) && (colorList.size() > 0))
                colorList = singleList;
            else
                sizeList = singleList;
        }

        // When both dimensions exist, each list is greyed where it has no stocked partner in the
        // other list, with colors as type 0 and sizes as type 1.
        if ((colorList != null) && (colorList.size() > 0) && (sizeList != null) && (sizeList.size() > 0))
        {
            bordNoneGoods(0, colorList, sizeList);
            bordNoneGoods(1, sizeList, colorList);
        }
        this.mColor_title_tv.setText(colorTitle);
        // A list is shown only when its adapter exists (that is, setChooseView has run) and the
        // list has items; the adapter also receives the goods flag.
        if ((this.colorAdapter != null) && (colorList != null) && (colorList.size() > 0))
        {
            this.colorAdapter.setList(colorList);
            this.colorAdapter.setGoods(this.isGoods);
            this.colorAdapter.notifyDataSetChanged();
            this.mColor_choose_rl.setVisibility(View.VISIBLE);
        }
        else
        {
            this.mColor_choose_rl.setVisibility(View.GONE);
        }
        this.mSize_title_tv.setText(sizeTitle);
        if ((this.sizeAdapter != null) && (sizeList != null) && (sizeList.size() > 0))
        {
            this.sizeAdapter.setList(sizeList);
            this.sizeAdapter.setGoods(this.isGoods);
            this.sizeAdapter.notifyDataSetChanged();
            this.mSize_choose_rl.setVisibility(View.VISIBLE);
        }
        else
        {
            this.mSize_choose_rl.setVisibility(View.GONE);
        }
        if (checkSelectShoesState(""))
            canEdit = true;

        this.mNumber_edit.setFocusable(canEdit);
        this.mNumber_edit.setEnabled(checkSelectShoesState(""));
        // isCheckGoodsError is set before the auto-click, so a later setIsGoods leaves the summary
        // text alone.
        if (colorList.size() == 1)
        {
            this.isCheckGoodsError = true;
            this.colorAdapter.clickItemFunction();
        }
        if (sizeList.size() == 1)
        {
            this.isCheckGoodsError = true;
            this.sizeAdapter.clickItemFunction();
        }
    }

    /**
     * Gaining focus moves the cursor to the end of the text. Losing focus commits and validates
     * the quantity through setNumberForMain.
     */
    class FocusChangeListener implements View.OnFocusChangeListener
    {
        @Override
        @Instrumented
        public void onFocusChange(View view, boolean hasFocus)
        {
            VdsAgent.onFocusChange(this, view, hasFocus);
            if (hasFocus)
            {
                String text = MallChooseGoodsInfoView.this.mNumber_edit.getText().toString();
                if (text.length() > 0)
                    MallChooseGoodsInfoView.this.mNumber_edit.setSelection(text.length());
            }
            else
            {
                MallChooseGoodsInfoView.this.setNumberForMain();
            }
        }
    }

    /**
     * Caps the field at 99 and keeps the minus icon in step with the typed value.
     */
    class GoodsNumberTextWatcher
            implements TextWatcher
    {
        GoodsNumberTextWatcher()
        {
        }

        public void afterTextChanged(Editable editable)
        {
            String text = editable.toString();
            if (StringUtils.string2Int(text) > 99)
            {
                // Rewriting the text re-enters afterTextChanged with "99", which then takes the
                // else branch. Example: typing 150 leaves 99 with an active minus icon.
                MallChooseGoodsInfoView.this.mNumber_edit.setText("99");
            }
            else
            {
                if (text.length() > 0)
                    MallChooseGoodsInfoView.this.mNumber_edit.setSelection(text.length());

                ImageView minusImageView = MallChooseGoodsInfoView.this.mMinus_img;
                int minusRes;
                // The minus icon is active only when the parsed value is above 1.
                if (-1 + StringUtils.string2Int(text) <= 0)
                    minusRes = R.mipmap.btn_minus;
                else
                    minusRes = R.mipmap.btn_minus_select;

                minusImageView.setImageResource(minusRes);
            }
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count)
        {
        }
    }
}
