/*
 * Address prefix for uploaded media, built from the shared base URL.
 */
package com.smart.smarthub.net;

public interface I {
    String ImgUrl = RetrofitManager.BASE_URL + "upload/media/";
}
