/*
 * Gson target for an SMS code reply; only its message is mapped.
 */
package com.welvivan.model;

public class SmsCodeModel {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
