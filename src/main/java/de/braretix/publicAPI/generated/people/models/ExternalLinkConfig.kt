/*
 * Jackson model of one external link of the people service: id, name and url.
 */
package de.braretix.publicAPI.generated.people.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ExternalLinkConfig (

    @get:JsonProperty("id")
    val id: kotlin.String,

    @get:JsonProperty("name")
    val name: kotlin.String,

    @get:JsonProperty("url")
    val url: kotlin.String

)
