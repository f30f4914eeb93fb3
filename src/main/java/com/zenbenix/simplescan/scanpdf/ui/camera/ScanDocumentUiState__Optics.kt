/*
 * Builds Arrow optics for ScanDocumentUiState's four fields: captured images, the map of deferred
 * captures to their TakePictureState flows, the loading flag, and the scan mode. The companion
 * `iso` turns a state into a Tuple4 of those fields and back, and each companion lens reads one
 * field and writes it through `copy`. The remaining extensions compose those companion lenses onto
 * an outer optic that already focuses on a ScanDocumentUiState, so callers can reach a field from
 * a larger state in one chain. No optic mutates anything. Every write returns a new
 * ScanDocumentUiState, and every property getter builds a fresh optic on each access.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.TakePictureState

import arrow.core.Tuple4
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.StateFlow

/**
 * `get` packs the fields in a fixed order: capturedImages, deferredCapturedImage, isLoading,
 * scanMode. `reverseGet` destructures the tuple in that same order and passes each value by name
 * to the constructor, so the two directions must keep matching positions. Any constructor
 * parameter outside these four takes its default, and a round trip resets it. For example,
 * `iso.reverseGet(iso.get(s))` gives a state whose four fields equal those of `s`.
 */
public val ScanDocumentUiState.Companion.iso: PIso<ScanDocumentUiState, ScanDocumentUiState, Tuple4<PersistentList<InternalImage>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, Boolean, ScanMode>, Tuple4<PersistentList<InternalImage>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, Boolean, ScanMode>>
  get() = PIso.invoke(
    get = {
        scanDocumentUiState
      ->
      
Tuple4((
        scanDocumentUiState
      ).capturedImages,
        (
        scanDocumentUiState
      ).deferredCapturedImage,
        (
        scanDocumentUiState
      ).isLoading,
        (
        scanDocumentUiState
      ).scanMode)
    },
    reverseGet = { (
        capturedImages,
        deferredCapturedImage,
        isLoading,
        scanMode
      ) ->
      
ScanDocumentUiState(
      capturedImages  = capturedImages,deferredCapturedImage  = deferredCapturedImage,isLoading  = isLoading,scanMode  = scanMode)
    }
  )

/**
 * `set` replaces only the image list through `copy` and leaves the other fields and the original
 * instance untouched. For example, `capturedImages.modify(s) { it.add(img) }` returns a new state
 * whose list is one element longer, while `s` keeps its old list. Because the list is persistent,
 * `add` returns a new list rather than changing the shared one.
 */
public val ScanDocumentUiState.Companion.capturedImages: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get() = PLens.invoke(
    get = {
      receiver: ScanDocumentUiState ->
      
receiver
          .capturedImages
    },
    set = { scanDocumentUiState: ScanDocumentUiState, value: PersistentList<InternalImage> ->
      
scanDocumentUiState
          .copy(capturedImages = value)
    }
  )

/**
 * Focuses on the whole map, not on one entry. To add or drop a single deferred capture, use
 * `modify` with `put` or `remove` on the persistent map, which returns a new map. The StateFlow
 * values are stored by reference, so a write copies the map but not the flows, and collectors of
 * an existing flow are unaffected. The Suppress annotation on TakePictureState only silences a
 * diagnostic about that type and does nothing at runtime.
 */
public val ScanDocumentUiState.Companion.deferredCapturedImage: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get() = PLens.invoke(
    get = {
      receiver: ScanDocumentUiState ->
      
receiver
          .deferredCapturedImage
    },
    set = { scanDocumentUiState: ScanDocumentUiState, value: PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>> ->
      
scanDocumentUiState
          .copy(deferredCapturedImage = value)
    }
  )

/**
 * Example: `isLoading.set(s, true)` returns a copy of `s` with the flag raised, even when
 * `s.isLoading` was already true, so callers comparing states by identity still get a new object.
 */
public val ScanDocumentUiState.Companion.isLoading: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean>
  get() = PLens.invoke(
    get = {
      receiver: ScanDocumentUiState ->
      
receiver
          .isLoading
    },
    set = { scanDocumentUiState: ScanDocumentUiState, value: Boolean ->
      
scanDocumentUiState
          .copy(isLoading = value)
    }
  )

/**
 * Writing a ScanMode here touches only that field. Any captured images or deferred entries stay as
 * they were, so clearing them on a mode change has to be a separate step.
 */
public val ScanDocumentUiState.Companion.scanMode: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode>
  get() = PLens.invoke(
    get = {
      receiver: ScanDocumentUiState ->
      
receiver
          .scanMode
    },
    set = { scanDocumentUiState: ScanDocumentUiState, value: ScanMode ->
      
scanDocumentUiState
          .copy(scanMode = value)
    }
  )

/**
 * The Iso is composed with a lens, so the result is a lens. `get` applies the iso's forward
 * direction and then reads the list, and `set` writes the list and maps the state back through the
 * iso.
 */
public val <S> PIso<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: PLens<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      // `plus` is Arrow's optic composition: the receiver runs first and `nextGroup` second, so
      // the order of the two cannot be swapped.
      return   this.plus(nextGroup)
    }

/**
 * Lens plus lens stays a lens: there is always exactly one focus, so `get` never fails. Setting
 * rebuilds the outer S around the updated ScanDocumentUiState.
 */
public val <S> PLens<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: PLens<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * The result is an Optional because the outer optic may find no ScanDocumentUiState inside S. In
 * that case `getOrNull` returns null, and `set` or `modify` return the source unchanged.
 */
public val <S> POptional<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: POptional<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * A prism may fail to match S, so composing it with the lens drops the prism's ability to build S
 * from a focus alone. The result is therefore only an Optional, with the same no-match behaviour
 * as above.
 */
public val <S> PPrism<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: POptional<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * Read-only: composing a Getter with a lens keeps only the lens's read side, so there is no way to
 * write the list through this optic.
 */
public val <S> Getter<S, ScanDocumentUiState>.capturedImages: Getter<S, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * Write-only: a Setter supports `modify` and `set` but never reads the current list back out of S.
 */
public val <S> PSetter<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: PSetter<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * A traversal may focus on zero or many ScanDocumentUiState values inside S. Each one's image list
 * is visited, so `modify` applies the same function to every list, and with zero foci S comes back
 * unchanged.
 */
public val <S> PTraversal<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: PTraversal<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * A fold can read every matching list, for example through `getAll`, but cannot write. It returns
 * an empty result when S holds no state.
 */
public val <S> Fold<S, ScanDocumentUiState>.capturedImages: Fold<S, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * PEvery combines traversal and fold, so the result can both update each focused list and fold
 * over all of them.
 */
public val <S> PEvery<S, S, ScanDocumentUiState, ScanDocumentUiState>.capturedImages: PEvery<S, S, PersistentList<InternalImage>, PersistentList<InternalImage>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentList<InternalImage>, PersistentList<InternalImage>> =
        
ScanDocumentUiState.capturedImages
      return   this.plus(nextGroup)
    }

/**
 * Same composition as the capturedImages variants, but the focus is the whole deferred-capture
 * map, replaced as one value on each write.
 */
public val <S> PIso<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: PLens<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

public val <S> PLens<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: PLens<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * When the outer optional finds no state, `set` with a new map returns S as it was rather than
 * creating a state to hold the map.
 */
public val <S> POptional<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: POptional<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * Prism composition yields an Optional here as well; a non-matching S gives null from `getOrNull`
 * and is left untouched by writes.
 */
public val <S> PPrism<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: POptional<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * Gives read access to the map from S; the StateFlows returned are the same instances held in the
 * state.
 */
public val <S> Getter<S, ScanDocumentUiState>.deferredCapturedImage: Getter<S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

public val <S> PSetter<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: PSetter<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * Each focused state gets the same map transformation. When two foci share a map instance, each is
 * still rewritten on its own.
 */
public val <S> PTraversal<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: PTraversal<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

public val <S> Fold<S, ScanDocumentUiState>.deferredCapturedImage: Fold<S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * Allows reading and updating the map across all focused states in a single optic.
 */
public val <S> PEvery<S, S, ScanDocumentUiState, ScanDocumentUiState>.deferredCapturedImage: PEvery<S, S, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>, PersistentMap<InternalImage, StateFlow<@kotlin.Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") TakePictureState>>> =
        
ScanDocumentUiState.deferredCapturedImage
      return   this.plus(nextGroup)
    }

/**
 * Composes the iso with the flag lens. Writing maps the changed state back through the iso's
 * reverse direction.
 */
public val <S> PIso<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: PLens<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> PLens<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: PLens<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> POptional<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: POptional<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

/**
 * A prism that does not match leaves the flag unset and returns the original S.
 */
public val <S> PPrism<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: POptional<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> Getter<S, ScanDocumentUiState>.isLoading: Getter<S, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> PSetter<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: PSetter<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> PTraversal<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: PTraversal<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

/**
 * Folding over the flags lets callers ask, for example, whether any focused state is loading, with
 * no way to change the flag.
 */
public val <S> Fold<S, ScanDocumentUiState>.isLoading: Fold<S, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

public val <S> PEvery<S, S, ScanDocumentUiState, ScanDocumentUiState>.isLoading: PEvery<S, S, Boolean, Boolean>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, Boolean, Boolean> =
        
ScanDocumentUiState.isLoading
      return   this.plus(nextGroup)
    }

/**
 * The scanMode group repeats the pattern for the last field: each receiver kind keeps its own
 * optic kind, except that a Prism becomes an Optional.
 */
public val <S> PIso<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: PLens<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

public val <S> PLens<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: PLens<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

public val <S> POptional<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: POptional<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

/**
 * The result is an Optional for the same reason as the other prism variants: the prism cannot
 * rebuild S from a ScanMode alone.
 */
public val <S> PPrism<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: POptional<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

public val <S> Getter<S, ScanDocumentUiState>.scanMode: Getter<S, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

public val <S> PSetter<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: PSetter<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

/**
 * Setting a mode through a traversal writes that mode into every focused state at once.
 */
public val <S> PTraversal<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: PTraversal<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

public val <S> Fold<S, ScanDocumentUiState>.scanMode: Fold<S, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }

/**
 * Like the other PEvery variants, the result both traverses and folds, here over each focused
 * state's ScanMode.
 */
public val <S> PEvery<S, S, ScanDocumentUiState, ScanDocumentUiState>.scanMode: PEvery<S, S, ScanMode, ScanMode>
  get()
  {
      val nextGroup: PLens<ScanDocumentUiState, ScanDocumentUiState, ScanMode, ScanMode> =
        
ScanDocumentUiState.scanMode
      return   this.plus(nextGroup)
    }
