/*
 * Holds identity, device and session values for the SDK in memory only, so nothing outlives the
 * object. Scalar values sit in three maps keyed by fixed names, one map per value type, and each
 * getter supplies its own default when a key was never set. Attribute and alias maps are replaced
 * whole on bulk set, while single-key setters report whether anything changed.
 */
package co.ab180.airbridge.internal.identity

/** Keeps every [IdentityStore] value in memory. */
class IdentityStoreImpl : IdentityStore {
    /**
     * Null values are stored as real entries, but a getter cannot tell a stored null from an
     * absent key because both read back as null.
     */
    private val strings = HashMap<String, String?>()
    private val longs = HashMap<String, Long>()
    private val booleans = HashMap<String, Boolean>()
    /**
     * Bulk set replaces this reference rather than copying into it. A map returned earlier by
     * getUserAttributes therefore stops tracking the store after setUserAttributes, yet is still
     * emptied by clearUserAttributes.
     */
    private var userAttributes = mutableMapOf<String, Any>()
    private var userAliases = mutableMapOf<String, String>()
    private var deviceAliases = mutableMapOf<String, String>()
    /**
     * Held read-only, and setSuperProperties stores a copy, so later edits to the caller's map do
     * not reach it.
     */
    private var superProperties = mapOf<String, String>()

    override fun getUserId() = strings["userId"]
    override fun setUserId(userId: String?) = strings.set("userId", userId)
    override fun getUserEmail() = strings["userEmail"]
    override fun setUserEmail(email: String?) = strings.set("userEmail", email)
    override fun getUserPhone() = strings["userPhone"]
    override fun setUserPhone(phone: String?) = strings.set("userPhone", phone)
    /**
     * Only the three user contact keys are dropped. Attributes, aliases, device values and flags
     * survive a reset.
     */
    override fun reset() = listOf("userId", "userEmail", "userPhone").forEach { strings.remove(it) }

    /**
     * Returns the live map rather than a copy, so a caller who mutates it changes the stored
     * attributes directly.
     */
    override fun getUserAttributes() = userAttributes
    override fun setUserAttributes(attributes: Map<String, Any>) { userAttributes = attributes.toMutableMap() }
    override fun removeUserAttribute(key: String) { userAttributes.remove(key) }
    /**
     * Returns true only when the map changed. A null value removes the key and reports whether one
     * was there, since stored values are never null. Otherwise put returns the old value: setting
     * k to 1 on an empty map gives null != 1, which is true, and repeating it gives 1 != 1, which
     * is false.
     */
    override fun setUserAttribute(key: String, value: Any?) = if (value == null) userAttributes.remove(key) != null else userAttributes.put(key, value) != value
    override fun clearUserAttributes() = userAttributes.clear()

    override fun getUserAliases() = userAliases
    override fun setUserAliases(aliases: Map<String, String>) { userAliases = aliases.toMutableMap() }
    /**
     * Reports a change the same way as setUserAttribute, minus the null branch: true when the key
     * was absent or held a different value.
     */
    override fun setUserAlias(key: String, value: String) = userAliases.put(key, value) != value
    override fun removeUserAlias(key: String) { userAliases.remove(key) }
    override fun clearUserAlias() = userAliases.clear()

    override fun getDeviceAliases() = deviceAliases
    override fun setDeviceAliases(aliases: Map<String, String>) { deviceAliases = aliases.toMutableMap() }
    override fun setDeviceAlias(key: String, value: String) = deviceAliases.put(key, value) != value
    override fun removeDeviceAlias(key: String) { deviceAliases.remove(key) }
    override fun clearDeviceAlias() = deviceAliases.clear()

    /**
     * Reads the key written by setAdvertisingId, since there is no separate device id setter.
     */
    override fun getDeviceId() = strings["advertisingId"]
    override fun getSessionId() = strings["sessionId"]
    override fun setSessionId(sessionId: String?) = strings.set("sessionId", sessionId)
    override fun getAppVersion() = strings["appVersion"]
    override fun setAppVersion(appVersion: String?) = strings.set("appVersion", appVersion)
    override fun getCountryCode() = strings["countryCode"]
    override fun setCountryCode(countryCode: String?) = strings.set("countryCode", countryCode)
    override fun getAppStore() = strings["appStore"]
    override fun setAppStore(appStore: String?) = strings.set("appStore", appStore)
    /**
     * Missing Long values read as 0.
     */
    override fun getInstallTime() = longs["installTime"] ?: 0
    override fun setInstallTime(installTime: Long) = longs.set("installTime", installTime)
    override fun getLastUpdateTime() = longs["lastUpdateTime"] ?: 0
    override fun setLastUpdateTime(lastUpdateTime: Long) = longs.set("lastUpdateTime", lastUpdateTime)

    /**
     * Flags read with == true default to false when unset.
     */
    override fun isLimitAdTracking() = booleans["limitAdTracking"] == true
    override fun setLimitAdTracking(limitAdTracking: Boolean) = booleans.set("limitAdTracking", limitAdTracking)
    /**
     * Unlike most flags, tracking counts as enabled until it is set to false.
     */
    override fun isTrackingEnabled() = booleans["trackingEnabled"] ?: true
    override fun setTrackingEnabled(trackingEnabled: Boolean) = booleans.set("trackingEnabled", trackingEnabled)

    /**
     * Also defaults to true, so a fresh store reports a first session.
     */
    override fun isFirstSession() = booleans["firstSession"] ?: true
    override fun setFirstSession(isFirstSession: Boolean) = booleans.set("firstSession", isFirstSession)

    override fun getPushToken() = strings["pushToken"]
    override fun setPushToken(token: String?) = strings.set("pushToken", token)
    override fun getSuperProperties() = superProperties
    override fun setSuperProperties(properties: Map<String, String>) { superProperties = properties.toMap() }
    override fun isOptedOut() = booleans["optedOut"] == true
    override fun setOptedOut(optedOut: Boolean) = booleans.set("optedOut", optedOut)
    override fun isDebugMode() = booleans["debugMode"] == true
    override fun setDebugMode(debugMode: Boolean) = booleans.set("debugMode", debugMode)
    override fun getAttributionWindow() = longs["attributionWindow"] ?: 0
    override fun setAttributionWindow(attributionWindow: Long) = longs.set("attributionWindow", attributionWindow)
    override fun isSdkInitialized() = booleans["sdkInitialized"] == true
    override fun setSdkInitialized(sdkInitialized: Boolean) = booleans.set("sdkInitialized", sdkInitialized)
    override fun getSessionTimeout() = longs["sessionTimeout"] ?: 0
    override fun setSessionTimeout(timeout: Long) = longs.set("sessionTimeout", timeout)
    override fun isNotificationsEnabled() = booleans["notificationsEnabled"] == true
    override fun setNotificationsEnabled(notificationsEnabled: Boolean) = booleans.set("notificationsEnabled", notificationsEnabled)
    override fun getInstallReferrer() = strings["installReferrer"]
    override fun setInstallReferrer(referrer: String?) = strings.set("installReferrer", referrer)
    override fun setAdvertisingId(aaid: String?) = strings.set("advertisingId", aaid)
}
