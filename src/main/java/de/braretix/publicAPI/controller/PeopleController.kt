/*
 * Serves one profile by id over HTTP by delegating to a generated ProfileControllerApi. That
 * client is built once, during construction, from the injected RestClient builder. The builder
 * gets the configured people base URL and the shared "commonRequestInitializer", which is applied
 * to every outbound request. Each call checks the caller's scope first, then fetches the profile
 * by the id's string form and converts the result into a ProfileDto.
 */
package de.braretix.publicAPI.controller

import de.braretix.publicAPI.authorization.ProfileAuthContext
import de.braretix.publicAPI.controller.model.ProfileDto
import de.braretix.publicAPI.exception.MissingScopeException
import de.braretix.publicAPI.generated.people.apis.ProfileControllerApi
import de.braretix.publicAPI.model.ProfileId

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.Parameter
import io.swagger.v3.oas.annotations.tags.Tag

import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.annotation.Value
import org.springframework.http.client.ClientHttpRequestInitializer
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.client.RestClient

@RestController
@RequestMapping("/v1/people")
@Tag(name = "Just People", description = "Public API for Just People contents")
class PeopleController(
    @Value("\${just.people.api.baseUrl}")
    peopleBaseUrl: String,
    @Qualifier("commonRequestInitializer")
    commonRequestInitializer: ClientHttpRequestInitializer,
    restClientBuilder: RestClient.Builder,
) {
    companion object {
        /**
         * Scope required in the caller's auth context, also shown in the OpenAPI description of
         * getProfile.
         */
        const val USER_PEOPLE_READ_PERMISSION = "user:people.read"
    }

    /**
     * Assigned exactly once in init and then shared by every request this controller handles.
     */
    private val profileControllerApi: ProfileControllerApi

    /**
     * Sets the request initializer before the base URL and then builds, so every call made through
     * profileControllerApi carries the common initialization and resolves against peopleBaseUrl.
     */
    init {
        val client =
            restClientBuilder
                .requestInitializer(commonRequestInitializer)
                .baseUrl(peopleBaseUrl)
                .build()
        profileControllerApi = ProfileControllerApi(client)
    }

    @Operation(
        summary = "Fetch a profile by id",
        description =
        """This route uses the permissions of the caller and is thus currently only available with the **OAuth 2.0 Password Flow** and **OAuth 2.0 Authorization Code Flow**

**Needed Scopes:** $USER_PEOPLE_READ_PERMISSION""",
    )
    @GetMapping("/profile/{profileId}")
    fun getProfile(
        @PathVariable @Parameter(name = "profileId", description = "Id of the profile to fetch in the form of \"PROFILE,\$INTEGER\".", example = "PROFILE,1") profileId: ProfileId,
        authContext: ProfileAuthContext,
    ): ProfileDto {
        // The scope check precedes the outbound call, so an unauthorized caller triggers no
        // request to the people service.
        if (!authContext.hasScope(USER_PEOPLE_READ_PERMISSION)) {
            throw MissingScopeException()
        }
        // The downstream API takes a String, so the typed ProfileId is passed as its toString
        // form, and the returned profile is mapped to the public DTO.
        return ProfileDto.toProfileDto(profileControllerApi.getProfile(profileId.toString()))
    }
}
