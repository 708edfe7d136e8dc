package com.welvivan.model;

/**
 * The reply to a notice confirmation; only its arrival is used.
 */
public class NoticeConfirmModel {
}
