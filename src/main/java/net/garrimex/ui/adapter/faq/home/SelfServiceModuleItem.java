/*
 * Plain data holder for one self-service entry. It carries title, icon, action and target fields,
 * the grid span in width and height units, and the background settings that the grid adapter and
 * the background resolver read.
 */
package net.garrimex.ui.adapter.faq.home;

import org.json.JSONObject;

/**
 * 自助功能模块中单个入口项。
 */
public class SelfServiceModuleItem {
    public static final int ACTION_FAQ = 1;
    public static final int ACTION_RPA = 2;
    public static final int ACTION_FORM = 3;
    public static final int ACTION_WEB = 4;

    public String id;
    public String title;
    public String icon;
    public String faqMainId;

    public String faqContentId;

    public String faqDisplayId;
    public String sectionId;

    public String message;

    /**
     * 执行行为：{@link #ACTION_FAQ}/{@link #ACTION_RPA}/{@link #ACTION_FORM}/{@link #ACTION_WEB}，
     * 默认按 FAQ。
     */
    public int actionType = ACTION_FAQ;

    /**
     * 跳转目标链接。
     */
    public String url;

    /**
     * The span in flow-layout units, which the grid adapter returns as is. By default the entry
     * takes a single cell.
     */
    public int widthUnits = 1;
    public int heightUnits = 1;

    public String bgColor;

    public String textColor;

    /** 图标颜色 */
    public String iconColor;

    /** 渐变背景 */
    public JSONObject gradient;
    /** 背景透明度：0~1，小于 0 时使用默认值 */
    public float bgAlpha = -1f;

    /** 背景图片 URL */
    public String bgImage;
    /** 背景填充方式：1 纯色/渐变色块，2 背景图 */
    public int bgOptions = 1;
}
