package com.norverio.xiangkes.im.bean;

/**
 * 具体业务消息消息的类型
 * 把系统消息，群消息，单聊消息，未知消息统一起来
 */
public enum XKBusinessMessageType {
    /**
     * Codes are sent over the wire and stored, so changing an existing value breaks decoding of
     * old messages; new values must stay unique or getBusinessMessageType returns only the first
     * match.
     */
    None(0),

    SystemCompleteUserInfo(1),            // 完善类型
    /**
     * Declared out of numeric order; the lookup goes by value, so the order of constants does not
     * matter.
     */
    SystemCompleteSpecialUserInfo(29),    // 完善个人的特殊属性信息
    SystemVerifiedUserPass(2),            // 个人通过
    SystemVerifiedUserFailed(3),          // 个人未通过
    SystemVerifiedResourcePass(4),    // 资源认证通过
    SystemVerifiedResourceFailed(5),    // 资源认证失败
    SystemVerifiedOrganizationPass(6),// 机构认证通过
    SystemVerifiedOrganizationFailed(7),// 机构认证失败
    SystemFollowUser(15),  // 有人关注你
    SystemUnFollowUser(16),// 有人取消关注你
    SystemInviteDonate(17), // 邀请别人赠与大咖星
    SystemDonateHeart(18),  // 赠送心型
    SystemAnnounce(20),  //系统公告
    /**
     * 19 follows 20 here; order is irrelevant to lookup by value.
     */
    SystemRechargeBerry(19),//系统提示充值浆果
    SystemWithdrawSuccess(22),//用户提现成功
    SystemWithdrawFail(23),//用户提现失败
    SystemInviteFriend(24),//邀请用户
    SystemFollowUserInfoChange(30),//用户资料修改

    ShowComment(1001),//有人评论你的展示
    PraiseComment(1002),// 有人赞了你的评论

    KnowledgeBonusQuestion(2001),   // 有人给你的知识经验打赏了
    KnowledgeBonusAnswer(2002),   // 有人给你的知识经验回答打赏了
    KnowledgeReply(2003), // 有人回答你的知识经验了

    RequirementReply(3001),                // 有资源提供者回答你的需求了
    RequirementBonusReply(3002),      //悬赏类型需求，有资源提供者回复，通知提需求者
    RequirementGetBonus(3003),                // 需求结束后资源提供者领取赏金
    RequirementDelete(3004),                //需求被删除
    RequirementRelease(3005),                //发布需求
    RequirementReport(3006),                //举报需求消息
    ResponseReport(3007),                //举报回复消息
    ResponseReportFailed(3009),            //举报回复失败消息
    ResponseReportSuccessed(3010),            //举报回复成功
    ResponseReported(3011),                //回复被举报

    InformationAuditPass(4001),  // 资讯审核通过
    InformationAuditFailed(4002), // 资讯审核失败
    InformationBonus(4003),        // 打赏的悬赏需求响应评论
    InformationBonusArticle(4004), // 打赏的悬赏需求响应资讯
    InformationRewarded(4005), // 你被打赏了
    InformationNewArticle(4006), // 有新的资讯
    InformationCommentReportFailed(4007), // 资讯举报评论失败
    InformationCommentReportSuccessed(4008), // 资讯举报评论成功
    InformationCommentReported(4009), // 被举报评论的通知


    // （注意此处点评没有放在知识经验中）
    ResourceEvaluate(5001),


    GlobalSetting(10000), // 全局的一些信息

    /**
     * Every message built by XKMessageFactory uses this type, whatever its style.
     */
    PrivateChat(9001), // 私聊消息
    NotifyPrivateText(9002), // 提醒回执消息
   NotifyPrivateUndo(9003),//撤销消息

    GroupChat(9101), // 群消息
    NotifyGroupText(9102), // 群提醒回执消息
    NotifyGroupUndo(9103), // 群撤销(撤销消息)
    NotifyGroupAddMember(9104), // 加入新成员
    NotifyGroupRemoveMember(9105), // 减少成员
    NotifyGroupQuit(9106), // 自行退出
    NotifyGroupDismiss(9107), // 群解散
    NotifyGroupModifyInfo(9108), // 修改群信息
    NotifyGroupRename(9109), // 群重命名
    NotifyGroupChangeOwner(9110), // 修改群主
    NotifyGroupChangeManager(9111), // 修改管理员

    /**
     * 65535 is the largest unsigned 16-bit value; keep it if the code must fit that range.
     */
    ForceQuit(65535); // 强制退出

    private int value;

    XKBusinessMessageType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Linear search over all constants; any unknown code, including 0, maps to None, so callers
     * cannot tell an unknown code from an explicit None.
     */
    public static XKBusinessMessageType getBusinessMessageType(int type) {
        XKBusinessMessageType[] types = XKBusinessMessageType.values();
        for (int i = 0; i < types.length; i++) {
            XKBusinessMessageType messageType = types[i];
            if (type == messageType.getValue()) {
                return messageType;
            }
        }
        return None;
    }
}
