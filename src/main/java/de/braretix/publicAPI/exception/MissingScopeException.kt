package de.braretix.publicAPI.exception

/**
 * Thrown when the caller's token lacks the scope a route needs.
 */
class MissingScopeException : RuntimeException("Missing scope")
