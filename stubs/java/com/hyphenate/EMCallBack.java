/* Stand-in for the Hyphenate chat SDK (its native libraries are Android builds and it needs its cloud):
 * only the members this app calls; login state and conversations are kept in memory. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
