package com.jalnovo.dssmith.android;

/** StringDecoder2 under the name its callers use. */
public class CharTable extends StringDecoder2 {
}
