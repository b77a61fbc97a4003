/*
 * Root Query type of the news schema, holding the argument definitions of channelPosts that
 * PostsQuerySelections binds to variables.
 */
package de.braretix.publicAPI.news.generated.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    /**
     * One definition per channelPosts argument; each is matched by its name.
     */
    public val __channelPosts_channelId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "channelId").build()

    public val __channelPosts_offset: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "offset").build()

    public val __channelPosts_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __channelPosts_scheduled: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "scheduled").build()

    public val __channelPosts_pinned: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "pinned").build()

    /**
     * Type descriptor of the GraphQL root Query.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
