// Stand-in for ConvenientBanner (not served by any reachable registry): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
