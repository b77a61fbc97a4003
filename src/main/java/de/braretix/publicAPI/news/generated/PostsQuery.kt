/*
 * Describes one GraphQL query that fetches a channel's posts, with the five constructor values
 * serving as its variables. It gives Apollo the query text, its identifier, a variables writer and
 * a response reader. serializeVariables delegates to PostsQuery_VariablesAdapter, adapter()
 * returns PostsQuery_ResponseAdapter.Data, and rootField() attaches PostsQuerySelections to the
 * root type. A parsed response arrives as Data holding a list of Post.
 */
package de.braretix.publicAPI.news.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.braretix.publicAPI.news.generated.adapter.PostsQuery_ResponseAdapter
import de.braretix.publicAPI.news.generated.adapter.PostsQuery_VariablesAdapter
import de.braretix.publicAPI.news.generated.selections.PostsQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "CanBeVal",
    "LocalVariableName", "OVERRIDE_BY_INLINE", "PrivatePropertyName",
    "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantCompanionReference",
    "SimpleRedundantLet", "LocalVariableName",
    "RemoveExplicitTypeArguments", "USELESS_CAST")
/**
 * Each property maps one to one onto the variable of the same name in OPERATION_DOCUMENT; nothing
 * here checks the values, so a negative offset or limit is passed on unchanged.
 */
data class PostsQuery(
  public val id: String,
  public val offset: Int,
  public val limit: Int,
  public val scheduled: Boolean,
  public val pinned: Boolean,
) : Query<PostsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PostsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-level adapter so that each Data is read from and written to its own JSON
   * object.
   */
  public override fun adapter(): Adapter<Data> = PostsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    var builder = CompiledField.Builder(name = "data", type =
        de.braretix.publicAPI.news.generated.type.Query.type)
    return builder
    	.selections(PostsQuerySelections.__root)
    	.build()
  }

  /**
   * The property is called posts rather than channelPosts because the document aliases the field
   * as posts: channelPosts.
   */
  public data class Data(
    public val posts: List<Post>,
  ) : Query.Data

  public data class Post(
    public val id: String,
    public val title: String,
    public val text: String,
    public val channelId: String,
    public val createDate: Long,
    public val modifyDate: Long,
    public val publishDate: Long,
    public val pinned: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "19a1074db50198d2e2c1cd362e7a19556e34dd8b088f08be5719e5d196399f77"

    /**
     * The getter builds the string on each access, and each ${'$'} yields a literal dollar sign,
     * so the text reads $id, $offset and so on.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query PostsQuery(${'$'}id: ChannelId!, ${'$'}offset: Int!, ${'$'}limit: Int!, ${'$'}scheduled: Boolean!, ${'$'}pinned: Boolean!) { posts: channelPosts(channelId: ${'$'}id, offset: ${'$'}offset, limit: ${'$'}limit, scheduled: ${'$'}scheduled, pinned: ${'$'}pinned) { id title text channelId createDate modifyDate publishDate pinned } }"

    public const val OPERATION_NAME: String = "PostsQuery"
  }
}
