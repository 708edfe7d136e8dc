// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.engine;

/** Empty: the system picker draws its own thumbnails, so no engine method is called. */
public interface ImageEngine {
}
