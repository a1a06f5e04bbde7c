package com.jalnovo.dssmith.android;

public interface ResultCallback {

    public void onResult(ItemGroup group, AppContext.Result result);
}
