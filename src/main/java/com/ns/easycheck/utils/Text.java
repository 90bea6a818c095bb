package com.ns.easycheck.utils;

/**
 * Messages the server sends.
 */
public class Text {

    /** errmsg of a reply whose token has expired or is unknown */
    public static String reLogin = "You have logged out,please relogin";
}
