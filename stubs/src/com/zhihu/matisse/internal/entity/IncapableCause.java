// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public IncapableCause(String message) {
    }
}
