// Stand-in for the billing UI library's SubscriptionLaunchType (com.elvalia.billinguilib.events): where the subscription screen was opened from.
package com.elvalia.billinguilib.events

enum class SubscriptionLaunchType {
    HOME, FEATURE;

    companion object {
        @JvmStatic
        fun getDefault() = HOME
    }
}
