/*
 * Configures how the service talks to other services: it forwards selected headers of each
 * incoming request to outgoing client requests, and it sets up the JSON mapping. The request
 * initializer is built once per incoming request and captures that request, so any outgoing call
 * made through it carries the caller's credentials and language. The mapper builder registers
 * string-based converters for the five ID types, Instant handling and a Kotlin module, and it
 * turns off numeric date output. Each ID type relies on its own toString and single-string
 * constructor being inverses for values to round-trip.
 */
package de.braretix.publicAPI.config

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.KeyDeserializer
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer
import com.fasterxml.jackson.datatype.jsr310.ser.InstantSerializer
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import de.braretix.publicAPI.model.ArticleId
import de.braretix.publicAPI.model.ChannelId
import de.braretix.publicAPI.model.PostId
import de.braretix.publicAPI.model.ProfileId
import de.braretix.publicAPI.model.WikiId
import jakarta.servlet.http.HttpServletRequest
import java.time.Instant
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.http.client.ClientHttpRequest
import org.springframework.http.client.ClientHttpRequestInitializer
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder
import org.springframework.web.bind.annotation.ControllerAdvice
import org.springframework.web.context.annotation.RequestScope

@Configuration
@ControllerAdvice
class RestConfiguration {

  /**
   * Request scope makes a new initializer per incoming HTTP request, so the captured request is
   * the one currently being handled; using this bean outside a request context fails to resolve
   * it.
   */
  @Bean
  @RequestScope
  fun commonRequestInitializer(request: HttpServletRequest): ClientHttpRequestInitializer {
    return ClientHttpRequestInitializer {
      // Each header is copied independently, so any one of the three can be absent without
      // affecting the others.
      copyHeader(it, "Authorization", request)
      copyHeader(it, "just-token", request)
      copyHeader(it, "Accept-Language", request)
    }
  }

  private fun copyHeader(toRequest: ClientHttpRequest, headerName: String, fromRequest: HttpServletRequest) {
    // getHeader returns only the first value of a repeated header, and a missing header yields
    // null, so nothing is added; add appends, so a header already set on the outgoing request ends
    // up with two values.
    fromRequest.getHeader(headerName)?.let { toRequest.headers.add(headerName, it) }
  }

  @Bean
  fun jackson2ObjectMapperBuilder(): Jackson2ObjectMapperBuilder {
    val builder = Jackson2ObjectMapperBuilder()
    val module = SimpleModule()
    module.addSerializer(Instant::class.java, InstantSerializer.INSTANCE)
    module.addDeserializer(Instant::class.java, InstantDeserializer.INSTANT)
    // Each ID type gets the same trio: a serializer writing it as a JSON string, a deserializer
    // building it from the token text, and a key deserializer so it can be a Map key in incoming
    // JSON.
    module.addSerializer(WikiId::class.java, object : JsonSerializer<WikiId>() {
      override fun serialize(value: WikiId, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toString())
      }
    })
    module.addDeserializer(WikiId::class.java, object : JsonDeserializer<WikiId>() {
      override fun deserialize(p: JsonParser, ctxt: DeserializationContext): WikiId {
        // p.text is the current token's text, so a JSON number such as 42 also becomes an ID built
        // from "42".
        return WikiId(p.text)
      }
    })
    // Without a key deserializer, maps keyed by this type could not be read from JSON objects,
    // whose keys are always strings.
    module.addKeyDeserializer(WikiId::class.java, object : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): WikiId {
        return WikiId(key)
      }
    })
    module.addSerializer(ArticleId::class.java, object : JsonSerializer<ArticleId>() {
      override fun serialize(value: ArticleId, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toString())
      }
    })
    module.addDeserializer(ArticleId::class.java, object : JsonDeserializer<ArticleId>() {
      override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ArticleId {
        return ArticleId(p.text)
      }
    })
    module.addKeyDeserializer(ArticleId::class.java, object : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): ArticleId {
        return ArticleId(key)
      }
    })
    module.addSerializer(ProfileId::class.java, object : JsonSerializer<ProfileId>() {
      override fun serialize(value: ProfileId, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toString())
      }
    })
    module.addDeserializer(ProfileId::class.java, object : JsonDeserializer<ProfileId>() {
      override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ProfileId {
        return ProfileId(p.text)
      }
    })
    module.addKeyDeserializer(ProfileId::class.java, object : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): ProfileId {
        return ProfileId(key)
      }
    })
    module.addSerializer(ChannelId::class.java, object : JsonSerializer<ChannelId>() {
      override fun serialize(value: ChannelId, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toString())
      }
    })
    module.addDeserializer(ChannelId::class.java, object : JsonDeserializer<ChannelId>() {
      override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ChannelId {
        return ChannelId(p.text)
      }
    })
    module.addKeyDeserializer(ChannelId::class.java, object : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): ChannelId {
        return ChannelId(key)
      }
    })
    module.addSerializer(PostId::class.java, object : JsonSerializer<PostId>() {
      override fun serialize(value: PostId, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toString())
      }
    })
    module.addDeserializer(PostId::class.java, object : JsonDeserializer<PostId>() {
      override fun deserialize(p: JsonParser, ctxt: DeserializationContext): PostId {
        return PostId(p.text)
      }
    })
    module.addKeyDeserializer(PostId::class.java, object : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): PostId {
        return PostId(key)
      }
    })

    // Kotlin module with null-to-empty, null-as-default, singleton and strict null handling turned off
    val kotlinModuleBuilder = KotlinModule.Builder()
    // With these two off, a JSON null for a collection or map stays null instead of becoming
    // empty, so a non-null Kotlin parameter rejects it.
    kotlinModuleBuilder.disable(KotlinFeature.NullToEmptyCollection)
    kotlinModuleBuilder.disable(KotlinFeature.NullToEmptyMap)
    // An explicit JSON null is not replaced by the parameter's default value; only a missing
    // property uses the default.
    kotlinModuleBuilder.disable(KotlinFeature.NullIsSameAsDefault)
    kotlinModuleBuilder.disable(KotlinFeature.SingletonSupport)
    // Null elements inside collections are not checked against the declared element nullability.
    kotlinModuleBuilder.disable(KotlinFeature.StrictNullChecks)
    val kotlinModule = kotlinModuleBuilder.build()

    // Turning off WRITE_DATES_AS_TIMESTAMPS makes Instants come out as ISO-8601 strings;
    // READ_DATE_TIMESTAMPS_AS_NANOSECONDS off means a numeric input counts as epoch milliseconds,
    // so 1500 reads as 1.5 seconds after the epoch.
    return builder.modules(module, JavaTimeModule(), kotlinModule).featuresToDisable(
      SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS,
      DeserializationFeature.READ_DATE_TIMESTAMPS_AS_NANOSECONDS
    )
  }
}
