/*
 * Jackson model of the people service's config answer: its list of external links.
 */
package de.braretix.publicAPI.generated.people.models

import de.braretix.publicAPI.generated.people.models.ExternalLinkConfig

import com.fasterxml.jackson.annotation.JsonProperty

data class Config (

    @get:JsonProperty("externalLinks")
    val externalLinks: kotlin.collections.List<ExternalLinkConfig>

)
