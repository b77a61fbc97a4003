package de.braretix.publicAPI.model

/**
 * Typed profile id, made from its "TYPE,value" text and given back unchanged by toString.
 */
data class ProfileId(private val value: String) {
  override fun toString(): String = value
}
