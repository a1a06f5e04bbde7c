package com.jalnovo.dssmith.android;

/** StringDecoder2 under the name its callers use. */
public class m extends StringDecoder2 {
}
