/*
 * Receives choices from the goods spec chooser and writes them into MallGoodsInfoActivity's public
 * selection fields: color and size code and content, count and price. A color or size pick ends by
 * calling refreshSpecText and then setting the spec header text. An image pick loads the buy
 * image, and a price pick shows the presenter's formatted price in the chooser view.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseClickItemsInterface;

class MallGoodsInfoActivity$SpecChooseListener implements MallChooseClickItemsInterface {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$SpecChooseListener(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * When keepOther is false, the size content is always cleared. The new color is then stored,
     * and refreshSpecText is rerun.
     */
    public void clickColoritem(boolean keepOther, String selectColorCode, String selectColorContent) {
        if(!keepOther) {
            // Only a "-1" size code survives, any other size selection is cleared
            MallGoodsInfoActivity mallGoodsInfoActivity = this.activity;
            // Example: a size code of "-1" stays "-1", while "S02" becomes "".
            String s = "-1".equals(this.activity.selectSizeCode) ? this.activity.selectSizeCode : "";
            mallGoodsInfoActivity.selectSizeCode = s;
            this.activity.selectSizeContent = "";
        }

        this.activity.selectColorCode = selectColorCode;
        this.activity.selectColorContent = selectColorContent;
        MallGoodsInfoActivity.refreshSpecText(this.activity);
        TextView textView = MallGoodsInfoActivity.specTitleTv(this.activity);
        // spec_show_str is read after refreshSpecText returns; when StringUtils.isNull holds for
        // it, the header shows string resource i_9_3, otherwise a fixed literal.
        String text = StringUtils.isNull(this.activity.spec_show_str) ? UseStringUtils.getStr(R.string.i_9_3) : "\u5df2\u9009";
        textView.setText(text);
    }

    public void clickSizeitem(boolean keepOther, String selectSizeCode, String selectSizeContent) {
        if(!keepOther) {
            // Only a "-1" color code survives, any other color selection is cleared
            MallGoodsInfoActivity mallGoodsInfoActivity = this.activity;
            String s = "-1".equals(this.activity.selectColorCode) ? this.activity.selectColorCode : "";
            mallGoodsInfoActivity.selectColorCode = s;
            this.activity.selectColorContent = "";
        }

        // The new size is stored after the color may have been cleared, so refreshSpecText runs
        // with both changes in place.
        this.activity.selectSizeCode = selectSizeCode;
        this.activity.selectSizeContent = selectSizeContent;
        MallGoodsInfoActivity.refreshSpecText(this.activity);
        TextView textView = MallGoodsInfoActivity.specTitleTv(this.activity);
        // The header follows the same rule as in clickColoritem.
        String text = StringUtils.isNull(this.activity.spec_show_str) ? UseStringUtils.getStr(R.string.i_9_3) : "\u5df2\u9009";
        textView.setText(text);
    }

    public void setSelectImg(String imageUrl) {
        // Loads the chosen image url into the buy image view with GlideUtils' default loading.
        GlideUtils.loadImgByDefault(imageUrl, MallGoodsInfoActivity.buyImg(this.activity));
    }

    /**
     * Only the count changes. refreshSpecText is rerun, but the header text is left as it is.
     */
    public void setSelectNumber(String selectNumber) {
        this.activity.selectNumber = selectNumber;
        MallGoodsInfoActivity.refreshSpecText(this.activity);
    }

    public void setSelectPrice(String fitPrice) {
        this.activity.fitPrice = fitPrice;
        // The raw price string is kept on the activity, while the chooser view is given the
        // presenter's getFitMoneny result for it.
        MallGoodsInfoActivity.chooseView(this.activity).setPrice(MallGoodsInfoActivity.presenter(this.activity).getFitMoneny(fitPrice));
    }
}
