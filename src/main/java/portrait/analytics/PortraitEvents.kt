/*
 * Builds analytics events for portrait and colour clicks and saves, each with one id parameter
 * under a fixed key.
 */
package portrait.analytics

/**
 * Analytics events of the portrait editor: a name and its parameters.
 */
data class PortraitEvent(val name: String, val params: Map<String, String>)

object PortraitEvents {

    /**
     * JvmStatic lets Java callers use these as static methods on PortraitEvents without going
     * through INSTANCE.
     */
    @JvmStatic
    fun createPortraitClickedEvent(portraitId: String) =
        PortraitEvent("portrait_clicked", mapOf("portrait_id" to portraitId))

    @JvmStatic
    fun createPortraitSaveClickedEvent(portraitId: String) =
        PortraitEvent("portrait_save_clicked", mapOf("portrait_id" to portraitId))

    @JvmStatic
    fun createPortraitColorClickedEvent(colorId: String) =
        PortraitEvent("portrait_color_clicked", mapOf("color_id" to colorId))

    @JvmStatic
    fun createPortraitColorSaveClickedEvent(colorId: String) =
        PortraitEvent("portrait_color_save_clicked", mapOf("color_id" to colorId))
}
