/* Stand-in for the JPush client (not served by Maven Central; needs its push service): only the members
 * this app calls. Alias and tags are kept in memory. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static String sAlias = "";
    private static Set<String> sTags = new LinkedHashSet<>();

    /** An empty alias or tag set clears it; the callback gets 0 (success). */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sAlias = alias;
        sTags = new LinkedHashSet<>(tags);
        if (callback != null) {
            // The callback runs at once here with 0; the JPush client answers later, once its
            // service replies.
            callback.gotResult(0, alias, tags);
        }
    }

    /** The alias now set ("" when none); the real client has no such getter. */
    public static String getAlias() {
        return sAlias;
    }

    /** The tags now set; the real client has no such getter. */
    public static Set<String> getTags() {
        return sTags;
    }
}
