/*
 * Request body that creates an external link, sent as JSON name and url.
 */
package de.braretix.publicAPI.generated.people.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateLinkDto (

    @get:JsonProperty("name")
    val name: kotlin.String,

    @get:JsonProperty("url")
    val url: kotlin.String

)
