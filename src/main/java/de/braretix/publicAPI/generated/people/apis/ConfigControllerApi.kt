/*
 * Calls four HTTP operations under /api/config: reading the client config, creating an external
 * link, and listing or deleting external access links. Each operation has three layers. A
 * *RequestConfig method fixes the method, path, headers and body. A *WithHttpInfo method passes
 * that config through ApiClient's defaults and prepare, sends it and returns the whole
 * ResponseEntity. The plain method returns only the body. The class declares no fields; the
 * RestClient from the constructor is handed to the base class.
 */
package de.braretix.publicAPI.generated.people.apis

import de.braretix.publicAPI.generated.people.infrastructure.ApiClient
import de.braretix.publicAPI.generated.people.infrastructure.RequestConfig
import de.braretix.publicAPI.generated.people.infrastructure.RequestMethod
import de.braretix.publicAPI.generated.people.models.Config
import de.braretix.publicAPI.generated.people.models.CreateLinkDto
import de.braretix.publicAPI.generated.people.models.ExternalLinkConfig

import org.springframework.core.ParameterizedTypeReference
import org.springframework.http.ResponseEntity
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter
import org.springframework.web.client.RestClient
import org.springframework.web.client.RestClientResponseException

class ConfigControllerApi: ApiClient {

    /**
     * The caller supplies a fully configured RestClient, so its base URL, converters and any
     * interceptors are the caller's responsibility.
     */
    constructor(
      client: RestClient
    ) : super(client)

    /**
     * Builds a RestClient bound to baseUrl, appends a Jackson JSON converter to its converter
     * list, and then delegates to the primary constructor. Any other client setup needs that
     * primary constructor.
     */
    constructor(baseUrl: String) : this(RestClient.builder().baseUrl(baseUrl).messageConverters { it.add(MappingJackson2HttpMessageConverter()) }.build())

    /**
    * 
    * Get client config information
    * @return Config
    * @throws RestClientResponseException if the request fails
    */
    @Throws(RestClientResponseException::class)
    fun config(): Config {
        // The !! turns a missing response body into a NullPointerException instead of returning
        // null.
        return configWithHttpInfo().body!!
    }

    /**
    * @return ResponseEntity<Config>
    * @throws RestClientResponseException if the request fails
    */
     @Throws(RestClientResponseException::class)
    fun configWithHttpInfo(): ResponseEntity<Config> {
        val localVariableConfig = configRequestConfig()

        // defaults is applied to the config first, and prepare builds the request from its result.
        // Under RestClient's default status handling, retrieve with toEntity throws
        // RestClientResponseException for 4xx and 5xx responses, so a returned entity means a
        // non-error status.
        return prepare(defaults(localVariableConfig)).retrieve().toEntity(object : ParameterizedTypeReference<Config>() {})
    }

    /**
     * To obtain the request config of the operation config
     *
     * @return RequestConfig
     */
    fun configRequestConfig(): RequestConfig<Unit> {
        // A GET sends no body, so the body slot is null and the config's type parameter is Unit.
        val localVariableBody: Unit? = null
        val localVariableQuery: MutableMap<kotlin.String, Any?> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()
        localVariableHeaders["Accept"] = "*/*"

        // params stays empty because this path has no variables, and the query map is empty as
        // well.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/api/config",
            headers = localVariableHeaders,
            params = mutableMapOf(),
            query = localVariableQuery,
            requiresAuthentication = true,
            body = localVariableBody
        )
    }

    /**
    * 
    * Create link for external use
    * @param createLinkDto
    * @return kotlin.String
    * @throws RestClientResponseException if the request fails
    */
    @Throws(RestClientResponseException::class)
    fun createExternalLink(createLinkDto: CreateLinkDto): kotlin.String {
        // The link comes back as the raw response body text, with no parsing, and a missing body
        // fails at the !! as in config.
        return createExternalLinkWithHttpInfo(createLinkDto).body!!
    }

    /**
    * @param createLinkDto
    * @return ResponseEntity<kotlin.String>
    * @throws RestClientResponseException if the request fails
    */
     @Throws(RestClientResponseException::class)
    fun createExternalLinkWithHttpInfo(createLinkDto: CreateLinkDto): ResponseEntity<kotlin.String> {
        val localVariableConfig = createExternalLinkRequestConfig(createLinkDto = createLinkDto)

        // The String type reference makes the response arrive as plain text, whatever the server
        // sends.
        return prepare(defaults(localVariableConfig)).retrieve().toEntity(object : ParameterizedTypeReference<kotlin.String>() {})
    }

    /**
     * To obtain the request config of the operation createExternalLink
     *
     * @param createLinkDto
     * @return RequestConfig
     */
    fun createExternalLinkRequestConfig(createLinkDto: CreateLinkDto): RequestConfig<CreateLinkDto> {
        // The DTO itself becomes the request body and is sent as JSON, matching the Content-Type
        // header set below.
        val localVariableBody: CreateLinkDto = createLinkDto
        val localVariableQuery: MutableMap<kotlin.String, Any?> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "application/json"
        localVariableHeaders["Accept"] = "*/*"

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/api/config/link",
            headers = localVariableHeaders,
            params = mutableMapOf(),
            query = localVariableQuery,
            requiresAuthentication = true,
            body = localVariableBody
        )
    }

    /**
    * 
    * Delete external access links
    * @param requestBody
    * @return void
    * @throws RestClientResponseException if the request fails
    */
    @Throws(RestClientResponseException::class)
    fun deleteExternalLinks(requestBody: kotlin.collections.List<kotlin.String>) {
        // The ResponseEntity is discarded, so success shows only as the absence of an exception.
        deleteExternalLinksWithHttpInfo(requestBody)
    }

    /**
    * @param requestBody
    * @return ResponseEntity<Unit>
    * @throws RestClientResponseException if the request fails
    */
     @Throws(RestClientResponseException::class)
    fun deleteExternalLinksWithHttpInfo(requestBody: kotlin.collections.List<kotlin.String>): ResponseEntity<Unit> {
        val localVariableConfig = deleteExternalLinksRequestConfig(requestBody = requestBody)

        return prepare(defaults(localVariableConfig)).retrieve().toEntity(object : ParameterizedTypeReference<Unit>() {})
    }

    /**
     * To obtain the request config of the operation deleteExternalLinks
     *
     * @param requestBody
     * @return RequestConfig
     */
    fun deleteExternalLinksRequestConfig(requestBody: kotlin.collections.List<kotlin.String>): RequestConfig<kotlin.collections.List<kotlin.String>> {
        // The id list goes in the body of a DELETE request and is serialized as a JSON array. An
        // empty list is not checked and still sends a request.
        val localVariableBody: kotlin.collections.List<kotlin.String> = requestBody
        val localVariableQuery: MutableMap<kotlin.String, Any?> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()
        // Unlike the other three operations, this one adds no Accept header.
        localVariableHeaders["Content-Type"] = "application/json"

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/api/config/links",
            headers = localVariableHeaders,
            params = mutableMapOf(),
            query = localVariableQuery,
            requiresAuthentication = true,
            body = localVariableBody
        )
    }

    /**
    * 
    * Get external access links
    * @return kotlin.collections.List<ExternalLinkConfig>
    * @throws RestClientResponseException if the request fails
    */
    @Throws(RestClientResponseException::class)
    fun getExternalLinks(): kotlin.collections.List<ExternalLinkConfig> {
        // An empty JSON array yields an empty list; only a missing body fails at the !!.
        return getExternalLinksWithHttpInfo().body!!
    }

    /**
    * @return ResponseEntity<kotlin.collections.List<ExternalLinkConfig>>
    * @throws RestClientResponseException if the request fails
    */
     @Throws(RestClientResponseException::class)
    fun getExternalLinksWithHttpInfo(): ResponseEntity<kotlin.collections.List<ExternalLinkConfig>> {
        val localVariableConfig = getExternalLinksRequestConfig()

        // The anonymous ParameterizedTypeReference subclass keeps the List element type at
        // runtime, so each entry is deserialized as an ExternalLinkConfig rather than a generic
        // map.
        return prepare(defaults(localVariableConfig)).retrieve().toEntity(object : ParameterizedTypeReference<kotlin.collections.List<ExternalLinkConfig>>() {})
    }

    /**
     * To obtain the request config of the operation getExternalLinks
     *
     * @return RequestConfig
     */
    fun getExternalLinksRequestConfig(): RequestConfig<Unit> {
        val localVariableBody: Unit? = null
        val localVariableQuery: MutableMap<kotlin.String, Any?> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()
        localVariableHeaders["Accept"] = "*/*"

        // This uses the same path as deleteExternalLinks; the two are told apart only by GET
        // versus DELETE. Like configRequestConfig, it sends no body and accepts any media type.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/api/config/links",
            headers = localVariableHeaders,
            params = mutableMapOf(),
            query = localVariableQuery,
            requiresAuthentication = true,
            body = localVariableBody
        )
    }
}
