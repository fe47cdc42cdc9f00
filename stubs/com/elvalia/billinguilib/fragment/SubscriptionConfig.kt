// Stand-in for the billing UI library's SubscriptionConfig (com.elvalia.billinguilib.fragment).
package com.elvalia.billinguilib.fragment

import com.elvalia.billinguilib.events.SubscriptionLaunchType
import java.io.Serializable

data class SubscriptionConfig(
    val launchType: SubscriptionLaunchType,
    val onBoardingStrategy: OnBoardingStrategy,
    val productId: String?
) : Serializable
