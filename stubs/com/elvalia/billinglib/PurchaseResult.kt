// Stand-in for the billing library's PurchaseResult (com.elvalia.billinglib): the outcome of a purchase.
package com.elvalia.billinglib

enum class PurchaseResult { PURCHASED, CANCELLED, ERROR }
