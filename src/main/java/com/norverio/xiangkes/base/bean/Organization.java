package com.norverio.xiangkes.base.bean;

import java.util.List;

/**
 * 行业分类，读自assets/organization.json: each organization (industry group) lists its
 * businesses (industries) and its positions, and each position lists its jobs, which are
 * positions again. "selected" is UI state only.
 */
public class Organization {
    private String id;
    private String text;
    private List<Business> business;
    private List<Position> position;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Null if the JSON entry has no "business" key; Gson does not create empty lists.
     */
    public List<Business> getBusiness() {
        return business;
    }

    public List<Position> getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 职位类别; its job list holds the concrete positions.
     */
    public static class Position {
        private String id;
        private String text;
        /**
         * A job is itself a Position; its own job list may be null, so check before walking
         * further down.
         */
        private List<Position> job;
        /**
         * A category's flag and its jobs' flags are separate; setting one never changes the
         * others.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<Position> getJob() {
            return job;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 行业
     */
    public static class Business {
        private String id;
        private String text;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
