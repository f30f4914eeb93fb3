/*
 * Registers the contour-finding use cases of scanning: a sort use case built by CoreScanModule's
 * provider, a contour-area computation made anew on each request, and the realtime and one-shot
 * paper-sheet finders as singletons under their interfaces.
 */
package org.koin.ksp.generated

import com.elrino.core.scan.ComputeContourAreaUseCase
import com.elrino.core.scan.ComputeContourAreaUseCaseImpl
import com.elrino.core.scan.FindPaperSheetContoursRealtimeUseCase
import com.elrino.core.scan.FindPaperSheetContoursRealtimeUseCaseImpl
import com.elrino.core.scan.FindPaperSheetContoursUseCase
import com.elrino.core.scan.FindPaperSheetContoursUseCaseImpl
import com.elrino.core.scan.SortContoursUseCase
import com.elrino.core.scan.di.CoreScanModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_elrino_core_scan_di_CoreScanModule: Module = module {
		val moduleInstance = CoreScanModule()
		// Registered under this type only; WritePdfPageRepository in CoreDataModule asks for it by
		// this type.
		single<SortContoursUseCase> {
			moduleInstance.provideSortContoursUseCase()
		}
		// A factory with bind, so a request for either ComputeContourAreaUseCase or the Impl class
		// gets a new instance each time.
		factory<ComputeContourAreaUseCaseImpl> {
			ComputeContourAreaUseCaseImpl()
		} bind ComputeContourAreaUseCase::class
		single<FindPaperSheetContoursRealtimeUseCaseImpl> {
			FindPaperSheetContoursRealtimeUseCaseImpl()
		} bind FindPaperSheetContoursRealtimeUseCase::class
		single<FindPaperSheetContoursUseCaseImpl> {
			FindPaperSheetContoursUseCaseImpl()
		} bind FindPaperSheetContoursUseCase::class
	}

val CoreScanModule.module: Module get() = com_elrino_core_scan_di_CoreScanModule
