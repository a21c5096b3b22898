package com.valsalor.palmarcity.utils;

import java.util.Comparator;

/**
 * PinyinComparator
 * Description：用来对汉字拼音进行排序的，"@"排在最前，"#"排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    /**
     * Equal letters compare as 0. The "@" test runs next, so an o1 of "@" sorts before an o2 of
     * "#". All other letters compare as plain strings.
     */
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }


}
