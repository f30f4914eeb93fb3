package com.elrino.core.scan.di

import com.elrino.core.scan.SortContoursUseCase
import com.elrino.core.scan.SortContoursUseCaseImpl
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * The document-detection use cases (org.koin.ksp.generated holds its module).
 */
@Module
@ComponentScan("com.elrino.core.scan")
class CoreScanModule {
    /** The corner sorter carries no annotation of its own, so the module provides it. */
    @Single
    internal fun provideSortContoursUseCase(): SortContoursUseCase = SortContoursUseCaseImpl()
}
