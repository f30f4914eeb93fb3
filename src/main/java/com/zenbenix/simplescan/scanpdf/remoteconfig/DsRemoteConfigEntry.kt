/*
 * Declares remote-config entries as key/default pairs, and each entry exposes its default through
 * a StateFlow. The companion lists the known flags, mostly Boolean switches plus two string
 * settings. For the two string settings, composable helpers pass the key and default to
 * rememberRemoteConfigEntry and map the raw string to a typed value through that type's
 * mappedFrom.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.remoteconfig.compose.rememberRemoteConfigEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class DsRemoteConfigEntry<V>(
    override val key: String,
    override val defaultValue: V,
) : RemoteConfigEntry<V> {

    /**
     * This property is declared in the body, so equals, hashCode and copy use only key and
     * defaultValue. No reference to the mutable flow is kept, so this flow only ever holds
     * defaultValue.
     */
    override val value: StateFlow<V> = MutableStateFlow(defaultValue).asStateFlow()

    companion object {
        // Shadows kotlin.to inside the companion so entries read as "key to default".
        private infix fun <V> String.to(defaultValue: V) = DsRemoteConfigEntry(this, defaultValue)

        val INTER_SPLASH_REVAMP = "inter_splash_revamp" to true
        val ADS_OPEN_APP_REVAMP = "ads_open_app_revamp" to true
        val INTER_SAVE_REVAMP = "inter_save_revamp" to true
        val ARRANGE_ENABLED = "arrange_enabled" to false
        val UMP_SYSTEM = "ump_system" to false

        // This entry is private, so callers reach this setting only as the typed value from
        // rememberFlowNoConsentCmp.
        private val FLOW_NOCONSENT_CMP = "flow_noconsent_cmp" to "off"

        @Composable
        internal fun rememberFlowNoConsentCmp(): RemoteConfigEntry<FlowNoConsentRcValue> =
            rememberRemoteConfigEntry(FLOW_NOCONSENT_CMP.key, FLOW_NOCONSENT_CMP.defaultValue)
                .map(FlowNoConsentRcValue.Companion::mappedFrom)

        // Unlike FLOW_NOCONSENT_CMP, this entry is public, so its raw string stays readable beside
        // the typed helper below.
        val LFO_DUPLICATE_REVAMP = "lfo_duplicate_revamp" to "off"

        @Composable
        internal fun rememberLfoDuplicateRevamp(): RemoteConfigEntry<LfoDuplicateRcValue> =
            rememberRemoteConfigEntry(LFO_DUPLICATE_REVAMP.key, LFO_DUPLICATE_REVAMP.defaultValue)
                .map(LfoDuplicateRcValue.Companion::mappedFrom)

        val TURN_ON_LFO_SCREEN_REVAMP = "lfo_scr_revamp" to true
        val TURN_ON_ONBOARDING_SCREEN_REVAMP = "onboard_scr_revamp" to true

        val NATIVE_LANGUAGE = "native_language_revamp" to false
        val NATIVE_LANGUAGE_DUP = "native_language_dup_revamp" to false
        val BANNER = "banner_revamp" to false
        val BANNER_SPLASH_REVAMP = "banner_splash_revamp" to true
        val BANNER_COLLAPSE_HOME = "collap_banner_home" to true
        val BANNER_CAMERA_SCAN = "banner_camera_scan_revamp" to false
        val BANNER_EDIT = "banner_edit_revamp" to false
        val NATIVE_RESULT = "native_result_revamp" to false
        val BANNER_READ_FILE = "banner_read_file_revamp" to false
    }
}
