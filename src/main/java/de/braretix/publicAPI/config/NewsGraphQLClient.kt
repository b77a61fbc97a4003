package de.braretix.publicAPI.config

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.network.okHttpClient
import jakarta.servlet.http.HttpServletRequest
import okhttp3.OkHttpClient
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Component

/**
 * The Apollo client of the news GraphQL service. One OkHttpClient is shared by all the clients
 * that withRequest derives.
 */
@Component
class NewsGraphQLClient(
  @Value("\${just.news.graphql.url}")
  newsGraphQLUrl: String,
) {
  private val apolloClient = ApolloClient.Builder().serverUrl(newsGraphQLUrl).okHttpClient(OkHttpClient()).build()

  /**
   * A client whose calls carry the caller's Authorization, just-token and Accept-Language headers,
   * the same ones RestConfiguration forwards on REST calls; headers the caller did not send stay
   * out.
   */
  fun withRequest(request: HttpServletRequest): ApolloClient =
    apolloClient.newBuilder()
      .httpHeaders(
        listOf("Authorization", "just-token", "Accept-Language").mapNotNull { name ->
          request.getHeader(name)?.let { HttpHeader(name, it) }
        }
      ).build()
}
