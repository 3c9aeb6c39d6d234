/*
 * Sits between PushBizTypeEnum and the handler classes: a caller converts the pushed number with
 * getPushBizTypeEnum and passes the constant here. It then calls handleMessage(biz, isLogin) on
 * the result, which checks the app and the login state and starts the intent that the handler
 * builds.
 */
package com.norverio.xiangkes.jpush;

import android.content.Context;

import com.norverio.xiangkes.jpush.handler.CategoryResHandler;
import com.norverio.xiangkes.main.resource.category.CategoryBaseResourceBaseActivity;
import com.norverio.xiangkes.jpush.handler.AskDetailHandler;
import com.norverio.xiangkes.jpush.handler.LinkHandler;
import com.norverio.xiangkes.jpush.handler.MainPageHandler;
import com.norverio.xiangkes.jpush.handler.MyArticleHandler;
import com.norverio.xiangkes.jpush.handler.MyAskHandler;
import com.norverio.xiangkes.jpush.handler.MyBerryHandler;
import com.norverio.xiangkes.jpush.handler.MyCollectHandler;
import com.norverio.xiangkes.jpush.handler.MyFansHandler;
import com.norverio.xiangkes.jpush.handler.MyFollowHandler;
import com.norverio.xiangkes.jpush.handler.MyInfoHandler;
import com.norverio.xiangkes.jpush.handler.MyRecordHandler;
import com.norverio.xiangkes.jpush.handler.MySelfAuthHandler;
import com.norverio.xiangkes.jpush.handler.MyWallteHandler;
import com.norverio.xiangkes.jpush.handler.NewsDetailHandler;
import com.norverio.xiangkes.jpush.handler.NormalBusinessCardHandler;
import com.norverio.xiangkes.jpush.handler.OutLinkHandler;
import com.norverio.xiangkes.jpush.handler.ResBusinessCardHandler;

/**
 * Holds no state of its own; the only shared state it touches is the MainPageHandler singleton and
 * its static tab index.
 */
public class PushMessageFactory {
    /**
     * Tab types share the single MainPageHandler and pass their tab index: Resource 0, Ask 1, News
     * 2, Message 3, My 4. Calling getInstance also overwrites the tab index used by any earlier
     * holder of that instance. The Res find-type entries (1 to 4) open that category's resources
     * (the pushed id is the category). Every other detail type gets a fresh
     * handler per message. Because the default covers unlisted values, a new enum entry silently
     * opens the first tab until a case is added here. The context passed in is kept by the handler
     * and used to build its intents, so it should outlive the message handling.
     */
    public static PushMessageHandler getPushMessageHandler(PushBizTypeEnum pushBizTypeEnum, Context context) {
        PushMessageHandler pushMessageHandler;
        // A null pushBizTypeEnum throws NullPointerException at this switch, before default can be
        // reached; getPushBizTypeEnum never returns null, so constants obtained from it are fine.
        switch (pushBizTypeEnum) {
            case Resource:
                // For tab types the context matters only on the very first call: later calls reuse
                // the singleton, which keeps the context it was created with and ignores the one
                // passed here.
                pushMessageHandler = MainPageHandler.getInstance(context, 0);
                break;
            case ResZhaoJiZhe:
                // Only this category uses the person show type, while the other three find types
                // use the company type; the show type both picks the activity class and is passed
                // on as an extra.
                pushMessageHandler = new CategoryResHandler(context, "找记者", CategoryBaseResourceBaseActivity.SHOW_TYPE_PERSON);
                break;
            case ResZhaoMeiTi:
                pushMessageHandler = new CategoryResHandler(context, "找媒体", CategoryBaseResourceBaseActivity.SHOW_TYPE_COMPANY);
                break;
            case ResZhaoChuangYi:
                pushMessageHandler = new CategoryResHandler(context, "找创意", CategoryBaseResourceBaseActivity.SHOW_TYPE_COMPANY);
                break;
            case ResZhaoShuJu:
                pushMessageHandler = new CategoryResHandler(context, "找数据", CategoryBaseResourceBaseActivity.SHOW_TYPE_COMPANY);
                break;
            // The two business card cases differ only in the activity opened and in the extra key
            // for the id: resource_id here, user_id for the normal card.
            case ResBusinessCard:
                pushMessageHandler = new ResBusinessCardHandler(context);
                break;
            case NormalBusinessCard:
                pushMessageHandler = new NormalBusinessCardHandler(context);
                break;
            case Ask:
                pushMessageHandler = MainPageHandler.getInstance(context, 1);
                break;
            case AskDetail:
                pushMessageHandler = new AskDetailHandler(context);
                break;
            case News:
                pushMessageHandler = MainPageHandler.getInstance(context, 2);
                break;
            case NewsDetail:
                pushMessageHandler = new NewsDetailHandler(context);
                break;
            case Message:
                pushMessageHandler = MainPageHandler.getInstance(context, 3);
                break;
            case My:
                pushMessageHandler = MainPageHandler.getInstance(context, 4);
                break;
            // The My detail entries 4002 to 4011 each map to one page; follow, fans and ask
            // forward the pushed id, and the rest do not read it.
            case MyArticle:
                pushMessageHandler = new MyArticleHandler(context);
                break;
            case MyFollow:
                pushMessageHandler = new MyFollowHandler(context);
                break;
            case MyFans:
                pushMessageHandler = new MyFansHandler(context);
                break;
            case MyWallte:
                pushMessageHandler = new MyWallteHandler(context);
                break;
            case MyBerry:
                pushMessageHandler = new MyBerryHandler(context);
                break;
            case MyAsk:
                pushMessageHandler = new MyAskHandler(context);
                break;
            case MyCollect:
                pushMessageHandler = new MyCollectHandler(context);
                break;
            case MyRecord:
                pushMessageHandler = new MyRecordHandler(context);
                break;
            case MySelfAuth:
                pushMessageHandler = new MySelfAuthHandler(context);
                break;
            case MyInfo:
                pushMessageHandler = new MyInfoHandler(context);
                break;
            // OutLink leaves the app through an ACTION_VIEW intent, whereas Link opens the in-app
            // web view; both put the stored user's server id in place of {uuid} in the pushed
            // address.
            case OutLink:
                pushMessageHandler = new OutLinkHandler(context);
                break;
            case Link:
                pushMessageHandler = new LinkHandler(context);
                break;
            default:
                pushMessageHandler = MainPageHandler.getInstance(context, 0);
        }

        return pushMessageHandler;
    }
}
