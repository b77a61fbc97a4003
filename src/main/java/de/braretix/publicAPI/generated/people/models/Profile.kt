/*
 * Jackson model of a people service profile; ProfileDto.toProfileDto maps it, wrapping id in
 * ProfileId.
 */
package de.braretix.publicAPI.generated.people.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Profile (

    @get:JsonProperty("id")
    val id: kotlin.String,

    @get:JsonProperty("firstName")
    val firstName: kotlin.String,

    @get:JsonProperty("lastName")
    val lastName: kotlin.String

)
