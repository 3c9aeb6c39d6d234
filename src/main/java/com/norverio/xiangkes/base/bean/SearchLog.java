package com.norverio.xiangkes.base.bean;

import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One entry of a user's local search history. type tells the search screens apart (0 news,
 * 1 questions, 2 resources); uid is the server id of the user who searched.
 */
public class SearchLog extends BaseModel {

    /**
     * The searched text. It may be null and is then stored as NULL.
     */
    String content;

    /**
     * Screen code as listed in the class comment.
     */
    int type;

    /**
     * May be null when no user is known.
     */
    String uid;

    /**
     * Auto-increment primary key; 0 until the entry is inserted. Every save of a new SearchLog adds
     * a row, so repeated searches are kept as separate entries.
     */
    @Exclude
    int localId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
