/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class ConfigException3 extends RuntimeException {
}
