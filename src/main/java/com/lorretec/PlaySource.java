/*
 * Holds one playable address in a final field set once at construction.
 */
package com.lorretec;

public class PlaySource {
    public final String url;

    public PlaySource(String url) {
        this.url = url;
    }
}
