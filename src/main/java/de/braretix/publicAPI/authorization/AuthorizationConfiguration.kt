/*
 * Protects every route except the API docs with opaque bearer tokens, which Spring introspects at
 * the configured introspection URI. It also hands controllers a ProfileAuthContext built from the
 * token's scopes. The filter chain runs first, so a missing or inactive token gets a 401 before
 * any controller runs. Only after that does the argument resolver read the authentication that the
 * chain stored.
 */
package de.braretix.publicAPI.authorization

import org.springdoc.core.utils.SpringDocUtils
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.core.MethodParameter
import org.springframework.security.config.Customizer
import org.springframework.security.config.annotation.web.builders.HttpSecurity
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.security.web.SecurityFilterChain
import org.springframework.web.bind.support.WebDataBinderFactory
import org.springframework.web.context.request.NativeWebRequest
import org.springframework.web.method.support.HandlerMethodArgumentResolver
import org.springframework.web.method.support.ModelAndViewContainer
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer

/**
 * Callers authenticate with an opaque bearer token that the sign-in service introspects; the
 * scopes it reports become the ProfileAuthContext argument of the routes. API docs stay open.
 */
@Configuration
class AuthorizationConfiguration : WebMvcConfigurer {

  /**
   * Keeps ProfileAuthContext out of the documented request parameters, so the profile route lists
   * only its path id.
   */
  init {
    SpringDocUtils.getConfig().addRequestWrapperToIgnore(ProfileAuthContext::class.java)
  }

  @Bean
  fun securityFilterChain(http: HttpSecurity): SecurityFilterChain =
    http
      .authorizeHttpRequests {
        it.requestMatchers("/v3/api-docs/**", "/swagger-ui/**", "/swagger-ui.html").permitAll()
          .anyRequest().authenticated()
      }
      .oauth2ResourceServer { it.opaqueToken(Customizer.withDefaults()) }
      .build()

  override fun addArgumentResolvers(resolvers: MutableList<HandlerMethodArgumentResolver>) {
    resolvers.add(object : HandlerMethodArgumentResolver {
      override fun supportsParameter(parameter: MethodParameter): Boolean =
        parameter.parameterType == ProfileAuthContext::class.java

      override fun resolveArgument(
        parameter: MethodParameter,
        mavContainer: ModelAndViewContainer?,
        webRequest: NativeWebRequest,
        binderFactory: WebDataBinderFactory?
      ): ProfileAuthContext {
        // With no authentication, the set of authorities is empty rather than null.
        val authorities = SecurityContextHolder.getContext().authentication?.authorities.orEmpty()
        // Spring's introspection turns each scope into a "SCOPE_" authority, so
        // "SCOPE_user:news.read" becomes "user:news.read". Other authorities are kept as they are,
        // and duplicates collapse in the set.
        return ProfileAuthContext(authorities.map { it.authority.removePrefix("SCOPE_") }.toSet())
      }
    })
  }
}
