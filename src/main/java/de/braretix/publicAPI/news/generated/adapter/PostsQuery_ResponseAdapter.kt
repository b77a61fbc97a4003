/*
 * Converts the JSON of a PostsQuery response into PostsQuery.Data and Post values, and back again.
 * Data reads the "posts" array and hands each element to Post. Post walks the object's keys and
 * stores each known value in a nullable local, then builds the Post, calling missingField if a key
 * never appeared. Writing runs the other way, emitting each key by name followed by its value.
 */
package de.braretix.publicAPI.news.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import de.braretix.publicAPI.news.generated.PostsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "CanBeVal",
    "LocalVariableName", "OVERRIDE_BY_INLINE", "PrivatePropertyName",
    "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantCompanionReference",
    "SimpleRedundantLet", "LocalVariableName",
    "RemoveExplicitTypeArguments", "USELESS_CAST")
object PostsQuery_ResponseAdapter {
  public object Data : Adapter<PostsQuery.Data> {
    /**
     * Position matters here: selectName returns an index into this list, and fromJson maps index 0
     * to posts.
     */
    public val RESPONSE_NAMES: List<String> = listOf("posts")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PostsQuery.Data {
      var posts: List<PostsQuery.Post>? = null

      // Keys are read until selectName gives anything other than 0, so the loop stops at the end
      // of the object or at the first key that is not listed.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Post.obj() reads each element as a JSON object and list() reads the array, so "posts":
          // [] gives an empty list rather than a missing field.
          0 -> posts =
              Post.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostsQuery.Data(
        posts = posts ?: missingField(reader, "posts")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PostsQuery.Data,
    ) {
      writer.name("posts")
      Post.obj().list().toJson(writer, customScalarAdapters,
          value.posts)
    }
  }

  public object Post : Adapter<PostsQuery.Post> {
    /**
     * Each index must match a branch of the when in fromJson; index 4 is createDate, so moving an
     * entry without its branch would put values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "text",
      "channelId",
      "createDate",
      "modifyDate",
      "publishDate",
      "pinned"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PostsQuery.Post {
      // The locals start as null so that a key missing from the JSON can be told apart from one
      // that was read.
      var id: String? = null
      var title: String? = null
      var text: String? = null
      var channelId: String? = null
      var createDate: Long? = null
      var modifyDate: Long? = null
      var publishDate: Long? = null
      var pinned: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> channelId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> createDate = LongAdapter.fromJson(reader, customScalarAdapters)
          5 -> modifyDate = LongAdapter.fromJson(reader, customScalarAdapters)
          6 -> publishDate = LongAdapter.fromJson(reader, customScalarAdapters)
          7 -> pinned = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is required: for a post object that has every key but "pinned", pinned stays
      // null and missingField is called with "pinned".
      return PostsQuery.Post(
        id = id ?: missingField(reader, "id"),
        title = title ?: missingField(reader, "title"),
        text = text ?: missingField(reader, "text"),
        channelId = channelId ?: missingField(reader, "channelId"),
        createDate = createDate ?: missingField(reader, "createDate"),
        modifyDate = modifyDate ?: missingField(reader, "modifyDate"),
        publishDate = publishDate ?: missingField(reader, "publishDate"),
        pinned = pinned ?: missingField(reader, "pinned")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PostsQuery.Post,
    ) {
      // Only name and value pairs are written here; the surrounding braces come from obj(), since
      // Data uses Post.obj().
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("channelId")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
      writer.name("createDate")
      LongAdapter.toJson(writer, customScalarAdapters, value.createDate)
      writer.name("modifyDate")
      LongAdapter.toJson(writer, customScalarAdapters, value.modifyDate)
      writer.name("publishDate")
      LongAdapter.toJson(writer, customScalarAdapters, value.publishDate)
      writer.name("pinned")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.pinned)
    }
  }
}
