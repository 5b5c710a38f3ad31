/*
 * Holds a status code and a single PmsMessagePage; page is null and status is 0 until their
 * setters run.
 */
package com.quavoto.tomasky.entity;

public class PmsMessageEntity {

    private PmsMessagePage page;
    private int status;

    public PmsMessagePage getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public void setPage(PmsMessagePage page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
