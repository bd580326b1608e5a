/*
 * Mutable record of one live source, stored in Hawk and listed in the source dialog: a name, a
 * URL, a selected flag and an official flag that decides deletion.
 */
package com.github.tvbox.osc.bean;

public class LiveSourceBean extends BaseItem {
    private String sourceName;
    private String sourceUrl;
    private boolean official;
    private boolean selected;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Joins name and URL with no separator, so "ab" with "c" and "a" with "bc" give the same key.
     */
    public String getUniKey() {
        return sourceName + sourceUrl;
    }

    // sources that come with the app stay
    public boolean getCanDelete() {
        return !official;
    }
}
