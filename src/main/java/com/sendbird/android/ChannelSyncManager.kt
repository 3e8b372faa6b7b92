/*
 * Keeps a background copy of the user's group channels in step with the server for each list
 * order, while local caching is on. startSync registers one copy of the caller's query per order
 * and an empty synced-URL set, then calls syncChannels. syncChannels either pages channels and
 * requests change logs for every registered order, or, once a sync has been marked complete, only
 * requests change logs for the order that finished first. Progress lives in LocalCachePrefs:
 * tokens per order, the completion flag, the fastest order and the synced URL sets, which are read
 * back into syncedChannelUrls when the object first loads.
 */
package com.sendbird.android

import com.sendbird.android.GroupChannelListQuery.Order
import com.sendbird.android.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max

object ChannelSyncManager {
    const val DEFAULT_CHANNEL_QUERY_LIMIT = 40

    /**
     * Lower bound for each sync query's page size: createQuery takes the larger of this and the
     * caller's limit, so a caller limit of 20 gives 40 with the default.
     */
    internal var channelQueryLimit = DEFAULT_CHANNEL_QUERY_LIMIT

    internal var channelSyncCallback: ChannelSyncCallback? = null

    /**
     * When true, syncChannels returns at once, so startSync only registers queries and sets
     * without fetching anything.
     */
    internal var disabled = false

    /**
     * At most one sync query per order; later startSync calls with the same order keep the first
     * query and its settings.
     */
    private val queries = ConcurrentHashMap<Order, GroupChannelListQuery>()
    /**
     * URLs already synced, per order. updateSyncedChannels only writes to orders that already have
     * a set here, which startSync or loadSyncedChannelUrls creates.
     */
    internal val syncedChannelUrls: MutableMap<Order, MutableSet<String>> = ConcurrentHashMap()
    /**
     * Executors started by syncChannels, kept so dispose can interrupt them; the list is only
     * touched from synchronized methods.
     */
    private val syncChannelExecutors: MutableList<ExecutorService> = ArrayList()

    init {
        // Runs on first access to the object, so URL sets persisted in an earlier session are in
        // place before any update adds to them.
        loadSyncedChannelUrls()
    }

    fun getSyncedChannelUrls(order: Order): Set<String> {
        return syncedChannelUrls[order] ?: emptySet()
    }

    @Synchronized
    fun dispose() {
        Logger.d(">> ChannelSyncManager::dispose()")
        queries.clear()
        syncedChannelUrls.clear()
        // shutdownNow interrupts requests that are still running, and the list is then emptied so
        // later syncs start with no tracked executors.
        syncChannelExecutors.forEach { executor -> executor.shutdownNow() }
        syncChannelExecutors.clear()
    }

    @Synchronized
    fun startSync(query: GroupChannelListQuery) {
        Logger.d(">> ChannelSyncManager::startSync() order=${query.order}")
        if (!queries.containsKey(query.order)) {
            queries[query.order] = createQuery(query)
        }
        if (!syncedChannelUrls.containsKey(query.order)) {
            syncedChannelUrls[query.order] = HashSet()
        }
        syncChannels()
    }

    fun isSyncCompleted(): Boolean {
        return LocalCachePrefs.getBoolean("KEY_CHANNEL_SYNC_COMPLETE")
    }

    @JvmSynthetic
    internal fun setSyncCompleted(order: Order) {
        Logger.d(">> ChannelSyncManager::setSyncCompleted() order=$order")
        // After this, syncChannels skips channel paging and only requests change logs for the
        // order stored here, starting from that order's change-logs token, which is also saved as
        // the global change-logs token.
        LocalCachePrefs.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
        LocalCachePrefs.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", getLastChangeLogsToken(order))
        LocalCachePrefs.putInt("KEY_FASTEST_COMPLETED_ORDER", order.value)
        LocalCachePrefs.putLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS", Connection.getConnectionConfig().lastConnectedAt)

        // Clear the stored synced channel urls of the channel sync
        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        // Only the persisted copies are removed; the sets in syncedChannelUrls stay until dispose.
        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
    }

    private fun requestMyGroupChannels(query: GroupChannelListQuery): ExecutorService? {
        Logger.d(">> ChannelSyncManager::requestMyGroupChannels()")
        // A query that is still loading is not resubmitted, and the null return keeps syncChannels
        // from tracking an executor for it.
        if (query.isLoading) {
            Logger.d("-- return (channel sync already running)")
            return null
        }
        // Each request gets its own single-thread executor, which ends after the request; dispose interrupts it.
        val currentExecutor = Executors.newSingleThreadExecutor()
        currentExecutor.submit(MyGroupChannelsRequest(query))
        currentExecutor.shutdown()
        return currentExecutor
    }

    @Synchronized
    internal fun syncChannels() {
        Logger.d(">> ChannelSyncManager::syncChannels()")
        if (!SendBird.isUsingLocalCaching() || disabled) {
            return
        }
        val sessionKey = APIClient.getInstance().sessionKey
        // A missing or empty session key means no connection has been made yet, so there is
        // nothing to sync with.
        if (null == sessionKey || sessionKey.isEmpty()) {
            Logger.d("-- return (Sendbird connection must have been made once at least)")
            return
        }
        if (SendBird.getCurrentUser() == null) {
            Logger.d("-- return (A user is not exists. Connection must be made first.)")
            return
        }
        // This is null until setSyncCompleted has stored an order, so the completion flag alone
        // still leads to a full sync.
        val fastestCompleteOrder = fastestSyncCompleteOrder
        if (isSyncCompleted() && fastestCompleteOrder != null) {
            requestChangeLogs(fastestCompleteOrder)
        } else {
            // Each registered order gets a change-logs request even when its page request was
            // skipped because the query was already loading.
            for (query in queries.values) {
                val executor = requestMyGroupChannels(query)
                if (executor != null) {
                    syncChannelExecutors.add(executor)
                }
                val order: Order = query.order
                requestChangeLogs(order)
            }
        }
    }

    private fun requestChangeLogs(order: Order) {
        Logger.d(">> ChannelSyncManager::requestChangeLogs()")
        val changeLogsPager = ChannelChangeLogsPager(GroupChannelChangeLogsParams.createGroupChannelChangeLogsParamsWithoutFilter())
        changeLogsPager.request(ChangeLogsTokenSource(order), ChangeLogsResultHandler(order))
    }

    /**
     * Chooses where change logs start from the newest cached channel for the order. For latest
     * last message it uses that message's time, or the channel's creation time if there is none;
     * for chronological it uses the creation time. Other orders keep the connection base time,
     * replaced by the current time only when it is Long.MAX_VALUE. With no cached channel, the
     * base time is returned unchanged.
     */
    internal fun getDefaultTimestampByOrder(order: Order): Long {
        var ts = Connection.getChangelogBaseTs()
        val channel = DB.getDB().channelDao.getLatestChannel(order)
        if (channel == null) {
            Logger.d("__ changeLogs default timestamp(firstConnectedAt)=$ts")
            return ts
        }
        when (order) {
            Order.LATEST_LAST_MESSAGE -> ts = if (channel.lastMessage != null) channel.lastMessage!!.createdAt else channel.createdAt
            Order.CHRONOLOGICAL -> ts = channel.createdAt
            else -> if (ts == Long.MAX_VALUE) {
                ts = System.currentTimeMillis()
            }
        }
        Logger.d("__ changeLogs default timestamp=$ts")
        return ts
    }

    private fun getLastSyncedToken(order: Order): String? {
        return LocalCachePrefs.getString(order.toLastChannelSyncedTokenKey())
    }

    @JvmSynthetic
    internal fun setLastQuerySyncedToken(order: Order, token: String) {
        LocalCachePrefs.putString(order.toLastChannelSyncedTokenKey(), token)
    }

    @JvmSynthetic
    internal fun getLastChangeLogsToken(order: Order): String {
        return LocalCachePrefs.getString(order.toLastChannelChangeLogsSyncTokenKey())
    }

    @JvmSynthetic
    internal fun setLastChangeLogsToken(order: Order, token: String) {
        LocalCachePrefs.putString(order.toLastChannelChangeLogsSyncTokenKey(), token)
    }

    private fun createQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        // Seeds the new query with the token last stored for this order by
        // setLastQuerySyncedToken.
        val nextQuery = GroupChannel.createMyGroupChannelListQueryWithoutFilter(getLastSyncedToken(query.order))
        nextQuery.order = query.order
        nextQuery.limit = max(query.limit, channelQueryLimit)
        // The metadata key filter is copied only for metadata ordering; other orders ignore it.
        if (query.order === Order.METADATA_VALUE_ALPHABETICAL) {
            nextQuery.setMetaDataOrderKeyFilter(query.metaDataOrderKeyFilter)
        }
        return nextQuery
    }

    private val fastestSyncCompleteOrder: Order?
        get() {
            // -1 marks that no order has completed yet.
            val value = LocalCachePrefs.getInt("KEY_FASTEST_COMPLETED_ORDER", -1)
            return if (value == -1) null else Order.from(value)
        }

    @JvmSynthetic
    internal fun setLastChannelChangeLogsSyncedToken(lastChangeLogsToken: String) {
        LocalCachePrefs.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", lastChangeLogsToken)
    }

    @JvmSynthetic
    internal fun getLastChannelChangeLogsSyncedToken(): String {
        return LocalCachePrefs.getString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
    }

    @get:JvmSynthetic
    internal val lastSyncedTs: Long?
        get() {
            // -1 marks that setSyncCompleted has not run yet.
            val ts = LocalCachePrefs.getLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS", -1L)
            return if (ts == -1L) null else ts
        }

    /**
     * @param addedChannelList: synced channels
     * @param deletedChannelUrlList: urls of deleted channels
     */
    @JvmSynthetic
    @Synchronized
    internal fun updateSyncedChannels(order: Order, addedChannelList: List<GroupChannel>, deletedChannelUrlList: List<String>?) {
        Logger.d("order : $order, added : ${addedChannelList.size}, deleted : ${deletedChannelUrlList?.size ?: -1}")
        // Updates for an order without a set are dropped, including the persisted copy.
        val channelUrlSet = syncedChannelUrls[order] ?: return
        for (channel in addedChannelList) {
            val channelUrl: String = channel.url
            channelUrlSet.add(channelUrl)
        }
        if (!deletedChannelUrlList.isNullOrEmpty()) {
            channelUrlSet.removeAll(deletedChannelUrlList)
        }
        // The whole set is rewritten as CSV after every update; loadSyncedChannelUrls later splits
        // it on commas.
        LocalCachePrefs.putString(order.toSyncedChannelUrlsKey(), CollectionUtils.toCSV(channelUrlSet))
    }

    /**
     * Restores three orders; an empty stored string leaves that order without a set until
     * startSync creates one.
     */
    private fun loadSyncedChannelUrls() {
        var channelUrls = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        if (channelUrls.isNotEmpty()) {
            val message = "last message"
            val channelUrlsList = channelUrls.split(",")
            Logger.d("$message : $channelUrlsList")
            syncedChannelUrls[Order.LATEST_LAST_MESSAGE] = channelUrlsList.toHashSet()
        }
        channelUrls = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        if (channelUrls.isNotEmpty()) {
            val message = "chronological"
            val channelUrlsList = channelUrls.split(",")
            Logger.d("$message : $channelUrlsList")
            syncedChannelUrls[Order.CHRONOLOGICAL] = channelUrlsList.toHashSet()
        }
        channelUrls = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        if (channelUrls.isNotEmpty()) {
            val message = "alpha"
            val channelUrlsList = channelUrls.split(",")
            Logger.d("$message: $channelUrlsList")
            syncedChannelUrls[Order.CHANNEL_NAME_ALPHABETICAL] = channelUrlsList.toHashSet()
        }
    }

    interface ChannelSyncCallback {
        fun onError(exception: Exception?)
        fun onNext(channels: List<GroupChannel?>)
    }
}
