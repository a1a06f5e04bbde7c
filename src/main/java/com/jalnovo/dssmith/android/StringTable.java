package com.jalnovo.dssmith.android;

/** StringDecoder under the name its callers use. */
public class StringTable extends StringDecoder {
}
