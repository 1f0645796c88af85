// Stand-in for the downloader's download (Fetch Download).
package com.tonyodev.fetch2;

public class Download {

    private final Request request;

    Download(Request request) {
        this.request = request;
    }

    /** getTag(). */
    public String getTag() {
        return request.tag;
    }
}
