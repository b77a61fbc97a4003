package de.braretix.publicAPI.controller.model

import de.braretix.publicAPI.generated.people.models.Profile
import de.braretix.publicAPI.model.ProfileId

import io.swagger.v3.oas.annotations.media.Schema

/**
 * Public shape of a profile of the people service. The id wraps the raw string in its typed id.
 */
data class ProfileDto(
    @Schema(
        name = "id",
        description = "Profile id in the form \"PROFILE,\$INTEGER\"",
        example = "PROFILE,1"
    )
    val id: ProfileId,

    @Schema(
        name = "firstName",
        description = "First name of the person",
        example = "Jane"
    )
    val firstName: String,

    @Schema(
        name = "lastName",
        description = "Last name of the person",
        example = "Doe"
    )
    val lastName: String
) {
    companion object {

        fun toProfileDto(
            profile: Profile
        ): ProfileDto = ProfileDto(
            id = ProfileId(profile.id),
            firstName = profile.firstName,
            lastName = profile.lastName
        )
    }
}
