// Stand-in for the home page library's StoryItem (com.elvalia.homepagelib.stories.detail): a story picture and its deep link.
package com.elvalia.homepagelib.stories.detail

data class StoryItem(val image: Int, val deepLink: String)
