/*
 * Runs the SQL of ocr_scan through a SQLDelight driver. Reads return Query objects that run their
 * statement each time they are executed and map every row through a caller-given mapper. Writes
 * run at once and then notify listeners on ocr_scan. The select-by-id and count queries are inner
 * classes that keep their bind argument and register on ocr_scan, so a listening caller learns to
 * requery after insertOcrScan or delete.
 */
package com.elrino.core.data.source.local.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.elrino.core.data.model.ProjectId
import kotlinx.datetime.Instant

/**
 * Rows of ocr_scan, read by position in the column order id, title, ocrText, createdAt. Each
 * write notifies listeners on ocr_scan.
 */
public class Ocr_scanQueries(
  driver: SqlDriver,
  private val ocr_scanAdapter: Ocr_scan.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, 0 to 3. The !! on id and createdAt require those columns to be
   * non-null; a null there throws before the mapper runs. The leading number identifies this
   * statement to the driver.
   */
  public fun <T : Any> getAllOcrScan(mapper: (
    id: ProjectId,
    title: String?,
    ocrText: String?,
    createdAt: Instant,
  ) -> T): Query<T> = Query(-1514393810, arrayOf("ocr_scan"), driver, "ocr_scan.sq",
      "getAllOcrScan", """
      |SELECT *
      |FROM ocr_scan
      |ORDER BY createdAt DESC
      """.trimMargin()) { cursor ->
    mapper(
      ocr_scanAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      ocr_scanAdapter.createdAtAdapter.decode(cursor.getLong(3)!!)
    )
  }

  /**
   * Newest first.
   */
  public fun getAllOcrScan(): Query<Ocr_scan> = getAllOcrScan { id, title, ocrText, createdAt ->
    Ocr_scan(
      id,
      title,
      ocrText,
      createdAt
    )
  }

  /**
   * Maps rows with the same positional reads and adapters as getAllOcrScan. LIMIT 1 in
   * SelectByIdQuery lets at most one row reach the mapper.
   */
  public fun <T : Any> selectById(id: ProjectId, mapper: (
    id: ProjectId,
    title: String?,
    ocrText: String?,
    createdAt: Instant,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      ocr_scanAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      ocr_scanAdapter.createdAtAdapter.decode(cursor.getLong(3)!!)
    )
  }

  /**
   * The lambda's first parameter is named id_ to keep it apart from the id argument.
   */
  public fun selectById(id: ProjectId): Query<Ocr_scan> = selectById(id) { id_, title, ocrText,
      createdAt ->
    Ocr_scan(
      id_,
      title,
      ocrText,
      createdAt
    )
  }

  /**
   * The prefix goes into a LIKE pattern on the title, as in selectCountProjectByNamePrefix.
   */
  public fun selectCountOCRByNamePrefix(namePrefix: String): Query<Long> =
      SelectCountOCRByNamePrefixQuery(namePrefix) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null title or ocrResult is bound as SQL NULL. The id and createdAt are encoded with the same
   * adapters the reads decode with.
   */
  public fun insertOcrScan(
    projectId: ProjectId,
    title: String?,
    ocrResult: String?,
    createdAt: Instant,
  ) {
    driver.execute(-1158032540, """
        |INSERT INTO ocr_scan(id, title, ocrText, createdAt)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, ocr_scanAdapter.idAdapter.encode(projectId))
          bindString(1, title)
          bindString(2, ocrResult)
          bindLong(3, ocr_scanAdapter.createdAtAdapter.encode(createdAt))
        }
    // Runs only after execute returns, so a failing insert throws before any listener is told to
    // requery.
    notifyQueries(-1158032540) { emit ->
      emit("ocr_scan")
    }
  }

  /**
   * An id with no row deletes nothing, yet listeners on ocr_scan are still notified.
   */
  public fun delete(id: ProjectId) {
    driver.execute(-1617530582, """
        |DELETE FROM ocr_scan
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(0, ocr_scanAdapter.idAdapter.encode(id))
        }
    notifyQueries(-1617530582) { emit ->
      emit("ocr_scan")
    }
  }

  /**
   * Keeps the id so that every execute, including reruns after a notification, binds the same
   * value.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: ProjectId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ocr_scan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ocr_scan", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1470981343, """
    |SELECT *
    |FROM ocr_scan
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, ocr_scanAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "ocr_scan.sq:selectById"
  }

  private inner class SelectCountOCRByNamePrefixQuery<out T : Any>(
    public val namePrefix: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ocr_scan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ocr_scan", listener = listener)
    }

    /**
     * For the prefix "Scan" the pattern becomes "Scan%", which matches "Scan 2". A % or _ inside
     * the prefix acts as a wildcard. Rows with a null title never match. COUNT always yields one
     * row, which is 0 when nothing matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1960322367, """
    |SELECT COUNT(id) FROM ocr_scan
    |WHERE title LIKE (? || '%')
    """.trimMargin(), mapper, 1) {
      bindString(0, namePrefix)
    }

    override fun toString(): String = "ocr_scan.sq:selectCountOCRByNamePrefix"
  }
}
