/*
 * Event carrying the User whose avatar changed, stored once through the constructor.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.User;

/**
 * 更新用户头像*/
public class UpdateUserAvatarEvent {

    private User user;

    public UpdateUserAvatarEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
