/*
 * Gson target for a reply whose only mapped field is its message.
 */
package com.welvivan.model;

public class HttpSuccessModel {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
