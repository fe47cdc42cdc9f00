// Stands in for the file box library's item: the url a file is downloaded from and its local path.
package com.elvalia.filebox.core

data class FileBoxItem(
    val sourceUrl: String,
    val localFilePath: String,
)
