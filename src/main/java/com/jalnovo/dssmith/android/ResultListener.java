package com.jalnovo.dssmith.android;

public interface ResultListener {
    void onStatus(String status);
}
