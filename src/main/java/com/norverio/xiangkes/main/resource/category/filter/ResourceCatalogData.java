package com.norverio.xiangkes.main.resource.category.filter;

import java.util.List;

/**
 * A node of the resource catalog (resourceCatalog.json and the filter files): an id, its text, the
 * filter type that names its query key (ResourceFilterQuery) and its children. A null id stands
 * for "all".
 */
public class ResourceCatalogData {
    private String id;
    private String text;
    private int type;
    /**
     * null when the node has no children; there is no setter.
     */
    private List<ResourceCatalogData> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ResourceCatalogData> getChildren() {
        return children;
    }
}
