// Stand-in for the billing UI library's OnBoardingStrategy (com.elvalia.billinguilib.fragment).
package com.elvalia.billinguilib.fragment

enum class OnBoardingStrategy { ONBOARD, DONT_ONBOARD }
