/* Stand-in for ConvenientBanner 2.x by bigkoo (not served by Maven Central): only the members this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
