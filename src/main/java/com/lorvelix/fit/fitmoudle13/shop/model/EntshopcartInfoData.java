/*
 * Holds one shopping-cart line and derives its status from string fields: selectable, on sale,
 * checked, and short of stock. choiceState is read by isChecked and written by setChecked as "1"
 * or "0", while isEditChecked keeps a separate local selection for edit mode; equals and hashCode
 * agree on seven identity fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;

public class EntshopcartInfoData extends BaseData implements Serializable {
     public boolean isEditChecked = false;//编辑购物车选择本地状态(因为编辑购物车和完成购物车选择时不是同一个状态，所以必须加这个字段配合choiceState使用)
     public String shopCartId;
     public String proCode;
     public String proName;
     public String proUrl;//	商品图片
     public String price;//	商品价格
     public String protypeCode;//	商品描述
     public String colorCode;//	颜色
     public String sizeCode;//	尺码
     public String fitPrice;//	fit价格
     public String buyNum;//	数量
     public String choiceState;//	选择
     public String inventoryNum;//	商品库存
     public String saleScale;//	满多少可以打折
     public String saleMax;//	打折后显示的价格
     public String actType;//	商品活动
     public String comment;//有折扣的文案显示备注
     public String proState;//	商品状态
     public String channelAttrId;
     public String olapInfo;

     /**
      * True only for proState "1" or "2"; null or any other value gives false, because the
      * constant's equals call is null-safe.
      */
     public boolean isCanChoose(){
          if("1".equals(proState) || "2".equals(proState)){
               return true;
          }else{
               return false;
          }
     }
     /**
      * Narrower than isCanChoose: "2" can be chosen but is not reported as on sale.
      */
     public boolean isSaling(){
          if("1".equals(proState)){//商品售卖中
               return true;
          }else{
               return false;
          }
     }

     /**
      * Anything other than "1", including null when never set, reads as unchecked.
      */
     public boolean isChecked(){
          return "1".equals(choiceState);
     }

     /**
      * Changes choiceState, which is part of equals and hashCode, so an instance held in a
      * hash-based collection should be removed before toggling and re-added after.
      */
     public void setChecked(boolean checked){
          if(checked)
               choiceState = "1";
          else
               choiceState = "0";
     }

     /**
      * Parses both strings with StringUtils.string2Int; buyNum "3" with inventoryNum "2" gives 3 >
      * 2, true, while equal counts give false.
      */
     public boolean isInsufficient(){//购买数量超过库存
          return StringUtils.string2Int(buyNum) > StringUtils.string2Int(inventoryNum);
     }

     @Override
     public boolean equals(Object o) {
          if (this == o) return true;
          if (o == null || getClass() != o.getClass()) return false;

          EntshopcartInfoData other = (EntshopcartInfoData)o;
          // Each field check treats two nulls as equal and null against a value as unequal.
          if(proCode != null) {
               if(!proCode.equals(other.proCode))
                    return false;
          } else if(other.proCode != null) {
               return false;
          }

          if(protypeCode != null) {
               if(!protypeCode.equals(other.protypeCode))
                    return false;
          } else if(other.protypeCode != null) {
               return false;
          }

          if(colorCode != null) {
               if(!colorCode.equals(other.colorCode))
                    return false;
          } else if(other.colorCode != null) {
               return false;
          }

          if(sizeCode != null) {
               if(!sizeCode.equals(other.sizeCode))
                    return false;
          } else if(other.sizeCode != null) {
               return false;
          }

          if(buyNum != null) {
               if(!buyNum.equals(other.buyNum))
                    return false;
          } else if(other.buyNum != null) {
               return false;
          }

          if(choiceState != null) {
               if(!choiceState.equals(other.choiceState))
                    return false;
          } else if(other.choiceState != null) {
               return false;
          }

          // The last field returns its comparison directly; price, names, stock, proState and
          // isEditChecked are never compared.
          if(shopCartId != null) {
               return shopCartId.equals(other.shopCartId);
          } else if(other.shopCartId != null) {
               return false;
          }

          return true;
     }

     @Override
     public int hashCode() {
          // Hashes the same seven fields in the same order as equals, null as 0, so equal lines
          // hash alike; with every field null the result is 0.
          int result = proCode != null ? proCode.hashCode() : 0;
          result = 31 * result + (protypeCode != null ? protypeCode.hashCode() : 0);
          result = 31 * result + (colorCode != null ? colorCode.hashCode() : 0);
          result = 31 * result + (sizeCode != null ? sizeCode.hashCode() : 0);
          result = 31 * result + (buyNum != null ? buyNum.hashCode() : 0);
          result = 31 * result + (choiceState != null ? choiceState.hashCode() : 0);
          result = 31 * result + (shopCartId != null ? shopCartId.hashCode() : 0);
          return result;
     }
}
