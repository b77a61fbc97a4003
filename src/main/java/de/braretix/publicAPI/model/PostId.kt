package de.braretix.publicAPI.model

/**
 * Typed news post id, made from its "TYPE,value" text and given back unchanged by toString.
 */
data class PostId(private val value: String) {
  override fun toString(): String = value
}
