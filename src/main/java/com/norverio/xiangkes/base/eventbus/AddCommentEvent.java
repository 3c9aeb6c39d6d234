/*
 * Event carrying one NewsComment, set in the constructor and exposed through a getter with no
 * setter.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.NewsComment;

public class AddCommentEvent {

    private NewsComment newsComment;

    public AddCommentEvent(NewsComment newsComment) {
        this.newsComment = newsComment;
    }

    public NewsComment getNewsComment() {
        return newsComment;
    }
}
