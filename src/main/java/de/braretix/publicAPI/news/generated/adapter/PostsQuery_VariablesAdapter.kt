/*
 * Writes the five PostsQuery values as JSON name and value pairs, whose names match the variables
 * declared in PostsQuery.OPERATION_DOCUMENT.
 */
package de.braretix.publicAPI.news.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.braretix.publicAPI.news.generated.PostsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "CanBeVal",
    "LocalVariableName", "OVERRIDE_BY_INLINE", "PrivatePropertyName",
    "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantCompanionReference",
    "SimpleRedundantLet", "LocalVariableName",
    "RemoveExplicitTypeArguments", "USELESS_CAST")
object PostsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: PostsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // No braces are written, so the caller must already have opened a JSON object; renaming a key
    // here would break its match with the dollar variable of the same name in the document.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("scheduled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.scheduled)
    writer.name("pinned")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.pinned)
  }
}
