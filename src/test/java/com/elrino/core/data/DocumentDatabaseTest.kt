/*
 * Tests the document database through the sources, repositories and queries the application
 * registers in Koin, under Robolectric. Each test builds its own projects with newProject and
 * pages with addPage, then reads them back through the same objects the app uses. The tests cover
 * the listing of saved projects, page order and edits, inserting pages in the middle of a project,
 * deleting a project, OCR scans, and counting projects by name prefix.
 */
package com.elrino.core.data

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.data.source.PdfPageSource
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.ProjectQueries
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentDatabaseTest {
    /**
     * Both properties are getters, so each access resolves from the Koin that is running now,
     * which is a new one in each test.
     */
    private val projects get() = get<PdfProjectSource>(PdfProjectSource::class.java)
    private val pages get() = get<Pdf_pageQueries>(Pdf_pageQueries::class.java)

    /** The application started Koin with the program's modules; each test gets a new one. */
    @After
    fun stop() = stopKoin()

    /**
     * The insert suspends, so it runs under runBlocking; the id is the name plus "-id", so "Scan"
     * gets "Scan-id". Only a saved project is listed, so saved defaults to true.
     */
    private fun newProject(name: String, saved: Boolean = true): ProjectId = runBlocking {
        val id = ProjectId(name + "-id")
        projects.insert(PdfProject(id = id, name = name))
        if (saved) projects.updateProject(id, isSaved = true, name = null)
        id
    }

    /**
     * Page queries run at once, with no coroutine needed; the page id joins the project and the
     * order, and the image path holds the order, so order 1 gives "/pages/1.jpg".
     */
    private fun addPage(project: ProjectId, order: Int): PdfPageId {
        val id = PdfPageId("$project-page-$order")
        pages.insertPage(id, InternalImage("/pages/$order.jpg"), project, null, RotateTransformation(0f), order, null, null)
        return id
    }

    @Test
    fun projectWithPagesIsCreatedListedAndRenamed() = runBlocking {
        // Pages go in out of order (1, then 0), and an unsaved draft sits beside the project, so
        // both the sort and the listing filter are tested.
        val id = newProject("Scan")
        addPage(id, 1)
        addPage(id, 0)
        newProject("Draft", saved = false)

        val listed = projects.selectAllLatest().first()
        assertEquals(listOf("Scan"), listed.map { it.name })

        val project = projects.findProjectFlowBy(id).first()!!
        // Pages come back sorted by page order, not by insertion order.
        assertEquals(listOf("/pages/0.jpg", "/pages/1.jpg"), project.pages.map { it.source.value })
        assertTrue(project.pages.all { it.belongTo == id })

        // Only the name is passed, and isSaved is null.
        projects.updateProject(id, isSaved = null, name = "Renamed")
        val renamed = projects.findProjectFlowBy(id).first()!!
        assertEquals("Renamed", renamed.name)
        assertTrue("a null isSaved keeps the stored flag", renamed.isSaved)
    }

    @Test
    fun pagesAreReorderedCroppedFilteredAndRotated() = runBlocking {
        val id = newProject("Edit")
        val first = addPage(id, 0)
        val second = addPage(id, 1)
        // The four corners of a rectangle from (1, 2) to (30, 40).
        val crop = CropTransformation(Offset(1f, 2f), Offset(30f, 2f), Offset(30f, 40f), Offset(1f, 40f))

        pages.updateCrop(crop, first)
        pages.updateFilter(FilterTransformation.MAGIC, first)
        get<PdfPageSource>(PdfPageSource::class.java).updatePage(first, 90f)
        // Orders 5 and 4 swap the two pages, so the second page now sorts first.
        pages.updateOrder(5, first)
        pages.updateOrder(4, second)

        val read = get<ReadPdfPageRepository>(ReadPdfPageRepository::class.java)
        val stored = read.getAllPageById(id).first()
        assertEquals(listOf(second, first), stored.map { it.id })
        val page = stored.last()
        assertEquals(crop, page.cropPdfPage)
        assertEquals(FilterTransformation.MAGIC, page.filter)
        assertEquals(RotateTransformation(90f), page.rotateDegrees)
        // The query's max column is the highest page order in the project, which is 5 here.
        assertEquals(5, pages.selectLastPageOrder(id).executeAsOne().max)
    }

    /** Two pages added at place 1 of a project take places 1 and 2; another project's pages stay put. */
    @Test
    fun pagesAddedAtAPlaceMakeRoomInTheirProjectOnly() = runBlocking {
        val id = newProject("Into")
        addPage(id, 0)
        addPage(id, 1)
        val other = newProject("Other")
        addPage(other, 0)
        addPage(other, 1)

        val added = listOf("/pages/new-a.jpg", "/pages/new-b.jpg").map { InternalImage(it) }
        // Inserting at order 1 shifts this project's page that was at 1 up by the two added pages,
        // to 3.
        get<WritePdfPageRepository>(WritePdfPageRepository::class.java).addMultiPdfPage(id, added, order = 1, filter = null)

        // Maps each image path to its stored order, so a test can check every page's place at
        // once.
        fun orders(project: ProjectId) = pages.selectByProjectId(project).executeAsList().associate { it.source.value to it.page_order }
        assertEquals(mapOf("/pages/0.jpg" to 0, "/pages/new-a.jpg" to 1, "/pages/new-b.jpg" to 2, "/pages/1.jpg" to 3), orders(id))
        assertEquals(mapOf("/pages/0.jpg" to 0, "/pages/1.jpg" to 1), orders(other))
    }

    @Test
    fun deletingAProjectRemovesItsPages() = runBlocking {
        val id = newProject("Gone")
        val page = addPage(id, 0)
        val other = newProject("Kept")
        addPage(other, 0)

        // The project's page is never deleted by hand, so the checks below show the pages go with
        // the project.
        projects.deleteBy(id)

        assertNull(projects.findProjectFlowBy(id).first())
        assertNull(pages.selectById(page).executeAsOneOrNull())
        assertEquals(1, projects.findProjectFlowBy(other).first()!!.pages.size)
        // A missing page is reported as the Left side of the result, not as null.
        assertTrue(get<ReadPdfPageRepository>(ReadPdfPageRepository::class.java).getPageBy(page).isLeft())
    }

    @Test
    fun ocrScanIsSavedReadBackAndDeleted() = runBlocking {
        val repository = get<OCRScanRepository>(OCRScanRepository::class.java)
        val first = repository.saveOCRScan("Text", "hello world")
        val second = repository.saveOCRScan("Text", "second page")

        val detail = repository.getOCRScanDetail(first)
        assertEquals("Text", detail.title)
        assertEquals("hello world", detail.ocrResult)
        // A second scan with the same title gets " (1)" added to its title.
        assertEquals("Text (1)", repository.getOCRScanDetail(second).title)
        assertEquals(setOf(first, second), repository.getListOCRScanAsFlow().first().map { it.projectId }.toSet())

        repository.deleteOCRScan(first)
        assertEquals(listOf(second), repository.getListOCRScanAsFlow().first().map { it.projectId })
    }

    /**
     * The OCR project is named "Invoice" too, but only PDF projects count. "My Invoice" contains
     * the word without starting with it, so the count is 2.
     */
    @Test
    fun namePrefixCountsOnlyPdfProjectsStartingWithIt() = runBlocking {
        newProject("Invoice")
        newProject("Invoice (1)")
        newProject("My Invoice")
        get<ProjectQueries>(ProjectQueries::class.java)
            .insert(ProjectId("ocr"), "Invoice", ProjectType.OCR, kotlinx.datetime.Clock.System.now())

        assertEquals(2, projects.countProjectsByNamePrefix("Invoice").first())
        assertEquals(0, projects.countProjectsByNamePrefix("Receipt").first())
    }
}
