/*
 * Declares the statements Room generates for table_project: a replacing insert, a rename by id,
 * and two lookups by id, one suspending and one as a Flow.
 */
package com.elrino.core.data.source.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrino.core.data.source.local.database.entity.ProjectEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes rows of table_project.
 */
@Dao
interface ProjectDAO {
    /**
     * REPLACE means that inserting an existing project_id overwrites the whole row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(project: ProjectEntity)

    @Query("UPDATE table_project SET project_name = :projectName WHERE project_id = :projectId")
    suspend fun updateNameByProjectId(projectId: String, projectName: String)

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM table_project WHERE project_id = :projectId")
    suspend fun getProjectByProjectId(projectId: String): ProjectEntity?

    @Query("SELECT * FROM table_project WHERE project_id = :projectId")
    fun getProjectByProjectIdAsFlow(projectId: String): Flow<ProjectEntity?>
}
