/*
 * An unchecked exception that only carries RuntimeException's defaults.
 */
package com.jalnovo.dssmith.android;

public class DocumentException extends RuntimeException {
}
