// Stand-in for ZLoading (not served by any reachable registry): only the members this app calls.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
