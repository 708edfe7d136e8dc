package com.welvivan.model;

/**
 * A refused call ({code, msg}) or a failed connection.
 */
public class HttpErrorModel {
    private String code;
    private String msg;

    public HttpErrorModel(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
