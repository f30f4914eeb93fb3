package com.zenbenix.simplescan.scanpdf.ui.subscription

import androidx.lifecycle.ViewModel
import com.core.remoteconfig.extension.remoteData
import com.google.gson.Gson
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.SubscriptionModel
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.toPackSubsType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.android.annotation.KoinViewModel

/** State of the subscription screen: the packs listed (selection and best offer). */
data class SubscriptionUiState(
    val packSubs: List<PackSubsUiState> = emptyList(),
)

/**
 * The subscription screen's content from remote config (headline, features, packs, best offer);
 * the best offer starts selected. Ids naming no known period are left out.
 */
@KoinViewModel
class SubscriptionViewModel : ViewModel() {
    val subscriptionData: SubscriptionModel? =
        runCatching { Gson().fromJson(remoteData.getSubIconTopBar(), SubscriptionModel::class.java) }.getOrNull()

    private val _uiState = MutableStateFlow(SubscriptionUiState(createPackSubs(subscriptionData)))
    val uiState: StateFlow<SubscriptionUiState> = _uiState.asStateFlow()

    /** The selected pack, if any. */
    val selectedItem: PackSubsUiState?
        get() = _uiState.value.packSubs.firstOrNull { it.isSelected }

    fun setCurrentSubItem(item: PackSubsUiState) {
        _uiState.update { state ->
            state.copy(packSubs = state.packSubs.map { it.copy(isSelected = it.packInfo == item.packInfo) })
        }
    }

    private fun createPackSubs(data: SubscriptionModel?): List<PackSubsUiState> {
        val bestOffer = data?.bestOffer
        return data?.listSubsId.orEmpty().mapNotNull { id ->
            val type = runCatching { id.toPackSubsType() }.getOrNull() ?: return@mapNotNull null
            PackSubsUiState(
                packInfo = PackSubsUiState.PackInfo(id, type),
                isSelected = id == bestOffer,
                isPopular = id == bestOffer,
            )
        }
    }
}
