/*
 * Holds a source name and URL that are set through setters; no getters are declared.
 */
package com.github.tvbox.osc.bean;

public class MoreSourceBean {
    private String sourceName;
    private String sourceUrl;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
