/*
 * Serves the posts of one news channel over HTTP by running a GraphQL posts query on behalf of the
 * caller. A request first passes a scope check on the caller's auth context. The GraphQL client is
 * then bound to the incoming servlet request and runs a PostsQuery that excludes scheduled and
 * pinned posts. GraphQL errors become an ApolloErrorException, and any exception attached to the
 * result is rethrown. Otherwise the posts are mapped to export DTOs. runBlocking bridges the
 * suspending execute call into this blocking handler.
 */
package de.braretix.publicAPI.controller

import de.braretix.publicAPI.authorization.ProfileAuthContext
import de.braretix.publicAPI.config.ExceptionHandlerConfiguration
import de.braretix.publicAPI.config.NewsGraphQLClient
import de.braretix.publicAPI.controller.model.NewsPostExportDto
import de.braretix.publicAPI.exception.ApolloErrorException
import de.braretix.publicAPI.exception.MissingScopeException
import de.braretix.publicAPI.news.generated.PostsQuery

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.Parameter
import io.swagger.v3.oas.annotations.media.Content
import io.swagger.v3.oas.annotations.media.Schema
import io.swagger.v3.oas.annotations.responses.ApiResponse
import io.swagger.v3.oas.annotations.responses.ApiResponses
import io.swagger.v3.oas.annotations.tags.Tag

import jakarta.servlet.http.HttpServletRequest
import jakarta.validation.constraints.Max
import jakarta.validation.constraints.Min

import kotlinx.coroutines.runBlocking

import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("/v1/news")
@Tag(name = "Just News", description = "Public API for the Just News app")
class NewsController(private val newsGraphQLClient: NewsGraphQLClient) {
    companion object {
        const val MAX_EXPORT_LIMIT = 50L
        /**
         * Checked against the caller's auth context and also interpolated into the OpenAPI
         * description, so docs and check share one value.
         */
        const val USER_NEWS_READ_PERMISSION = "user:news.read"
    }

    @Operation(
        summary = "Returns a list of all news posts in a given channel",
        description =
        """This route uses the permissions of the caller and is thus currently only available with the **OAuth 2.0 Password Flow** and **OAuth 2.0 Authorization Code Flow**

**Needed Scopes:** $USER_NEWS_READ_PERMISSION""",
    )
    @ApiResponses(
        ApiResponse(responseCode = "200", description = "Successfully exported news posts"),
        ApiResponse(
            responseCode = "400",
            description = "Request validation error: one or more inputs are invalid",
            content = [Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = Schema(implementation = ExceptionHandlerConfiguration.ValidationErrors::class))],
        ),
    )
    /**
     * offset defaults to 0 and limit to MAX_EXPORT_LIMIT. The constraints declare 0 <= offset and
     * 1 <= limit <= 50, so limit=51 or offset=-1 falls outside them.
     */
    @GetMapping("/channels/{id}/posts")
    fun getNewsPosts(
        @Parameter(
            name = "id",
            description = "The id of the channel of the posts to fetch",
            example = "CHANNEL,xh3leisih7v6",
            required = true,
        )
        @PathVariable("id")
        channelId: String,
        @Parameter(
            name = "offset",
            description = "Skip first n (offset) news posts to export.",
            required = false,
        )
        @Min(value = 0, message = "Offset must be a non-negative integer")
        @RequestParam(value = "offset", required = false, defaultValue = "0")
        offset: Int,
        @Parameter(
            name = "limit",
            description = "Maximum number of simultaneously exported news posts.",
            required = false,
        )
        @Min(value = 1, message = "Limit must be a positive integer less or equal to $MAX_EXPORT_LIMIT")
        @Max(value = MAX_EXPORT_LIMIT, message = "Limit must be a positive integer less or equal to $MAX_EXPORT_LIMIT")
        @RequestParam(value = "limit", required = false, defaultValue = "$MAX_EXPORT_LIMIT")
        limit: Int,
        request: HttpServletRequest,
        authContext: ProfileAuthContext,
    ): List<NewsPostExportDto> =
        runBlocking {
            // Runs before the GraphQL call, so a caller without the scope never reaches the news
            // service.
            if (!authContext.hasScope(USER_NEWS_READ_PERMISSION)) {
                throw MissingScopeException()
            }
            // runBlocking keeps the request thread waiting until execute completes, and the result
            // or exception is returned from this handler.
            newsGraphQLClient
                .withRequest(request)
                .query(
                    PostsQuery(
                        id = channelId,
                        offset = offset,
                        limit = limit,
                        scheduled = false,
                        pinned = false,
                    ),
                ).execute()
                .let { queryResult ->
                    if (queryResult.hasErrors()) {
                        // Collects the message of each GraphQL error; if hasErrors is true but the
                        // errors list is null, the single generic message is used instead.
                        val errors = queryResult.errors?.map { it.message } ?: listOf("Something went wrong")
                        throw ApolloErrorException(errors)
                    }
                    // Only reached when there are no GraphQL errors, so GraphQL errors take
                    // precedence over a transport exception on the same result.
                    queryResult.exception?.let { throw it }
                    // Null data or null posts falls through the safe calls to the elvis, so the
                    // caller gets an empty list rather than an error.
                    queryResult.data
                }?.posts
                ?.map { NewsPostExportDto.fromPost(it) }
                ?: emptyList()
        }
}
