/* Stand-in for the JPush client (not served by Maven Central; needs its push service): only the members
 * this app calls. Alias and tags are kept in memory. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
