/*
 * Holds geo providers and inbound and outbound couriers keyed by their ids, and chooses the
 * courier to use. Selection drops UNAVAILABLE inbound couriers and, when several remain, takes the
 * preferred id saved in config or else from the manifest; the send courier is that same pick only
 * if it also implements OutboundCourier.
 */
package co.brimevio.plus.messaging

import co.brimevio.plus.AppManifest
import co.brimevio.plus.internal.BrimevioConfig

class CourierLounge internal constructor(
        private val brimevioConfig: BrimevioConfig,
        private val appManifest: AppManifest
) {
    /**
     * Only these ids can be saved as preferred; the setter ignores any other value.
     */
    private val availableServices = listOf("fcm", "hms")

    /**
     * Registering an id again replaces the earlier entry.
     */
    private val outboundCourierMap: MutableMap<String, OutboundCourier> = mutableMapOf()
    private val inboundCourierMap: MutableMap<String, InboundCourier> = mutableMapOf()
    private val geoProviderMap: MutableMap<String, GeoProvider> = mutableMapOf()
    private val couriersMap: MutableMap<String, Any> = mutableMapOf()

    val geoProviders
        get() = geoProviderMap.values.toList()

    val inboundCouriers
        get() = inboundCourierMap.values.toList()

    var preferredCourier: String
        get() {
            val manifestPreferredCourier = appManifest.preferredCourier
            // A saved non-blank value wins; a blank or missing one falls back to the manifest.
            val savedPreferredCourier = brimevioConfig.getString("preferred_courier", "")
                    .ifBlank { manifestPreferredCourier }
            return savedPreferredCourier
        }
        set(courier) {
            if (availableServices.contains(courier)) {
                brimevioConfig.updateConfig("preferred_courier", courier)
            }
        }

    fun registerGeoProvider(geoProvider: GeoProvider) {
        geoProviderMap[geoProvider.providerId] = geoProvider
    }

    fun registerInboundCourier(inboundCourier: InboundCourier) {
        inboundCourierMap[inboundCourier.courierId] = inboundCourier
    }

    fun registerOutboundCourier(outboundCourier: OutboundCourier) {
        outboundCourierMap[outboundCourier.courierId] = outboundCourier
    }

    fun getReceiveCourier(): InboundCourier? {
        val availableInboundCouriers = inboundCouriers.filter {
            it.registrationState != RegistrationState.UNAVAILABLE
        }
        return when {
            availableInboundCouriers.isEmpty() -> null
            availableInboundCouriers.size == 1 -> availableInboundCouriers[0]
            // With "fcm" and "hms" both available and "hms" preferred, this returns hms; if the
            // preferred id is not available, the first available courier in registration order is
            // used.
            availableInboundCouriers.map { it.courierId }.contains(preferredCourier) ->
                inboundCourierMap[preferredCourier]
                        ?: throw NoAvailableCourierException()
            else -> availableInboundCouriers[0]
        }
    }

    fun getSendCourier(): OutboundCourier? {
        return if (getReceiveCourier() is OutboundCourier) getReceiveCourier() as OutboundCourier else null
    }
}
