package de.braretix.publicAPI.generated.people.infrastructure

import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.web.client.RestClient

/**
 * Turns a RequestConfig into a RestClient request: method, path with its {name} params filled in
 * and encoded, query, headers and body.
 */
open class ApiClient(protected val client: RestClient) {

    protected fun <I> prepare(requestConfig: RequestConfig<I>): RestClient.RequestBodySpec {
        val spec = client.method(HttpMethod.valueOf(requestConfig.method.name))
            .uri { builder ->
                builder.path(requestConfig.path)
                requestConfig.query.forEach { (name, value) -> builder.queryParam(name, value) }
                builder.build(requestConfig.params)
            }
        requestConfig.headers.forEach { (name, value) -> spec.header(name, value) }
        requestConfig.body?.let { spec.body(it) }
        return spec
    }

    /**
     * A request with a body sends JSON unless its config says otherwise, and every request accepts
     * JSON unless its config says otherwise.
     */
    protected fun <I> defaults(requestConfig: RequestConfig<I>): RequestConfig<I> =
        requestConfig.apply {
            if (body != null) headers.putIfAbsent(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE)
            headers.putIfAbsent(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON_VALUE)
        }
}
