/*
 * Pairs a queued ResendBean with its index in the resend list, so the receiver gets both in one
 * event.
 */
package com.ns.easycheck.event;

import com.ns.easycheck.bean.ResendBean;

/**
 * Resends the queued record at position.
 */
public class ResendEvent {

    private final int position;
    private final ResendBean bean;

    public ResendEvent(int position, ResendBean bean) {
        this.position = position;
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public ResendBean getBean() {
        return bean;
    }
}
