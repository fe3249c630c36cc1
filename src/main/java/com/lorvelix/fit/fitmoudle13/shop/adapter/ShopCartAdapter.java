/*
 * Binds shopping-cart rows in a RecyclerView and keeps a running selection count and total price,
 * which the hosting screen reads from the public fields chooseNum and totalPrice. Each bind first
 * fills the shared views (image, name, price, availability overlay) and styles the row by
 * proState. It then wires either the edit-mode checkbox or the normal-mode quantity editor, with
 * its +/- buttons, a 99 cap on input and a clamp to stock. Quantity changes flow from the EditText
 * watcher into the item's buyNum and then into calculateTotalPriceAndChooseNum, which reports back
 * through the constructor's OnCheckedChangeListener with a null button. The two modes count
 * differently: normal mode sums the quantities of checked purchasable items, while edit mode
 * counts edit-checked rows; setEdit switches between them and rebinds every row.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.widget.BackListenerEditText;
import com.lorvelix.fit.fitmoudle13.shop.widget.ChildClickableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ShopCartAdapter extends SuperAdapter<EntshopcartInfoData>
{
	/**
	 * Selects the mode: true binds only checkboxes backed by isEditChecked, false binds the
	 * quantity controls backed by isChecked and buyNum. Change it only through setEdit, so counts
	 * and rows are refreshed together.
	 */
	private boolean isEdit = false;
	/**
	 * Host callback; it receives (null, false) whenever totals are recomputed or reset, and the
	 * real checkbox and state when a row is toggled in edit mode.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	/**
	 * Normal mode: the total quantity over checked, purchasable items, so checked rows of 2 and 3
	 * give 5. Edit mode: the number of edit-checked rows. hasProChooseed and isTotalChooseed read
	 * it, so it is only as current as the last recalculation.
	 */
	public int chooseNum = 0;
	/**
	 * Formatted total for the checked purchasable items; calculateTotalPriceAndChooseNum rebuilds
	 * it and resetData zeroes it.
	 */
	public String totalPrice = MineOrderTools.convertPriceDouble2String(0);

	public ShopCartAdapter(Context context, List<EntshopcartInfoData> items, //
			@LayoutRes int layoutResId,//
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		super(context, items, layoutResId);
		this.onCheckedChangeListener = onCheckedChangeListener;
		enableLoadAnimation();
	}
	
	/**
	 * Counts rows, not quantities, so three edit-checked rows give 3 whatever their buyNum. Its
	 * only caller is the edit-mode checkbox handler, where isEdit is true, so the availability
	 * test never excludes a row there.
	 */
	private void calculateEditChooseNum() {
		chooseNum = 0;
		for (EntshopcartInfoData data : getData()) {
			if (data.isEditChecked) {
				// 只计算可购买的商品，编辑模式下计算所有勾选的商品
				if (data.isCanChoose() || isEdit) {
					chooseNum++;
				}
			}
		}
	}
	
	/**
	 * 调用全选按钮（回调）
	 */
	private void callOnCheckedChangeListener() {
		if (onCheckedChangeListener != null) {
			// The null button and false flag carry no real check event; they tell the host that
			// chooseNum or totalPrice changed, so the listener must accept a null view.
			onCheckedChangeListener.onCheckedChanged(null, false);
		}
	}
	
	/**
	 * Used in edit mode to pass the toggled checkbox and its new state through to the host.
	 */
	private void callOnCheckedChangeListener(CompoundButton checkBox, boolean isChecked) {
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(checkBox, isChecked);
		}
	}
	
	/**
	 * CheckBox的选项发生改变
	 */
	private void checkBoxCheckChange() {
		calculateTotalPriceAndChooseNum();
	}
	
	
	/**
	 * Bind steps shared by both modes. Rows are recycled, so every view here is given an explicit
	 * state in both branches rather than relying on the layout default.
	 */
	private void onBindCommon(SuperViewHolder holder, EntshopcartInfoData data) {
		GlideUtils.loadImgByDefault(data.proUrl, (ImageView) holder.findViewById(R.id.img));
		
		// Unavailable items get an overlay whose text is derived from proState.
		if (data.isCanChoose()) {
			holder.findViewById(R.id.noPro).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.noPro).setVisibility(View.VISIBLE);
			holder.setText(R.id.noProText, MineOrderTools.proStateConvertText(data.proState));
		}
		
		holder.setText(R.id.proName, data.proName);
		// actType为"1"时显示活动标识
		if ("1".equals(data.actType)) {
			holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
		} else {
			holder.findViewById(R.id.actType).setVisibility(View.GONE);
		}
		holder.setText(R.id.comment, data.comment);
		// The displayed unit price is fitPrice, the same value that is multiplied into the total.
		holder.setText(R.id.price, MineOrderTools.convertPrice(data.fitPrice));
		
		// Sets checkbox enablement, colours and the +/- controls according to this row's proState
		// and the current mode.
		showProState(holder, data);
	}
	
	private void onBindEdit(final SuperViewHolder holder, EntshopcartInfoData data) {
		AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.findViewById(R.id.chooseBtn);
		// Restores the edit selection. The checkbox listener is already attached, so if this flips
		// a recycled checkbox, it writes the same value back and recounts.
		checkBox.setChecked(data.isEditChecked);
	}
	
	
	/**
	 * 标准模式下渲染
	 *
	 * @param holder
	 * @param item
	 */
	private void onBindNormal(final SuperViewHolder holder, final EntshopcartInfoData item) {
		AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.findViewById(R.id.chooseBtn);
		// A new watcher is built on each bind. It resolves the item from the holder's current
		// adapter position instead of capturing item, so after recycling it edits the row the
		// holder now shows.
		TextWatcher textWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int position = holder.getAdapterPosition();
				if (position == SuperViewHolder.NO_POSITION) {// RecyclerView's adapter is updating or when it's scrolling.
					return;
				}
				EntshopcartInfoData data = getItem(position);
				// Stores the raw text without clamping; the range check happens on focus loss, on
				// back, or through the +/- buttons.
				data.buyNum = s.toString();
				calculateTotalPriceAndChooseNum();
			}
		};
		
		
		// If this flips the state, the listener attached in onBind fires, stores the same value
		// and recomputes the totals.
		if (item.isChecked()) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		
		// 购买数量
		final BackListenerEditText buyNumEditText = (BackListenerEditText) holder.findViewById(R.id.buyNum);
		// 限制输入数值
		buyNumEditText.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source,
									   int start, int end, Spanned dest, int dstart, int dend) {
				LogUtils.d("ShopCartAdapter->filter->dest:", dest.toString() + source);
				// Builds the text the edit would produce before checking, so an empty field
				// refuses a leading "0", "9" plus "9" passes, and "10" plus "0" is refused as 100;
				// anything that fails to parse is refused too.
				if (StringUtils.isNull(dest.toString()) && "0".equals(source.toString())) {// 首位不能输入0
					source = "";
				} else {
					try {
						if (StringUtils.string2Int(dest.subSequence(0, dstart).toString()
								+ source.subSequence(start, end) + dest.subSequence(dend, dest.length())) > 99) {
							source = "";
						}
					} catch (Exception e) {
						source = "";
					}
				}
				// Returning source keeps the edit; returning an empty string discards it and
				// leaves the field unchanged.
				return source;
			}
		}});
		
		// text监听
		Object oldWatcher = buyNumEditText.getTag(R.id.buyNum);
		// The previous watcher is kept in the view's tag. Removing it stops recycled EditTexts
		// from stacking watchers that would each fire on every keystroke.
		if (oldWatcher instanceof TextWatcher) {
			buyNumEditText.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		buyNumEditText.addTextChangedListener(textWatcher);
		buyNumEditText.setTag(R.id.buyNum, textWatcher);
		// 焦点监听
		buyNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			@Instrumented
			public void onFocusChange(View v, boolean hasFocus) {
				VdsAgent.onFocusChange(this, v, hasFocus);
				// The field, buttons and tip are rewritten only when validateInventoryNum had to
				// clamp buyNum into 1..stock. The dialog appears only when the clamp landed on the
				// stock count: with stock 5, typing 8 becomes 5 and shows it, while 0 becomes 1
				// silently.
				if (!hasFocus && !validateInventoryNum(item)) {
					if (item.buyNum.equals(item.inventoryNum)) {
						showAutoChangeInsufficientToast();
					}
					// setText runs the watcher, so the clamped value also flows into the totals.
					buyNumEditText.setText(item.buyNum);
					showAddBtn(holder, item, true);
					showMinusBtn(holder, item, true);
					showInventoryTip(item, holder);
				}
			}
		});
		// 返回监听
		buyNumEditText.setBackListener(new BackListenerEditText.BackListener()
		{
			@Override
			public void onBack(BackListenerEditText editText) {
				// Applies the same clamp as focus loss, but rewrites the text, buttons and tip
				// even when the value was valid, then drops focus.
				if (!validateInventoryNum(item)) {
					buyNumEditText.clearFocus();
					if (item.buyNum.equals(item.inventoryNum)) {
						showAutoChangeInsufficientToast();
					}
				}
				buyNumEditText.setText(item.buyNum);
				showAddBtn(holder, item, true);
				showMinusBtn(holder, item, true);
				showInventoryTip(item, holder);
				buyNumEditText.clearFocus();
			}
		});

		// 最多99件
		if (StringUtils.string2Int(item.buyNum) > 99) {
			item.buyNum = "99";
		}
		// buyNum为空时显示0
		buyNumEditText.setText(StringUtils.isNull(item.buyNum) ? "0" : item.buyNum);
		showInventory(item, holder);
	}

	/**
	 * 加号，事件
	 *
	 * @param holder
	 * @param item
	 */
	private void setAddBtnOnClickListener(final SuperViewHolder holder, final EntshopcartInfoData item) {
		holder.findViewById(R.id.addBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Increments first and lets validateInventoryNum pull the value back, so at the
				// stock limit the +1 is undone.
				int buyNum = StringUtils.string2Int(item.buyNum) + 1;
				// 设定购买数量
				item.buyNum = buyNum + "";
				if (!validateInventoryNum(item)) {
					// Compares the pre-increment value with stock. With stock 3 and quantity 3, +
					// was pressed at the limit, so the insufficient dialog shows; quantity 7
					// clamped to 3 means the cart held more than stock, so the auto-change dialog
					// shows.
					if (buyNum - 1 == StringUtils.string2Int(item.inventoryNum)) {
						showInsufficientToast();
					} else {
						showAutoChangeInsufficientToast();
					}
				}
				// Writing the field triggers the watcher, which updates the totals.
				holder.setText(R.id.buyNum, item.buyNum);
				showInventoryTip(item, holder);
				showMinusBtn(holder, item, true);
				showAddBtn(holder, item, true);
			}
		});
	}

	/**
	 * 勾选checkBox事件
	 * @param holder
	 * @param item
	 */
	private void setItemOnCheckedChangeListener(final SuperViewHolder holder, final EntshopcartInfoData item) {
		// 设定CheckBox选中事件
		AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.findViewById(R.id.chooseBtn);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			@Instrumented
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				VdsAgent.onCheckedChanged(this, buttonView, isChecked);
				if (isEdit) {
					item.isEditChecked = isChecked;
					calculateEditChooseNum();
					callOnCheckedChangeListener(buttonView, isChecked);
				} else {
					item.setChecked(isChecked);
					checkBoxCheckChange();
				}
			}
		});
	}

	/**
	 * 减号，事件
	 *
	 * @param holder
	 * @param item
	 */
	private void setMinusBtnOnClickListener(final SuperViewHolder holder, final EntshopcartInfoData item) {
		holder.findViewById(R.id.minusBtn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				int buyNum = StringUtils.string2Int(item.buyNum);
				// 数量为1时不再减少
				if (buyNum == 1) return;
				// 设定购买数量
				item.buyNum = (buyNum - 1) + "";
				// Stepping down can still land above stock: 9 with stock 5 becomes 8, is clamped
				// to 5 and shows the auto-change dialog.
				if (!validateInventoryNum(item)) {
					if (item.buyNum.equals(item.inventoryNum)) {
						showAutoChangeInsufficientToast();
					}
				}
				holder.setText(R.id.buyNum, item.buyNum);
				showMinusBtn(holder, item, true);
				showAddBtn(holder, item, true);
				showInventoryTip(item, holder);
			}
		});
	}

	/**
	 * ‘+’显示状态刷新
	 *
	 * @param holder
	 * @param item
	 */
	private void showAddBtn(SuperViewHolder holder, EntshopcartInfoData item, boolean isEnable) {
		ImageView addBtn = (ImageView)holder.findViewById(R.id.addBtn);
		// The + icon greys out when the quantity equals the stock count or the row is disabled.
		if (StringUtils.string2Int(item.buyNum) == StringUtils.string2Int(item.inventoryNum) || !isEnable) {
			addBtn.setImageResource(R.mipmap.btn_add_g);
		} else {
			addBtn.setImageResource(R.mipmap.btn_add_black);
		}
	}

	/**
	 * Used when a clamp has set the quantity to the stock count.
	 */
	private void showAutoChangeInsufficientToast() {
		new ErrorDialog(getContext()).showErrorDialog(StringUtils.getStringResources(R.string.i_16_2_1));
	}

	/**
	 * Used only when + is pressed while the quantity already equals the stock.
	 */
	private void showInsufficientToast() {
		new ErrorDialog(getContext()).showErrorDialog(StringUtils.getStringResources(R.string.i_34_1));
	}

	/**
	 * 库存信息显示,购物车隐藏了库存信息
	 * @param item
	 * @param holder
	 */
	private void showInventory(EntshopcartInfoData item, SuperViewHolder holder) {
		showInventoryTip(item, holder);
	}

	private void showInventoryTip(EntshopcartInfoData item, SuperViewHolder holder) {
		// The tip shows only for purchasable items whose isInsufficient() holds; unavailable rows
		// show the overlay instead.
		if (item.isInsufficient() && item.isCanChoose()) {
			holder.findViewById(R.id.inventoryTip).setVisibility(View.VISIBLE);
		} else {
			holder.findViewById(R.id.inventoryTip).setVisibility(View.GONE);
		}
	}

	/**
	 * ‘-’显示状态刷新
	 *
	 * @param holder
	 * @param item
	 */
	private void showMinusBtn(SuperViewHolder holder, EntshopcartInfoData item, boolean isEnable) {
		ImageView minusBtn = (ImageView)holder.findViewById(R.id.minusBtn);
		// The - icon is active only above 1 and when enabled, matching the floor that the minus
		// handler enforces.
		if (StringUtils.string2Int(item.buyNum) > 1 && isEnable) {
			minusBtn.setImageResource(R.mipmap.btn_release_black);
		} else {
			minusBtn.setImageResource(R.mipmap.btn_release_grey);
		}
	}

	/**
	 * 显示商品状态
	 *
	 * @param holder
	 * @param data
	 */
	private void showProState(SuperViewHolder holder, EntshopcartInfoData data) {
		AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.findViewById(R.id.chooseBtn);
		ChildClickableLinearLayout operateLayout = (ChildClickableLinearLayout)
				holder.findViewById(R.id.operateLayout);
		// A switch on a null String throws NullPointerException, so proState must be set. Values
		// other than "0" to "3" match no case, and the recycled row keeps its previous styling.
		switch (data.proState) {
			case "1" ://1: 可购买
			{
				checkBox.setEnabled(true);
				if (isEdit) {
					operateLayout.setVisibility(View.GONE);
				} else {
					operateLayout.setVisibility(View.VISIBLE);
					showMinusBtn(holder, data, true);
					showAddBtn(holder, data, true);
					operateLayout.setChildClickable(true);
					setMinusBtnOnClickListener(holder, data);
					setAddBtnOnClickListener(holder, data);
					((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat
							.getColor(getContext().getResources(), R.color.color_313131, null));
				}
				((CustomTextView)holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_313131, null));
				((CustomTextView)holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_828282, null));
				((CustomTextView)holder.findViewById(R.id.price)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_313131, null));
				holder.findViewById(R.id.inventoryNum).setVisibility(View.GONE);
			}
			break;
			case "0" :// 不可操作的状态
			case "3" :
			{
				if (isEdit) {
					checkBox.setEnabled(true);// 在编辑模式下可以选中
				} else {
					checkBox.setEnabled(false);
				}
				if (isEdit) {
					operateLayout.setVisibility(View.GONE);
				} else {
					operateLayout.setVisibility(View.VISIBLE);
					showMinusBtn(holder, data, false);
					showAddBtn(holder, data, false);
					operateLayout.setChildClickable(false);
					// Clearing the handlers matters for recycled holders that last showed a
					// purchasable row and still carry its +/- listeners.
					holder.findViewById(R.id.minusBtn).setOnClickListener(null);
					holder.findViewById(R.id.addBtn).setOnClickListener(null);
					((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat
							.getColor(getContext().getResources(), R.color.color_c8c8c8, null));
				}
				((CustomTextView)holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
				((CustomTextView)holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
				((CustomTextView)holder.findViewById(R.id.price)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
				holder.findViewById(R.id.inventoryNum).setVisibility(View.GONE);
			}
			break;
			case "2" ://2: 显示剩余库存
			{
				checkBox.setEnabled(true);
				if (isEdit) {
					holder.findViewById(R.id.operateLayout).setVisibility(View.GONE);
				} else {
					holder.findViewById(R.id.operateLayout).setVisibility(View.VISIBLE);
					showMinusBtn(holder, data, true);
					showAddBtn(holder, data, true);
					operateLayout.setChildClickable(true);
					setMinusBtnOnClickListener(holder, data);
					setAddBtnOnClickListener(holder, data);
					((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat
							.getColor(getContext().getResources(), R.color.color_313131, null));
				}
				((CustomTextView)holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_313131, null));
				((CustomTextView)holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_828282, null));
				((CustomTextView)holder.findViewById(R.id.price)).setTextColor(ResourcesCompat
						.getColorStateList(getContext().getResources(), R.color.color_313131, null));
				// Only this state shows the remaining stock count next to the item.
				holder.findViewById(R.id.inventoryNum).setVisibility(View.VISIBLE);
				holder.setText(R.id.inventoryNum, String.format("仅剩%s件", data.inventoryNum));
			}
			break;
		}
	}
	
	/**
	 * 校验库存数量（在价格显示之前去完成）
	 *
	 * @param item
	 * @return true = 正常，false=不正常
	 */
	private boolean validateInventoryNum(EntshopcartInfoData item) {
		// Clamps buyNum into 1..stock in place and returns false when it changed anything. With
		// stock "5", "8" becomes "5", "0" becomes "1", and "3" passes unchanged. Callers must
		// re-render the field afterwards.
		int buyNum = StringUtils.string2Int(item.buyNum);
		if (buyNum > StringUtils.string2Int(item.inventoryNum)) {
			item.buyNum = StringUtils.string2Int(item.inventoryNum) + "";
			return false;
		} else if (buyNum < 1) {
			item.buyNum = "1";
			return false;
		}
		return true;
	}

	/**
	 * 更新总价，和选择的数量的个数
	 */
	public void calculateTotalPriceAndChooseNum() {
		// Rebuilds both outputs from scratch over all items, then notifies the host. For example,
		// checked purchasable rows at 12.5×2 and 3×1 give chooseNum 3 and 28.0 before formatting;
		// a checked but unavailable row adds nothing.
		double fitPrice = 0;
		chooseNum = 0;
		for (EntshopcartInfoData data : getData()) {
			if (data.isChecked() && data.isCanChoose()) {
				chooseNum += StringUtils.string2Int(data.buyNum);
				// An empty price skips the money although the quantity was already counted; a
				// non-numeric price makes Double.valueOf throw NumberFormatException.
				if (!StringUtils.isNull(data.fitPrice)) {
					fitPrice += Double.valueOf(data.fitPrice)//
							* StringUtils.string2Int(data.buyNum);
					LogUtils.d("ShopCartAdapter->checkBoxCheckChange->totalPrice:",
							fitPrice + "" + "=" + (data.fitPrice + "*" + data.buyNum));
				}
			}
		}
		totalPrice = MineOrderTools.convertPriceDouble2String(fitPrice);
		
		callOnCheckedChangeListener();
	}

	/**
	 * Uses the same checked-and-purchasable filter as the total, so the list matches the amount
	 * shown; each call returns a new list.
	 */
	public ArrayList<EntshopcartInfoData> getCheckedDatas() {
		ArrayList<EntshopcartInfoData> datas = new ArrayList<>();
		for (EntshopcartInfoData tempData : getData()) {
			if (tempData.isChecked() && tempData.isCanChoose()) {
				datas.add(tempData);
			}
		}
		return datas;
	}

	public boolean hasProChooseed() {
		// Reads the cached count, so it reflects the last recalculation rather than the items as
		// they are now.
		if (chooseNum > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isTotalChooseed() {
		// Builds the "everything" figure in the same unit as chooseNum: rows in edit mode, summed
		// quantities of purchasable items in normal mode. Purchasable rows of 2 and 3 give 5, so
		// only chooseNum 5 counts as all chosen. An empty list gives false because chooseNum must
		// be positive.
		int totalNum = 0;
		for (EntshopcartInfoData data : getData()) {
			if (isEdit) {
				totalNum ++;
			} else {
				if (data.isCanChoose()) {
					totalNum += StringUtils.string2Int(data.buyNum);
				}
			}
		}
		if (chooseNum > 0 && chooseNum == totalNum) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntshopcartInfoData item) {
		// Shared fields and state styling come first. The checkbox listener is attached before the
		// mode-specific bind restores the checked state, so restoring can trigger the listener for
		// this item.
		onBindCommon(holder, item);
		setItemOnCheckedChangeListener(holder, item);
		if (isEdit) {
			onBindEdit(holder, item);
		} else {
			onBindNormal(holder, item);
		}
	}

	/**
	 * 列表的数据被清空
	 */
	public void resetData() {
		// Acts only once the list is empty; callers clearing the data must call it so the host
		// sees a zero count and total.
		if (getCount() == 0) {
			totalPrice = MineOrderTools.convertPriceDouble2String(0);
			chooseNum = 0;
			callOnCheckedChangeListener();
		}
	}
	
	
	public void setEdit(boolean edit) {
		isEdit = edit;
		// 切换模式时更新chooseNum，回调onCheckedChangeListener
		chooseNum = 0;
		if (isEdit) {// 编辑模式
			for (EntshopcartInfoData data : getData()) {
				data.isEditChecked = false;
			}
		} else {
			calculateTotalPriceAndChooseNum();
		}
		// The host is notified in both branches, although leaving edit mode has already notified
		// it through the recalculation.
		callOnCheckedChangeListener();
		
		// A full rebind is needed because each row's layout depends on isEdit.
		notifyDataSetHasChanged();
	}
}
