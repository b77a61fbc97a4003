/*
 * Tests the routes end to end through MockMvc. A fake sign-in server introspects tokens by their
 * text. A second fake server plays both downstream services and answers in the order the test
 * queues. Each test that queues an answer also takes the recorded request. This keeps the shared
 * downstream queue empty for the next test and for the final null check in the scope test.
 */
package de.braretix.publicAPI

import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get

/**
 * The routes end to end: tokens are introspected at a fake sign-in server, and the people and news
 * services are one fake server that answers what each test queues.
 */
@SpringBootTest
@AutoConfigureMockMvc
class PublicApiTest(@Autowired val mockMvc: MockMvc) {
  companion object {
    /**
     * Introspection is a form POST, so the body is "token=<value>". "reader" is active with both
     * read scopes, "nobody" is active with no scope, and any other token is inactive, which Spring
     * answers with 401.
     */
    private val signIn = MockWebServer().apply {
      dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
          val scope = when (request.body.readUtf8()) {
            "token=reader" -> "user:news.read user:people.read"
            "token=nobody" -> ""
            else -> return json("""{"active":false}""")
          }
          return json("""{"active":true,"sub":"PROFILE,1","scope":"$scope"}""")
        }
      }
    }
    /**
     * A single server serves both people REST paths and the news "/graphql" path, set through the
     * properties below.
     */
    private val downstream = MockWebServer()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @JvmStatic
    @DynamicPropertySource
    fun urls(registry: DynamicPropertyRegistry) {
      // Both fake servers are started on demand by url(), and their addresses are registered
      // before the context reads these properties.
      registry.add("spring.security.oauth2.resourceserver.opaquetoken.introspection-uri") { signIn.url("/oauth/introspect").toString() }
      registry.add("just.people.api.baseUrl") { downstream.url("/").toString() }
      registry.add("just.news.graphql.url") { downstream.url("/graphql").toString() }
    }
  }

  @Test
  fun `news posts are queried with the caller's token and mapped`() {
    // The expected updatedAt "2020-03-28T10:30:41Z" is epoch second 1585391441. That is the
    // modifyDate and publishDate here, not createDate 1585391000. pinned and createDate do not
    // appear in the mapped answer.
    downstream.enqueue(json("""{"data":{"posts":[{"id":"POST,g19ez13tgds7","title":"Launch","text":"We launched",
      "channelId":"CHANNEL,xh3leisih7v6","createDate":1585391000,"modifyDate":1585391441,"publishDate":1585391441,"pinned":true}]}}"""))

    mockMvc.get("/v1/news/channels/CHANNEL,xh3leisih7v6/posts?offset=2&limit=5") {
      header("Authorization", "Bearer reader")
      header("just-token", "just-1")
    }.andExpect {
      status { isOk() }
      content { json("""[{"id":"POST,g19ez13tgds7","channelId":"CHANNEL,xh3leisih7v6","title":"Launch",
        "textContent":"We launched","updatedAt":"2020-03-28T10:30:41Z"}]""", true) }
    }

    val sent = downstream.takeRequest(1, TimeUnit.SECONDS)!!
    assertThat(sent.path).isEqualTo("/graphql")
    assertThat(sent.getHeader("Authorization")).isEqualTo("Bearer reader")
    assertThat(sent.getHeader("just-token")).isEqualTo("just-1")
    // offset 2 and limit 5 come from the query string. scheduled and pinned are sent as false.
    assertThat(sent.body.readUtf8())
      .contains(""""variables":{"id":"CHANNEL,xh3leisih7v6","offset":2,"limit":5,"scheduled":false,"pinned":false}""")
  }

  @Test
  fun `a GraphQL error answer becomes 502 with its message`() {
    downstream.enqueue(json("""{"data":null,"errors":[{"message":"Channel not found"}]}"""))

    mockMvc.get("/v1/news/channels/CHANNEL,gone/posts") { header("Authorization", "Bearer reader") }
      .andExpect {
        status { isBadGateway() }
        content { json("""["Channel not found"]""") }
      }
    // Drains the recorded GraphQL request so it cannot be taken by a later test.
    downstream.takeRequest(1, TimeUnit.SECONDS)
  }

  @Test
  fun `an out of range limit or offset is a 400 with the constraint messages`() {
    // Both bad values are reported together, and no downstream answer is queued because no call is
    // expected.
    mockMvc.get("/v1/news/channels/CHANNEL,x/posts?offset=-1&limit=51") { header("Authorization", "Bearer reader") }
      .andExpect {
        status { isBadRequest() }
        jsonPath("$.errors.length()") { value(2) }
        jsonPath("$.errors[?(@ == 'Limit must be a positive integer less or equal to 50')]") { exists() }
        jsonPath("$.errors[?(@ == 'Offset must be a non-negative integer')]") { exists() }
      }
  }

  @Test
  fun `a profile is fetched with the caller's headers and mapped`() {
    downstream.enqueue(json("""{"id":"PROFILE,1","firstName":"Jane","lastName":"Doe"}"""))

    mockMvc.get("/v1/people/profile/PROFILE,1") {
      header("Authorization", "Bearer reader")
      header("Accept-Language", "de")
    }.andExpect {
      status { isOk() }
      content { json("""{"id":"PROFILE,1","firstName":"Jane","lastName":"Doe"}""", true) }
    }

    val sent = downstream.takeRequest(1, TimeUnit.SECONDS)!!
    // The comma of the path id reaches the people service encoded as %2C.
    assertThat(sent.path).isEqualTo("/api/profiles/PROFILE%2C1")
    assertThat(sent.getHeader("Authorization")).isEqualTo("Bearer reader")
    assertThat(sent.getHeader("Accept-Language")).isEqualTo("de")
    // just-token is not sent here, and the test checks that it is not added either.
    assertThat(sent.headers.names()).doesNotContain("just-token")
  }

  @Test
  fun `an unknown profile is the people service's 404`() {
    downstream.enqueue(MockResponse().setResponseCode(404))

    mockMvc.get("/v1/people/profile/PROFILE,9") { header("Authorization", "Bearer reader") }
      .andExpect { status { isNotFound() } }
    downstream.takeRequest(1, TimeUnit.SECONDS)
  }

  @Test
  fun `callers without a valid token or without the scope are stopped before any downstream call`() {
    // No header and an inactive token give 401 at the filter chain. "nobody" passes introspection
    // but lacks the scopes, so both routes answer 403.
    mockMvc.get("/v1/people/profile/PROFILE,1").andExpect { status { isUnauthorized() } }
    mockMvc.get("/v1/people/profile/PROFILE,1") { header("Authorization", "Bearer unknown") }
      .andExpect { status { isUnauthorized() } }
    mockMvc.get("/v1/people/profile/PROFILE,1") { header("Authorization", "Bearer nobody") }
      .andExpect { status { isForbidden() } }
    mockMvc.get("/v1/news/channels/CHANNEL,x/posts") { header("Authorization", "Bearer nobody") }
      .andExpect { status { isForbidden() } }

    // The 200 ms wait shows that none of the four calls reached downstream.
    assertThat(downstream.takeRequest(200, TimeUnit.MILLISECONDS)).isNull()
  }

  @Test
  fun `the API docs are open and show both routes with their scopes`() {
    mockMvc.get("/v3/api-docs").andExpect {
      status { isOk() }
      jsonPath("$.paths['/v1/news/channels/{id}/posts'].get.description") { value(org.hamcrest.Matchers.containsString("**Needed Scopes:** user:news.read")) }
      jsonPath("$.paths['/v1/people/profile/{profileId}'].get.description") { value(org.hamcrest.Matchers.containsString("**Needed Scopes:** user:people.read")) }
      // Only the path id is documented, because ProfileAuthContext is ignored by springdoc.
      jsonPath("$.paths['/v1/people/profile/{profileId}'].get.parameters.length()") { value(1) }
      jsonPath("$.components.schemas.ValidationErrors") { exists() }
    }
  }
}
