/*
 * Callback interface whose one method, onFinished, takes no arguments and returns nothing.
 */
package com.jalnovo.dssmith.android;

public interface TaskCallback {

    public abstract void onFinished();
}
