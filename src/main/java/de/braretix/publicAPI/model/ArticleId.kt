package de.braretix.publicAPI.model

/**
 * Typed article id, made from its "TYPE,value" text and given back unchanged by toString.
 */
data class ArticleId(private val value: String) {
  override fun toString(): String = value
}
