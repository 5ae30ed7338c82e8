/*
 * Describes one grid cell: a view type code picks the kind of cell, and an image URL and a title
 * fill it when they are given.
 */
package com.renlavel.gps.tracker.model;

public final class GridViewItem {

    public static final Companion Companion = new Companion();
    /**
     * View type codes are TEXT_TITLE 0, REQUIRED 1 and PLUS 2. viewType is meant to hold one of
     * these, but neither the constructors nor the setter check it.
     */
    public static final int PLUS = 2;
    public static final int REQUIRED = 1;
    public static final int TEXT_TITLE = 0;

    /**
     * With this constructor, imageUrl and title stay null.
     */
    public GridViewItem(int viewType) {
        this.viewType = viewType;
    }

    public GridViewItem(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    private String imageUrl;
    private String title;
    private int viewType;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
