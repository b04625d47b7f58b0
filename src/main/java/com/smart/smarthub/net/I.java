package com.smart.smarthub.net;

public interface I {
    String ImgUrl = "http://203.0.113.10/intelligentcommunity/upload/media/";
}
