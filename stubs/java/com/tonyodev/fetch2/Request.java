// Stand-in for the downloader's request (Fetch Request).
package com.tonyodev.fetch2;

public class Request {

    final String url;
    final String file;
    String tag;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** setTag(tag). */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
