// Stand-in for Google Tag Manager's InstallReferrerReceiver (play-services-tagmanager, not served).
// This is a stand-in with no network: like the campaign receiver it stands beside, it logs the
// install campaign to the in-memory analytics stand-in.
package com.google.android.gms.tagmanager

import com.google.android.gms.analytics.CampaignTrackingReceiver

/** Records the "referrer" of an INSTALL_REFERRER broadcast as the install campaign. */
class InstallReferrerReceiver : CampaignTrackingReceiver()
