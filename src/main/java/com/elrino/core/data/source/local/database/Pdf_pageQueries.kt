/*
 * Reads and writes rows of the pdf_page table on an SQLDelight driver, converting every column
 * between its typed model value and its stored form through the adapters passed in. Each read
 * returns a Query whose inner class binds the parameters, runs the SQL and hands the cursor to a
 * mapper that decodes columns by position. Each write runs one statement and then calls
 * notifyQueries with both "pdf_page" and "project", which makes every live Query listening on
 * either name re-run. A Query re-runs only if a listener was registered through addListener, so
 * observers must subscribe before writes for changes to reach them.
 */
package com.elrino.core.data.source.local.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation

/**
 * The page adapter converts every pdf_page column, while projectAdapter is used only to encode the
 * id that selectByProjectId compares against project.id. Extending TransacterImpl supplies
 * notifyQueries and lets callers group several of these writes in one transaction.
 */
public class Pdf_pageQueries(
  driver: SqlDriver,
  private val pdf_pageAdapter: Pdf_page.Adapter,
  private val projectAdapter: Project.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 9, so the mapper relies on pdf_page.* returning them in
   * exactly this table order. Columns read with !! throw a NullPointerException if the row holds
   * NULL there. Only crop, detectedContour and filter may be NULL, and for them the adapter is
   * skipped and null passed on. Rotation is stored as a double and page_order as a long before
   * decoding.
   */
  public fun <T : Any> selectByProjectId(id: ProjectId, mapper: (
    id: PdfPageId,
    source: InternalImage,
    project_id: ProjectId,
    crop: CropTransformation?,
    detectedContour: CropTransformation?,
    is_saved: Boolean,
    is_cached: Boolean,
    rotation_degrees: RotateTransformation,
    page_order: Int,
    filter: FilterTransformation?,
  ) -> T): Query<T> = SelectByProjectIdQuery(id) { cursor ->
    mapper(
      pdf_pageAdapter.idAdapter.decode(cursor.getString(0)!!),
      pdf_pageAdapter.sourceAdapter.decode(cursor.getString(1)!!),
      pdf_pageAdapter.project_idAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { pdf_pageAdapter.cropAdapter.decode(it) },
      cursor.getString(4)?.let { pdf_pageAdapter.detectedContourAdapter.decode(it) },
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      pdf_pageAdapter.rotation_degreesAdapter.decode(cursor.getDouble(7)!!),
      pdf_pageAdapter.page_orderAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { pdf_pageAdapter.filterAdapter.decode(it) }
    )
  }

  /**
   * Builds a Pdf_page from the decoded columns, passing them in the same order the mapper receives
   * them.
   */
  public fun selectByProjectId(id: ProjectId): Query<Pdf_page> = selectByProjectId(id) {
      id, source, project_id, crop, detectedContour, is_saved, is_cached, rotation_degrees,
      page_order, filter ->
    Pdf_page(
      id,
      source,
      project_id,
      crop,
      detectedContour,
      is_saved,
      is_cached,
      rotation_degrees,
      page_order,
      filter
    )
  }

  /**
   * Decodes columns exactly as selectByProjectId does; because the SQL ends in LIMIT 1, the result
   * holds zero or one row.
   */
  public fun <T : Any> selectById(id: PdfPageId, mapper: (
    id: PdfPageId,
    source: InternalImage,
    project_id: ProjectId,
    crop: CropTransformation?,
    detectedContour: CropTransformation?,
    is_saved: Boolean,
    is_cached: Boolean,
    rotation_degrees: RotateTransformation,
    page_order: Int,
    filter: FilterTransformation?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      pdf_pageAdapter.idAdapter.decode(cursor.getString(0)!!),
      pdf_pageAdapter.sourceAdapter.decode(cursor.getString(1)!!),
      pdf_pageAdapter.project_idAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { pdf_pageAdapter.cropAdapter.decode(it) },
      cursor.getString(4)?.let { pdf_pageAdapter.detectedContourAdapter.decode(it) },
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      pdf_pageAdapter.rotation_degreesAdapter.decode(cursor.getDouble(7)!!),
      pdf_pageAdapter.page_orderAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { pdf_pageAdapter.filterAdapter.decode(it) }
    )
  }

  public fun selectById(id: PdfPageId): Query<Pdf_page> = selectById(id) {
      id, source, project_id, crop, detectedContour, is_saved, is_cached, rotation_degrees,
      page_order, filter ->
    Pdf_page(
      id,
      source,
      project_id,
      crop,
      detectedContour,
      is_saved,
      is_cached,
      rotation_degrees,
      page_order,
      filter
    )
  }

  /**
   * max() yields one row even when the project has no pages, holding NULL, so the mapper receives
   * null for an empty project. With orders 0, 1 and 2 it receives 2.
   */
  public fun <T : Any> selectLastPageOrder(project_id: ProjectId, mapper: (Int?) -> T): Query<T> =
      SelectLastPageOrderQuery(project_id) { cursor ->
    mapper(
      cursor.getLong(0)?.let { pdf_pageAdapter.page_orderAdapter.decode(it) }
    )
  }

  /**
   * Wraps the nullable maximum in SelectLastPageOrder, so an empty project gives an object whose
   * value is null, not an empty result.
   */
  public fun selectLastPageOrder(project_id: ProjectId): Query<SelectLastPageOrder> =
      selectLastPageOrder(project_id) { orderItem ->
    SelectLastPageOrder(
      orderItem
    )
  }

  /**
   * Binding indices follow the SQL column list, not the parameter list: detectedContour is bound
   * at 6 after page_order. is_saved and is_cached are left out, so they take whatever the table
   * declares for them. A null crop, detectedContour or filter is stored as SQL NULL.
   */
  public fun insertPage(
    id: PdfPageId,
    source: InternalImage,
    project_id: ProjectId,
    crop: CropTransformation?,
    rotation_degrees: RotateTransformation,
    page_order: Int,
    detectedContour: CropTransformation?,
    filter: FilterTransformation?,
  ) {
    driver.execute(1441291160, """
        |INSERT INTO pdf_page(id, source, project_id, crop, rotation_degrees, page_order, detectedContour, filter)
        |VALUES ( ?,  ?,  ?,  ?, ?,?, ?,?)
        """.trimMargin(), 8) {
          bindString(0, pdf_pageAdapter.idAdapter.encode(id))
          bindString(1, pdf_pageAdapter.sourceAdapter.encode(source))
          bindString(2, pdf_pageAdapter.project_idAdapter.encode(project_id))
          bindString(3, crop?.let { pdf_pageAdapter.cropAdapter.encode(it) })
          bindDouble(4, pdf_pageAdapter.rotation_degreesAdapter.encode(rotation_degrees))
          bindLong(5, pdf_pageAdapter.page_orderAdapter.encode(page_order))
          bindString(6, detectedContour?.let { pdf_pageAdapter.detectedContourAdapter.encode(it)
              })
          bindString(7, filter?.let { pdf_pageAdapter.filterAdapter.encode(it) })
        }
    // Emitting "project" as well as "pdf_page" is what makes selectByProjectId, which listens on
    // both names, refresh after this insert.
    notifyQueries(1441291160) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Inserts one full row, including both flags, taking every value from the given Pdf_page in
   * table column order.
   */
  public fun insertPages(pdf_page: Pdf_page) {
    driver.execute(1730353115, """
        |INSERT INTO pdf_page (id, source, project_id, crop, detectedContour, is_saved, is_cached, rotation_degrees, page_order, filter)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(0, pdf_pageAdapter.idAdapter.encode(pdf_page.id))
          bindString(1, pdf_pageAdapter.sourceAdapter.encode(pdf_page.source))
          bindString(2, pdf_pageAdapter.project_idAdapter.encode(pdf_page.project_id))
          bindString(3, pdf_page.crop?.let { pdf_pageAdapter.cropAdapter.encode(it) })
          bindString(4, pdf_page.detectedContour?.let {
              pdf_pageAdapter.detectedContourAdapter.encode(it) })
          bindBoolean(5, pdf_page.is_saved)
          bindBoolean(6, pdf_page.is_cached)
          bindDouble(7, pdf_pageAdapter.rotation_degreesAdapter.encode(pdf_page.rotation_degrees))
          bindLong(8, pdf_pageAdapter.page_orderAdapter.encode(pdf_page.page_order))
          bindString(9, pdf_page.filter?.let { pdf_pageAdapter.filterAdapter.encode(it) })
        }
    notifyQueries(1730353115) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * An id that matches no row updates nothing and raises no error; listeners are still notified.
   */
  public fun updateRotation(rotation_degrees: RotateTransformation, id: PdfPageId) {
    driver.execute(-601374185, """
        |UPDATE pdf_page
        |SET rotation_degrees = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindDouble(0, pdf_pageAdapter.rotation_degreesAdapter.encode(rotation_degrees))
          bindString(1, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(-601374185) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Changes only this page's order and shifts no other page, so two pages of a project can end up
   * with the same order unless the caller moves the others too.
   */
  public fun updateOrder(page_order: Int, id: PdfPageId) {
    driver.execute(1259635541, """
        |UPDATE pdf_page
        |SET page_order = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, pdf_pageAdapter.page_orderAdapter.encode(page_order))
          bindString(1, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(1259635541) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Replaces the image and the detected contour but keeps rotation and crop. A null
   * detectedContour clears that column.
   */
  public fun updateSource(
    source: InternalImage,
    detectedContour: CropTransformation?,
    id: PdfPageId,
  ) {
    driver.execute(506260724, """
        |UPDATE pdf_page
        |SET source = ?,
        |    detectedContour = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
          bindString(0, pdf_pageAdapter.sourceAdapter.encode(source))
          bindString(1, detectedContour?.let { pdf_pageAdapter.detectedContourAdapter.encode(it) })
          bindString(2, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(506260724) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Unlike updateSource, also resets rotation_degrees to 0.0 and clears crop in the same
   * statement, so the new image starts with no rotation or crop applied.
   */
  public fun replaceSource(
    source: InternalImage,
    detectedContour: CropTransformation?,
    id: PdfPageId,
  ) {
    driver.execute(-1201362113, """
        |UPDATE pdf_page
        |SET source = ?,
        |    detectedContour = ?,
        |    rotation_degrees = 0.0,
        |    crop = NULL
        |WHERE id = ?
        """.trimMargin(), 3) {
          bindString(0, pdf_pageAdapter.sourceAdapter.encode(source))
          bindString(1, detectedContour?.let { pdf_pageAdapter.detectedContourAdapter.encode(it) })
          bindString(2, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(-1201362113) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Sets is_saved to true along with the new source; is_cached and all edits are left as they
   * were.
   */
  public fun updateSaveInternal(source: InternalImage, id: PdfPageId) {
    driver.execute(-629482125, """
        |UPDATE pdf_page
        |SET source = ?,
        |    is_saved = 1
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, pdf_pageAdapter.sourceAdapter.encode(source))
          bindString(1, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(-629482125) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Passing null stores NULL, which removes the crop.
   */
  public fun updateCrop(crop: CropTransformation?, id: PdfPageId) {
    driver.execute(178823593, """
        |UPDATE pdf_page
        |SET crop = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, crop?.let { pdf_pageAdapter.cropAdapter.encode(it) })
          bindString(1, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(178823593) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Passing null stores NULL, which removes the filter.
   */
  public fun updateFilter(filter: FilterTransformation?, id: PdfPageId) {
    driver.execute(128274513, """
        |UPDATE pdf_page
        |SET filter = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, filter?.let { pdf_pageAdapter.filterAdapter.encode(it) })
          bindString(1, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(128274513) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Remaining pages keep their orders, so deleting the page at order 1 from 0, 1, 2 leaves 0 and 2
   * with a gap.
   */
  public fun delete(id: PdfPageId) {
    driver.execute(1904813147, """
        |DELETE FROM pdf_page
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(0, pdf_pageAdapter.idAdapter.encode(id))
        }
    notifyQueries(1904813147) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * Shifts every row of the project whose page_order is at or above the given value up by count.
   * With orders 0, 1, 2, an argument of 1 and a count of 1, the result is 0, 2, 3, which frees
   * slot 1 for a following insert. Other projects' pages keep their orders.
   */
  public fun pushPageOrdersWithOrderGreaterOrEqualTo(project_id: ProjectId, page_order: Int, count: Int) {
    driver.execute(-159358276, """
        |UPDATE pdf_page
        |SET page_order = page_order + ?
        |WHERE project_id = ? AND page_order >= ?
        """.trimMargin(), 3) {
          // count is bound as a plain long rather than through the page_order adapter, so a
          // negative count moves the matching pages down instead of up.
          bindLong(0, count.toLong())
          bindString(1, pdf_pageAdapter.project_idAdapter.encode(project_id))
          bindLong(2, pdf_pageAdapter.page_orderAdapter.encode(page_order))
        }
    notifyQueries(-159358276) { emit ->
      emit("pdf_page")
      emit("project")
    }
  }

  /**
   * The inner join with project and the type = 'PDF' filter mean a project of any other type
   * yields no rows even if it owns pages. It listens on "project" as well as "pdf_page", so a
   * change to the project row also re-runs it. Rows come back sorted by page_order, lowest first.
   */
  private inner class SelectByProjectIdQuery<out T : Any>(
    public val id: ProjectId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("pdf_page", "project", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("pdf_page", "project", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1733294031, """
    |SELECT pdf_page.*
    |FROM pdf_page
    |INNER JOIN project ON pdf_page.project_id = project.id
    |WHERE project.id = ?
    |    AND project.type = 'PDF'
    |ORDER BY page_order ASC
    """.trimMargin(), mapper, 1) {
      // The parameter is compared with project.id, so it is encoded with the project's id adapter
      // rather than the page's project_id adapter.
      bindString(0, projectAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "pdf_page.sq:selectByProjectId"
  }

  /**
   * Listens only on "pdf_page", so writes that emit just "project" do not re-run it.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: PdfPageId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("pdf_page", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("pdf_page", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1181225570, """
    |SELECT *
    |FROM pdf_page
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, pdf_pageAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "pdf_page.sq:selectById"
  }

  /**
   * Reads pdf_page alone with no join, so unlike selectByProjectId it counts a project's pages
   * whatever the project's type. It listens only on "pdf_page".
   */
  private inner class SelectLastPageOrderQuery<out T : Any>(
    public val project_id: ProjectId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("pdf_page", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("pdf_page", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-651673667, """
    |SELECT max(page_order)
    |FROM pdf_page
    |WHERE project_id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, pdf_pageAdapter.project_idAdapter.encode(project_id))
    }

    override fun toString(): String = "pdf_page.sq:selectLastPageOrder"
  }
}
