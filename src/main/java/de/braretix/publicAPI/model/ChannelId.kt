package de.braretix.publicAPI.model

/**
 * Typed channel id, made from its "TYPE,value" text and given back unchanged by toString.
 */
data class ChannelId(private val value: String) {
  override fun toString(): String = value
}
