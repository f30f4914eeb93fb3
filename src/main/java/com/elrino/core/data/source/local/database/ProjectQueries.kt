/*
 * Wraps the SQL for the project table in typed Kotlin calls built on SQLDelight's Query and
 * TransacterImpl. Each read is a private Query subclass that binds its arguments, runs its SQL on
 * the driver and registers listeners on the "project" table, so observers re-run the query when
 * that table changes. Most reads come in two forms: a generic one that takes a mapper, and one
 * that builds Project through that mapper. Cursor columns are read by position (0 to 5) and
 * decoded through projectAdapter, so SELECT * must return id, name, is_saved, type, createdAt and
 * updatedAt in that order. Writes call driver.execute and then notifyQueries, so that listening
 * queries refresh.
 */
package com.elrino.core.data.source.local.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import kotlinx.datetime.Instant

public class ProjectQueries(
  driver: SqlDriver,
  private val projectAdapter: Project.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns only saved rows (is_saved = 1), newest updatedAt first, with at most limit rows. Each
   * !! assumes the column is non-null, so a NULL in any of the six columns throws while that row
   * is mapped.
   */
  public fun <T : Any> selectAllLatest(limit: Long, mapper: (
    id: ProjectId,
    name: String,
    isSaved: Boolean,
    type: ProjectType,
    createdAt: Instant,
    updatedAt: Instant,
  ) -> T): Query<T> = SelectAllLatestQuery(limit) { cursor ->
    mapper(
      projectAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      projectAdapter.typeAdapter.decode(cursor.getString(3)!!),
      projectAdapter.createdAtAdapter.decode(cursor.getLong(4)!!),
      projectAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!)
    )
  }

  public fun selectAllLatest(limit: Long): Query<Project> = selectAllLatest(limit) { id, name,
      isSaved, type, createdAt, updatedAt ->
    Project(
      id,
      name,
      isSaved,
      type,
      createdAt,
      updatedAt
    )
  }

  /**
   * Both id and type must match. A row with the right id but a different type gives an empty
   * result, and LIMIT 1 caps the result at one row.
   */
  public fun <T : Any> selectById(
    id: ProjectId,
    type: ProjectType,
    mapper: (
      id: ProjectId,
      name: String,
      isSaved: Boolean,
      type: ProjectType,
      createdAt: Instant,
      updatedAt: Instant,
    ) -> T,
  ): Query<T> = SelectByIdQuery(id, type) { cursor ->
    mapper(
      projectAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      projectAdapter.typeAdapter.decode(cursor.getString(3)!!),
      projectAdapter.createdAtAdapter.decode(cursor.getLong(4)!!),
      projectAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!)
    )
  }

  public fun selectById(id: ProjectId, type: ProjectType): Query<Project> =
      selectById(id, type) { id_, name, isSaved, type_, createdAt, updatedAt ->
    Project(
      id_,
      name,
      isSaved,
      type_,
      createdAt,
      updatedAt
    )
  }

  /**
   * Counts the rows of the given type whose name begins with namePrefix. For example, with the
   * prefix "Doc", the names "Doc", "Doc 2" and "Document" all count. Any LIKE wildcard inside
   * namePrefix keeps its pattern meaning.
   */
  public fun selectCountProjectByNamePrefix(namePrefix: String, type: ProjectType):
      Query<Long> = SelectCountProjectByNamePrefixQuery(namePrefix, type) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Built inline with no bound arguments. It counts the saved rows and is invalidated through the
   * "project" table key, like the other reads.
   */
  public fun selectSavedProjectCount(): Query<Long> = Query(457794208, arrayOf("project"), driver,
      "project.sq", "selectSavedProjectCount",
      """
      |SELECT COUNT(*)
      |FROM project
      |WHERE is_saved = 1
      """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Unlike selectAllLatest, this read has no is_saved filter, so unsaved projects are included in
   * the updatedAt-descending list.
   */
  public fun <T : Any> selectRecentProjects(limit: Long, mapper: (
    id: ProjectId,
    name: String,
    isSaved: Boolean,
    type: ProjectType,
    createdAt: Instant,
    updatedAt: Instant,
  ) -> T): Query<T> = SelectRecentProjectsQuery(limit) { cursor ->
    mapper(
      projectAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      projectAdapter.typeAdapter.decode(cursor.getString(3)!!),
      projectAdapter.createdAtAdapter.decode(cursor.getLong(4)!!),
      projectAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!)
    )
  }

  public fun selectRecentProjects(limit: Long): Query<Project> = selectRecentProjects(limit) { id,
      name, isSaved, type, createdAt, updatedAt ->
    Project(
      id,
      name,
      isSaved,
      type,
      createdAt,
      updatedAt
    )
  }

  /**
   * Binds only id, name, type and createdAt. The values of is_saved and updatedAt for a new row
   * are left to the table definition.
   */
  public fun insert(
    id: ProjectId,
    name: String,
    type: ProjectType,
    createdAt: Instant,
  ) {
    driver.execute(741843514, """
        |INSERT INTO project(id, name, type, createdAt)
        |VALUES (?,?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, projectAdapter.idAdapter.encode(id))
          bindString(1, name)
          bindString(2, projectAdapter.typeAdapter.encode(type))
          bindLong(3, projectAdapter.createdAtAdapter.encode(createdAt))
        }
    // Emitting "project" triggers every listener added through addListener on that table, so
    // active reads such as selectAllLatest run again.
    notifyQueries(741843514) { emit ->
      emit("project")
    }
  }

  /**
   * A null argument keeps the stored value through COALESCE. For example, update(null, "Draft",
   * id) renames the project and leaves is_saved unchanged. The statement does not set updatedAt.
   */
  public fun update(
    is_saved: Boolean?,
    name: String?,
    id: ProjectId,
  ) {
    driver.execute(1086789706, """
        |UPDATE project
        |SET
        |    is_saved = COALESCE(?, is_saved),
        |    name = COALESCE(?, name)
        |WHERE id = ?
        """.trimMargin(), 3) {
          // A null is_saved is bound as SQL NULL, which is what makes COALESCE fall back to the
          // current column value.
          bindBoolean(0, is_saved)
          bindString(1, name)
          bindString(2, projectAdapter.idAdapter.encode(id))
        }
    notifyQueries(1086789706) { emit ->
      emit("project")
    }
  }

  public fun delete(id: ProjectId) {
    driver.execute(590177580, """
        |DELETE FROM project
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(0, projectAdapter.idAdapter.encode(id))
        }
    // Besides "project", this also notifies listeners on "pdf_page", so queries over that table
    // re-run after a project row is deleted.
    notifyQueries(590177580) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Keeps limit as a property, so every re-execution after a change notification binds the same
   * limit again.
   */
  private inner class SelectAllLatestQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("project", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("project", listener = listener)
    }

    /**
     * The query has one parameter, the LIMIT, which is bound at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(392839307, """
    |SELECT *
    |FROM project
    |WHERE is_saved = 1
    |ORDER BY updatedAt DESC
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "project.sq:selectAllLatest"
  }

  /**
   * Holds id and type so that each re-run encodes them again through the same adapters used for
   * inserts.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: ProjectId,
    public val type: ProjectType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("project", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("project", listener = listener)
    }

    /**
     * SELECT * feeds the positional reads in selectById, so the table's column order must match
     * indices 0 to 5.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1969398289, """
    |SELECT * FROM project
    |WHERE id = ? AND type = ?
    |LIMIT  1
    """.trimMargin(), mapper, 2) {
      bindString(0, projectAdapter.idAdapter.encode(id))
      bindString(1, projectAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "project.sq:selectById"
  }

  private inner class SelectCountProjectByNamePrefixQuery<out T : Any>(
    public val namePrefix: String,
    public val type: ProjectType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("project", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("project", listener = listener)
    }

    /**
     * The || operator appends '%' to the bound prefix, turning it into a starts-with pattern. The
     * type is bound in its encoded string form, the same form insert writes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-984586629, """
    |SELECT COUNT(id) FROM project
    |WHERE name LIKE (? || '%')  AND type = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, namePrefix)
      bindString(1, projectAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "project.sq:selectCountProjectByNamePrefix"
  }

  private inner class SelectRecentProjectsQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("project", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("project", listener = listener)
    }

    /**
     * Orders by updatedAt only. Rows with equal timestamps have no defined relative order, so
     * which of them fall inside the limit may vary.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2008811054, """
    |SELECT *
    |FROM project
    |ORDER BY updatedAt DESC
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "project.sq:selectRecentProjects"
  }
}
