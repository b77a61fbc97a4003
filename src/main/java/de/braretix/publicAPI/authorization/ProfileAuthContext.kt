package de.braretix.publicAPI.authorization

/**
 * What the caller's bearer token allows: the scopes the sign-in service reported for it.
 */
class ProfileAuthContext(private val scopes: Set<String>) {
  fun hasScope(scope: String): Boolean = scope in scopes
}
