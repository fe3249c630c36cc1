// Stand-in for Yolanda/QN's QNItemData (the body-fat scale SDK is not served): one measured item, its type id, its
// Chinese display name and its value.
package com.kitnew.ble;

public class QNItemData {
    public int type;
    public String name;
    public float value;

    public QNItemData(int type, float value) {
        this.type = type;
        this.value = value;
        switch (type) {
            case 2: name = "体重"; break;
            case 3: name = "BMI"; break;
            case 4: name = "体脂率"; break;
            case 5: name = "皮下脂肪率"; break;
            case 6: name = "内脏脂肪等级"; break;
            case 7: name = "体水分"; break;
            case 9: name = "骨骼肌率"; break;
            case 10: name = "骨量"; break;
            case 11: name = "蛋白质"; break;
            case 12: name = "基础代谢量"; break;
            case 14: name = "去脂体重"; break;
            case 17: name = "体年龄"; break;
            case 18: name = "肌肉量"; break;
            default: name = "";
        }
    }
}
