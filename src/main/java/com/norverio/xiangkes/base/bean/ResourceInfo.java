/*
 * Holds a resource's contact settings and two nested lists parsed from JSON. Fields carry no
 * annotations, so each one maps to a JSON key with the same name. The outer class has no setters,
 * so its fields are filled by the parser and not by code here. The inner classes Catelog and
 * Strong are non-static and Serializable, while the outer class itself is not Serializable.
 */
package com.norverio.xiangkes.base.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceInfo {

    private String ability;
    private int acceptcall;
    private int acceptim;
    /**
     * callstart and callend, like msgstart and msgend, are paired ints whose units are not stated
     * here; getCallStart reads callstart even though the case differs.
     */
    private int callend;
    private int callstart;
    private int msgend;
    private int msgstart;

    private List<Catelog> catelog;

    private List<Strong> strong;

    public String getAbility() {
        return ability;
    }

    public int getAcceptcall() {
        return acceptcall;
    }

    public int getAcceptim() {
        return acceptim;
    }

    public int getCallend() {
        return callend;
    }

    public int getCallStart() {
        return callstart;
    }

    public int getMsgend() {
        return msgend;
    }

    public int getMsgstart() {
        return msgstart;
    }

    public List<Catelog> getCatelog() {
        return catelog;
    }

    public List<Strong> getStrong() {
        return strong;
    }


    /**
     * One catalog entry parsed from JSON; fullname is the only field that has a setter, so it is
     * the only one that can be changed after parsing.
     */
    public class Catelog implements Serializable {
        private String id;
        private String media;
        private String parentid;
        private String text;
        private String work;
        private String fullname;

        @Override
        public String toString() {
            return "Catelog{" +
                    "id='" + id + '\'' +
                    ", media='" + media + '\'' +
                    ", parentid='" + parentid + '\'' +
                    ", text='" + text + '\'' +
                    ", work='" + work + '\'' +
                    ", fullname='" + fullname + '\'' +
                    '}';
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getId() {
            return id;
        }

        public String getMedia() {
            return media;
        }

        public String getParentid() {
            return parentid;
        }

        public String getText() {
            return text;
        }


        public String getWork() {
            return work;
        }

    }

    /**
     * One item of the strong list, holding an id, a memo and an images string exactly as parsed;
     * it has no setters.
     */
    public class Strong implements Serializable {
        private String id;
        private String memo;
        private String images;

        public String getId() {
            return id;
        }

        public String getMemo() {
            return memo;
        }

        public String getImages() {
            return images;
        }
    }
}
