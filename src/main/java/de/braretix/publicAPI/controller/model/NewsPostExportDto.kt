/*
 * Represents one news post in the shape the public API exports, with each field documented for the
 * OpenAPI schema through its @Schema annotation. Instances are built from a generated posts query
 * result by the companion factory, which wraps the raw ids in their typed id classes and converts
 * the timestamp.
 */
package de.braretix.publicAPI.controller.model

import de.braretix.publicAPI.model.ChannelId
import de.braretix.publicAPI.model.PostId
import de.braretix.publicAPI.news.generated.PostsQuery

import io.swagger.v3.oas.annotations.media.Schema

import java.time.Instant

data class NewsPostExportDto(
    @Schema(
        name = "id",
        description = "News post id in the form \"POST,\$NanoId\"",
        example = "POST,g19ez13tgds7"
    )
    val id: PostId,

    @Schema(
        name = "channelId",
        description = "Channel id in the format \"CHANNEL,\$NanoId\" where the post was published",
        example = "CHANNEL,xh3leisih7v6"
    )
    val channelId: ChannelId,

    @Schema(
        name = "title",
        description = "Title of the news post",
        example = "We did it! NovaMind officially launches"
    )
    val title: String,

    @Schema(
        name = "textContent",
        description = "Pure text content of the news post without any formatting",
        example = "We're proud to announce the official launch of NovaMind — our brand-new AI platform designed to empower small and mid-sized businesses with the tools they need to grow smarter and faster.\nFrom intelligent customer support bots to real-time analytics and workflow automation, NovaMind is the result of months of hard work, collaboration, and a shared vision across teams."
    )
    val textContent: String,

    @Schema(
        name = "updatedAt",
        description = "Last time the post was updated",
        example = "2020-03-28T10:30:41Z"
    )
    val updatedAt: Instant
) {
    companion object {

        /**
         * Copies title and text unchanged and wraps the id and channelId strings in PostId and
         * ChannelId. It reads modifyDate as whole seconds since the Unix epoch, so 1585391441
         * becomes 2020-03-28T10:30:41Z.
         */
        fun fromPost(
            post: PostsQuery.Post
        ): NewsPostExportDto = NewsPostExportDto(
            id = PostId(post.id),
            channelId = ChannelId(post.channelId),
            title = post.title,
            textContent = post.text,
            updatedAt = Instant.ofEpochSecond(post.modifyDate)
        )
    }
}
