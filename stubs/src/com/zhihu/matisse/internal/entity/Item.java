// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri contentUri;

    public Item(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
