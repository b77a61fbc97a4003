/*
 * Runs the four people-service config calls of ConfigControllerApi against a fake server. It
 * checks the method, path, body and Authorization header of each request, and the value each call
 * reads from its answer.
 */
package de.braretix.publicAPI.generated.people.apis

import de.braretix.publicAPI.generated.people.models.CreateLinkDto
import de.braretix.publicAPI.generated.people.models.ExternalLinkConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.springframework.web.client.RestClient

class ConfigControllerApiTest {
  private val server = MockWebServer()
  private val api = ConfigControllerApi(
    RestClient.builder().baseUrl(server.url("/").toString()).defaultHeader("Authorization", "Bearer reader").build()
  )
  private val link = ExternalLinkConfig(id = "LINK,1", name = "Handbook", url = "https://handbook.example")
  private val linkJson = """{"id":"LINK,1","name":"Handbook","url":"https://handbook.example"}"""

  private fun answer(body: String, type: String = "application/json") =
    server.enqueue(MockResponse().setHeader("Content-Type", type).setBody(body))

  @Test
  fun `the four config calls send their method, path and body and read the answer`() {
    // The fake server answers in queue order, so these four answers must match the order of the
    // calls below. The third answer is plain text, read as the new link's id. The fourth is an
    // empty 200 for the delete.
    answer("""{"externalLinks":[$linkJson]}""")
    answer("[$linkJson]")
    answer("LINK,2", "text/plain")
    server.enqueue(MockResponse())

    assertThat(api.config().externalLinks).containsExactly(link)
    assertThat(api.getExternalLinks()).containsExactly(link)
    assertThat(api.createExternalLink(CreateLinkDto(name = "Wiki", url = "https://wiki.example"))).isEqualTo("LINK,2")
    api.deleteExternalLinks(listOf("LINK,1", "LINK,2"))

    val sent = List(4) { server.takeRequest() }
    assertThat(sent.map { "${it.method} ${it.path}" })
      .containsExactly("GET /api/config", "GET /api/config/links", "POST /api/config/link", "DELETE /api/config/links")
    // The client's default Authorization header must reach every call.
    assertThat(sent).allSatisfy { assertThat(it.getHeader("Authorization")).isEqualTo("Bearer reader") }
    assertThat(sent[2].body.readUtf8()).isEqualTo("""{"name":"Wiki","url":"https://wiki.example"}""")
    // The ids to delete are sent as a JSON array body of the DELETE.
    assertThat(sent[3].body.readUtf8()).isEqualTo("""["LINK,1","LINK,2"]""")
  }
}
