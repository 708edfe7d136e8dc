// Stand-in for ConvenientBanner (not served by any reachable registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH extends Holder> {
    VH createHolder();
}
