package com.elrino.core

import arrow.core.EitherNel

/**
 * Something that takes its settings from the fetched remote config; the sync worker calls every
 * one found in Koin after each successful fetch and gathers all their failures.
 */
interface RemoteConfigSyncable {
    suspend fun sync(): EitherNel<Exception, Unit>
}
