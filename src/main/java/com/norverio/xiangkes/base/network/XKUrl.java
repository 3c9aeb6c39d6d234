/*
 * Holds the app's network addresses as static string constants. Private roots for the API host and
 * the cloud config host are joined with endpoint paths and an "action" query value, so most public
 * fields are complete addresses that callers use directly. Other fields are host-less paths such
 * as ACCOUNT_BASE_URL or RESOURCE_BASE_URL, or host-only prefixes such as the image addresses, so
 * a caller must join them with another string first. Every field except GUIDE_IMAGE has a constant
 * initializer, so Java inlines its value into any class that reads it, and a changed value only
 * takes effect once those classes are recompiled. GUIDE_IMAGE instead calls Environment when the
 * class initializes, and reading it is the only access that forces that initialization.
 */
package com.norverio.xiangkes.base.network;

import android.os.Environment;

/**
 * 项目接口地址
 */
public class XKUrl {
    // 云端目录地址
    private static final  String BASE_CONFIG_FILE_URL = "http://resources.appsite.example/";

    // 网络地址
    private static final String BASE_URL = "https://api.appsite.example/";

    // 图片地址
    public static final String BASE_IMAGE_URL = "http://image.appsite.example/";

    /**
     * Set to the same string as BASE_IMAGE_URL, so a head image address is this prefix followed by
     * a stored image path. It has a separate name so it can point somewhere else later without
     * changing callers. Because the value is a compile-time constant, callers keep the old value
     * until they are recompiled.
     */
    public static final String USER_HEAD_IMAGE_URL = BASE_IMAGE_URL;

    /**
     * Also equal to BASE_IMAGE_URL, so background images and head images share one prefix for now.
     * Giving this field its own value later separates the two hosts without touching
     * USER_HEAD_IMAGE_URL.
     */
    public static final String USER_BACKGROUND_IMAGE_URL = BASE_IMAGE_URL;

    // 回忆图片地址
    public static final String MOMENT_IMAGE_URL = "http://image.appsite.example/images/app/showtopic/";

    //  IM图片地址
    public static final String IM_BASE_IMAGE_URL = "images/app/im/";

    /**
     * Spells out as a literal the same text that BASE_IMAGE_URL + IM_BASE_IMAGE_URL would produce.
     * The relative IM_BASE_IMAGE_URL stays available for callers that need only the path part.
     * Since this line does not reference BASE_IMAGE_URL, editing the image host above leaves this
     * address unchanged, so both must be edited together.
     */
    public static final String IM_IMAGE_URL = "http://image.appsite.example/images/app/im/";

    // IM 音频文件地址
    public static final String IM_BASE_VOICE_URL = "voices/app/im/";

    /**
     * Written out in full like IM_IMAGE_URL. It equals BASE_IMAGE_URL followed by
     * IM_BASE_VOICE_URL, so voice files are served from the image host. A change to BASE_IMAGE_URL
     * does not reach this field.
     */
    public static final String IM_VOICE_URL = "http://image.appsite.example/voices/app/im/";

    // 文章的图片地址
    public static final String INFO_IMAGE_URL = "http://image.appsite.example/images/web/information/title/";

    // APP引导页图片
    public static final String APPGUIDE_IMAGE_URL = "http://image.appsite.example/images/app/appguide/";

    // 领域图片地址
    public static final String DOMAIN_IMAGE_URL = "http://image.appsite.example/images/app/domain/";
    
    // 地点搜索地址
    public static final String LOCATION_BASE_URL = "http://api.map.baidu.com/place/v2/search?";

    // 注册接口
    public static final String REGISTER_URL = BASE_URL + "api/UserApi.aspx?action=Register";

    // 注册验证码地址
    public static final String REQUEST_VERIFY_CODE_URL = BASE_URL + "api/UserApi.aspx?action=RequestVerifyCode";

    // 登录接口
    public static final String LOGIN_URL = BASE_URL + "api/UserApi.aspx?action=ValidateUser";

    // 申请加V
    public static final String APPLY_ADD_V = BASE_URL + "api/UserApi.aspx?action=Request4VerifyCertificate";

    // 用户基础接口地址
    public static final String USER_BASE_URL = "Api/userapi.aspx";

    // home接口地址
    public static final String HOME_URL = "http://www.appsite.example/";

    /**
     * The string has no scheme or host and begins with "@!". It only forms a usable address once
     * it is appended to the end of a full image URL, so it must come last, after the file name.
     */
    public static final String IMAGE_SUFFIX_INFO_TITLE = "@!info-title";

    /**
     * Same form as IMAGE_SUFFIX_INFO_TITLE. Only the final word differs, so appending one suffix
     * or the other to the same image address selects a different variant of it.
     */
    public static final String IMAGE_SUFFIX_INFO_HEAD = "@!info-head";

    /**
     * A third variant of the "@!info-" suffix, appended in the same way, after the image file
     * name.
     */
    public static final String IMAGE_SUFFIX_INFO_SHARE = "@!info-share";

    // ---------------------------------------------官网配置文件（云端存储）--------------------------------------------------
    public static final String GLOBAL_CONFIG_URL = BASE_CONFIG_FILE_URL + "json/app/global.json";

    /**
     * Built from the private config host, which ends in "/", and a relative path, so no slash is
     * doubled. The target is an HTML page, not a JSON file. Changing BASE_CONFIG_FILE_URL moves
     * every address in this section at once.
     */
    public static final String USER_PROTOCOL_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/user.html";

    /**
     * Another HTML page under the same "html/app/protocol/" folder of the config host as
     * USER_PROTOCOL_URL.
     */
    public static final String USER_AUTH_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/certification.html";

    /**
     * An HTML page on the config host. Of the three berry pages here, only the file name differs.
     */
    public static final String BERRY_BUY_PROTOCOL_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/buyberry.html";

    /**
     * Same folder as BERRY_BUY_PROTOCOL_URL. It yields BASE_CONFIG_FILE_URL followed by
     * "html/app/protocol/aboutberry.html".
     */
    public static final String BERRY_ABOUT_PROTOCOL_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/aboutberry.html";

    /**
     * The third berry page in the protocol folder, again only differing by file name.
     */
    public static final String BERRY_RULE_PROTOCOL_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/berryrule.html";

    /**
     * Unlike the berry pages above, this points to a JSON file under "json/app/", so a reader must
     * parse it as data rather than show it as a page.
     */
    public static final String BERRY_PRICING_PACKAGE = BASE_CONFIG_FILE_URL + "json/app/deposit_berry.json";

    /**
     * An HTML page in the protocol folder. The file name uses mixed case, "applyStep.html", so the
     * text must be kept exactly as written.
     */
    public static final String PC_APPLY_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/applyStep.html";

    /**
     * An HTML page next to PC_APPLY_URL, with the same mixed-case naming style.
     */
    public static final String USER_POST_ARTICLE_URL = BASE_CONFIG_FILE_URL + "html/app/protocol/publishStep.html";

    /**
     * A JSON file beside GLOBAL_CONFIG_URL under "json/app/". The address is fixed, so any change
     * in the category list comes from the file's contents, not from this constant.
     */
    public static final String NEWS_CATALOG_CONFIG_URL = BASE_CONFIG_FILE_URL + "json/app/information_category.json";

    /**
     * A JSON file on the config host. The spelling "resourcecatelog" in the path must match the
     * stored file name, so it is not corrected here.
     */
    public static final String RESOURCE_CATALOG_CONFIG_URL = BASE_CONFIG_FILE_URL + "json/app/resourcecatelog.json";

    // --------------------------------------帐号相关地址-----------------------------------------
    public static final String ACCOUNT_BASE_URL = "api/UserApi.aspx";

    public static final String CHANGE_PHONE = BASE_URL + ACCOUNT_BASE_URL + "?action=RebindingMobile";

    /**
     * Same structure as CHANGE_PHONE, with the action value "ChangePassword". Changing
     * ACCOUNT_BASE_URL changes every field built from it.
     */
    public static final String CHANGE_PASSWORD = BASE_URL + ACCOUNT_BASE_URL + "?action=ChangePassword";

    // 获取用户信息接口
    public static final String GET_USER_INFORMATION = BASE_URL + ACCOUNT_BASE_URL + "?action=GetUserInfo";

    // 重设用户密码
    public static final String RESET_PASSWORD = BASE_URL + ACCOUNT_BASE_URL + "?action=ResetPassword";

    // 设置支付密码
    public static final String SET_USER_PAY_PASSWORD = BASE_URL + ACCOUNT_BASE_URL + "?action=SetPayPassword";

    // 修改支付密码
    public static final String CHANGE_USER_PAY_PASSWORD = BASE_URL + ACCOUNT_BASE_URL + "?action=ChangePayPassword";

    // 重置支付密码
    public static final String RESET_USER_PAY_PASSWORD = BASE_URL + ACCOUNT_BASE_URL + "?action=ResetPayPassword";


    // 查询单个用户基本信息接口
    public static final String GET_MY_INFORMATION = BASE_URL + ACCOUNT_BASE_URL + "?action=GetUserInformation";

    // 查询支付宝绑定信息接口
    public static final String GET_USER_ALI_PAY_INFO = BASE_URL + ACCOUNT_BASE_URL + "?action=GetUserAliPayInfo";

    // 更新支付宝绑定信息
    public static final String UPDATE_USER_ALI_PAY_INFO = BASE_URL + ACCOUNT_BASE_URL + "?action=UpdateAliPayInfo";

    // 获取用户身份接口
    public static final String GET_USER_TYPE = BASE_URL + ACCOUNT_BASE_URL + "?action=GetUserType";

    // 移除用户经历接口
    public static final String REMOVE_USER_EXPERIENCE = BASE_URL + ACCOUNT_BASE_URL + "?action=RemoveExperience";

    // 设置个人基础资料接口
    public static final String UPDATE_USER_BASIC_INFO = BASE_URL + ACCOUNT_BASE_URL + "?action=UpdateProfile";

    // 设置用户经历接口
    public static final String SET_USER_EXPERIENCE = BASE_URL + ACCOUNT_BASE_URL + "?action=SetUserExperience";

    // 平台接口地址
    public static final String MASTER_BASE_URL = "api/MasterApi.aspx";

    // 反馈留言
    public static final String FEED_BACK = BASE_URL + "api/MasterApi.aspx?action=Suggestion";

    // 举报内容
    public static final String REPORT_CONTENT = BASE_URL + "api/MasterApi.aspx?action=ReportContent";

    // 分享官网地址
    public static final String SHARE_WEB_SITE = BASE_URL + "api/MasterApi.aspx?action=PlatformShare";

    // 新闻接口地址
    public static final String NEWS_BASE_URL = "api/PortalApi.aspx";

    // 获取新闻列表
    public static final String GET_NEWS_LIST = BASE_URL + "api/PortalApi.aspx?action=GetNewsList";

    // 获取新闻详情
    public static final String GET_NEWS_INFO = BASE_URL + "api/PortalApi.aspx?action=GetNewsInfo";

    // 获取新闻评论
    public static final String GET_NEWS_COMMENT = BASE_URL + "api/PortalApi.aspx?action=GetNewsComments";

    // 发表新闻评论
    public static final String SET_NEWS_COMMENT = BASE_URL + "api/PortalApi.aspx?action=SetNewsComment";

    //删除评论
    public static final String DELETE_NEWS_COMMENT = BASE_URL + "api/PortalApi.aspx?action=DeleteComments";

    // 赞新闻
    public static final String PRAISE_NEWS = BASE_URL + "api/PortalApi.aspx?action=PraiseInformation";

    // 新闻详情页
    public static final String NEWS_DETAIL_URL = BASE_URL + "information/detail.html";

    // 获取用户资料接口
    public static final String GET_USER_PROFILE = BASE_URL + ACCOUNT_BASE_URL + "?action=GetProfile";

    // 设置推荐关注人接口
    public static final String SET_RECOMMEND_FOLLOW = BASE_URL + ACCOUNT_BASE_URL + "?action=FollowUser";

    // 查询用户粉丝接口
    public static final String GET_USER_FANS = BASE_URL + ACCOUNT_BASE_URL + "?action=GetPeopleWhoFollowMe";

    // 查询用户关注接口
    public static final String GET_USER_FOLLOW = BASE_URL + ACCOUNT_BASE_URL + "?action=GetUserFollowUser";

    // 获取用户回忆
    public static final String GET_USER_MOMENTS_LIST = BASE_URL + "api/ShowApi.aspx?action=GetUserTopic";

    // 获取我的回忆
    public static final String GET_MY_MOMENTS_LIST = BASE_URL + "api/ShowApi.aspx?action=GetUserFollowedTopic";

    // 获取回忆评论
    public static final String GET_MOMENT_COMMENTS = BASE_URL + "api/ShowApi.aspx?action=GetTopicComments";

    // 添加回忆评论
    public static final String SET_MOMENT_COMMENT = BASE_URL + "api/ShowApi.aspx?action=Comment";

    // 赞回忆
    public static final String PRAISE_MOMENT = BASE_URL + "api/ShowApi.aspx?action=Praise";

    // 添加关注
    public static final String FOLLOW_USER = BASE_URL + "api/UserApi.aspx?action=SetUserFollowData";

    // 移除关注
    public static final String REMOVE_FOLLOW_USER = BASE_URL + "api/UserApi.aspx?action=RemoveFollowData";

    // 获取回忆详情
    public static final String GET_MOMENT_DETAIL = BASE_URL + "api/ShowApi.aspx?action=GetTopicDetail";

    // 发布无图的回忆
    public static final String POST_MOMENT_WITHOUT_IMG = BASE_URL + "api/ShowApi.aspx?action=CreateShowTopic";

    // 转发回忆
    public static final String POST_TRANSFER_MOMENT = BASE_URL + "api/ShowApi.aspx?action=CreateShowTopicWithTransfer";

    // 删除回忆
    public static final String DELETE_MOMENT = BASE_URL + "api/ShowApi.aspx?action=DeleteTopic";

    // 删除回忆评论
    public static final String DELETE_COMMENT = BASE_URL + "api/ShowApi.aspx?action=DeleteComment";


    // 回忆的接口地址
    public static final String MOMENT_BASE_URL = "api/ShowApi.aspx";

    // 上传文件的目录地址
    private static final String UPLOAD_FILE_URL = "http://upload.appsite.example/UploadFileHandler.ashx";


    // 上传图片
    public static final String POST_IMG = UPLOAD_FILE_URL;

    // 上传语音
    public static final String POST_VOICE = UPLOAD_FILE_URL;

    // IM接口地址
    public static final String IM_BASE_URL = "api/IMAPI.aspx";

    // 查询IM用户token
    public static final String GET_IM_TOKEN = "https://api.appsite.example/api/IMAPI.aspx?action=GetToken";

    // 添加历史联系人
    public static final String SET_IM_HISTORY_USER = "https://api.appsite.example/api/UserApi.aspx?action=SetIMHistoryUser";

    // 移除关注数据
    public static final String REMOVE_FOLLOW_DATA = "https://api.appsite.example/api/UserApi.aspx?action=RemoveFollowData";

    // 获取历史联系人
    public static final String GET_IM_HISTORY_USERS = "https://api.appsite.example/api/UserApi.aspx?action=GetIMHistoryUsers";

    public static final String SHARE_INVITE_URL = "http://testapi.appsite.example/vcard/vcard.html?id=";

    public static final String INVITE_CONTACT = "https://api.appsite.example/api/UserApi.aspx?action=InviteContact";

    // 上传手机通讯录
    public static final String UPLOAD_USER_CONTACTS = "https://api.appsite.example/api/UserApi.aspx?action=UploadContacts";

    // 获取手机通讯录
    public static final String GET_USER_CONTACTS = "https://api.appsite.example/api/UserApi.aspx?action=GetContacts";

    // 获取用户余额
    public static final String GET_USER_BALANCE = "https://api.appsite.example/api/UserApi.aspx?action=GetBalance";

    // 获取用户余额流水
    public static final String GET_USER_BALANCE_LIST = "https://api.appsite.example/api/UserApi.aspx?action=GetUserBalanceList";

    // 购买回忆币
    public static final String GET_RECHARGE_BERRY_ORDER = "https://api.appsite.example/api/MasterApi.aspx?action=RechargeBerry";

    // 提现余额到支付宝
    public static final String WITHDRAW_BALANCE_TO_ALIPAY = "https://api.appsite.example/api/UserApi.aspx?action=WithDrawBalance2AliPay";

    // ------------------------------------------问我模块-----------------------------------------
    public static final String RESOURCE_BASE_URL = "Api/ResourceApi.aspx";

    // 问答接口地址
    public static final String ASK_BASE_URL = "Api/RequirementApi.aspx";

    //发表问题
    public static final String CREATE_REQUIREMENT = BASE_URL + "Api/RequirementApi.aspx?action=CreateRequirement";

    //完成发表问题
    public static final String COMPLETE_CREATE_REQUIREMENT = BASE_URL + "Api/RequirementApi.aspx?action=CompleteCreateRequirement";

    //修改问题
    public static final String UPDATE_REQUIREMENT = BASE_URL + "Api/RequirementApi.aspx?action=UpdateRequirement";

    //修改问题状态
    public static final String SET_REQUIREMENTSTAUS = BASE_URL + "Api/RequirementApi.aspx?action=SetRequirementstatus";

    //删除问题
    public static final String DELETE_REQUIREMENT = BASE_URL + "Api/RequirementApi.aspx?action=DeleteRequirement";

    //刷新问题
    public static final String REFRESH_REQUIREMENT = BASE_URL + "Api/RequirementApi.aspx?action=RefreshRequirement";

    //查询问题列表
    public static final String GET_REQUIREMENT= BASE_URL + "Api/RequirementApi.aspx?action=GetRequirements";

    //用户自己提的问题
    public static final String GET_USERREQUIREMENTS = BASE_URL + "Api/RequirementApi.aspx?action=GetUserRequirements";

    //用户自己回答的问题
    public static final String GET_USERANSWEREDEQUIREMENTS = BASE_URL + "Api/RequirementApi.aspx?action=GetUserAnsweredRequirements";

    //问答详情
    public static final String GET_REQUIREMENTDETAIL = BASE_URL + "Api/RequirementApi.aspx?action=GetRequirementDetail";

    //查询回答列表
    public static final String GET_ANSWERS = BASE_URL + "Api/RequirementApi.aspx?action=GetAnswers";

    //发表回答
    public static final String CREATE_ANSWER = BASE_URL + "Api/RequirementApi.aspx?action=CreateAnswer";

    //更新回答
    public static final String UPDATE_ANSWER = BASE_URL + "Api/RequirementApi.aspx?action=UpdateAnswer";

    //查询问答搜索结果
    public static final String SEARCH_REQUIREMENTS = BASE_URL + "Api/RequirementApi.aspx?action=SearchRequirements";

    //删除回答
    public static final String DELETE_ANSWER = BASE_URL + "Api/RequirementApi.aspx?action=DeleteAnswer";

    //问答进行打款
    public static final String PAYMENT_BASE_URL = "api/PaymentApi.aspx";
    public static final String PAYMENT = BASE_URL + PAYMENT_BASE_URL + "?action=Pay";

    //今天是否上传过问题
    public static final String CHECK_USERCANPUBLISHQUESTIONTODAY = BASE_URL + "Api/RequirementApi.aspx?action=CheckUserCanPublishQuestionToday";

    //领取红包积分
    public static final String BONUS_ANSWER = BASE_URL + "Api/RequirementApi.aspx?action=BonusAnswer";


    //----------------------------------------搜索与资源模块----------------------------------
    // 搜索人
    public static final String SEARCH_PERSON = BASE_URL + "api/UserApi.aspx?action=SearchPeople";

    // 搜索资源
    public static final String SEARCH_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=SearchResources";

    // 搜索物商名称
    public static final String SEARCH_ORG_NAME = BASE_URL + RESOURCE_BASE_URL + "?action=SearchOrganization";

    // 按分类获取资源
    public static final String GET_RESOURCE_BY_CATALOG = BASE_URL + RESOURCE_BASE_URL + "?action=GetResourcesByCatelog";

    // 获取物商信息
    public static final String GET_COMPANY_INFORMATION = BASE_URL + RESOURCE_BASE_URL + "?action=GetOrganizationInformation";

    // 获取物商对应的资源列表
    public static final String GET_COMPANY_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=GetResourcesByOrganizationId";

    // 获取注册资源信息
    public static final String SET_RESOURCE_INFOMATION = BASE_URL + RESOURCE_BASE_URL + "?action=GetRegisterResourceInformation";

    // 获取资源信息
    public static final String GET_RESOURCE_INFORMATION = BASE_URL + RESOURCE_BASE_URL + "?action=GetResourceInformation";

    // 评价资源
    public static final String EVALUATE_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=CommentResource";

    // 获取资源评价列表
    public static final String GET_RESOURCE_COMMENT_LIST = BASE_URL + RESOURCE_BASE_URL + "?action=GetResourceCommentList";

    // 获取呼叫记录
    public static final String GET_CALLLOGS = BASE_URL + RESOURCE_BASE_URL + "?action=getCallLogs";

    // 移除呼叫记录
    public static final String REMOVE_CALLLOG = BASE_URL + RESOURCE_BASE_URL + "?action=RemoveCallLog";

    // 设置资源屏蔽状态
    public static final String SET_RESOURCE_DISTURB_STATUS = BASE_URL + RESOURCE_BASE_URL + "?action=SetResourceDisturbStatus";

    // 查询资源优势列表
    public static final String GET_RESOURCE_ADVANTAGE_LIST = BASE_URL + RESOURCE_BASE_URL + "?action=GetResourceStrongList";

    // 查询物商信息
    public static final String GET_ORGANIZATION_INFORMATION = BASE_URL + RESOURCE_BASE_URL + "?action=GetOrganizationInformation";

    // 开通物商与资源
    public static final String SET_ORGANIZATION_INFORMATION = BASE_URL + RESOURCE_BASE_URL + "?action=SetOrganization";

    // 分类管理,添加资源目录
    public static final String SET_RESOURCE_CATELOG = BASE_URL + RESOURCE_BASE_URL + "?action=SetResourceCatelog";

    // 分类管理,删除资源目录
    public static final String DELETE_RESOURCE_CATELOG = BASE_URL + RESOURCE_BASE_URL + "?action=DeleteResourceCatelog";

    // 优势管理,添加优势
    public static final String SET_RESOURCE_STRONG = BASE_URL + RESOURCE_BASE_URL + "?action=SetResourceStrong";

    // 优势管理,删除优势
    public static final String DELETE_RESOURCE_STRONG = BASE_URL + RESOURCE_BASE_URL + "?action=DeleteResourceStrong";

    // 核实管理,添加核实信息
    public static final String SET_RESOURCE_ATTRIBUTE = BASE_URL + RESOURCE_BASE_URL + "?action=SetResourceAttribute";

    // 核实管理,删除核实信息
    public static final String DELETE_RESOURCE_ATTRIBUTE = BASE_URL + RESOURCE_BASE_URL + "?action=deleteResourceAttribute";

    // 点击拨打电话按钮
    public static final String DIAL_TO_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=DialToResource";

    // 信息沙龙,分享信息
    public static final String SHARE_INFORMATION = BASE_URL + "api/PortalApi.aspx?action=ShareInformation";

    // 发送站内消息给资源
    public static final String SEND_MESSAGE_TO_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=SendMsgToResource";

    // 查询用户文章
    public static final String GET_USER_ARTICLE = BASE_URL + "api/PortalApi.aspx?action=GetUserArticles";

    // 投稿给管理员审核
    public static final String SEND_AUDIT = BASE_URL + "api/PortalApi.aspx?action=Send2Audit";

    // 发布/撤回文章接口
    public static final String PUBLISH_ARTICLE = BASE_URL + "api/PortalApi.aspx?action=SetArticleStatus";

    // 获取资源首页数据
    public static final String RESOURCE_HOME_URL = BASE_URL + RESOURCE_BASE_URL + "?action=gethomedata";

    // 商城授权地址
    public static final String MALL_URL = "http://mall.appsite.example/auth/";

    // 管理员后台地址
    public static final String ADMIN_URL = "http://admin.appsite.example/";

    // 获取呼叫记录详情
    public static final String GET_CALL_LOG_BY_ID = BASE_URL + RESOURCE_BASE_URL + "?action=GetCallLogInformation";

    // 获取用户设置支付密码状态
    public static final String GET_USER_SET_PAY_PASSWORD = BASE_URL + "api/UserApi.aspx?action=CheckUserHasPayPassword";

    // 判断用户是否能拨打电话
    public static final String VERIFY_CAN_CALL_RESOURCE = BASE_URL + RESOURCE_BASE_URL + "?action=VerifyCall";

    // 查询回忆币余额
    public static final String GET_BERRY_AMOUNT = BASE_URL + USER_BASE_URL + "?action=GetBerryAmount";

    // 查询回忆币记录
    public static final String GET_BERRY_LOG = BASE_URL + USER_BASE_URL + "?action=GetBerryLogs";

    // 收藏文章
    public static final String SET_COLLECT_DATA = BASE_URL + "api/UserApi.aspx?action=SetCollectData";

    // 获取收藏
    public static final String GET_COLLECT_DATA = BASE_URL + "api/UserApi.aspx?action=GetCollectData";


    // 引导页图片存放地址
    public static final String GUIDE_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xk/guidePics";
}
