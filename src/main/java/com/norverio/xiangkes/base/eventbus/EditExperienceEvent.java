/*
 * Describes a single change to one of the experience lists. Its fields are filled through setters,
 * and type, action and experience each stay null until they are set, so a receiver cannot assume
 * any of them is present.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.Experience;

/**
 * 经历被添加、修改或删除之后的事件: which list (work or education), what happened, and the
 * experience concerned.
 */
public class EditExperienceEvent {

    public enum Type {
        WORK, EDUCATION
    }

    /**
     * Together with Type, this says which list changed and what kind of change it was.
     */
    public enum Action {
        ADD, MODIFY, DELETE
    }

    private Type type;

    private Action action;

    private Experience experience;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Experience getExperience() {
        return experience;
    }

    public void setExperience(Experience experience) {
        this.experience = experience;
    }
}
