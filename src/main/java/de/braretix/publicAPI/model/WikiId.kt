package de.braretix.publicAPI.model

/**
 * Typed wiki id, made from its "TYPE,value" text and given back unchanged by toString.
 */
data class WikiId(private val value: String) {
  override fun toString(): String = value
}
