/*
 * One entry of the resource strip. When isMore is true the entry is the "more" button rather than
 * a category.
 */
package com.briroto.app.entity;

/**
 * A category of the resource strip: its name, or the "more" entry that opens the full list.
 */
public final class ResourceForm {
    public String name;
    public boolean isMore;

    public ResourceForm(String name, boolean isMore) {
        this.name = name;
        this.isMore = isMore;
    }
}
