// Stand-in for Yolanda/QN's QNData (the body-fat scale SDK is not served): the items of one measurement.
package com.kitnew.ble;

import java.util.ArrayList;
import java.util.List;

public class QNData {
    private final List<QNItemData> items;

    public QNData(List<QNItemData> items) {
        this.items = new ArrayList<>(items);
    }

    public List<QNItemData> getAll() {
        return items;
    }

    // The weight item (type 2), 0 when there is none.
    public float getWeight() {
        for (QNItemData item : items) if (item.type == 2) return item.value;
        return 0;
    }
}
