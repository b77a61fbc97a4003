/*
 * Checks the ObjectMapper built by RestConfiguration's Jackson builder. Each typed id is written
 * as its plain text and read back as an equal object, both as a property value and as a map key.
 * Instant is written as ISO-8601 text.
 */
package de.braretix.publicAPI.config

import com.fasterxml.jackson.module.kotlin.readValue
import de.braretix.publicAPI.model.ArticleId
import de.braretix.publicAPI.model.ChannelId
import de.braretix.publicAPI.model.PostId
import de.braretix.publicAPI.model.ProfileId
import de.braretix.publicAPI.model.WikiId
import java.time.Instant
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test

class RestConfigurationTest {
  private val mapper = RestConfiguration().jackson2ObjectMapperBuilder().build<com.fasterxml.jackson.databind.ObjectMapper>()

  data class Ids(val wiki: WikiId, val article: ArticleId, val profile: ProfileId, val channel: ChannelId, val post: PostId, val at: Instant)

  @Test
  fun `ids are written as their text and read back, as values and as map keys`() {
    val ids = Ids(WikiId("WIKI,1"), ArticleId("ARTICLE,2"), ProfileId("PROFILE,3"), ChannelId("CHANNEL,xh3"), PostId("POST,g19"),
      Instant.ofEpochSecond(1585391441))
    val json = mapper.writeValueAsString(ids)

    // Instant.ofEpochSecond(1585391441) is written as "2020-03-28T10:30:41Z", not as a number.
    assertThat(json).isEqualTo("""{"wiki":"WIKI,1","article":"ARTICLE,2","profile":"PROFILE,3","channel":"CHANNEL,xh3",""" +
      """"post":"POST,g19","at":"2020-03-28T10:30:41Z"}""")
    assertThat(mapper.readValue<Ids>(json)).isEqualTo(ids)

    val keyed = mapOf(WikiId("WIKI,1") to 1)
    // A round trip through a map keyed by WikiId shows that ids are written as key text and parsed
    // back. The lines below parse the other id types from literal key text.
    assertThat(mapper.readValue<Map<WikiId, Int>>(mapper.writeValueAsString(keyed))).isEqualTo(keyed)
    assertThat(mapper.readValue<Map<ArticleId, Int>>("""{"ARTICLE,2":2}""")).containsEntry(ArticleId("ARTICLE,2"), 2)
    assertThat(mapper.readValue<Map<ProfileId, Int>>("""{"PROFILE,3":3}""")).containsEntry(ProfileId("PROFILE,3"), 3)
    assertThat(mapper.readValue<Map<ChannelId, Int>>("""{"CHANNEL,xh3":4}""")).containsEntry(ChannelId("CHANNEL,xh3"), 4)
    assertThat(mapper.readValue<Map<PostId, Int>>("""{"POST,g19":5}""")).containsEntry(PostId("POST,g19"), 5)
  }
}
