/*
 * Keeps one row per external storage volume, keyed by name, with its generation and version;
 * callers upsert the current volumes, prune the others by name and can observe rows as Flows.
 */
package com.elrino.core.mediastore.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.elrino.core.mediastore.database.entity.ExternalVolumeEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal interface ExternalVolumeDao {
    @Upsert
    suspend fun upsert(
        entities: Collection<ExternalVolumeEntity>,
    ): List<Long>

    /**
     * Removes every row whose name is absent from the given set and returns how many were removed.
     */
    @Query(
        value = """
DELETE FROM external_volume_table
WHERE volumeName NOT IN (:volumes)""",
    )
    suspend fun deleteByNames(volumes: Collection<String>): Int

    @Query(
        value = """
SELECT * FROM external_volume_table
WHERE volumeName IN (:names)""",
    )
    fun getByNames(names: Collection<String>): Flow<List<ExternalVolumeEntity>>

    @Query("SELECT * FROM external_volume_table")
    fun getAll(): Flow<List<ExternalVolumeEntity>>

    /**
     * Returns 0 when no row has that name.
     */
    @Query("UPDATE external_volume_table SET generation = :generation WHERE volumeName = :name")
    suspend fun updateGeneration(name: String, generation: Long): Int
}
