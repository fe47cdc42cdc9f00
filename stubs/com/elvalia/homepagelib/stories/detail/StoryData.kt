// Stand-in for the home page library's StoryData (com.elvalia.homepagelib.stories.detail): one story row.
package com.elvalia.homepagelib.stories.detail

data class StoryData(val title: String, val items: List<StoryItem>, val icon: Int)
