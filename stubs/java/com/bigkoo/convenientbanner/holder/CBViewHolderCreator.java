/* Stand-in for ConvenientBanner 2.x by bigkoo (not served by Maven Central): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

/** H is a Holder of the banner's page data. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
