package com.valsalor.palmarcity.utils;

/**
 * LanguageType
 * Description：语言类型
 */
public class LanguageType {


    /**
     * 跟随系统语言
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;

    /**
     * 标记英文
     */
    public static final int LANGUAGE_EN = 1;

    /**
     * 标记简体中文
     */
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;

    /**
     * 标记繁体中文
     */
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;

    /**
     * 标记俄语
     */
    public static final int LANGUAGE__RUSSIA = 4;


    /**
     * 标记印第安
     */
    public static final int LANGUAGE_INDIAN = 5;

    /**
     * 标记阿拉伯
     */
    public static final int LANGUAGE_ALABO = 6;
    /**
     * 标记摩西格
     */
    public static final int LANGUAGE_MOXIGE = 7;


}
