package de.braretix.publicAPI.exception

/**
 * Carries the messages of the GraphQL errors a news service answer held.
 */
class ApolloErrorException(
  val errors: List<String>
) : RuntimeException(errors.joinToString("; "))
