package com.melrinor.flight.view.view;

import com.melrinor.flight.bean.SortModel;

import java.util.Comparator;

/**
 * Orders by pinyin with "热" entries first and "@" entries last; two equal markers compare as 0.
 */
public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        // Equal pinyin compare as 0; then the "@" check on o1 runs first, so it wins when both
        // markers appear.
        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        } else if (o1.getPinyin().equals("@")
                || o2.getPinyin().equals("热")) {
            return 1;
        } else if (o1.getPinyin().equals("热")
                || o2.getPinyin().equals("@")) {
            return -1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

}
