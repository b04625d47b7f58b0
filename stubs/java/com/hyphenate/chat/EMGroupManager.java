/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate.chat;

public class EMGroupManager {

    /** No groups are kept, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
