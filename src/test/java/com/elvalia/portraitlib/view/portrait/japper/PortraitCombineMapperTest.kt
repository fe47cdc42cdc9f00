/*
 * Checks how PortraitCombineMapper.combine merges a bundled asset response with a remote one:
 * portrait order, origin, category order and premium flags, then that the "set_items_free" default
 * preference clears every premium flag.
 */
package com.elvalia.portraitlib.view.portrait.japper

import android.preference.PreferenceManager
import com.elvalia.japperlib.data.Status
import com.elvalia.portraitlib.view.main.model.Origin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortraitCombineMapperTest {

    private fun item(id: String, premium: Boolean = false) = PortraitItem(portraitId = id, premium = premium)

    /**
     * Category 2 is premium, and only the asset side has it.
     */
    private fun assets() = PortraitResponse(1, listOf(
        PortraitCategory(1, "one", false, listOf(item("a"), item("b"))),
        PortraitCategory(2, "two", true, listOf(item("x")))
    ))

    /**
     * The remote side adds category 3 and reorders category 1, where "b" also exists as an asset.
     */
    private fun remote() = PortraitResponse(1, listOf(
        PortraitCategory(3, "three", false, listOf(item("r", premium = true))),
        PortraitCategory(1, "one", false, listOf(item("c"), item("b")))
    ))

    @Test
    fun mergesAssetAndRemoteInRemoteOrderWithPremiumRules() {
        val context = RuntimeEnvironment.getApplication()
        val wrapper = PortraitCombineMapper(context).combine(assets(), remote(), Status.SUCCESS)
        // categories not named remotely first, then the remote order; known ids are not repeated
        assertEquals(listOf("x", "r", "a", "c", "b"), wrapper.portraitDataModelList.map { it.portrait.portraitId })
        assertEquals(listOf(Origin.ASSET, Origin.REMOTE, Origin.ASSET, Origin.REMOTE, Origin.ASSET),
            wrapper.portraitDataModelList.map { it.origin })
        assertEquals(listOf(2, 3, 1), wrapper.categoryItemList.map { it.categoryId })
        assertEquals(listOf(1, 2, 3), wrapper.categoryPortraitIndexMap)
        // a premium category makes its portraits premium
        assertEquals(listOf(true, true, false, false, false), wrapper.portraitDataModelList.map { it.portrait.premium })

        // commit() writes the flag synchronously, before the second mapper runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("set_items_free", true).commit()
        val free = PortraitCombineMapper(context).combine(assets(), remote(), Status.SUCCESS)
        assertEquals(List(5) { false }, free.portraitDataModelList.map { it.portrait.premium })
    }
}
