/*
 * Wraps one price as a String in a Serializable object; its setter returns void, so it cannot be
 * chained.
 */
package com.ns.easycheck.bean;

import java.io.Serializable;

public class Price implements Serializable {

    private String M_Price;

    public String getM_Price() {
        return M_Price;
    }

    public void setM_Price(String M_Price) {
        this.M_Price = M_Price;
    }
}
