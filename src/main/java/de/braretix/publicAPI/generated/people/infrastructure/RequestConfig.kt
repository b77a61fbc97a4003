package de.braretix.publicAPI.generated.people.infrastructure

/**
 * Everything one operation sends: method, path with its {name} params, headers, query and body.
 */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val params: MutableMap<String, Any> = mutableMapOf(),
    val query: MutableMap<String, Any?> = mutableMapOf(),
    val requiresAuthentication: Boolean,
    val body: T? = null
)
