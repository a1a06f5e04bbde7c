/*
 * Unchecked exception that adds no state or behaviour to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class PageParseException extends RuntimeException {

}
