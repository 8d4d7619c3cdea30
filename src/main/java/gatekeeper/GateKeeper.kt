/*
 * Holds a named boolean flag, with data-class equality and copying.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
