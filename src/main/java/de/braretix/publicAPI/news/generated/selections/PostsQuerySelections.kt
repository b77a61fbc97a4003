/*
 * Describes, for Apollo, the shape of the posts query: one root field with its arguments and the
 * fields picked from each post. Apollo uses these selections to read the JSON answer into typed
 * data. The argument definitions come from the Query companion, and each argument is bound to an
 * operation variable.
 */
package de.braretix.publicAPI.news.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.braretix.publicAPI.news.generated.type.Query

/**
 * The selections of PostsQuery.OPERATION_DOCUMENT. The scalar and Post types are named here, as
 * the query selects them, rather than in files of their own.
 */
public object PostsQuerySelections {
  /**
   * All eight post fields are non-null, so an answer that omits one or sends null cannot be read.
   * The three dates are Long scalars, e.g. modifyDate 1585391441, and pinned is Boolean.
   */
  private val __posts: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = ScalarType("String").notNull()
        ).build(),
        CompiledField.Builder(
          name = "title",
          type = ScalarType("String").notNull()
        ).build(),
        CompiledField.Builder(
          name = "text",
          type = ScalarType("String").notNull()
        ).build(),
        CompiledField.Builder(
          name = "channelId",
          type = ScalarType("String").notNull()
        ).build(),
        CompiledField.Builder(
          name = "createDate",
          type = ScalarType("Long").notNull()
        ).build(),
        CompiledField.Builder(
          name = "modifyDate",
          type = ScalarType("Long").notNull()
        ).build(),
        CompiledField.Builder(
          name = "publishDate",
          type = ScalarType("Long").notNull()
        ).build(),
        CompiledField.Builder(
          name = "pinned",
          type = ScalarType("Boolean").notNull()
        ).build()
      )

  /**
   * The alias makes the answer carry channelPosts under the key "posts", as the test answers do.
   * The type is a non-null list of non-null Post objects. The variable "id" feeds the channelId
   * argument, so the variables that are sent hold "id", not "channelId".
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "channelPosts",
          type = ObjectType.Builder(name = "Post").build().notNull().list().notNull()
        ).alias("posts")
        .arguments(listOf(
          CompiledArgument.Builder(Query.__channelPosts_channelId).value(CompiledVariable("id")).build(),
          CompiledArgument.Builder(Query.__channelPosts_limit).value(CompiledVariable("limit")).build(),
          CompiledArgument.Builder(Query.__channelPosts_offset).value(CompiledVariable("offset")).build(),
          CompiledArgument.Builder(Query.__channelPosts_pinned).value(CompiledVariable("pinned")).build(),
          CompiledArgument.Builder(Query.__channelPosts_scheduled).value(CompiledVariable("scheduled")).build()
        ))
        .selections(__posts)
        .build()
      )
}
