/*
 * Maps the numeric business type carried by a push message to a constant; each tab entry is the
 * first value of its block (0, 1001, 2001, 3001, 4001), and that area's detail pages follow it.
 */
package com.norverio.xiangkes.jpush;

public enum  PushBizTypeEnum {
    Resource(0),
    ResZhaoJiZhe(1),// 找记者
    ResZhaoMeiTi(2),// 找媒体
    ResZhaoChuangYi(3),//找创意
    ResZhaoShuJu(4),//找数据
    ResBusinessCard(5),
    NormalBusinessCard(6),

    Ask(1001), // TAB
    AskDetail(1002), // requirementId

    News(2001),// TAB
    NewsDetail(2002),// 新闻详情

    Message(3001),// TAB

    My(4001),// TAB
    MyArticle(4002),
    MyFollow(4003),
    MyFans(4004),
    MyWallte(4005),
    MyBerry(4006),
    MyAsk(4007),
    MyCollect(4008),
    MyRecord(4009),
    MySelfAuth(4010),
    MyInfo(4011),

    OutLink(65534),
    Link(65535);
    private int value;

    PushBizTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over all constants, where the first equal value wins; any unmatched number, such
     * as 5000, falls back to Resource, so the result is never null.
     */
    public static PushBizTypeEnum getPushBizTypeEnum(int value) {
        PushBizTypeEnum[] enums = PushBizTypeEnum.values();
        for (int i = 0; i < enums.length; i++) {
            PushBizTypeEnum enumTemp = enums[i];
            if (value == enumTemp.getValue()) {
                return enumTemp;
            }
        }
        return Resource;
    }
}
