/*
 * Carries one string payload as an event object; the no-argument constructor leaves it null, and
 * the other constructor sets it.
 */
package com.ixtetia.comfuture.ui.mine.entity;

public class RefreshBindInfoEvent {

    private String refreshBindInfo;

    public RefreshBindInfoEvent() {
    }

    public RefreshBindInfoEvent(String refreshBindInfo) {
        this.refreshBindInfo = refreshBindInfo;
    }

    public String getRefreshBindInfo() {
        return refreshBindInfo;
    }

    public void setRefreshBindInfo(String refreshBindInfo) {
        this.refreshBindInfo = refreshBindInfo;
    }
}
