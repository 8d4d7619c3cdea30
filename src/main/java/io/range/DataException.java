/*
 * Field-less Throwable subclass; since it does not extend RuntimeException, it is checked.
 */
package io.range;

public final class DataException extends Throwable {}
