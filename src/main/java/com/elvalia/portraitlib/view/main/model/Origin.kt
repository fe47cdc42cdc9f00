package com.elvalia.portraitlib.view.main.model

/**
 * Where a portrait comes from: the "none" item, the bundled asset JSON or the remote source.
 */
enum class Origin {
    NONE,
    ASSET,
    REMOTE
}
