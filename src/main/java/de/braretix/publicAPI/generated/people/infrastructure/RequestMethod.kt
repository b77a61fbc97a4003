package de.braretix.publicAPI.generated.people.infrastructure

/**
 * Supported http request methods.
 */
enum class RequestMethod {
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
