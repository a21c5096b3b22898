/*
 * A read-only holder of the one letters string that entries are sorted by.
 */
package com.valsalor.palmarcity.utils;

/**
 * SortModel
 * Description：按拼音首字母排序的条目，由PinyinComparator比较
 */
public class SortModel {

    private String letters;

    public String getLetters() {
        return letters;
    }
}
