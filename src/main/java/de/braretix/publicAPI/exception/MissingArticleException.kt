/*
 * Unchecked exception whose message names the missing article id, or the word ArticleId when the
 * id is null.
 */
package de.braretix.publicAPI.exception

import de.braretix.publicAPI.model.ArticleId

class MissingArticleException(
    articleId: ArticleId?
) : RuntimeException("${articleId ?: "ArticleId"} cannot be found")
