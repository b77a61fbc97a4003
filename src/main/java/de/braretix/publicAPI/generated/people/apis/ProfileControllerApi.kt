/*
 * Client for the people service's profile endpoint. getProfileRequestConfig describes the GET
 * request, defaults fills in missing headers, prepare builds the RestClient request, and retrieve
 * sends it. Error statuses come back as RestClientResponseException, and the exception handler
 * passes them on with the same status.
 */
package de.braretix.publicAPI.generated.people.apis

import de.braretix.publicAPI.generated.people.infrastructure.ApiClient
import de.braretix.publicAPI.generated.people.infrastructure.RequestConfig
import de.braretix.publicAPI.generated.people.infrastructure.RequestMethod
import de.braretix.publicAPI.generated.people.models.Profile

import org.springframework.core.ParameterizedTypeReference
import org.springframework.http.ResponseEntity
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter
import org.springframework.web.client.RestClient
import org.springframework.web.client.RestClientResponseException

class ProfileControllerApi: ApiClient {

    constructor(
      client: RestClient
    ) : super(client)

    /**
     * Appends a Jackson converter to the default converters so the JSON body can be read into
     * Profile.
     */
    constructor(baseUrl: String) : this(RestClient.builder().baseUrl(baseUrl).messageConverters { it.add(MappingJackson2HttpMessageConverter()) }.build())

    /**
    * 
    * Get a profile by id
    * @param id
    * @return Profile
    * @throws RestClientResponseException if the request fails
    */
    @Throws(RestClientResponseException::class)
    fun getProfile(id: kotlin.String): Profile {
        // Only the body of the entity is returned; status and headers are dropped.
        return getProfileWithHttpInfo(id = id).body!!
    }

    /**
    * @param id
    * @return ResponseEntity<Profile>
    * @throws RestClientResponseException if the request fails
    */
     @Throws(RestClientResponseException::class)
    fun getProfileWithHttpInfo(id: kotlin.String): ResponseEntity<Profile> {
        val localVariableConfig = getProfileRequestConfig(id = id)

        return prepare(defaults(localVariableConfig)).retrieve().toEntity(object : ParameterizedTypeReference<Profile>() {})
    }

    /**
     * To obtain the request config of the operation getProfile
     *
     * @param id
     * @return RequestConfig
     */
    fun getProfileRequestConfig(id: kotlin.String): RequestConfig<Unit> {
        val localVariableBody: Unit? = null
        val localVariableQuery: MutableMap<kotlin.String, Any?> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()
        localVariableHeaders["Accept"] = "*/*"
        // The "id" param fills {id} in the path and is encoded on the way, so "PROFILE,1" becomes
        // "/api/profiles/PROFILE%2C1".
        val params = mutableMapOf<kotlin.String, Any>(
            "id" to id,
        )

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/api/profiles/{id}",
            headers = localVariableHeaders,
            params = params,
            query = localVariableQuery,
            requiresAuthentication = true,
            body = localVariableBody
        )
    }
}
