/*
 * Defines the failures loverscope code can throw as typed cases; each passes a null message, and
 * only AlreadyPartnered carries data: the partner's name and subscriber type.
 */
package com.syrivan.loverscope.network

import com.syrivan.models.SubscriberType

sealed class LoverscopeError(message: String?) : Throwable(message) {
    data class AlreadyPartnered(
            val alreadyPartneredName: String,
            val subscriberType: SubscriberType,
    ) : LoverscopeError(null)
    object NoSubscription : LoverscopeError(null)
    object NoPermission : LoverscopeError(null)
    object EmptyInvites : LoverscopeError(null)
}
