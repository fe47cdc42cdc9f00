// Stand-in for the home page library's HomePageView (com.elvalia.homepagelib): a plain view showing the
// main buttons, the story rows and the bottom bar, reporting taps to its listeners.
package com.elvalia.homepagelib

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.deeplink.DeepLinkManager
import com.elvalia.deeplinklib.model.DeepLinkResult
import com.elvalia.homepagelib.stories.detail.StoryData
import lib.studio.homepage.ButtonConfig
import lib.studio.homepage.HomePageConfig

class HomePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var onButtonClicked: ((ButtonType) -> Unit)? = null
    private var onStoryClicked: (() -> Unit)? = null
    private var deepLinkListener: ((DeepLinkResult) -> Unit)? = null
    private var config: HomePageConfig? = null
    private var stories: List<StoryData> = emptyList()

    private val mainButtons = LinearLayout(context).apply { orientation = VERTICAL }
    private val storyRows = LinearLayout(context).apply { orientation = VERTICAL }
    private val bottomBar = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(mainButtons)
            addView(storyRows)
        }
        addView(ScrollView(context).apply { addView(content) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(Mode.DARK.backgroundColor)
    }

    fun setOnButtonClickedListener(listener: (ButtonType) -> Unit) {
        onButtonClicked = listener
    }

    fun setOnStoryClickedListener(listener: () -> Unit) {
        onStoryClicked = listener
    }

    fun setDeepLinkListener(listener: (DeepLinkResult) -> Unit) {
        deepLinkListener = listener
    }

    fun setConfig(config: HomePageConfig) {
        this.config = config
        setBackgroundColor(config.mode.backgroundColor)
        mainButtons.removeAllViews()
        val main = config.buttonConfig.buttons
        main.firstOrNull()?.let { mainButtons.addView(buttonView(it, true, config.mode), LayoutParams(LayoutParams.MATCH_PARENT, dp(96))) }
        main.drop(1).chunked(2).forEach { pair ->
            val row = LinearLayout(context)
            pair.forEach { row.addView(buttonView(it, true, config.mode), LayoutParams(0, dp(88), 1f)) }
            mainButtons.addView(row)
        }
        bottomBar.removeAllViews()
        config.bottomButtonConfig.buttons.forEach {
            bottomBar.addView(buttonView(it, config.bottomButtonConfig.showLabels, config.mode), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setStoryData(stories)
    }

    fun setStoryData(stories: List<StoryData>) {
        this.stories = stories
        val mode = config?.mode ?: Mode.DARK
        storyRows.removeAllViews()
        stories.forEach { story ->
            val title = TextView(context).apply {
                text = story.title
                setTextColor(mode.textColor)
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = dp(8)
                setCompoundDrawablesWithIntrinsicBounds(story.icon, 0, 0, 0)
            }
            val items = LinearLayout(context)
            story.items.forEach { item ->
                items.addView(ImageView(context).apply {
                    setImageResource(item.image)
                    contentDescription = story.title
                    tag = item.deepLink
                    setOnClickListener { onStoryItemClicked(item.deepLink) }
                }, LayoutParams(dp(96), dp(96)).apply { setMargins(dp(4), dp(4), dp(4), dp(4)) })
            }
            storyRows.addView(title)
            storyRows.addView(HorizontalScrollView(context).apply { addView(items) })
        }
    }

    /** Home page back handling: nothing of its own is open, so the host activity is left. */
    fun handleBackPress() {
        (context as? Activity)?.finish()
    }

    private fun onStoryItemClicked(link: String) {
        onStoryClicked?.invoke()
        val result = DeepLinkManager.getInstance().resolveDeepLink(link) ?: return
        deepLinkListener?.invoke(result)
    }

    private fun buttonView(button: ButtonConfig.Button, showLabel: Boolean, mode: Mode): View =
        TextView(context).apply {
            tag = button.type
            if (showLabel) text = context.getString(button.text) else contentDescription = context.getString(button.text)
            setTextColor(mode.textColor)
            gravity = Gravity.CENTER
            setPadding(dp(4), dp(8), dp(4), dp(8))
            setCompoundDrawablesWithIntrinsicBounds(0, button.icon, 0, 0)
            button.background?.let { setBackgroundColor(it.color) }
            setOnClickListener { onButtonClicked?.invoke(button.type) }
        }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
