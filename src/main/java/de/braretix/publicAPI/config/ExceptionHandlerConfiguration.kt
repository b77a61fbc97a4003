/*
 * Maps the exceptions that controllers raise to HTTP answers: 400 with constraint messages, 403
 * for a missing scope, 502 for GraphQL errors, and the people service's own status for its REST
 * errors.
 */
package de.braretix.publicAPI.config

import de.braretix.publicAPI.exception.ApolloErrorException
import de.braretix.publicAPI.exception.MissingScopeException
import io.swagger.v3.oas.annotations.media.Schema
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.ControllerAdvice
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.client.RestClientResponseException
import org.springframework.web.method.annotation.HandlerMethodValidationException

@ControllerAdvice
class ExceptionHandlerConfiguration {

  /**
   * Body of a 400 answer: the messages of the constraints that the request broke.
   */
  data class ValidationErrors(
    @Schema(
      name = "errors",
      description = "Messages of the violated constraints",
      example = "[\"Limit must be a positive integer less or equal to 50\"]"
    )
    val errors: List<String>
  )

  /**
   * For example, offset=-1 with limit=51 breaks two constraints and yields two messages. Errors
   * without a default message are dropped.
   */
  @ExceptionHandler(HandlerMethodValidationException::class)
  fun handleValidation(exception: HandlerMethodValidationException): ResponseEntity<ValidationErrors> =
    ResponseEntity.badRequest().body(ValidationErrors(exception.allErrors.mapNotNull { it.defaultMessage }))

  /**
   * The 403 is sent with an empty body, and the downstream services are never called.
   */
  @ExceptionHandler(MissingScopeException::class)
  fun handleMissingScope(exception: MissingScopeException): ResponseEntity<Unit> =
    ResponseEntity.status(HttpStatus.FORBIDDEN).build()

  /**
   * The answer is 502 with the list of GraphQL error messages, e.g. ["Channel not found"].
   */
  @ExceptionHandler(ApolloErrorException::class)
  fun handleApolloError(exception: ApolloErrorException): ResponseEntity<List<String>> =
    ResponseEntity.status(HttpStatus.BAD_GATEWAY).body(exception.errors)

  /**
   * An error status of the people service is passed on, so an unknown profile is a 404.
   */
  @ExceptionHandler(RestClientResponseException::class)
  fun handleDownstreamError(exception: RestClientResponseException): ResponseEntity<Unit> =
    ResponseEntity.status(exception.statusCode).build()
}
