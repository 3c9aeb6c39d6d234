package com.norverio.xiangkes.choosejob;

/**
 * A job position chosen in the position picker: its id and name.
 */
public class JobPosition {
    /**
     * Both values are set only in the constructor.
     */
    private String id;
    private String text;

    public JobPosition(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
