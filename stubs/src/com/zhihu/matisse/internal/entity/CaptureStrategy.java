// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
