/*
 * Marker base class, so subclasses can call Object.clone without CloneNotSupportedException.
 */
package model;

public abstract class CloneableModel implements Cloneable {
}
