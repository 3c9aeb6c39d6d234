/*
 * Ad slot types, each with a fixed integer code grouped by section: news 0–3, resource 10–11,
 * circle 20–21, requirement 30/40, mall 60.
 */
package com.norverio.xiangkes.base.ui.ad;

public enum AdTypeEnum {
    /* 新闻部分 */
    NEWS_INFO(0), NEWS_CASE(1), NEWS_PEOPLE(2), NEWS_ACTIVITY(3),
    /* 供需部分 */
    RESOURCE_BANNER(10), RESOURCE_MIDDLE(11),
    /* 圈子部分 */
    CIRCLE_BANNER(20), CIRCLE_MIDDLE(21),
    REQUIREMENT_BANNER(30), REQUIREMENT_MIDDLE(40),
    MALL_BANNER(60);
    private int value = 0;

    private AdTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
